/*
 * Serializable container for two lists, one of RankPojo rows and one of RealLPojo rows. Each row
 * type is a static nested bean with only getters and setters. The outer bean keeps the list
 * references it is given, so changing those lists afterwards changes what getRank and getRealList
 * return. Both lists are null until set.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.io.Serializable;
import java.util.List;

public class KpiReportHomeBean  implements Serializable{

    /**
     * Declared as List. Serializing the outer bean only succeeds if the list instance passed in is
     * itself serializable, as ArrayList is.
     */
    private List<RankPojo> rank;

    private List<RealLPojo> realList;

    public List<RankPojo> getRank() {
        return rank;
    }

    public void setRank(List<RankPojo> rank) {
        this.rank = rank;
    }

    public List<RealLPojo> getRealList() {
        return realList;
    }

    public void setRealList(List<RealLPojo> realList) {
        this.realList = realList;
    }

    /**
     * One ranking entry: a float CN plus five String fields. CN here is a float while RealLPojo's
     * CN is a String, so values cannot be copied between them without conversion.
     */
    public static class RankPojo implements Serializable {
        /**
         * A float holds about seven significant digits. 12345678 stored here reads back as
         * 12345678.0, but 123456789 reads back as 123456792.0.
         */
        private float CN;
        private String FILE_ID;
        private String RANKCODE;
        private String RANKNAME;
        private String RANKTYPE;
        private String USERNAME;

        public String getFILE_ID() {
            return FILE_ID;
        }

        public void setFILE_ID(String FILE_ID) {
            this.FILE_ID = FILE_ID;
        }

        public String getRANKTYPE() {
            return RANKTYPE;
        }

        public void setRANKTYPE(String RANKTYPE) {
            this.RANKTYPE = RANKTYPE;
        }

        public float getCN() {
            return CN;
        }

        public void setCN(float CN) {
            this.CN = CN;
        }

        public String getRANKCODE() {
            return RANKCODE;
        }

        public void setRANKCODE(String RANKCODE) {
            this.RANKCODE = RANKCODE;
        }

        public String getRANKNAME() {
            return RANKNAME;
        }

        public void setRANKNAME(String RANKNAME) {
            this.RANKNAME = RANKNAME;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }
    }

    /**
     * One list entry with an int LISTCODE and seven String fields. Nothing links DLR to DLRRATA or
     * OEM to OEMRATA; each is set on its own.
     */
    public static class RealLPojo implements Serializable {
        private String CN;
        private String COLOR;
        private String DLR;
        private String DLRRATA;
        /**
         * The only non-String field in this row. It reads 0 when never set, the same as an
         * explicit code of 0.
         */
        private int LISTCODE;
        private String LISTNAME;
        private String OEM;
        private String OEMRATA;

        public String getCN() {
            return CN;
        }

        public void setCN(String CN) {
            this.CN = CN;
        }

        public String getCOLOR() {
            return COLOR;
        }

        public void setCOLOR(String COLOR) {
            this.COLOR = COLOR;
        }

        public String getDLR() {
            return DLR;
        }

        public void setDLR(String DLR) {
            this.DLR = DLR;
        }

        public String getDLRRATA() {
            return DLRRATA;
        }

        public void setDLRRATA(String DLRRATA) {
            this.DLRRATA = DLRRATA;
        }

        public int getLISTCODE() {
            return LISTCODE;
        }

        public void setLISTCODE(int LISTCODE) {
            this.LISTCODE = LISTCODE;
        }

        public String getLISTNAME() {
            return LISTNAME;
        }

        public void setLISTNAME(String LISTNAME) {
            this.LISTNAME = LISTNAME;
        }

        public String getOEM() {
            return OEM;
        }

        public void setOEM(String OEM) {
            this.OEM = OEM;
        }

        public String getOEMRATA() {
            return OEMRATA;
        }

        public void setOEMRATA(String OEMRATA) {
            this.OEMRATA = OEMRATA;
        }
    }
}
