/*
 * Builds and refreshes the three role-dependent home-screen sections: to-do items, monthly
 * achievement figures and quick-access shortcuts. Each section follows the same path. A getXxxShow
 * method reads the stored "approle" code and "approleIsManage" flag through BL_SpUtil and returns
 * twelve visibility flags. An initXxxData method fills the caller's list with twelve items in a
 * fixed order, copying flag i onto item i. A filter method then copies the visible items, or for
 * to-dos groups them into banner pages of four, while the changeXxx methods write server counts
 * into the full list by position. The filtered lists hold the same item objects, so counts written
 * after filtering still reach the visible items.
 */
package com.galnovex.baojun.business.business_main.xs.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_DimenUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.galnovex.baojun.appbasis.network.bean.YyDictBasicParamPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHomeAchievementPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHomeToDoNumPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.appbasis.widget.YybjAchieveArcView;
import com.galnovex.baojun.appbasis.widget.YybjAchieveCircleView;
import com.galnovex.baojun.appbasis.widget.YybjAchieveTwoCircleView;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.activity.Module_Clue_MB_DimissionPersonActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueAddActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueFollowListActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueViewListActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueViewTabListActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueWholeListActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewCookieActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusCollisionListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusFollowListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewCollisionListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusToshopListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusViewListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusViewTabListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusWholeListActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowListActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowViewListActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowViewTabListActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexHomeMonitorActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexHomeToDoShowActivity;
import com.galnovex.baojun.business.business_main.xs.pojo.GalnoVexHomeAchievePojo;
import com.galnovex.baojun.business.business_main.xs.pojo.GalnoVexHomeQuickPojo;
import com.galnovex.baojun.business.business_main.xs.pojo.GalnoVexHomeToDoBannerHolder;
import com.galnovex.baojun.business.business_main.xs.pojo.GalnoVexHomeToDoPojo;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderDeliveryListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderOnLineListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderReviewSellInfoListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderStockListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderViewListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderVisitAgainListActivity;

import java.util.ArrayList;

/**
 * 首页业务工具类
 */

