package com.galnovex.baojun.appbasis.network.bean;

import java.util.List;

/**
 * The dealer's test-drive routes. Each route names its start, middle (comma separated) and end
 * points and the id of its picture; checked is set on the app side when the user picks a route.
 */
public class ResponseWayID {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String wayId;// 路线ID
        private String wayName;// 路线名称
        private String startPoint;// 起点
        private String midPoints;// 途经点, 逗号分隔
        private String endPoint;// 终点
        private String FILE_ID;// 路线图标文件ID
        private boolean checked;// 是否选中 (本地)

        public String getWayId() {
            return wayId;
        }

        public String getWayName() {
            return wayName;
        }

        public String getStartPoint() {
            return startPoint;
        }

        public String getMidPoints() {
            return midPoints;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public String getFILE_ID() {
            return FILE_ID;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
