/*
 * Serializable holder of three float figures. Each defaults to 0.0f and is returned exactly as
 * set, with no ratio or difference computed here.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.io.Serializable;

public class KpiSaleRateBean implements Serializable {

     private float LASTMONTH;
     private float LASTYEAR;
     /**
      * As a float, this keeps integers exact only up to 16777216. Above that, neighbouring values
      * round to the same float.
      */
     private float NOWNUM;

     public float getLASTMONTH() {
          return LASTMONTH;
     }

     public void setLASTMONTH(float LASTMONTH) {
          this.LASTMONTH = LASTMONTH;
     }

     public float getLASTYEAR() {
          return LASTYEAR;
     }

     public void setLASTYEAR(float LASTYEAR) {
          this.LASTYEAR = LASTYEAR;
     }

     public float getNOWNUM() {
          return NOWNUM;
     }

     public void setNOWNUM(float NOWNUM) {
          this.NOWNUM = NOWNUM;
     }
}
