/*
 * Carries two lists for a report home screen: rank, made of RankPojo rows, and realList, made of
 * RealLPojo rows. Both lists start null, and the setters store the reference passed in. A getter
 * therefore returns that same list object, and changes made through it show in this bean. The
 * nested classes are static, so rows can be created without an outer instance. Both implement
 * Serializable, which Java serialization of the outer bean requires of every element in these
 * lists.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class KpiReportHomeBean implements Serializable{
    /**
     * Null until setRank runs, so code that reads it must handle null.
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
     * One rank entry. CN here is a float, unlike the String CN in RealLPojo, so a value can't be
     * copied between the two without conversion.
     */
    public static class RankPojo implements Serializable{
        private float CN;
        private String FILE_ID, RANKCODE, RANKNAME, RANKTYPE, USERNAME;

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
     * One real-list entry. Every field except LISTCODE is a String, so CN and the two RATA values
     * stay text. LISTCODE is an int and reads 0 when nothing set it.
     */
    public static class RealLPojo implements Serializable{
        private String CN, COLOR, DLR, DLRRATA, LISTNAME, OEM, OEMRATA;

        private int LISTCODE;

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
