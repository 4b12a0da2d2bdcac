/*
 * Holds one recognised invoice field: its label, its text and its recognition probability. It also
 * pairs the label with a parameter name kept in upload_params_key. Each ITEM_KEY_* label string
 * has a PARAMS_KEY_* partner, and the constructor and setItem_key run the same equals chain to
 * choose that partner. CarSalesInvoiceInfoPojo creates one instance per distinct label and later
 * replaces its value and probability through the setters when a reading with a higher probability
 * arrives.
 */
package com.project.baselibrary.common_pojo;

import com.project.baselibrary.util.BL_StringUtil;

public class CarSalesInvoiceItemPojo {


    /**
     * Label strings compared by exact equals against item_key. All of them are distinct, so at
     * most one branch of the matching chains can apply, and the order of the branches does not
     * change the result.
     */
    public static final String ITEM_KEY_KPRQ="开票日期";
    public static final String ITEM_KEY_FPDM="发票代码";
    public static final String ITEM_KEY_FPHM="发票号码";
    public static final String ITEM_KEY_JDDM="机打代码";
    public static final String ITEM_KEY_JDHM="机打号码";
    public static final String ITEM_KEY_JQBH="机器编号";
    public static final String ITEM_KEY_SKM="税控码";
    public static final String ITEM_KEY_GMFMCJSFZHM="购买方名称";
    public static final String ITEM_KEY_ZZJGDM="身份证号码/组织机构代码";
    public static final String ITEM_KEY_NSRSBH_BUY="纳税人识别号(买方)";
    public static final String ITEM_KEY_CLLX="车辆类型";
    public static final String ITEM_KEY_CPXH="厂牌型号";
    public static final String ITEM_KEY_CD="产地";
    public static final String ITEM_KEY_HGZH="合格证号";
    public static final String ITEM_KEY_JKZMSH="进口证明书号";
    public static final String ITEM_KEY_SJDH="商检单号";
    public static final String ITEM_KEY_FDJHM="发动机号码";
    public static final String ITEM_KEY_VIN="车辆识别代号/车架号码";
    public static final String ITEM_KEY_JSHJ="价税合计";
    public static final String ITEM_KEY_JSHJ_NUM="价税合计(小写)";
    public static final String ITEM_KEY_XHDWMC="销货单位名称";
    public static final String ITEM_KEY_TEL="电话";
    public static final String ITEM_KEY_NSRSBH_SALE="纳税人识别号(卖方)";
    public static final String ITEM_KEY_ZH="账号";
    public static final String ITEM_KEY_KHYH="开户银行";
    public static final String ITEM_KEY_DZ="地址";
    public static final String ITEM_KEY_ZZSSL="增值税税率或税收率";
    public static final String ITEM_KEY_ZZSSE="增值税税额";
    public static final String ITEM_KEY_ZGSWJG="主管税务机关";
    public static final String ITEM_KEY_SWDM="税务代码";
    public static final String ITEM_KEY_BHSJ="不含税价";
    public static final String ITEM_KEY_WSPZHM="完税凭证号码";
    public static final String ITEM_KEY_DW="吨位";
    public static final String ITEM_KEY_XCRS="限乘人数";
    /**
     * This is the label that CarSalesInvoiceInfoPojo.getInvoicePeopleName looks up in its map.
     */
    public static final String ITEM_KEY_KPR = "开票人";

