/*
 * Keeps local SQLite copies of five dictionaries in the tables "area", "roles", "tc_code",
 * "cus_level" and "basic_param", and reads them back as bean objects. Each reset method opens a
 * SqlLite helper on one table, clears it, turns the given beans into ContentValues rows and passes
 * them all to insertCC in one call. Each getter opens the same table, walks a Cursor and copies
 * columns into new beans. The writers and readers share nothing but the column-name strings, so a
 * column renamed on one side and not the other silently stops round-tripping. Every
 * caller-supplied value placed inside a WHERE clause goes through escapeSqlValue first.
 */
package com.galnovex.baojun.appbasis.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.SqlLite;
import com.galnovex.baojun.appbasis.network.bean.YyDictAppRolesPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictAppRolesWithNamePojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictAreaBean;
import com.galnovex.baojun.appbasis.network.bean.YyDictBasicParamPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;

import java.util.ArrayList;
import java.util.List;

public class YY_SqlLiteUtil {

    //单引号转义，用于拼接SQL字符串字面量
    private static String escapeSqlValue(String value){
        // String.valueOf turns a null argument into the four-letter text null, so a null lookup
        // key matches rows holding that literal text rather than matching nothing. Doubling quotes
        // keeps the value inside one SQL string literal, for example a'b becomes a''b and the
        // clause reads code_id='a''b'.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Flattens the province, city and district tree into one row per leaf, with each row repeating
     * its parents' id, code and name columns. For example, a province holding city A with a null
     * district list and city B with two districts gives three rows: one for A with blank district
     * columns and one for each of B's districts.
     */
    public static void resetDictDataArea(Context context, YyDictAreaBean yyDictAreaBean){
        // The table is cleared before the input is checked, so a null bean or a null province list
        // still leaves "area" empty with nothing inserted.
        SqlLite s = new SqlLite(context, "area");

        //先清表
        s.allDelete();

        //重新建立
        List<ContentValues> vv = new ArrayList<>();
        //开始循环入库
        if(yyDictAreaBean != null && yyDictAreaBean.getJSONArrayList()!=null) {
            for (int i = 0; i < yyDictAreaBean.getJSONArrayList().size(); i++) {
                // Only a null city list marks a province-only entry; an empty but non-null list
                // skips the inner loop, so that province gets no row at all.
                if(yyDictAreaBean.getJSONArrayList().get(i).getCITY()==null){//省
                    ContentValues cccc = new ContentValues();
                    cccc.put("province_id", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getPROVINCE_ID()));
                    cccc.put("province_code", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getPROVINCE_CODE()));
                    cccc.put("province_name", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getPROVINCE_NAME()));
                    // Blank strings rather than absent keys give every row the same nine columns,
                    // so getAreaData can read each column from every row.
                    cccc.put("city_id", "");
                    cccc.put("city_code", "");
                    cccc.put("city_name", "");
                    cccc.put("dict_id", "");
                    cccc.put("dict_code", "");
                    cccc.put("dict_name", "");
                    vv.add(cccc);
                }else{
                    for (int m = 0; m < yyDictAreaBean.getJSONArrayList().get(i).getCITY().size(); m++) {
                        // Same rule one level down: a null district list yields one city-level
                        // row, while an empty district list yields no row for that city.
                        if(yyDictAreaBean.getJSONArrayList().get(i).getCITY().get(m).getDICT()==null){//市
                            ContentValues cccc = new ContentValues();
                            cccc.put("province_id", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getPROVINCE_ID()));
                            cccc.put("province_code", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getPROVINCE_CODE()));
                            cccc.put("province_name", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getPROVINCE_NAME()));
                            cccc.put("city_id", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getCITY().get(m).getCITY_ID()));
                            cccc.put("city_code", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getCITY().get(m).getCITY_CODE()));
                            cccc.put("city_name", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getCITY().get(m).getCITY_NAME()));
                            cccc.put("dict_id", "");
                            cccc.put("dict_code", "");
                            cccc.put("dict_name", "");
                            vv.add(cccc);
                        }else{
                            for (int k = 0; k < yyDictAreaBean.getJSONArrayList().get(i).getCITY().get(m).getDICT().size(); k++) {//区
                                ContentValues cccc = new ContentValues();
                                cccc.put("province_id", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getPROVINCE_ID()));
                                cccc.put("province_code", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getPROVINCE_CODE()));
                                cccc.put("province_name", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getPROVINCE_NAME()));
                                cccc.put("city_id", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getCITY().get(m).getCITY_ID()));
                                cccc.put("city_code", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getCITY().get(m).getCITY_CODE()));
                                cccc.put("city_name", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getCITY().get(m).getCITY_NAME()));
                                cccc.put("dict_id", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getCITY().get(m).getDICT().get(k).getDIST_ID()));
                                cccc.put("dict_code", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getCITY().get(m).getDICT().get(k).getDIST_CODE()));
                                cccc.put("dict_name", BL_StringUtil.toValidString(yyDictAreaBean.getJSONArrayList().get(i).getCITY().get(m).getDICT().get(k).getDIST_NAME()));
                                vv.add(cccc);
                            }
                        }
                    }
                }
            }

            // Rows are collected over the whole tree first and handed over in a single insertCC
            // call.
            s.insertCC(vv);
            s.close();
        }
    }

    /**
     * Replaces the "roles" table with one row per entry. A null or empty list still clears the
     * table and inserts nothing.
     */
    public static void resetDictDataAppRoles(Context context, List<YyDictAppRolesPojo> list){
        SqlLite s = new SqlLite(context, "roles");

        //先清表
        s.allDelete();

        //重新建立
        List<ContentValues> vv = new ArrayList<>();
        if(list != null && list.size() != 0) {
            //开始循环入库
            for (int i = 0; i < list.size(); i++) {
                ContentValues cccc = new ContentValues();
                cccc.put("dealer_code", BL_StringUtil.toValidString(list.get(i).getDEALER_CODE()));
                cccc.put("role_code", BL_StringUtil.toValidString(list.get(i).getROLE()));
                // role_name is not taken from the input but derived from the role code by
                // JudgeUtil.getRoleNameByRoleCode with false, so the stored name follows that
                // mapping as it was at reset time.
                cccc.put("role_name", JudgeUtil.getRoleNameByRoleCode(list.get(i).getROLE(), false));
                vv.add(cccc);
            }

            s.insertCC(vv);
            s.close();
        }
    }

    /**
     * Replaces "tc_code" with one code_id and code_cn_desc row per entry; null or empty input
     * leaves the table cleared and empty.
     */
    public static void resetDictDataTCCode(Context context, List<YyDictTCCodePojo> list){
        SqlLite s = new SqlLite(context, "tc_code");

        //先清表
        s.allDelete();

        //重新建立
        List<ContentValues> vv = new ArrayList<>();
        if(list != null && list.size() != 0) {
            //开始循环入库
            for (int i = 0; i < list.size(); i++) {
                ContentValues cccc = new ContentValues();
                cccc.put("code_id", BL_StringUtil.toValidString(list.get(i).getCODE_ID()));
                cccc.put("code_cn_desc", BL_StringUtil.toValidString(list.get(i).getCODE_CN_DESC()));
                vv.add(cccc);
            }

            s.insertCC(vv);
            s.close();
        }
    }

    /**
     * Replaces "cus_level" with one nine-column row per level; null or empty input leaves the
     * table cleared and empty.
     */
    public static void resetDictDataCusLevel(Context context, List<YyDictCusLevelPojo> list){
        SqlLite s = new SqlLite(context, "cus_level");

        //先清表
        s.allDelete();

        //重新建立
        List<ContentValues> vv = new ArrayList<>();
        if(list != null && list.size() != 0) {
            //开始循环入库
            for (int i = 0; i < list.size(); i++) {
                ContentValues cccc = new ContentValues();
                cccc.put("cus_level_id", BL_StringUtil.toValidString(list.get(i).getId()));
                cccc.put("cus_level_code", BL_StringUtil.toValidString(list.get(i).getLevel()));
                cccc.put("cus_level_name", BL_StringUtil.toValidString(list.get(i).getLevelName()));
                cccc.put("cus_trace_name", BL_StringUtil.toValidString(list.get(i).getTraceName()));
                // days is the one column stored without toValidString, as whatever getDays
                // returns; the readers take it back with getInt.
                cccc.put("days", list.get(i).getDays());
                cccc.put("colorvalue", BL_StringUtil.toValidString(list.get(i).getColorValue()));
                cccc.put("dealer_code", BL_StringUtil.toValidString(list.get(i).getDEALER_CODE()));
                cccc.put("is_valid", BL_StringUtil.toValidString(list.get(i).getIS_VALID()));
                cccc.put("is_show", BL_StringUtil.toValidString(list.get(i).getIsShow()));
                vv.add(cccc);
            }

            s.insertCC(vv);
            s.close();
        }
    }

    /**
     * Replaces "basic_param" with one seven-column row per parameter; null or empty input leaves
     * the table cleared and empty.
     */
    public static void resetDictDataBasicParam(Context context, List<YyDictBasicParamPojo> list){
        SqlLite s = new SqlLite(context, "basic_param");
        //先清表
        s.allDelete();

        //重新建立
        List<ContentValues> vv = new ArrayList<>();
        if(list != null && list.size() != 0) {
            //开始循环入库
            for (int i = 0; i < list.size(); i++) {
                ContentValues cccc = new ContentValues();
                cccc.put("paramId", BL_StringUtil.toValidString(list.get(i).getParamId()));
                cccc.put("paramType", BL_StringUtil.toValidString(list.get(i).getParamType()));
                cccc.put("paramCode", BL_StringUtil.toValidString(list.get(i).getParamCode()));
                cccc.put("paramName", BL_StringUtil.toValidString(list.get(i).getParamName()));
                cccc.put("paramValue", BL_StringUtil.toValidString(list.get(i).getParamValue()));
                cccc.put("remark", BL_StringUtil.toValidString(list.get(i).getRemark()));
                cccc.put("status", BL_StringUtil.toValidString(list.get(i).getStatus()));
                vv.add(cccc);
            }

            s.insertCC(vv);
            s.close();
        }
    }

    /**
     * Looks up one customer level by its code.
     */
    public static YyDictCusLevelPojo getCusLevelByCode(Context context, String cusLevelCode){
        SqlLite s = new SqlLite(context, "cus_level");
        // Matching is exact text equality on cus_level_code.
        Cursor c =     s.selectBySelections("cus_level_code" + "=" +"'" + escapeSqlValue(cusLevelCode) + "'");
        // The pojo is created before the query and every matching row overwrites the same object,
        // so with duplicate codes the last row returned wins. With no match the caller gets this
        // fresh pojo with no setter called, never null, and must check its fields to tell a miss
        // from a hit.
        YyDictCusLevelPojo pojo=new YyDictCusLevelPojo();
        if(c.moveToFirst()) {
            do {
                pojo.setId(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("cus_level_id"))));
                pojo.setLevel(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("cus_level_code"))));
                pojo.setLevelName(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("cus_level_name"))));
                pojo.setTraceName(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("cus_trace_name"))));
                pojo.setDays(c.getInt(c.getColumnIndex("days")));
                pojo.setColorValue(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("colorvalue"))));
                pojo.setDEALER_CODE(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("dealer_code"))));
                pojo.setIS_VALID(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("is_valid"))));
                pojo.setIsShow(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("is_show"))));
            } while (c.moveToNext());
        }
        c.close();
        s.close();
        return pojo;
    }

    /**
     * Returns every customer level except rows whose is_show equals 10041002, each row in its own
     * pojo and in the order selectBySelectionsAsc returns them.
     */
    public static List<YyDictCusLevelPojo> getCusLevelList(Context context){
        List<YyDictCusLevelPojo> list = new ArrayList<>();
        SqlLite s = new SqlLite(context, "cus_level");
        //依次取出数据
        Cursor c = s.selectBySelectionsAsc(" "+"is_show" + " != 10041002 ");
        if(c.moveToFirst()) {
            do {
                // A new pojo per row is needed here; reusing one object would fill the list with
                // references to the same last row.
                YyDictCusLevelPojo pojo=new YyDictCusLevelPojo();
                pojo.setId(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("cus_level_id"))));
                pojo.setLevel(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("cus_level_code"))));
                pojo.setLevelName(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("cus_level_name"))));
                pojo.setTraceName(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("cus_trace_name"))));
                pojo.setDays(c.getInt(c.getColumnIndex("days")));
                pojo.setColorValue(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("colorvalue"))));
                pojo.setDEALER_CODE(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("dealer_code"))));
                pojo.setIS_VALID(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("is_valid"))));
                pojo.setIsShow(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("is_show"))));
                list.add(pojo);
            }while (c.moveToNext());
        }
        c.close();
        s.close();
        return list;
    }

    /**
     * Builds the same pojos as getCusLevelList but passes null as the selection, so no is_show
     * filter applies and every row of "cus_level" is returned.
     */
    public static List<YyDictCusLevelPojo> getSneakLevelList(Context context){
        List<YyDictCusLevelPojo> list = new ArrayList<>();
        SqlLite s = new SqlLite(context, "cus_level");
        Cursor c = s.selectBySelectionsAsc(null);
        if(c.moveToFirst()) {
            do {
                YyDictCusLevelPojo pojo = new YyDictCusLevelPojo();
                pojo.setId(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("cus_level_id"))));
                pojo.setLevel(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("cus_level_code"))));
                pojo.setLevelName(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("cus_level_name"))));
                pojo.setTraceName(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("cus_trace_name"))));
                pojo.setDays(c.getInt(c.getColumnIndex("days")));
                pojo.setColorValue(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("colorvalue"))));
                pojo.setDEALER_CODE(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("dealer_code"))));
                pojo.setIS_VALID(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("is_valid"))));
                pojo.setIsShow(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("is_show"))));
                list.add(pojo);
            } while (c.moveToNext());
        }
        c.close();
        s.close();
        return list;
    }

    /**
     * Returns code_cn_desc for an exact code_id match. If several rows match, the last one wins;
     * with none, the result stays the empty string set here.
     */
    public static String getTcNameByCode(Context context, String code){
        String name = "";
        SqlLite s = new SqlLite(context, "tc_code");
        Cursor c =     s.selectBySelections("code_id" + "=" +"'" + escapeSqlValue(code) + "'");
        if(c.moveToFirst()) {
            do {
                name = BL_StringUtil.toValidString(c.getString(c.getColumnIndex("code_cn_desc")));
            } while (c.moveToNext());
        }
        c.close();
        s.close();
        return name;
    }

    /**
     * Returns every TC code whose code_id starts with type, for example type A matches A1 and AB.
     * Only quotes are escaped, so a percent sign or underscore inside type still acts as a LIKE
     * wildcard, and SQLite's LIKE ignores ASCII case by default.
     */
    public static List<YyDictTCCodePojo> getTcCodeListByType(Context context, String type){
        List<YyDictTCCodePojo> list = new ArrayList<>();
        SqlLite s = new SqlLite(context, "tc_code");
        //依次取出数据
        Cursor c = s.selectBySelections("code_id" + " like '" + escapeSqlValue(type) + "%'");
        if(c.moveToFirst()) {
            do {
                YyDictTCCodePojo pojo=new YyDictTCCodePojo();
                pojo.setCODE_ID(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("code_id"))));
                pojo.setCODE_CN_DESC(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("code_cn_desc"))));
                list.add(pojo);
            }while (c.moveToNext());
        }
        c.close();
        s.close();
        return list;
    }

    /**
     * Rebuilds the province, city and district tree from the flat rows written by
     * resetDictDataArea, grouping by id with linear searches so entries keep their first-seen
     * order. Rows (P1,C1,D1), (P1,C1,D2) and (P1,C2,blank) give one province P1 holding C1 with D1
     * and D2, and C2 with one district built from the blank columns. Province-only and city-only
     * rows therefore come back with placeholder children rather than null lists.
     */
    public static List<YyDictAreaBean.PROVINCEBean> getAreaData(Context context){
        List<YyDictAreaBean.PROVINCEBean> bean = new ArrayList<>();
        SqlLite s = new SqlLite(context, "area");
        // Grouping does not need sorted rows, because each row searches the whole result built so
        // far.
        Cursor c = s.allSelectAsc();
        if(c.moveToFirst()) {
            do {
                List<YyDictAreaBean.DICTBean> dict = null;
                List<YyDictAreaBean.CITYBean> city = null;

                //查询是否有省id相同的
                for(int i=0; i<bean.size();i++){
                    // Province identity is the province_id text alone; code and name come from the
                    // first row seen for that id.
                    if(bean.get(i).getPROVINCE_ID().equals(BL_StringUtil.toValidString(c.getString(c.getColumnIndex(
                            "province_id"))))){
                        city = bean.get(i).getCITY();
                        break;
                    }
                }
                // The new province is built around this same city list, so cities added to it
                // below appear in the province without re-inserting it.
                if(city == null){
                    city = new ArrayList<>();
                    bean.add(new YyDictAreaBean.PROVINCEBean(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("province_id"))),
                            BL_StringUtil.toValidString(c.getString(c.getColumnIndex("province_code"))),
                            BL_StringUtil.toValidString(c.getString(c.getColumnIndex("province_name"))),
                            city));
                }

                // The city search runs only inside the matched province, so one city_id under two
                // provinces yields two separate city entries.
                for(int x=0; x<city.size();x++){
                    if(city.get(x).getCITY_ID().equals(BL_StringUtil.toValidString(c.getString(c.getColumnIndex(
                            "city_id"))))){
                        dict = city.get(x).getDICT();
                        break;
                    }
                }

                // As with provinces, the new city shares this district list, so the district added
                // below lands inside it.
                if(dict == null){
                    dict = new ArrayList<>();
                    city.add(new YyDictAreaBean.CITYBean(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("city_id"))),
                            BL_StringUtil.toValidString(c.getString(c.getColumnIndex("city_code"))),
                            BL_StringUtil.toValidString(c.getString(c.getColumnIndex("city_name"))),
                            dict));
                }

                // A district id already present in this city has its code and name replaced by the
                // later row instead of gaining a second entry.
                YyDictAreaBean.DICTBean dicts = null;
                for(int m=0; m<dict.size();m++){
                    if(dict.get(m).getDIST_ID().equals(BL_StringUtil.toValidString(c.getString(c.getColumnIndex(
                            "dict_id"))))){
                        dicts = dict.get(m);
                        dicts.setDIST_CODE(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("dict_code"))));
                        dicts.setDIST_NAME(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("dict_name"))));
                        break;
                    }
                }
                // Every row reaching this point adds a district, including rows with blank
                // district columns, which is where the placeholder children come from.
                if(dicts == null){
                    dict.add(new YyDictAreaBean.DICTBean(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("dict_id"))),
                            BL_StringUtil.toValidString(c.getString(c.getColumnIndex("dict_code"))),
                            BL_StringUtil.toValidString(c.getString(c.getColumnIndex("dict_name")))));
                }

            }while (c.moveToNext());
        }
        c.close();
        s.close();
        return bean;
    }

    /**
     * Counts every row currently in "roles", which is the number of entries the last
     * resetDictDataAppRoles call wrote.
     */
    public static int getRolesCountCurrent(Context context){
        SqlLite s = new SqlLite(context, "roles");
        Cursor c = s.allSelectAsc();
        // getCount needs no cursor movement, so the count is read before the cursor is closed.
        int count = c.getCount();
        c.close();
        s.close();
        return count;
    }

    /**
     * With several roles stored, only the first row in allSelectAsc order is used and the rest are
     * ignored; an empty table gives the empty string.
     */
    public static String getRoleCurrent(Context context){//只获得一条数据里的角色值
        String roleCode = "";
        SqlLite s = new SqlLite(context, "roles");
        Cursor c = s.allSelectAsc();
        if(c.moveToFirst()) {
            roleCode= BL_StringUtil.toValidString(c.getString(c.getColumnIndex("role_code")));
        }
        c.close();
        s.close();
        return roleCode;
    }

    /**
     * Returns all stored roles; role_name is read as stored, not recomputed from the code.
     */
    public static ArrayList<YyDictAppRolesWithNamePojo> getRolesListCurrent(Context context){
        ArrayList<YyDictAppRolesWithNamePojo> roles = new ArrayList<>();
        SqlLite s = new SqlLite(context, "roles");
        Cursor c = s.allSelectAsc();
        if(c.moveToFirst()) {
            do {
                roles.add(new YyDictAppRolesWithNamePojo(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("dealer_code"))),
                        BL_StringUtil.toValidString(c.getString(c.getColumnIndex("role_code"))),
                        BL_StringUtil.toValidString(c.getString(c.getColumnIndex("role_name")))));
            }while (c.moveToNext());
        }
        c.close();
        s.close();
        return roles;
    }

    /**
     * Looks up one basic parameter by exact paramCode text. As in getCusLevelByCode, the last
     * matching row overwrites the pojo, and a miss returns a fresh pojo with no setter called
     * rather than null.
     */
    public static YyDictBasicParamPojo getBasicParamPojoByCode(Context context, String paramCode){
        SqlLite s = new SqlLite(context, "basic_param");
        Cursor c =     s.selectBySelections("paramCode" + "=" +"'" + escapeSqlValue(paramCode) + "'");
        YyDictBasicParamPojo pojo = new YyDictBasicParamPojo();
        if(c.moveToFirst()) {
            do {
                pojo.setParamId(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("paramId"))));
                pojo.setParamType(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("paramType"))));
                pojo.setParamCode(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("paramCode"))));
                pojo.setParamName(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("paramName"))));
                pojo.setParamValue(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("paramValue"))));
                pojo.setRemark(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("remark"))));
                pojo.setStatus(BL_StringUtil.toValidString(c.getString(c.getColumnIndex("status"))));
            } while (c.moveToNext());
        }
        c.close();
        s.close();
        return pojo;
    }


}