public class GalnoVexHomeUtil {
    /**
     * 功能描述：初始化首页待办数据
     */
    public static void initHomeToDoData(final Activity activity,
                                    ArrayList<GalnoVexHomeToDoPojo> list, boolean[] show){
        // With no activity, no strings can be loaded and no page can be started. The method
        // returns early and leaves the caller's list exactly as it was, without clearing it.
        if (activity == null){
            return;
        }

        //初始化空集合
        if (list == null){
            list = new ArrayList<>();
        }
        // The list is emptied before it is refilled, so calling this method again rebuilds the
        // same twelve items instead of appending duplicates. Positions 0 to 11 are fixed by the
        // order of the add calls below. changeHomeToDoData and the show array both depend on that
        // order.
        list.clear();

        // Position 0. Each to-do item takes a title, two label/number pairs, a rate label with a
        // starting value of 1.0, and a click action. The two zeros are placeholders until
        // changeHomeToDoData passes this position the pair of values from
        // getXianSuoDaiRenLingFenZi and getXianSuoDaiRenLingFenMu.
        GalnoVexHomeToDoPojo bean1 = new GalnoVexHomeToDoPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_clue_claim_title),
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_clue_claim_wait),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_clue_claim_has),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_complete_rate),1.0,
                new OnItemViewClickListener() {//线索待认领
            // The click action ignores both position and view. It only builds an explicit intent
            // on the captured activity, which is why that parameter is final.
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexClueFollowListActivity.class);
                // open_page is 0 for this item and 1 for the next. Both items open
                // GalnoVexClueFollowListActivity.
                intent.putExtra("open_page", 0);
                activity.startActivity(intent);
            }
        });
        // Every item reads its own flag at the same index as its list position. A null or short
        // show array hides the item instead of throwing. For example, an array of length 3 leaves
        // items 3 to 11 hidden.
        if (show != null && show.length>0){
            bean1.setShow(show[0]);
        }else{
            bean1.setShow(false);
        }
        // The trailing comment on each add names the item. The list position is the only link to
        // the flag index and the count setter, so reordering these blocks would misalign both.
        list.add(bean1);//线索待认领

        // Position 1 opens the same list activity as position 0 but with open_page 1. Its counts
        // come from getXianSuoDaiQingXiFenZi and getXianSuoDaiQingXiFenMu.
        GalnoVexHomeToDoPojo bean2 = new GalnoVexHomeToDoPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_clue_follow_title),
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_clue_follow_wait),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_clue_follow_has),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_complete_rate),1.0,
                new OnItemViewClickListener() {//线索待跟进
                    @Override
                    public void onClick(int position, View view) {
                        Intent intent=new Intent(activity,GalnoVexClueFollowListActivity.class);
                        intent.putExtra("open_page", 1);
                        activity.startActivity(intent);
                    }
                });
        if (show != null && show.length>1){
            bean2.setShow(show[1]);
        }else{
            bean2.setShow(false);
        }
        list.add(bean2);//线索待跟进

        // Position 2 opens GalnoVexFlowListActivity with no extras. Its flag is show[2], and its
        // counts come from the getDaiBuChongKeLiu pair.
        GalnoVexHomeToDoPojo bean3 = new GalnoVexHomeToDoPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_flow_add_title),
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_flow_add_wait),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_flow_add_has),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_complete_rate),1.0,
                new OnItemViewClickListener() {//客流量待补充
                    @Override
                    public void onClick(int position, View view) {
                        Intent intent=new Intent(activity,GalnoVexFlowListActivity.class);
                        activity.startActivity(intent);
                    }
                });
        // Same guard as the other items. show[2] is read only when the array has at least three
        // entries.
        if (show != null && show.length>2){
            bean3.setShow(show[2]);
        }else{
            bean3.setShow(false);
        }
        list.add(bean3);//客流量待补充

        // Position 3, backed by the getDaiGenJinQianKe pair. It is visible for roles 10061001,
        // 10061025, 10061026, 10061024 and 10061015.
        GalnoVexHomeToDoPojo bean4 = new GalnoVexHomeToDoPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_cus_follow_title),
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_cus_follow_wait),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_cus_follow_has),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_complete_rate),1.0,
                new OnItemViewClickListener() {//潜客待跟进
                    @Override
                    public void onClick(int position, View view) {
                        Intent intent=new Intent(activity,GalnoVexCusFollowListActivity.class);
                        activity.startActivity(intent);
                    }
                });
        if (show != null && show.length>3){
            bean4.setShow(show[3]);
        }else{
            bean4.setShow(false);
        }
        list.add(bean4);//潜客待跟进

        // Position 4, backed by the getYuJiDaoDianTiXing pair. getHomeToDoShow turns this flag on
        // for the same roles as position 3.
        GalnoVexHomeToDoPojo bean5 = new GalnoVexHomeToDoPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_cus_inshop_title),
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_cus_inshop_wait),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_cus_inshop_has),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_complete_rate),1.0,
                new OnItemViewClickListener() {//预计到店提醒
                    @Override
                    public void onClick(int position, View view) {
                        Intent intent=new Intent(activity,GalnoVexCusToshopListActivity.class);
                        activity.startActivity(intent);
                    }
                });
        if (show != null && show.length>4){
            bean5.setShow(show[4]);
        }else{
            bean5.setShow(false);
        }
        list.add(bean5);//预计到店提醒

        // Position 5 opens GalnoVexOrderOnLineListActivity. Its counts come from
        // getXianShangOrderZi and getXianShangOrderMu, the only pair in changeHomeToDoData named
        // without "Fen".
        GalnoVexHomeToDoPojo bean6 = new GalnoVexHomeToDoPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_order_online_title),
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_order_online_wait),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_order_online_has),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_complete_rate),1.0,
                new OnItemViewClickListener() {//待上传线上意向
                    @Override
                    public void onClick(int position, View view) {
                        Intent intent=new Intent(activity,GalnoVexOrderOnLineListActivity.class);
                        activity.startActivity(intent);
                    }
                });
        if (show != null && show.length>5){
            bean6.setShow(show[5]);
        }else{
            bean6.setShow(false);
        }
        list.add(bean6);//待上传线上意向

        // Position 6 opens GalnoVexOrderDeliveryListActivity. Its counts come from the
        // getDaiJiaoChe pair.
        GalnoVexHomeToDoPojo bean7 = new GalnoVexHomeToDoPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_order_follow_title),
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_order_follow_wait),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_order_follow_has),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_complete_rate),1.0,
                new OnItemViewClickListener() {//待交车
                    @Override
                    public void onClick(int position, View view) {
                        Intent intent=new Intent(activity,GalnoVexOrderDeliveryListActivity.class);
                        activity.startActivity(intent);
                    }
                });
        if (show != null && show.length>6){
            bean7.setShow(show[6]);
        }else{
            bean7.setShow(false);
        }
        list.add(bean7);//待交车

        // Position 7 opens GalnoVexOrderVisitAgainListActivity. Its counts come from the
        // getDaiHuiFang pair.
        GalnoVexHomeToDoPojo bean8 = new GalnoVexHomeToDoPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_visit_again_title),
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_visit_again_wait),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_visit_again_has),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_complete_rate),1.0,
                new OnItemViewClickListener() {//待提醒回访
                    @Override
                    public void onClick(int position, View view) {
                        Intent intent=new Intent(activity,GalnoVexOrderVisitAgainListActivity.class);
                        activity.startActivity(intent);
                    }
                });
        if (show != null && show.length>7){
            bean8.setShow(show[7]);
        }else{
            bean8.setShow(false);
        }
        list.add(bean8);//待提醒回访

        // Position 8 opens GalnoVexOrderSellInfoListActivity. Its counts come from the
        // getShiXiaoXinXi pair.
        GalnoVexHomeToDoPojo bean9 = new GalnoVexHomeToDoPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_sellinfo_title),
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_sellinfo_wait),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_sellinfo_has),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_complete_rate),1.0,
                new OnItemViewClickListener() {//待上传销售信息单
                    @Override
                    public void onClick(int position, View view) {
                        Intent intent=new Intent(activity,GalnoVexOrderSellInfoListActivity.class);
                        activity.startActivity(intent);
                    }
                });
        if (show != null && show.length>8){
            bean9.setShow(show[8]);
        }else{
            bean9.setShow(false);
        }
        list.add(bean9);//待上传销售信息单

        // Position 9 opens GalnoVexCusReviewDefeatListActivity. It is shown for the manager
        // variants of 10061001 and 10061015 and for 10061019, 10061017 and 10061013.
        GalnoVexHomeToDoPojo bean10 = new GalnoVexHomeToDoPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_review_cusdefeat_title),
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_review_cusdefeat_wait),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_review_cusdefeat_has),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_complete_rate),1.0,
                new OnItemViewClickListener() {//待战败客户审核
                    @Override
                    public void onClick(int position, View view) {
                        Intent intent=new Intent(activity,GalnoVexCusReviewDefeatListActivity.class);
                        activity.startActivity(intent);
                    }
                });
        if (show != null && show.length>9){
            bean10.setShow(show[9]);
        }else{
            bean10.setShow(false);
        }
        list.add(bean10);//待战败客户审核

        // Position 10 opens GalnoVexCusReviewCollisionListActivity. Its counts come from the
        // getZhuangDanDaiChuLi pair.
        GalnoVexHomeToDoPojo bean11 = new GalnoVexHomeToDoPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_review_collision_title),
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_review_collision_wait),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_review_collision_has),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_complete_rate),1.0,
                new OnItemViewClickListener() {//待车辆撞车审核
                    @Override
                    public void onClick(int position, View view) {
                        Intent intent=new Intent(activity,GalnoVexCusReviewCollisionListActivity.class);
                        activity.startActivity(intent);
                    }
                });
        if (show != null && show.length>10){
            bean11.setShow(show[10]);
        }else{
            bean11.setShow(false);
        }
        list.add(bean11);//待车辆撞车审核

        // Position 11 is the last item and opens GalnoVexOrderReviewSellInfoListActivity.
        // getHomeToDoShow enables it only for role 10061013.
        GalnoVexHomeToDoPojo bean12 = new GalnoVexHomeToDoPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_review_sell_title),
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_review_sell_wait),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_review_sell_has),0,
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_complete_rate),1.0,
                new OnItemViewClickListener() {//待销售信息审核
                    @Override
                    public void onClick(int position, View view) {
                        Intent intent=new Intent(activity,GalnoVexOrderReviewSellInfoListActivity.class);
                        activity.startActivity(intent);
                    }
                });
        if (show != null && show.length>11){
            bean12.setShow(show[11]);
        }else{
            bean12.setShow(false);
        }
        // After this add the list holds exactly twelve items, one for each flag in the array
        // returned by getHomeToDoShow.
        list.add(bean12);//待销售信息审核
    }
    /**
     * 功能描述：整理展示待办banner数据
     */
    public static void initHomeToDoBannerData(ArrayList<GalnoVexHomeToDoPojo> list,
                                              ArrayList<ArrayList<GalnoVexHomeToDoPojo>> listb){
        // Without a source list there is nothing to page. listb is left untouched.
        if (list == null){
            return;
        }

        //初始化空集合
        if (listb == null){
            listb = new ArrayList<>();
        }

        // Items are read in list order, so the banner pages keep the to-do order from
        // initHomeToDoData.
        for (int i = 0; i<list.size(); i++){
            // Null entries and entries whose flag is false are skipped, so only visible items
            // reach the pages.
            if (list.get(i) == null || !list.get(i).isShow()){
                continue;
            }
            //每页最多4条
            if (listb.size() > 0 &&
                    listb.get(listb.size()-1) != null &&
                    listb.get(listb.size()-1).size() < 4){
                // The newest page still has room, so the item joins it. listb is never cleared
                // here, so a leftover page with fewer than four items from an earlier call would
                // be filled first. Callers empty listb before rebuilding.
                listb.get(listb.size()-1).add(list.get(i));
            }else{
                // A new page starts when there are no pages yet or the last one already holds four
                // items. For example, nine visible items give pages of 4, 4 and 1, and eleven give
                // 4, 4 and 3.
                ArrayList<GalnoVexHomeToDoPojo> listadd = new ArrayList<>();
                listadd.add(list.get(i));
                listb.add(listadd);
            }
        }
    }
    /**
     * 功能描述：整理展示待办数据
     */
    public static void initToDoShowData(ArrayList<GalnoVexHomeToDoPojo> list,
                                              ArrayList<GalnoVexHomeToDoPojo> listb){
        // A null source leaves listb unchanged.
        if (list == null){
            return;
        }

        //初始化空集合
        if (listb == null){
            listb = new ArrayList<>();
        }

        // Copies each visible, non-null item in order into one flat list with no paging. These are
        // the same objects, so later setRateShow calls on the full list show up here too.
        for (int i = 0; i<list.size(); i++){
            if (list.get(i) == null || !list.get(i).isShow()){
                continue;
            }
            listb.add(list.get(i));
        }
    }
    /**
     * 功能描述：获取待办显示内容
     */
    public static boolean[] getHomeToDoShow(Activity activity){
        // Twelve flags, all hidden by default. Flag i controls position i built by
        // initHomeToDoData. With no activity the preferences cannot be read, so everything stays
        // hidden.
        boolean[] showtodo = {false,false,false,false,false,false,false,false,false,false,false,false};
        if (activity == null){
            return showtodo;
        }
        // 获取角色信息
        String role = BL_SpUtil.getString(activity,"approle");
        // 是否经理, true=经理
        boolean isManage = BL_SpUtil.getBoolean(activity,"approleIsManage",false);
        // Roles are matched by exact string equality, top to bottom, and only the first matching
        // branch runs. Role 10061011, role 10061014 and any unlisted code leave all twelve flags
        // false.
        if (role.equals("10061011")){
        }else if (role.equals("10061001") && !isManage){
            // Role 10061001 without the manager flag sees positions 0 to 8. Nine items make banner
            // pages of 4, 4 and 1.
            showtodo[0] = true;
            showtodo[1] = true;
            showtodo[2] = true;
            showtodo[3] = true;
            showtodo[4] = true;
            showtodo[5] = true;
            showtodo[6] = true;
            showtodo[7] = true;
            showtodo[8] = true;
        }else if (role.equals("10061001") && isManage) {
            // The manager variant adds positions 9 and 10 to the non-manager set. That gives
            // eleven items, paged as 4, 4 and 3.
            showtodo[0] = true;
            showtodo[1] = true;
            showtodo[2] = true;
            showtodo[3] = true;
            showtodo[4] = true;
            showtodo[5] = true;
            showtodo[6] = true;
            showtodo[7] = true;
            showtodo[8] = true;
            showtodo[9] = true;
            showtodo[10] = true;
        }else if (role.equals("10061025")){
            // Role 10061025 sees positions 2 to 8: seven items, paged as 4 and 3.
            showtodo[2] = true;
            showtodo[3] = true;
            showtodo[4] = true;
            showtodo[5] = true;
            showtodo[6] = true;
            showtodo[7] = true;
            showtodo[8] = true;
        }else if (role.equals("10061026")){
            // Role 10061026 sees positions 0, 1, 3 and 4. These four fill exactly one banner page.
            showtodo[0] = true;
            showtodo[1] = true;
            showtodo[3] = true;
            showtodo[4] = true;
        }else if (role.equals("10061024")){
            // Role 10061024 sees only positions 3 and 4. That is one page of two, which
            // initHomeToDoBanner sizes with the area-three height.
            showtodo[3] = true;
            showtodo[4] = true;
        }else if (role.equals("10061012")){
            // Role 10061012 sees only positions 0 and 1.
            showtodo[0] = true;
            showtodo[1] = true;
        }else if (role.equals("10061015") && !isManage) {
            // Role 10061015 without the manager flag sees the same positions, 2 to 8, as role
            // 10061025.
            showtodo[2] = true;
            showtodo[3] = true;
            showtodo[4] = true;
            showtodo[5] = true;
            showtodo[6] = true;
            showtodo[7] = true;
            showtodo[8] = true;
        }else if (role.equals("10061015") && isManage) {
            // The manager variant of 10061015 adds positions 9 and 10, for nine items in pages of
            // 4, 4 and 1.
            showtodo[2] = true;
            showtodo[3] = true;
            showtodo[4] = true;
            showtodo[5] = true;
            showtodo[6] = true;
            showtodo[7] = true;
            showtodo[8] = true;
            showtodo[9] = true;
            showtodo[10] = true;
        }else if (role.equals("10061019")){
            // Roles 10061019 and 10061017 each see only position 9. A single one-item page gets
            // the area-three height.
            showtodo[9] = true;
        }else if (role.equals("10061017")){
            showtodo[9] = true;
        }else if (role.equals("10061013")){
            // Role 10061013 is the only role that sees position 11, alongside positions 9 and 10.
            showtodo[9] = true;
            showtodo[10] = true;
            showtodo[11] = true;
        }else if (role.equals("10061014")){
        }
        // A new array is built on every call, so callers can keep the result without it being
        // changed later.
        return showtodo;
    }
    /**
     * 功能描述：待办数量设置
     */
    public static void changeHomeToDoData(ArrayList<GalnoVexHomeToDoPojo> list,
                                          YyHomeToDoNumPojo show){
        // Both the item list and the counts object are required. Either one missing leaves every
        // item's numbers as they were.
        if (list == null || show == null){
            return;
        }
        // Each position is written only if it exists, so a shorter list is updated as far as it
        // goes. The positions must follow the order built by initHomeToDoData, not the filtered
        // display order.
        if (list.size() > 0){
            // Position 0 takes the getXianSuoDaiRenLing pair, passed in the order the Fen getters
            // appear.
            list.get(0).setRateShow(show.getXianSuoDaiRenLingFenZi(),
                    show.getXianSuoDaiRenLingFenMu());
        }
        if (list.size() > 1){
            list.get(1).setRateShow(show.getXianSuoDaiQingXiFenZi(),
                    show.getXianSuoDaiQingXiFenMu());
        }
        if (list.size() > 2){
            list.get(2).setRateShow(show.getDaiBuChongKeLiuFenZi(),
                    show.getDaiBuChongKeLiuFenMu());
        }
        if (list.size() > 3){
            list.get(3).setRateShow(show.getDaiGenJinQianKeFenZi(),
                    show.getDaiGenJinQianKeFenMu());
        }
        if (list.size() > 4){
            list.get(4).setRateShow(show.getYuJiDaoDianTiXingFenZi(),
                    show.getYuJiDaoDianTiXingFenMu());
        }
        if (list.size() > 5){
            // Position 5 is the one pair whose getter names end in Zi and Mu rather than FenZi and
            // FenMu.
            list.get(5).setRateShow(show.getXianShangOrderZi(),
                    show.getXianShangOrderMu());
        }
        if (list.size() > 6){
            list.get(6).setRateShow(show.getDaiJiaoCheFenZi(),
                    show.getDaiJiaoCheFenMu());
        }
        if (list.size() > 7){
            list.get(7).setRateShow(show.getDaiHuiFangFenZi(),
                    show.getDaiHuiFangFenMu());
        }
        if (list.size() > 8){
            list.get(8).setRateShow(show.getShiXiaoXinXiFenZi(),
                    show.getShiXiaoXinXiFenMu());
        }
        if (list.size() > 9){
            list.get(9).setRateShow(show.getQianKeZhanBaiShenHeFenZi(),
                    show.getQianKeZhanBaiShenHeFenMu());
        }
        if (list.size() > 10){
            list.get(10).setRateShow(show.getZhuangDanDaiChuLiFenZi(),
                    show.getZhuangDanDaiChuLiFenMu());
        }
        if (list.size() > 11){
            // Position 11, the last item, takes the getDingDanShenHe pair.
            list.get(11).setRateShow(show.getDingDanShenHeFenZi(),
                    show.getDingDanShenHeFenMu());
        }
    }
    /**
     * 功能描述：初始化待办banner界面
     */
    public static void initHomeToDoBanner(final Activity activity,
                                    ConvenientBanner convenientBanner,
                                    LinearLayout home_todo_banner_detail,
                                    ArrayList<ArrayList<GalnoVexHomeToDoPojo>> list){
        //非空判断
        if ( activity == null ||
                convenientBanner == null ||
                home_todo_banner_detail == null){
            // If the activity, the banner or the detail entry is missing, nothing is configured,
            // including visibility.
            return;
        }
        //初始化空集合
        if (list == null){
            // A null page list is treated as having no pages, which leads to the final branch that
            // hides the banner.
            list = new ArrayList<>();
        }

        //ConvenientBanner初始化：holder创建器、数据集合、指示器图片及其在banner中的位置
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        // Each banner page is one inner list of up to four to-do items, bound by
                        // GalnoVexHomeToDoBannerHolder on the galnovex_item_home_todo_page layout. The
                        // first indicator drawable is for unselected points and the second is for
                        // the selected one.
                        return new GalnoVexHomeToDoBannerHolder(itemView);
                    }
                    @Override
                    public int getLayoutId() {
                        // Every page is inflated from the same layout. A page can hold fewer than
                        // four items when it is the last page.
                        return R.layout.galnovex_item_home_todo_page;
                    }
                }, list).setPageIndicator(new int[]{
                        R.drawable.yy_banner_indicator_choose_not,
                        R.drawable.yy_banner_indicator_choose})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The detail entry opens GalnoVexHomeToDoShowActivity. A second tap in quick succession is
        // ignored, so only one page is started.
        home_todo_banner_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止双击事件
                if (ButtonUtils.isFastDoubleClick()){
                    return;
                }
                Intent intent=new Intent(activity,GalnoVexHomeToDoShowActivity.class);
                activity.startActivity(intent);
            }
        });

        // The page count picks one of three layouts. More than one page gives a looping banner
        // with indicator points and a visible detail entry. Exactly one page gives a static banner
        // whose height depends on its item count. No pages hides the whole area.
        if (list != null && list.size() > 1){
            convenientBanner.setVisibility(View.VISIBLE);
            home_todo_banner_detail.setVisibility(View.VISIBLE);
            // The banner's existing layout params are changed in place and set back. This needs
            // the banner to be attached in a layout that already gave it params.
            ViewGroup.LayoutParams params = convenientBanner.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) BL_DimenUtil.getResDimen(activity,
                    R.dimen.yy_basis_home_todo_area_one_height);
            convenientBanner.setLayoutParams(params);
            // Looping and indicator points are enabled only in this branch, where there is a
            // second page to move to.
            convenientBanner.setCanLoop(true);
            convenientBanner.setPointViewVisible(true);
        }else if (list != null && list.size() == 1){
            // With one page, every visible to-do already shows, so the detail entry is hidden.
            convenientBanner.setVisibility(View.VISIBLE);
            home_todo_banner_detail.setVisibility(View.GONE);
            // A page of three or four items uses the area-two height, and a page of one or two
            // uses area-three. For example, role 10061013 has three visible items and gets
            // area-two, while role 10061024 has two and gets area-three.
            if (list.get(0).size() > 2){
                ViewGroup.LayoutParams params = convenientBanner.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) BL_DimenUtil.getResDimen(activity,
                        R.dimen.yy_basis_home_todo_area_two_height);
                convenientBanner.setLayoutParams(params);
            }else{
                ViewGroup.LayoutParams params = convenientBanner.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) BL_DimenUtil.getResDimen(activity,
                        R.dimen.yy_basis_home_todo_area_three_height);
                convenientBanner.setLayoutParams(params);
            }
            // Looping and the indicator are turned off so a single page does not show one lone
            // point or slide onto itself.
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        }else{
            // No visible to-dos, as for role 10061011: both the banner and the detail entry are
            // removed from the layout.
            convenientBanner.setVisibility(View.GONE);
            home_todo_banner_detail.setVisibility(View.GONE);
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        }
    }
    /**
     * 功能描述：初始化首页我的业绩数据
     */
    public static void initHomeAchieveData(final Activity activity,
                                            ArrayList<GalnoVexHomeAchievePojo> list, boolean[] show){
        // With no activity, no labels can be loaded. The caller's list is left untouched.
        if (activity == null){
            return;
        }
        //初始化空集合
        if (list == null){
            list = new ArrayList<>();
        }
        // Cleared and rebuilt so positions 0 to 11 stay fixed. changeHomeAchieveData and the show
        // flags from getHomeAchieveShow address items by these positions.
        list.clear();

        // Position 0. Each achievement item takes a label, a starting number of 0 that
        // changeHomeAchieveData later replaces, and a click action. This item's number comes from
        // getKeLiuLiang.
        GalnoVexHomeAchievePojo bean1 = new GalnoVexHomeAchievePojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_flow_month),
                0,new OnItemViewClickListener() {//客流量
            @Override
            public void onClick(int position, View view) {
            }
        });
        // Flag i applies to position i. A missing or short array hides the item.
        if (show != null && show.length>0){
            bean1.setShow(show[0]);
        }else{
            bean1.setShow(false);
        }
        list.add(bean1);//客流量为本月

        GalnoVexHomeAchievePojo bean2 = new GalnoVexHomeAchievePojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_flow_valid_month),
                0,new OnItemViewClickListener() {//有效客流量
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexFlowViewListActivity.class);
                // page_from selects what GalnoVexFlowViewListActivity lists. page_title reuses this
                // item's own label string, so the opened page and the tile share one title.
                intent.putExtra("page_from","flow_num_valid");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_flow_valid_month));
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>1){
            bean2.setShow(show[1]);
        }else{
            bean2.setShow(false);
        }
        list.add(bean2);//有效客流量为本月

        GalnoVexHomeAchievePojo bean3 = new GalnoVexHomeAchievePojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_flow_invalid_month),
                0,new OnItemViewClickListener() {//无效客流量
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexFlowViewListActivity.class);
                // Same target as position 1. Only page_from and the title differ, so one list
                // activity serves both valid and invalid traffic.
                intent.putExtra("page_from","flow_num_invalid");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_flow_invalid_month));
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>2){
            bean3.setShow(show[2]);
        }else{
            bean3.setShow(false);
        }
        list.add(bean3);//无效客流量为本月

        // Position 3 opens GalnoVexClueViewListActivity with page_from clue_num. Its number comes
        // from getXianSuoLiang.
        GalnoVexHomeAchievePojo bean4 = new GalnoVexHomeAchievePojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_clue_month),
                0,new OnItemViewClickListener() {//新增线索数量
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexClueViewListActivity.class);
                intent.putExtra("page_from","clue_num");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_clue_month));
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>3){
            bean4.setShow(show[3]);
        }else{
            bean4.setShow(false);
        }
        list.add(bean4);//新增线索数量为本月

        // Position 4 shows getYouXiaoXianSuoLiang. The same getter feeds the second arc's current
        // value for role 10061012 in changeHomeAchieveArc.
        GalnoVexHomeAchievePojo bean5 = new GalnoVexHomeAchievePojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_clue_valid_month),
                0,new OnItemViewClickListener() {//有效线索数量
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexClueViewListActivity.class);
                intent.putExtra("page_from","clue_num_valid");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_clue_valid_month));
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>4){
            bean5.setShow(show[4]);
        }else{
            bean5.setShow(false);
        }
        list.add(bean5);//有效线索数量为本月

        // Position 5 shows getWuXiaoXianSuoLiang. getHomeAchieveShow enables it only for role
        // 10061012.
        GalnoVexHomeAchievePojo bean6 = new GalnoVexHomeAchievePojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_clue_invalid_month),
                0,new OnItemViewClickListener() {//无效线索数量
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexClueViewListActivity.class);
                intent.putExtra("page_from","clue_num_invalid");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_clue_invalid_month));
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>5){
            bean6.setShow(show[5]);
        }else{
            bean6.setShow(false);
        }
        list.add(bean6);//无效线索数量为本月

        // Position 6 shows getYaoYueQianKeLiang. The arcs for roles 10061024 and 10061026 also use
        // this value as the maximum of their second rate.
        GalnoVexHomeAchievePojo bean7 = new GalnoVexHomeAchievePojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_cus_invite_month),
                0,new OnItemViewClickListener() {//邀约数量
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexCusViewListActivity.class);
                intent.putExtra("page_from","cus_num_invite");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_cus_invite_month));
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>6){
            bean7.setShow(show[6]);
        }else{
            bean7.setShow(false);
        }
        list.add(bean7);//邀约数量为本月

        // This variable is named bean9 but sits at position 7. The numbering skips bean8, so its
        // flag is show[7] and its number is getDaoDianLiang.
        GalnoVexHomeAchievePojo bean9 = new GalnoVexHomeAchievePojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_cus_inshop_month),
                0,new OnItemViewClickListener() {//到店数量
            @Override
            public void onClick(int position, View view) {
                // The arrival count opens the flow list, not the customer list, with page_from
                // flow_num_toshop.
                Intent intent=new Intent(activity,GalnoVexFlowViewListActivity.class);
                intent.putExtra("page_from","flow_num_toshop");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_cus_inshop_month));
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>7){
            bean9.setShow(show[7]);
        }else{
            bean9.setShow(false);
        }
        list.add(bean9);//到店数量为本月

        // Position 8, named bean10, shows getJieDaiLiang and opens the flow list with page_from
        // flow_num_recept.
        GalnoVexHomeAchievePojo bean10 = new GalnoVexHomeAchievePojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_recept_month),
                0,new OnItemViewClickListener() {//接待数量
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexFlowViewListActivity.class);
                intent.putExtra("page_from","flow_num_recept");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_recept_month));
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>8){
            bean10.setShow(show[8]);
        }else{
            bean10.setShow(false);
        }
        list.add(bean10);//接待数量为本月

        // Position 9, named bean11, shows getJianDangLiang and opens the customer list with
        // page_from cus_num.
        GalnoVexHomeAchievePojo bean11 = new GalnoVexHomeAchievePojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_savefile_month),
                0,new OnItemViewClickListener() {//建档数量
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexCusViewListActivity.class);
                intent.putExtra("page_from","cus_num");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_savefile_month));
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>9){
            bean11.setShow(show[9]);
        }else{
            bean11.setShow(false);
        }
        list.add(bean11);//建档数量为本月

        // Position 10, named bean12, shows getShiJiaLiang. Unlike the other customer items, it
        // opens the tabbed GalnoVexCusViewTabListActivity.
        GalnoVexHomeAchievePojo bean12 = new GalnoVexHomeAchievePojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_drive_month),
                0,new OnItemViewClickListener() {//试驾数量
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexCusViewTabListActivity.class);
                intent.putExtra("page_from","cus_num_drive");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_drive_month));
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>10){
            bean12.setShow(show[10]);
        }else{
            bean12.setShow(false);
        }
        list.add(bean12);//试驾数量为本月

        // Position 11, named bean13, shows getHAKeHuLiang and opens the customer list with
        // page_from cus_num_nha.
        GalnoVexHomeAchievePojo bean13 = new GalnoVexHomeAchievePojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_nha_month),
                0,new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexCusViewListActivity.class);
                intent.putExtra("page_from","cus_num_nha");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_nha_month));
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>11){
            bean13.setShow(show[11]);
        }else{
            bean13.setShow(false);
        }
        // After this add the list holds twelve items, matching the twelve flags from
        // getHomeAchieveShow.
        list.add(bean13);
    }
    /**
     * 功能描述：整理展示业绩数据
     */
    public static void initHomeAchieveShowData(ArrayList<GalnoVexHomeAchievePojo> list,
                                              ArrayList<GalnoVexHomeAchievePojo> listb){
        // A null source leaves listb unchanged.
        if (list == null){
            return;
        }

        //初始化空集合
        if (listb == null){
            listb = new ArrayList<>();
        }

        // Visible items are copied in order as the same objects, so numbers set later by
        // changeHomeAchieveData on the full list also appear in this display list.
        for (int i = 0; i<list.size(); i++){
            if (list.get(i) == null || !list.get(i).isShow()){
                continue;
            }
            listb.add(list.get(i));
        }
    }
    /**
     * 功能描述：获取业绩显示内容
     */
    public static boolean[] getHomeAchieveShow(Activity activity){
        // Twelve flags, all hidden by default. Flag i controls achievement position i. Without an
        // activity, all stay false.
        boolean[] showachieve = {false,false,false,false,false,false,
                false,false,false,false,false,false};
        if (activity == null){
            return showachieve;
        }
        // 获取角色信息
        String role = BL_SpUtil.getString(activity,"approle");
        // 是否经理, true=经理
        boolean isManage = BL_SpUtil.getBoolean(activity,"approleIsManage",false);
        // Role 10061011 sees only valid and invalid traffic, positions 1 and 2. The first matching
        // branch wins, and unlisted codes show nothing.
        if (role.equals("10061011")){
            showachieve[1] = true;
            showachieve[2] = true;
        }else if (role.equals("10061001") && !isManage){
            // Both manager states of 10061001 show the same four figures, positions 8 to 11. The
            // isManage split changes nothing here.
            showachieve[8] = true;
            showachieve[9] = true;
            showachieve[10] = true;
            showachieve[11] = true;
        }else if (role.equals("10061001") && isManage){
            showachieve[8] = true;
            showachieve[9] = true;
            showachieve[10] = true;
            showachieve[11] = true;
        }else if (role.equals("10061025")){
            // Role 10061025 shows positions 8 to 11.
            showachieve[8] = true;
            showachieve[9] = true;
            showachieve[10] = true;
            showachieve[11] = true;
        }else if (role.equals("10061026")){
            // Role 10061026 shows positions 3, 4 and 7. getHomeAchieveSpanCount would then return
            // 3.
            showachieve[3] = true;
            showachieve[4] = true;
            showachieve[7] = true;
        }else if (role.equals("10061024")){
            // Role 10061024 shows only positions 6 and 7.
            showachieve[6] = true;
            showachieve[7] = true;
        }else if (role.equals("10061012")){
            // Role 10061012 shows the three clue figures, positions 3 to 5.
            showachieve[3] = true;
            showachieve[4] = true;
            showachieve[5] = true;
        }else if (role.equals("10061015") && !isManage) {
            // Role 10061015 shows positions 8 to 11 whether or not the manager flag is set.
            showachieve[8] = true;
            showachieve[9] = true;
            showachieve[10] = true;
            showachieve[11] = true;
        }else if (role.equals("10061015") && isManage) {
            showachieve[8] = true;
            showachieve[9] = true;
            showachieve[10] = true;
            showachieve[11] = true;
        }else if (role.equals("10061019")){
            // Roles 10061019, 10061013 and 10061014 add position 3 to positions 8 to 11, for five
            // items.
            showachieve[3] = true;
            showachieve[8] = true;
            showachieve[9] = true;
            showachieve[10] = true;
            showachieve[11] = true;
        }else if (role.equals("10061017")){
            // Role 10061017 is the only role shown position 0, alongside positions 8 to 11.
            showachieve[0] = true;
            showachieve[8] = true;
            showachieve[9] = true;
            showachieve[10] = true;
            showachieve[11] = true;
        }else if (role.equals("10061013")){
            showachieve[3] = true;
            showachieve[8] = true;
            showachieve[9] = true;
            showachieve[10] = true;
            showachieve[11] = true;
        }else if (role.equals("10061014")){
            showachieve[3] = true;
            showachieve[8] = true;
            showachieve[9] = true;
            showachieve[10] = true;
            showachieve[11] = true;
        }
        // A fresh array on each call.
        return showachieve;
    }
    /**
     * 功能描述：获取展示的包含列的个数
     */
    public static int getHomeAchieveSpanCount(ArrayList<GalnoVexHomeAchievePojo> listshow){
        // The column count equals the number of visible items, so all of them fit in one row. An
        // empty or null list gives 1 instead of 0, so the result is never below one. For example,
        // five visible items give 5.
        if (listshow != null && listshow.size() > 0){
            return listshow.size();
        }else{
            return 1;
        }
    }
    /**
     * 功能描述：我的业绩数据设置
     */
    public static void changeHomeAchieveData(ArrayList<GalnoVexHomeAchievePojo> list, YyHomeAchievementPojo pojo){
        // Both the list and the counts are required. If either is missing, no number changes.
        if (list == null || pojo == null){
            return;
        }
        // Each value is cast to int before setNum. Positions are guarded one by one against a
        // short list and must follow the initHomeAchieveData order.
        if (list.size() > 0){
            list.get(0).setNum((int) pojo.getKeLiuLiang());
        }
        if (list.size() > 1){
            list.get(1).setNum((int) pojo.getYouXiaoKeLiuLiang());
        }
        if (list.size() > 2){
            list.get(2).setNum((int) pojo.getWuXiaoKeLiuLiang());
        }
        if (list.size() > 3){
            list.get(3).setNum((int) pojo.getXianSuoLiang());
        }
        if (list.size() > 4){
            list.get(4).setNum((int) pojo.getYouXiaoXianSuoLiang());
        }
        if (list.size() > 5){
            list.get(5).setNum((int) pojo.getWuXiaoXianSuoLiang());
        }
        if (list.size() > 6){
            list.get(6).setNum((int) pojo.getYaoYueQianKeLiang());
        }
        // Position 7 is the variable named bean9, so the arrival figure lands here even though the
        // names skip a number.
        if (list.size() > 7){
            list.get(7).setNum((int) pojo.getDaoDianLiang());
        }
        if (list.size() > 8){
            list.get(8).setNum((int) pojo.getJieDaiLiang());
        }
        if (list.size() > 9){
            list.get(9).setNum((int) pojo.getJianDangLiang());
        }
        if (list.size() > 10){
            list.get(10).setNum((int) pojo.getShiJiaLiang());
        }
        if (list.size() > 11){
            // Position 11 takes getHAKeHuLiang. It is the last guarded position.
            list.get(11).setNum((int) pojo.getHAKeHuLiang());
        }
    }
    /**
     * 功能描述：我的业绩-订单/交车初始化
     */
    public static void initHomeAchieveOrderDeal(final Activity activity,
                                final LinearLayout home_achieve_order_area,
                                final LinearLayout home_achieve_deal_area,
                                YybjAchieveCircleView order_show,YybjAchieveCircleView deal_show){
        // All five views and the activity are required. If any is missing, neither ring is styled
        // and no click handler is set.
        if ( activity == null ||
                home_achieve_order_area == null ||
                home_achieve_deal_area == null ||
                order_show == null ||
                deal_show == null){
            return;
        }
        // Sets the order ring's size, gradient, number and unit text styles, and a unit label from
        // yy_basis_tai, then redraws it. The count itself is set later by
        // changeHomeAchieveOrderDeal.
        order_show
                .setResCircleSizeId(R.dimen.yy_basis_home_achieve_ring_width)
                .setResCircleStartColorId(R.color.yy_home_color_achieve_order_start)
                .setResCircleEndColorId(R.color.yy_home_color_achieve_order_end)
                .setResNumTextSizeId(R.dimen.yy_basis_ts_home_large_num)
                .setResNumTextColorId(R.color.yy_home_color_achieve_order_end)
                .setResUnitTextSizeId(R.dimen.yy_basis_ts_home_tips)
                .setResUnitTextColorId(R.color.bl_tc_dark_gray)
                .setShow_unit(BL_StringUtil.getResString(activity,R.string.yy_basis_tai)).invalidate();
        // The deal ring uses the same sizes and unit as the order ring and differs only in its
        // deal colors.
        deal_show
                .setResCircleSizeId(R.dimen.yy_basis_home_achieve_ring_width)
                .setResCircleStartColorId(R.color.yy_home_color_achieve_deal_start)
                .setResCircleEndColorId(R.color.yy_home_color_achieve_deal_end)
                .setResNumTextSizeId(R.dimen.yy_basis_ts_home_large_num)
                .setResNumTextColorId(R.color.yy_home_color_achieve_deal_end)
                .setResUnitTextSizeId(R.dimen.yy_basis_ts_home_tips)
                .setResUnitTextColorId(R.color.bl_tc_dark_gray)
                .setShow_unit(BL_StringUtil.getResString(activity,R.string.yy_basis_tai)).invalidate();
        //订单全部
        home_achieve_order_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止双击事件
                if (ButtonUtils.isFastDoubleClick()){
                    return;
                }
                Intent intent=new Intent(activity,GalnoVexOrderViewListActivity.class);
                // page_from is order_num here and order_num_complete for the deal area. Both open
                // GalnoVexOrderViewListActivity, with the matching monthly title.
                intent.putExtra("page_from","order_num");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_order_month));
                activity.startActivity(intent);
            }
        });
        //已交车全部
        home_achieve_deal_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止双击事件
                if (ButtonUtils.isFastDoubleClick()){
                    return;
                }
                Intent intent=new Intent(activity,GalnoVexOrderViewListActivity.class);
                intent.putExtra("page_from","order_num_complete");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_num_deal_month));
                activity.startActivity(intent);
            }
        });
    }
    /**
     * 功能描述：我的业绩-订单/交车设置
     */
    public static void changeHomeAchieveOrderDeal(YybjAchieveCircleView order_show,YybjAchieveCircleView deal_show,
                                           YyHomeAchievementPojo pojo){
        // All three arguments are required. Otherwise both rings keep their current numbers.
        if (order_show == null ||
                deal_show == null ||
                pojo == null){
            return;
        }
        // Only the number changes here, and each ring is redrawn at once. The styling must already
        // have been applied by initHomeAchieveOrderDeal.
        order_show.setShow_num(pojo.getDingDanLiang()).invalidate();
        deal_show.setShow_num(pojo.getJiaoCheLiang()).invalidate();
    }
    /**
     * 功能描述：我的业绩-今日/本月客流初始化
     */
    public static void initHomeAchieveFlow(final Activity activity,
                         final LinearLayout home_achieve_today_area,
                         final LinearLayout home_achieve_month_area,
                         YybjAchieveTwoCircleView today_show,YybjAchieveTwoCircleView month_show){
        // Every view and the activity must be present, or nothing is styled or wired.
        if ( activity == null ||
                home_achieve_today_area == null ||
                home_achieve_month_area == null ||
                today_show == null ||
                month_show == null){
            return;
        }
        // Styles the today ring with outer and inner colors, and a number of 0 until
        // changeHomeAchieveFlow supplies the real value.
        today_show
                .setResCircleSizeId(R.dimen.yy_basis_home_achieve_ring_width)
                .setResOutSideCircleColorId(R.color.yy_home_color_achieve_today_first)
                .setResInSideCircleColorId(R.color.yy_home_color_achieve_today_again)
                .setResTextColorId(R.color.yy_home_color_achieve_today_again)
                .setResTextSizeId(R.dimen.yy_basis_ts_home_large_num)
                .setShow_num(0.0F).invalidate();
        // The month ring uses the same sizes with the month colors, and also starts at 0.
        month_show
                .setResCircleSizeId(R.dimen.yy_basis_home_achieve_ring_width)
                .setResOutSideCircleColorId(R.color.yy_home_color_achieve_month_first)
                .setResInSideCircleColorId(R.color.yy_home_color_achieve_month_again)
                .setResTextColorId(R.color.yy_home_color_achieve_month_again)
                .setResTextSizeId(R.dimen.yy_basis_ts_home_large_num)
                .setShow_num(0.0F).invalidate();
        //今日客流
        home_achieve_today_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止双击事件
                if (ButtonUtils.isFastDoubleClick()){
                    return;
                }
                Intent intent=new Intent(activity,GalnoVexFlowViewTabListActivity.class);
                // page_from is flow_num_today here and flow_num_thismonth for the month area. Both
                // open GalnoVexFlowViewTabListActivity.
                intent.putExtra("page_from","flow_num_today");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_today));
                activity.startActivity(intent);
            }
        });
        //本月客流
        home_achieve_month_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止双击事件
                if (ButtonUtils.isFastDoubleClick()){
                    return;
                }
                // Same target activity as the today area. Only page_from and the title differ.
                Intent intent=new Intent(activity,GalnoVexFlowViewTabListActivity.class);
                intent.putExtra("page_from","flow_num_thismonth");
                intent.putExtra("page_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_thismonth));
                activity.startActivity(intent);
            }
        });
    }
    /**
     * 功能描述：我的业绩-今日/本月客流设置
     */
    public static void changeHomeAchieveFlow(YybjAchieveTwoCircleView today_show,YybjAchieveTwoCircleView month_show,
                                           TextView today_amount,TextView month_amount,
                                           YyHomeAchievementPojo pojo){
        // The two rings, the two text views and the counts must all be present. Otherwise nothing
        // is updated.
        if (today_show == null ||
                month_show == null ||
                today_amount == null ||
                month_amount == null ||
                pojo == null){
            return;
        }
        // Each ring gets the Second value, and the text beside it gets the First value.
        today_show.setShow_num(pojo.getJinRiKeLiuLiangSecond()).invalidate();
        // The First value is cast to int and concatenated into text, so a value of 7.0 would show
        // as "7".
        today_amount.setText(""+(int)pojo.getJinRiKeLiuLiangFirst());
        month_show.setShow_num(pojo.getBenYueKeLiuLiangSecond()).invalidate();
        month_amount.setText(""+(int)pojo.getBenYueKeLiuLiangFirst());
    }
    /**
     * 功能描述：我的业绩-综合率初始化
     */
    public static void initHomeAchieveArc(final Activity activity,
                                           final LinearLayout home_achieve_rate_one, LinearLayout home_achieve_rate_two,
                                           TextView rate_one_name,TextView rate_two_name,
                                           YybjAchieveArcView rate_one,YybjAchieveArcView rate_two){
        // All seven views and the activity are required. If any is missing, neither arc is
        // labeled, styled or made clickable.
        if ( activity == null ||
                home_achieve_rate_one == null ||
                home_achieve_rate_two == null ||
                rate_one_name == null ||
                rate_two_name == null ||
                rate_one == null ||
                rate_two == null){
            return;
        }
        // 获取角色信息
        String role = BL_SpUtil.getString(activity,"approle");
        // Only roles 10061012, 10061024 and 10061026 get arc labels, styles and click actions. For
        // any other role, the arcs and their areas are left exactly as the layout created them.
        if (role.equals("10061012")){
            // For role 10061012, the first arc is timely follow-up and the second is valid clues.
            // changeHomeAchieveArc fills them from the clue getters.
            rate_one_name.setText(R.string.yy_bmp_home_followintime_rate);
            rate_two_name.setText(R.string.yy_bmp_home_clue_valid_rate);
            // Both arcs start at 0 of 0. Real values arrive later through changeHomeAchieveArc,
            // which also starts their animation.
            rate_one
                    .setResArcSizeId(R.dimen.yy_basis_home_achieve_ring_width)
                    .setResCurrentNumTextColorId(R.color.bl_tc_black)
                    .setResCurrentNumTextSizeId(R.dimen.yy_basis_ts_home_title)
                    .setResMaxNumTextColorId(R.color.bl_tc_black)
                    .setResMaxNumTextSizeId(R.dimen.yy_basis_ts_home_title)
                    .setResRateTextColorId(R.color.yy_home_color_achieve_arc_one_end)
                    .setResRateTextSizeId(R.dimen.yy_basis_ts_home_large_num)
                    .setResArcStartColorId(R.color.yy_home_color_achieve_arc_one_start)
                    .setResArcEndColorId(R.color.yy_home_color_achieve_arc_one_end)
                    .setCurrent_num(0.0F).setMax_num(0.0F).invalidate();
            // The second arc differs from the first only in its arc-two colors.
            rate_two
                    .setResArcSizeId(R.dimen.yy_basis_home_achieve_ring_width)
                    .setResCurrentNumTextColorId(R.color.bl_tc_black)
                    .setResCurrentNumTextSizeId(R.dimen.yy_basis_ts_home_title)
                    .setResMaxNumTextColorId(R.color.bl_tc_black)
                    .setResMaxNumTextSizeId(R.dimen.yy_basis_ts_home_title)
                    .setResRateTextColorId(R.color.yy_home_color_achieve_arc_two_end)
                    .setResRateTextSizeId(R.dimen.yy_basis_ts_home_large_num)
                    .setResArcStartColorId(R.color.yy_home_color_achieve_arc_two_start)
                    .setResArcEndColorId(R.color.yy_home_color_achieve_arc_two_end)
                    .setCurrent_num(0.0F).setMax_num(0.0F).invalidate();
            //及时跟进率
            home_achieve_rate_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止双击事件
                    if (ButtonUtils.isFastDoubleClick()){
                        return;
                    }
                    // Opens the tabbed clue list with page_from clue_rate_follow_timely and the
                    // same label used as the arc's name.
                    Intent intent=new Intent(activity,GalnoVexClueViewTabListActivity.class);
                    intent.putExtra("page_from","clue_rate_follow_timely");
                    intent.putExtra("page_title",
                            BL_StringUtil.getResString(activity,R.string.yy_bmp_home_followintime_rate));
                    activity.startActivity(intent);
                }
            });
            //有效线索率
            home_achieve_rate_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止双击事件
                    if (ButtonUtils.isFastDoubleClick()){
                        return;
                    }
                    Intent intent=new Intent(activity,GalnoVexClueViewTabListActivity.class);
                    // page_from clue_rate_valid matches the second arc, which changeHomeAchieveArc
                    // fills from getYouXiaoXianSuoLiang over getXianSuoLiang.
                    intent.putExtra("page_from","clue_rate_valid");
                    intent.putExtra("page_title",
                            BL_StringUtil.getResString(activity,R.string.yy_bmp_home_clue_valid_rate));
                    activity.startActivity(intent);
                }
            });
        }else if (role.equals("10061024")){
            // For 10061024, both rates open GalnoVexCusViewTabListActivity instead of the clue list.
            rate_one_name.setText(R.string.yy_bmp_home_inviteintime_rate);
            // The second arc's label is shared with role 10061026, and both fill it with
            // getDaoDianLiang over getYaoYueQianKeLiang.
            rate_two_name.setText(R.string.yy_bmp_home_toshop_rate);
            rate_one
                    .setResArcSizeId(R.dimen.yy_basis_home_achieve_ring_width)
                    .setResCurrentNumTextColorId(R.color.bl_tc_black)
                    .setResCurrentNumTextSizeId(R.dimen.yy_basis_ts_home_title)
                    .setResMaxNumTextColorId(R.color.bl_tc_black)
                    .setResMaxNumTextSizeId(R.dimen.yy_basis_ts_home_title)
                    .setResRateTextColorId(R.color.yy_home_color_achieve_arc_one_end)
                    .setResRateTextSizeId(R.dimen.yy_basis_ts_home_large_num)
                    .setResArcStartColorId(R.color.yy_home_color_achieve_arc_one_start)
                    .setResArcEndColorId(R.color.yy_home_color_achieve_arc_one_end)
                    .setCurrent_num(0.0F).setMax_num(0.0F).invalidate();
            rate_two
                    .setResArcSizeId(R.dimen.yy_basis_home_achieve_ring_width)
                    .setResCurrentNumTextColorId(R.color.bl_tc_black)
                    .setResCurrentNumTextSizeId(R.dimen.yy_basis_ts_home_title)
                    .setResMaxNumTextColorId(R.color.bl_tc_black)
                    .setResMaxNumTextSizeId(R.dimen.yy_basis_ts_home_title)
                    .setResRateTextColorId(R.color.yy_home_color_achieve_arc_two_end)
                    .setResRateTextSizeId(R.dimen.yy_basis_ts_home_large_num)
                    .setResArcStartColorId(R.color.yy_home_color_achieve_arc_two_start)
                    .setResArcEndColorId(R.color.yy_home_color_achieve_arc_two_end)
                    .setCurrent_num(0.0F).setMax_num(0.0F).invalidate();
            //及时邀约率
            home_achieve_rate_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止双击事件
                    if (ButtonUtils.isFastDoubleClick()){
                        return;
                    }
                    Intent intent=new Intent(activity,GalnoVexCusViewTabListActivity.class);
                    intent.putExtra("page_from","cus_rate_invite_timely");
                    intent.putExtra("page_title",
                            BL_StringUtil.getResString(activity,R.string.yy_bmp_home_inviteintime_rate));
                    activity.startActivity(intent);
                }
            });
            //到店邀约率
            home_achieve_rate_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止双击事件
                    if (ButtonUtils.isFastDoubleClick()){
                        return;
                    }
                    Intent intent=new Intent(activity,GalnoVexCusViewTabListActivity.class);
                    intent.putExtra("page_from","cus_rate_invite_inshop");
                    intent.putExtra("page_title",
                            BL_StringUtil.getResString(activity,R.string.yy_bmp_home_toshop_rate));
                    activity.startActivity(intent);
                }
            });
        }else if (role.equals("10061026")){
            // Role 10061026 mixes the two other layouts. Its first arc uses the clue follow-up
            // rate, like 10061012, and its second uses the arrival rate, like 10061024.
            rate_one_name.setText(R.string.yy_bmp_home_followintime_rate);
            rate_two_name.setText(R.string.yy_bmp_home_toshop_rate);
            rate_one
                    .setResArcSizeId(R.dimen.yy_basis_home_achieve_ring_width)
                    .setResCurrentNumTextColorId(R.color.bl_tc_black)
                    .setResCurrentNumTextSizeId(R.dimen.yy_basis_ts_home_title)
                    .setResMaxNumTextColorId(R.color.bl_tc_black)
                    .setResMaxNumTextSizeId(R.dimen.yy_basis_ts_home_title)
                    .setResRateTextColorId(R.color.yy_home_color_achieve_arc_one_end)
                    .setResRateTextSizeId(R.dimen.yy_basis_ts_home_large_num)
                    .setResArcStartColorId(R.color.yy_home_color_achieve_arc_one_start)
                    .setResArcEndColorId(R.color.yy_home_color_achieve_arc_one_end)
                    .setCurrent_num(0.0F).setMax_num(0.0F).invalidate();
            rate_two
                    .setResArcSizeId(R.dimen.yy_basis_home_achieve_ring_width)
                    .setResCurrentNumTextColorId(R.color.bl_tc_black)
                    .setResCurrentNumTextSizeId(R.dimen.yy_basis_ts_home_title)
                    .setResMaxNumTextColorId(R.color.bl_tc_black)
                    .setResMaxNumTextSizeId(R.dimen.yy_basis_ts_home_title)
                    .setResRateTextColorId(R.color.yy_home_color_achieve_arc_two_end)
                    .setResRateTextSizeId(R.dimen.yy_basis_ts_home_large_num)
                    .setResArcStartColorId(R.color.yy_home_color_achieve_arc_two_start)
                    .setResArcEndColorId(R.color.yy_home_color_achieve_arc_two_end)
                    .setCurrent_num(0.0F).setMax_num(0.0F).invalidate();
            //及时跟进率
            home_achieve_rate_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止双击事件
                    if (ButtonUtils.isFastDoubleClick()){
                        return;
                    }
                    Intent intent=new Intent(activity,GalnoVexClueViewTabListActivity.class);
                    intent.putExtra("page_from","clue_rate_follow_timely");
                    intent.putExtra("page_title",
                            BL_StringUtil.getResString(activity,R.string.yy_bmp_home_followintime_rate));
                    activity.startActivity(intent);
                }
            });
            //到店邀约率
            home_achieve_rate_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止双击事件
                    if (ButtonUtils.isFastDoubleClick()){
                        return;
                    }
                    Intent intent=new Intent(activity,GalnoVexCusViewTabListActivity.class);
                    // page_from cus_rate_invite_inshop is the same value used by role 10061024's
                    // second area.
                    intent.putExtra("page_from","cus_rate_invite_inshop");
                    intent.putExtra("page_title",
                            BL_StringUtil.getResString(activity,R.string.yy_bmp_home_toshop_rate));
                    activity.startActivity(intent);
                }
            });
        }
    }
    /**
     * 功能描述：我的业绩-综合率设置
     */
    public static void changeHomeAchieveArc(Activity activity,YybjAchieveArcView rate_one,
                                                     YybjAchieveArcView rate_two,
                                                     YyHomeAchievementPojo pojo){
        // The activity is not part of the null check. It is only used to read the role code.
        if (rate_one == null ||
                rate_two == null ||
                pojo == null){
            return;
        }
        // 获取角色信息
        String role = BL_SpUtil.getString(activity,
                "approle");
        // The role branches must match those in initHomeAchieveArc. A role with no branch here
        // leaves the arcs at their starting 0 of 0.
        if (role.equals("10061012")){
            // For role 10061012, the first arc shows getJiShiGenJinXianSuoLiang against
            // getXianSuoLiang, the same total shown by achievement position 3. The second arc
            // shows getYouXiaoXianSuoLiang against that same total.
            rate_one.setCurrent_num(pojo.getJiShiGenJinXianSuoLiang())
                    .setMax_num(pojo.getXianSuoLiang())
                    .startAnimation();
            rate_two.setCurrent_num(pojo.getYouXiaoXianSuoLiang())
                    .setMax_num(pojo.getXianSuoLiang())
                    .startAnimation();
        }else if (role.equals("10061024")){
            // For role 10061024, the first arc uses the pojo's getJS and getALLNUM values. The
            // second uses the arrival and invite counts, the same values shown by achievement
            // positions 7 and 6.
            rate_one.setCurrent_num(pojo.getJS())
                    .setMax_num(pojo.getALLNUM())
                    .startAnimation();
            rate_two.setCurrent_num(pojo.getDaoDianLiang())
                    .setMax_num(pojo.getYaoYueQianKeLiang())
                    .startAnimation();
        }else if (role.equals("10061026")){
            // For role 10061026, the first arc reuses the 10061012 clue pair and the second reuses
            // the 10061024 arrival pair.
            rate_one.setCurrent_num(pojo.getJiShiGenJinXianSuoLiang())
                    .setMax_num(pojo.getXianSuoLiang())
                    .startAnimation();
            rate_two.setCurrent_num(pojo.getDaoDianLiang())
                    .setMax_num(pojo.getYaoYueQianKeLiang())
                    .startAnimation();
        }
    }
    /**
     * 功能描述：初始化首页功能速达数据
     */
    public static void initHomeQuickData(final Activity activity,
                                   ArrayList<GalnoVexHomeQuickPojo> list, boolean[] show){
        // With no activity, the caller's list is left untouched.
        if (activity == null){
            return;
        }

        //初始化空集合
        if (list == null){
            list = new ArrayList<>();
        }
        // Cleared and rebuilt so the twelve shortcuts keep fixed positions that match the flags
        // from getHomeQuickShow.
        list.clear();

        // Position 0. Each shortcut takes a label, an icon resource and a click action.
        // getHomeQuickShow shows this one only to both variants of role 10061001.
        GalnoVexHomeQuickPojo bean1 = new GalnoVexHomeQuickPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_clueadd),
                R.mipmap.yy_icon_clue_add,new OnItemViewClickListener() {//新增线索
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexClueAddActivity.class);
                activity.startActivity(intent);
            }
        });
        // Flag i applies to position i. A null or short array hides the shortcut.
        if (show != null && show.length>0){
            bean1.setShow(show[0]);
        }else{
            bean1.setShow(false);
        }
        list.add(bean1);//新增线索

        GalnoVexHomeQuickPojo bean2 = new GalnoVexHomeQuickPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_clueall),
                R.mipmap.yy_icon_clue_list,new OnItemViewClickListener() {//客户线索
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexClueWholeListActivity.class);
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>1){
            bean2.setShow(show[1]);
        }else{
            bean2.setShow(false);
        }
        list.add(bean2);//客户线索

        GalnoVexHomeQuickPojo bean3 = new GalnoVexHomeQuickPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_cusall),
                R.mipmap.yy_icon_client_manager,new OnItemViewClickListener() {//客户管理
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexCusWholeListActivity.class);
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>2){
            bean3.setShow(show[2]);
        }else{
            bean3.setShow(false);
        }
        list.add(bean3);//客户管理

        GalnoVexHomeQuickPojo bean4 = new GalnoVexHomeQuickPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_orderall),
                R.mipmap.yy_icon_order,new OnItemViewClickListener() {//订单管理
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexOrderListActivity.class);
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>3){
            bean4.setShow(show[3]);
        }else{
            bean4.setShow(false);
        }
        list.add(bean4);//订单管理

        GalnoVexHomeQuickPojo bean5 = new GalnoVexHomeQuickPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_stockall),
                R.mipmap.yy_icon_instock,new OnItemViewClickListener() {//在库车管理
            @Override
            public void onClick(int position, View view) {
                Intent intent=new Intent(activity,GalnoVexOrderStockListActivity.class);
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>4){
            bean5.setShow(show[4]);
        }else{
            bean5.setShow(false);
        }
        list.add(bean5);//在库车管理

        GalnoVexHomeQuickPojo bean6 = new GalnoVexHomeQuickPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_calculator),
                R.mipmap.yy_icon_calculator,new OnItemViewClickListener() {//购车计算器
            @Override
            public void onClick(int position, View view) {
                // The calculator opens the plain web view with a fixed address and its own label
                // as the page title.
                Intent intent=new Intent(activity,GalnoVexCommWebViewActivity.class);
                intent.putExtra("webview_title",
                        BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_calculator));
                intent.putExtra("webview_url","https://carconfig.example:8443/carconfig_webh5");
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>5){
            bean6.setShow(show[5]);
        }else{
            bean6.setShow(false);
        }
        list.add(bean6);//购车计算器

        GalnoVexHomeQuickPojo bean7 = new GalnoVexHomeQuickPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_severance_assignment),
                R.mipmap.icon_act_change,new OnItemViewClickListener() {//离职人员转移
            @Override
            public void onClick(int position, View view) {
                // Position 6 is the only shortcut getHomeQuickShow enables for just one role,
                // 10061013.
                Intent intent=new Intent(activity,Module_Clue_MB_DimissionPersonActivity.class);
                activity.startActivity(intent);
            }
        });
        if (show != null && show.length>6){
            bean7.setShow(show[6]);
        }else{
            bean7.setShow(false);
        }
        list.add(bean7);//离职人员转移

        GalnoVexHomeQuickPojo bean8 = new GalnoVexHomeQuickPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_dealer_rank),
                R.mipmap.yy_icon_dealerank,new OnItemViewClickListener() {//经销商排名
                    @Override
                    public void onClick(int position, View view) {
                        //读取基础参数
                        YyDictBasicParamPojo pojo = YY_SqlLiteUtil.
                                getBasicParamPojoByCode(
                                activity,AppConstant.BASICPARAM_CODE_DEALERRANK);
                        // The shortcut's target is read at click time from the local
                        // basic-parameter table, using the dealer-rank code. Status 10011001 opens
                        // the address stored as the parameter value. Otherwise the stored remark
                        // is shown, and if there is no usable remark a generic unknown-error tip
                        // is shown.
                        if (pojo != null &&
                                BL_StringUtil.toValidString(pojo.getStatus()).equals("10011001")){
                            //执行跳转
                            Intent intent=new Intent(activity,GalnoVexCommWebViewCookieActivity.class);
                            // The cookie-enabled web view is used here and for the client-image
                            // shortcut, while the calculator uses the plain web view.
                            intent.putExtra("webview_title",
                                    BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_dealer_rank));
                            intent.putExtra("webview_url",
                                    BL_StringUtil.toValidString(pojo.getParamValue()));
                            activity.startActivity(intent);
                        }else if (pojo != null &&
                                BL_StringUtil.isValidString(pojo.getRemark())){
                            //提示错误
                            new BL_DialogCenterTips(activity,
                                    (int) (0.7*BL_AppUtil.getScreenWidthPx(activity)),
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    BL_StringUtil.toValidString(pojo.getRemark())).show();
                        }else{
                            //提示错误
                            new BL_DialogCenterTips(activity,
                                    (int) (0.7*BL_AppUtil.getScreenWidthPx(activity)),
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    R.string.bl_error_unknown).show();
                        }
                    }
                });
        if (show != null && show.length>7){
            bean8.setShow(show[7]);
        }else{
            bean8.setShow(false);
        }
        list.add(bean8);//经销商排名

        GalnoVexHomeQuickPojo bean9 = new GalnoVexHomeQuickPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_client_img),
                R.mipmap.yy_icon_clientimg,new OnItemViewClickListener() {//客户画像
            @Override
            public void onClick(int position, View view) {
                //读取基础参数
                YyDictBasicParamPojo pojo = YY_SqlLiteUtil.
                        getBasicParamPojoByCode(
                        activity,AppConstant.BASICPARAM_CODE_CLIENTIMG);
                // Same three-way handling as the dealer-rank shortcut, with the client-image
                // parameter code. For example, if the record exists but its status differs and its
                // remark is empty, the unknown-error tip is shown. Each tip dialog is 70 percent
                // of the screen width, so a 1080 px screen gives 756 px.
                if (pojo != null &&
                        BL_StringUtil.toValidString(pojo.getStatus()).equals("10011001")){
                    //执行跳转
                    Intent intent=new Intent(activity,GalnoVexCommWebViewCookieActivity.class);
                    intent.putExtra("webview_title",
                            BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_client_img));
                    intent.putExtra("webview_url",
                            BL_StringUtil.toValidString(pojo.getParamValue()));
                    activity.startActivity(intent);
                }else if (pojo != null &&
                        BL_StringUtil.isValidString(pojo.getRemark())){
                    //提示错误
                    new BL_DialogCenterTips(activity,
                            (int) (0.7*BL_AppUtil.getScreenWidthPx(activity)),
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            BL_StringUtil.toValidString(pojo.getRemark())).show();
                }else{
                    //提示错误
                    new BL_DialogCenterTips(activity,
                            (int) (0.7*BL_AppUtil.getScreenWidthPx(activity)),
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            R.string.bl_error_unknown).show();
                }
            }
        });
        if (show != null && show.length>8){
            bean9.setShow(show[8]);
        }else{
            bean9.setShow(false);
        }
        list.add(bean9);//客户画像

        GalnoVexHomeQuickPojo bean10 = new GalnoVexHomeQuickPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_train),
                R.mipmap.yy_icon_train,new OnItemViewClickListener() {//集客专区
            @Override
            public void onClick(int position, View view) {
                // Asks the package manager for the launch intent of another installed app. Android
                // returns null when that package is not installed or has no launchable activity,
                // which selects the else branch.
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.SGMW.start.h");
                if (intent!=null){
                    // The other app receives a fixed source value and the token kept under the
                    // "jwt" preference key.
                    intent.putExtra("source","Junke");
                    intent.putExtra("token", BL_SpUtil.getString(activity,
                            "jwt"));
                    activity.startActivity(intent);
                }else{
                    // When the app is missing, a confirm dialog explains this. Only the sure
                    // button acts, and cancel just closes it.
                    new BL_DialogCenterChoose(activity,
                            (int) (0.7*BL_AppUtil.getScreenWidthPx(activity)),
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            R.string.yy_bmp_home_error_none_train_app,
                            new BL_PopupItemClickListener() {
                        @Override
                        public void onItemClick(int code, Object object) {
                            //确认按钮
                            if (code == BL_Configure.BL_POPUP_ITEM_CLICK_SURE){
                                //执行跳转
                                Uri uri = Uri.parse(BL_StringUtil.toValidString(
                                        "https://www.pgyer.com/YOUR_APP_ID"));
                                // ACTION_VIEW with a web address lets the system pick an app,
                                // normally a browser, to open the download page.
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                            }
                        }
                    }).show();
                }
            }
        });
        if (show != null && show.length>9){
            bean10.setShow(show[9]);
        }else{
            bean10.setShow(false);
        }
        list.add(bean10);//集客专区

        GalnoVexHomeQuickPojo bean11 = new GalnoVexHomeQuickPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_collision),
                R.mipmap.yy_icon_collision,new OnItemViewClickListener() {//车辆撞车
                    @Override
                    public void onClick(int position, View view) {
                        // Position 10 opens GalnoVexCusCollisionListActivity directly, with no
                        // extras.
                        Intent intent=new Intent(activity,GalnoVexCusCollisionListActivity.class);
                        activity.startActivity(intent);
                    }
                });
        if (show != null && show.length>10){
            bean11.setShow(show[10]);
        }else{
            bean11.setShow(false);
        }
        list.add(bean11);//车辆撞车

        GalnoVexHomeQuickPojo bean12 = new GalnoVexHomeQuickPojo(
                BL_StringUtil.getResString(activity,R.string.yy_bmp_home_quick_monitor),
                R.mipmap.yy_icon_business_monitor,new OnItemViewClickListener() {//商机监控
                    @Override
                    public void onClick(int position, View view) {
                        // Position 11 opens GalnoVexHomeMonitorActivity. The manager variants of
                        // 10061001 and 10061015 see it, as do roles 10061019, 10061017, 10061013
                        // and 10061014.
                        Intent intent=new Intent(activity,GalnoVexHomeMonitorActivity.class);
                        activity.startActivity(intent);
                    }
                });
        if (show != null && show.length>11){
            bean12.setShow(show[11]);
        }else{
            bean12.setShow(false);
        }
        // After this add the list holds twelve shortcuts.
        list.add(bean12);//商机监控
    }
    /**
     * 功能描述：整理展示快捷数据
     */
    public static void initHomeQuickShowData(ArrayList<GalnoVexHomeQuickPojo> list,
                                               ArrayList<GalnoVexHomeQuickPojo> listb){
        // A null source leaves listb unchanged.
        if (list == null){
            return;
        }

        //初始化空集合
        if (listb == null){
            listb = new ArrayList<>();
        }

        // Copies visible, non-null shortcuts in order. Unlike the to-do banner, there is no
        // paging.
        for (int i = 0; i<list.size(); i++){
            if (list.get(i) == null || !list.get(i).isShow()){
                continue;
            }
            listb.add(list.get(i));
        }
    }
    /**
     * 功能描述：获取快捷显示内容
     */
    public static boolean[] getHomeQuickShow(Activity activity){
        // Twelve quick-access flags, all hidden by default, one per position in initHomeQuickData.
        // The variable is named showtodo, but these are shortcut flags.
        boolean[] showtodo = {false,false,false,false,
                false,false,false,false,
                false,false,false,false};
        if (activity == null){
            return showtodo;
        }
        // 获取角色信息
        String role = BL_SpUtil.getString(activity,"approle");
        // 是否经理, true=经理
        boolean isManage = BL_SpUtil.getBoolean(activity,"approleIsManage",false);
        // First matching role wins. Role 10061011 and any unlisted code get no shortcuts.
        if (role.equals("10061011")){
        }else if (role.equals("10061001") && !isManage){
            // Non-manager 10061001 gets every shortcut except positions 6 and 11, ten in all.
            showtodo[0] = true;
            showtodo[1] = true;
            showtodo[2] = true;
            showtodo[3] = true;
            showtodo[4] = true;
            showtodo[5] = true;
            showtodo[7] = true;
            showtodo[8] = true;
            showtodo[9] = true;
            showtodo[10] = true;
        }else if (role.equals("10061001") && isManage) {
            // The manager variant of 10061001 also gets position 11. It is the only role with
            // position 0 together with 11.
            showtodo[0] = true;
            showtodo[1] = true;
            showtodo[2] = true;
            showtodo[3] = true;
            showtodo[4] = true;
            showtodo[5] = true;
            showtodo[7] = true;
            showtodo[8] = true;
            showtodo[9] = true;
            showtodo[10] = true;
            showtodo[11] = true;
        }else if (role.equals("10061025")){
            // Role 10061025 gets positions 2 to 5 and 7 to 10, eight shortcuts.
            showtodo[2] = true;
            showtodo[3] = true;
            showtodo[4] = true;
            showtodo[5] = true;
            showtodo[7] = true;
            showtodo[8] = true;
            showtodo[9] = true;
            showtodo[10] = true;
        }else if (role.equals("10061026")){
            // Role 10061026 gets positions 1, 2 and 7 to 10.
            showtodo[1] = true;
            showtodo[2] = true;
            showtodo[7] = true;
            showtodo[8] = true;
            showtodo[9] = true;
            showtodo[10] = true;
        }else if (role.equals("10061024")){
            // Role 10061024 gets customer management plus positions 7 to 10.
            showtodo[2] = true;
            showtodo[7] = true;
            showtodo[8] = true;
            showtodo[9] = true;
            showtodo[10] = true;
        }else if (role.equals("10061012")){
            // Role 10061012 gets four shortcuts: 1, 7, 8 and 9.
            showtodo[1] = true;
            showtodo[7] = true;
            showtodo[8] = true;
            showtodo[9] = true;
        }else if (role.equals("10061015") && !isManage) {
            // Role 10061015 without the manager flag matches role 10061025 exactly.
            showtodo[2] = true;
            showtodo[3] = true;
            showtodo[4] = true;
            showtodo[5] = true;
            showtodo[7] = true;
            showtodo[8] = true;
            showtodo[9] = true;
            showtodo[10] = true;
        }else if (role.equals("10061015") && isManage) {
            // The manager variant of 10061015 adds position 11.
            showtodo[2] = true;
            showtodo[3] = true;
            showtodo[4] = true;
            showtodo[5] = true;
            showtodo[7] = true;
            showtodo[8] = true;
            showtodo[9] = true;
            showtodo[10] = true;
            showtodo[11] = true;
        }else if (role.equals("10061019")){
            // Roles 10061019, 10061017 and 10061014 share one set: positions 1 to 5, 7 to 9 and
            // 11, nine shortcuts.
            showtodo[1] = true;
            showtodo[2] = true;
            showtodo[3] = true;
            showtodo[4] = true;
            showtodo[5] = true;
            showtodo[7] = true;
            showtodo[8] = true;
            showtodo[9] = true;
            showtodo[11] = true;
        }else if (role.equals("10061017")){
            showtodo[1] = true;
            showtodo[2] = true;
            showtodo[3] = true;
            showtodo[4] = true;
            showtodo[5] = true;
            showtodo[7] = true;
            showtodo[8] = true;
            showtodo[9] = true;
            showtodo[11] = true;
        }else if (role.equals("10061013")){
            // Role 10061013 has the same set plus position 6, making ten shortcuts. It is the only
            // role that sees position 6.
            showtodo[1] = true;
            showtodo[2] = true;
            showtodo[3] = true;
            showtodo[4] = true;
            showtodo[5] = true;
            showtodo[6] = true;
            showtodo[7] = true;
            showtodo[8] = true;
            showtodo[9] = true;
            showtodo[11] = true;
        }else if (role.equals("10061014")){
            showtodo[1] = true;
            showtodo[2] = true;
            showtodo[3] = true;
            showtodo[4] = true;
            showtodo[5] = true;
            showtodo[7] = true;
            showtodo[8] = true;
            showtodo[9] = true;
            showtodo[11] = true;
        }
        // A new array is returned on every call.
        return showtodo;
    }
}