    /**
     * Parameter names that the matching chains assign to upload_params_key, one per label above.
     * Adding a label means adding a constant here and a matching branch in both the constructor
     * and setItem_key, because the two chains are separate copies.
     */
    public static final String PARAMS_KEY_KPRQ="invoiceDate";
    public static final String PARAMS_KEY_FPDM="invoiceCode";
    public static final String PARAMS_KEY_FPHM="invoiceNo";
    public static final String PARAMS_KEY_JDDM="machminBeatCode";
    public static final String PARAMS_KEY_JDHM="machminBeatNo";
    public static final String PARAMS_KEY_JQBH="machminNo";
    public static final String PARAMS_KEY_SKM="taxControlCode";
    public static final String PARAMS_KEY_GMFMCJSFZHM="buyName";
    public static final String PARAMS_KEY_ZZJGDM="idNo";
    public static final String PARAMS_KEY_NSRSBH_BUY="taxpayerIdentificationNumberBuy";
    public static final String PARAMS_KEY_CLLX="carType";
    public static final String PARAMS_KEY_CPXH="brandModel";
    public static final String PARAMS_KEY_CD="placeOfOrigin";
    public static final String PARAMS_KEY_HGZH="certificateNumber";
    public static final String PARAMS_KEY_JKZMSH="importIdNumber";
    public static final String PARAMS_KEY_SJDH="oddNumber";
    public static final String PARAMS_KEY_FDJHM="engineNo";
    public static final String PARAMS_KEY_VIN="vinNo";
    public static final String PARAMS_KEY_JSHJ="adValorem";
    public static final String PARAMS_KEY_JSHJ_NUM="smallLetter";
    public static final String PARAMS_KEY_XHDWMC="salesName";
    public static final String PARAMS_KEY_TEL="phone";
    public static final String PARAMS_KEY_NSRSBH_SALE="taxpayerIdentificationNumberSell";
    public static final String PARAMS_KEY_ZH="bankNo";
    public static final String PARAMS_KEY_DZ="address";
    public static final String PARAMS_KEY_KHYH="bankName";
    public static final String PARAMS_KEY_ZZSSL="taxRate";
    public static final String PARAMS_KEY_ZZSSE="taxAmount";
    public static final String PARAMS_KEY_ZGSWJG="taxAuthority";
    public static final String PARAMS_KEY_SWDM="taxNo";
    public static final String PARAMS_KEY_BHSJ="noTaxAmount";
    public static final String PARAMS_KEY_WSPZHM="utyaidProofNo";
    public static final String PARAMS_KEY_DW="tonnage";
    public static final String PARAMS_KEY_XCRS="numberOfPeople";
    public static final String PARAMS_KEY_KPR = "drawer";

    /**
     * Empty strings and zero are the starting values, so upload_params_key stays "" when the
     * constructor meets a label outside the ITEM_KEY set.
     */
    private String item_key="";
    private String item_value="";
    /**
     * CarSalesInvoiceInfoPojo compares each new reading's average against this value, and only a
     * strictly larger one replaces both the value and this number.
     */
    private double item_probability=0;
    private String upload_params_key="";



    /**
     * Stores the three values, then derives upload_params_key from item_key. For example,
     * ITEM_KEY_FPHM with value "123" and probability 0.9 gives upload_params_key "invoiceNo". An
     * unrecognised label leaves upload_params_key at its empty default.
     */
    public CarSalesInvoiceItemPojo(String item_key,String item_value, double item_probability) {
        this.item_key = item_key;
        this.item_value = item_value;
        this.item_probability = item_probability;


        // Every branch calls BL_StringUtil.isValidString before equals, so a key that this check
        // rejects never reaches item_key.equals and ends with no mapping.
        if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_KPRQ)){//开票日期

            upload_params_key=PARAMS_KEY_KPRQ;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_FPDM)){//发票代码

            upload_params_key=PARAMS_KEY_FPDM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_FPHM)){//发票号码

            upload_params_key=PARAMS_KEY_FPHM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_JDDM)){//机打代码

            upload_params_key=PARAMS_KEY_JDDM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_JDHM)){//机打号码

            upload_params_key=PARAMS_KEY_JDHM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_JQBH)){//机器编号

            upload_params_key=PARAMS_KEY_JQBH;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_SKM)){//税控码

            upload_params_key=PARAMS_KEY_SKM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_GMFMCJSFZHM)){//购买方名称、身份证号码

            upload_params_key=PARAMS_KEY_GMFMCJSFZHM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_ZZJGDM)){//组织机构代码

            upload_params_key=PARAMS_KEY_ZZJGDM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_NSRSBH_BUY)){//纳税人识别号(买方)

            upload_params_key=PARAMS_KEY_NSRSBH_BUY;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_CLLX)){//车辆类型

            upload_params_key=PARAMS_KEY_CLLX;

        } else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_CPXH)){//厂牌型号

            upload_params_key=PARAMS_KEY_CPXH;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_CD)){//产地

            upload_params_key=PARAMS_KEY_CD;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_HGZH)){//合格证号

            upload_params_key=PARAMS_KEY_HGZH;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_JKZMSH)){//进口证明书号

            upload_params_key=PARAMS_KEY_JKZMSH;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_SJDH)){//商检单号

            upload_params_key=PARAMS_KEY_SJDH;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_FDJHM)){//发动机号码

            upload_params_key=PARAMS_KEY_FDJHM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_VIN)){//车辆识别代号/车架号码

            upload_params_key=PARAMS_KEY_VIN;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_JSHJ)){//价税合计

            upload_params_key=PARAMS_KEY_JSHJ;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_JSHJ_NUM)){//价税合计(小写)

            upload_params_key=PARAMS_KEY_JSHJ_NUM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_XHDWMC)){//销货单位名称

            upload_params_key=PARAMS_KEY_XHDWMC;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_TEL)){//电话

            upload_params_key=PARAMS_KEY_TEL;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_NSRSBH_SALE)){//纳税人识别号(卖方)

            upload_params_key=PARAMS_KEY_NSRSBH_SALE;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_ZH)){//账号

            upload_params_key=PARAMS_KEY_ZH;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_DZ)){//地址

            upload_params_key=PARAMS_KEY_DZ;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_KHYH)){//开户银行

            upload_params_key=PARAMS_KEY_KHYH;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_ZZSSL)){//增值税税率或税收率

            upload_params_key=PARAMS_KEY_ZZSSL;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_ZZSSE)){//增值税税额

            upload_params_key=PARAMS_KEY_ZZSSE;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_ZGSWJG)){//主管税务机关

            upload_params_key=PARAMS_KEY_ZGSWJG;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_SWDM)){//税务代码

            upload_params_key=PARAMS_KEY_SWDM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_BHSJ)){//不含税价

            upload_params_key=PARAMS_KEY_BHSJ;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_WSPZHM)){//完税凭证号码

            upload_params_key=PARAMS_KEY_WSPZHM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_DW)){//吨位

            upload_params_key=PARAMS_KEY_DW;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_XCRS)){//限乘人数

            upload_params_key=PARAMS_KEY_XCRS;
        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_KPR)){//开票人

            upload_params_key=PARAMS_KEY_KPR;
        }
    }

    /**
     * Returns the label exactly as it was passed in, without any trimming or normalising.
     */
    public String getItem_key() {
        return item_key;
    }

    /**
     * Repeats the constructor's chain, so changing the label also changes the derived parameter
     * name. When the new key matches no label, upload_params_key keeps its previous value instead
     * of returning to "". For example, switching from ITEM_KEY_FPHM to an unknown label still
     * reports "invoiceNo".
     */
    public void setItem_key(String item_key) {

        this.item_key = item_key;

        if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_KPRQ)){//开票日期

            upload_params_key=PARAMS_KEY_KPRQ;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_FPDM)){//发票代码

            upload_params_key=PARAMS_KEY_FPDM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_FPHM)){//发票号码

            upload_params_key=PARAMS_KEY_FPHM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_JDDM)){//机打代码

            upload_params_key=PARAMS_KEY_JDDM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_JDHM)){//机打号码

            upload_params_key=PARAMS_KEY_JDHM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_JQBH)){//机器编号

            upload_params_key=PARAMS_KEY_JQBH;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_SKM)){//税控码

            upload_params_key=PARAMS_KEY_SKM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_GMFMCJSFZHM)){//购买方名称、身份证号码

            upload_params_key=PARAMS_KEY_GMFMCJSFZHM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_ZZJGDM)){//组织机构代码

            upload_params_key=PARAMS_KEY_ZZJGDM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_NSRSBH_BUY)){//纳税人识别号(买方)

            upload_params_key=PARAMS_KEY_NSRSBH_BUY;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_CLLX)){//车辆类型

            upload_params_key=PARAMS_KEY_CLLX;

        } else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_CPXH)){//厂牌型号

            upload_params_key=PARAMS_KEY_CPXH;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_CD)){//产地

            upload_params_key=PARAMS_KEY_CD;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_HGZH)){//合格证号

            upload_params_key=PARAMS_KEY_HGZH;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_JKZMSH)){//进口证明书号

            upload_params_key=PARAMS_KEY_JKZMSH;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_SJDH)){//商检单号

            upload_params_key=PARAMS_KEY_SJDH;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_FDJHM)){//发动机号码

            upload_params_key=PARAMS_KEY_FDJHM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_VIN)){//车辆识别代号/车架号码

            upload_params_key=PARAMS_KEY_VIN;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_JSHJ)){//价税合计

            upload_params_key=PARAMS_KEY_JSHJ;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_JSHJ_NUM)){//价税合计(小写)

            upload_params_key=PARAMS_KEY_JSHJ_NUM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_XHDWMC)){//销货单位名称

            upload_params_key=PARAMS_KEY_XHDWMC;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_TEL)){//电话

            upload_params_key=PARAMS_KEY_TEL;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_NSRSBH_SALE)){//纳税人识别号(卖方)

            upload_params_key=PARAMS_KEY_NSRSBH_SALE;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_ZH)){//账号

            upload_params_key=PARAMS_KEY_ZH;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_DZ)){//地址

            upload_params_key=PARAMS_KEY_DZ;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_KHYH)){//开户银行

            upload_params_key=PARAMS_KEY_KHYH;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_ZZSSL)){//增值税税率或税收率

            upload_params_key=PARAMS_KEY_ZZSSL;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_ZZSSE)){//增值税税额

            upload_params_key=PARAMS_KEY_ZZSSE;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_ZGSWJG)){//主管税务机关

            upload_params_key=PARAMS_KEY_ZGSWJG;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_SWDM)){//税务代码

            upload_params_key=PARAMS_KEY_SWDM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_BHSJ)){//不含税价

            upload_params_key=PARAMS_KEY_BHSJ;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_WSPZHM)){//完税凭证号码

            upload_params_key=PARAMS_KEY_WSPZHM;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_DW)){//吨位

            upload_params_key=PARAMS_KEY_DW;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_XCRS)){//限乘人数

            upload_params_key=PARAMS_KEY_XCRS;

        }else if(BL_StringUtil.isValidString(item_key)&&item_key.equals(ITEM_KEY_KPR)){//开票人

            upload_params_key=PARAMS_KEY_KPR;
        }
    }

    /**
     * Holds the word from the highest-probability reading applied so far, which the info class may
     * replace.
     */
    public String getItem_value() {
        return item_value;
    }

    /**
     * Leaves item_probability untouched, so a caller replacing a reading has to set both;
     * CarSalesInvoiceInfoPojo sets both together.
     */
    public void setItem_value(String item_value) {
        this.item_value = item_value;
    }

    /**
     * The average probability of the stored word; it is 0 when that reading carried no
     * probability.
     */
    public double getItem_probability() {
        return item_probability;
    }

    public void setItem_probability(double item_probability) {
        this.item_probability = item_probability;
    }

    /**
     * "" when the label matched nothing at construction and no known label or direct set has given
     * it a value since.
     */
    public String getUpload_params_key() {
        return upload_params_key;
    }

    /**
     * Sets the name directly, skipping the label chain. A later setItem_key with a known label
     * overwrites it again.
     */
    public void setUpload_params_key(String upload_params_key) {
        this.upload_params_key = upload_params_key;
    }
}
