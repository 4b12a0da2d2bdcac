/*
 * Binds the test-drive records of a customer profile, one CusDetailBean.DriveListBean per row.
 * convert first fills the fixed texts: creation time, name, drive type, model year and name, and
 * salesperson. It then sets three parts that depend on role, status or data: an evaluation block
 * with star ratings shown only to manager roles, a completion button whose label and clickability
 * follow getTestdrive_status, and an attachment area that loads the route and result images. Taps
 * on the protocol link, on both images and on the clickable status buttons all arrive through the
 * adapter's child-click callback, so the hosting screen must register it.
 */
package com.galnovex.baojun.business.business_cus.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.glide.GlideOptions;
import com.project.baselibrary.glide.GlideUtil;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.bean.CusDetailBean;
import com.galnovex.baojun.appbasis.util.JudgeUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.widget.SimpleRatingBar;

import java.util.List;

/**
 * @desc GalnoVexCusDriveInfoAdapter 客户管理界面,客户档案-试乘试驾适配器
 */
public class GalnoVexCusDriveInfoAdapter extends BaseQuickAdapter<CusDetailBean.DriveListBean, BaseViewHolder> {

    public GalnoVexCusDriveInfoAdapter(Context context, int resId, List data) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CusDetailBean.DriveListBean item) {
        // These ids are registered on every bind, so the views report taps no matter what the
        // recycled row showed before.
        helper.addOnClickListener(R.id.yy_bmp_cus_icdi_protocol_click);//试驾协议
        helper.addOnClickListener(R.id.yy_bmp_cus_icdi_img_route);//试驾路线
        helper.addOnClickListener(R.id.yy_bmp_cus_icdi_img_result);//试驾结论


        // A timestamp of zero or less counts as absent and shows the no-data string instead of a
        // formatted date.
        if (item.getCREATED_AT() > 0) {
            helper.setText(R.id.yy_bmp_cus_icdi_createtime, DateUtil.longToDateString(item.getCREATED_AT(), "yyyy-MM-dd HH:mm"));
        } else {
            helper.setText(R.id.yy_bmp_cus_icdi_createtime, R.string.library_base_date_none_data);
        }

        helper.setText(R.id.yy_bmp_cus_icdi_cusname, BL_StringUtil.toShowText(item.getCUSTOMER_NAME()));//姓名
        // The drive type is stored as a code, and its display name is looked up through
        // YY_SqlLiteUtil with mContext.
        helper.setText(R.id.yy_bmp_cus_icdi_type, BL_StringUtil.toShowText(YY_SqlLiteUtil.getTcNameByCode(mContext, BL_StringUtil.toValidString(item.getDRIVER_TYPE()))));//试乘试驾类型

        //yy_bmp_cus_icdi_carinfo_one 第一行，整车年款
        if (BL_StringUtil.isValidString(item.getMODEL_YEAR())) {
            helper.setText(R.id.yy_bmp_cus_icdi_carinfo_one, BL_StringUtil.toValidString(item.getMODEL_YEAR()));
        } else {
            helper.setText(R.id.yy_bmp_cus_icdi_carinfo_one, R.string.library_base_date_none_data);
        }

        //yy_bmp_cus_icdi_carinfo_two 第二行，整车型号名
        LinearLayout linearLayout = helper.getView(R.id.yy_bmp_cus_icdi_carinfo_two_layout);
        // Without a model name the second car line is hidden, and its text is still reset so a
        // recycled row shows no stale value.
        if (BL_StringUtil.isValidString(item.getMODEL_NAME())) {
            linearLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.yy_bmp_cus_icdi_carinfo_two, BL_StringUtil.toValidString(item.getMODEL_NAME()));
        } else {
            linearLayout.setVisibility(View.GONE);
            helper.setText(R.id.yy_bmp_cus_icdi_carinfo_two, R.string.library_base_date_none_data);
        }

        //销售顾问
        helper.setText(R.id.yy_bmp_cus_icdi_salesman, BL_StringUtil.toShowText(item.getEMPLOYEE_NAME()));

        //评价
        if (JudgeUtil.roleIsManagerRole(BL_SpUtil.getString(mContext, "approle"))) {
            LinearLayout commentLayout = helper.getView(R.id.yy_bmp_cus_icdi_evaluate_layout);

            commentLayout.setVisibility(View.VISIBLE);
            SimpleRatingBar serviceView = helper.getView(R.id.yy_bmp_cus_icdi_evaluate_service);
            // Each score is clamped into the range 0 to 5 before it reaches its rating bar; for
            // example, 7 becomes 5, -2 becomes 0, and 3 stays 3.
            if (item.getSERVICE_ATTITUDE() <= 0) {
                serviceView.setRating(0f);
            } else if (item.getSERVICE_ATTITUDE() >= 5) {
                serviceView.setRating(5f);
            } else {
                serviceView.setRating(item.getSERVICE_ATTITUDE());
            }

            SimpleRatingBar specialView = helper.getView(R.id.yy_bmp_cus_icdi_evaluate_profession);
            if (item.getPROFESSIONAL_LEVEL() <= 0) {
                specialView.setRating(0f);
            } else if (item.getPROFESSIONAL_LEVEL() >= 5) {
                specialView.setRating(5f);
            } else {
                specialView.setRating(item.getPROFESSIONAL_LEVEL());
            }

            SimpleRatingBar controlView = helper.getView(R.id.yy_bmp_cus_icdi_evaluate_intelligent);
            if (item.getINTELLIGENT_DRIVING() <= 0) {
                controlView.setRating(0f);
            } else if (item.getINTELLIGENT_DRIVING() >= 5) {
                controlView.setRating(5f);
            } else {
                controlView.setRating(item.getINTELLIGENT_DRIVING());
            }

            SimpleRatingBar onlineView = helper.getView(R.id.yy_bmp_cus_icdi_evaluate_entertainment);
            if (item.getINTERNET_ENTERTAINMENT() <= 0) {
                onlineView.setRating(0f);
            } else if (item.getINTERNET_ENTERTAINMENT() >= 5) {
                onlineView.setRating(5f);
            } else {
                onlineView.setRating(item.getINTERNET_ENTERTAINMENT());
            }


            // An empty comment is made invisible rather than gone, so the block keeps its height.
            if (BL_StringUtil.isValidString(item.getEVALUATION_CONTENT())) {
                helper.setVisible(R.id.yy_bmp_cus_icdi_evaluate_comment, true);
                helper.setText(R.id.yy_bmp_cus_icdi_evaluate_comment, item.getEVALUATION_CONTENT());
            } else {
                helper.setVisible(R.id.yy_bmp_cus_icdi_evaluate_comment, false);
            }
        } else {
            LinearLayout layout = helper.getView(R.id.yy_bmp_cus_icdi_evaluate_layout);
            layout.setVisibility(View.GONE);
        }


        //是否显示试驾协议图片
        if (BL_StringUtil.isValidString(item.getPictureUrl())) {
            // setGone with true shows the protocol link; with no picture URL the link is removed
            // from the layout.
            helper.setGone(R.id.yy_bmp_cus_icdi_protocol_click, true);
        } else {
            helper.setGone(R.id.yy_bmp_cus_icdi_protocol_click, false);
        }

        //是否显示完成按钮
        if (item.getTestdrive_status() == 1) {
            helper.setVisible(R.id.yy_bmp_cus_icdi_complete_click, true);
            helper.addOnClickListener(R.id.yy_bmp_cus_icdi_complete_click);
            helper.setText(R.id.yy_bmp_cus_icdi_complete_click, R.string.yy_basis_complete);
        } else if (item.getTestdrive_status() == 2) {
            helper.setVisible(R.id.yy_bmp_cus_icdi_complete_click, true);
            helper.addOnClickListener(R.id.yy_bmp_cus_icdi_complete_click);
            helper.setText(R.id.yy_bmp_cus_icdi_complete_click, R.string.yy_bmp_home_cus_evaluate_not);
        } else if (item.getTestdrive_status() == 3) {
            helper.setVisible(R.id.yy_bmp_cus_icdi_complete_click, true);
            helper.setText(R.id.yy_bmp_cus_icdi_complete_click, R.string.yy_bmp_home_cus_evaluate_has);
        } else {
            helper.setVisible(R.id.yy_bmp_cus_icdi_complete_click, false);
        }

        //试驾路线、试驾结论图片的占位图与错误图
        final GlideOptions options = new GlideOptions()
                .error(R.drawable.bl_image_none)
                .placeholder(R.drawable.bl_image_none);

        //图片展示逻辑
        LinearLayout linearAnnex = helper.getView(R.id.yy_bmp_cus_icdi_annex_layout);
        ImageView imgRoute = helper.getView(R.id.yy_bmp_cus_icdi_img_route);
        ImageView imgResult = helper.getView(R.id.yy_bmp_cus_icdi_img_result);
        // The attachment area has four cases: both images, route only, result only, or neither.
        // The base image URL is used as a format pattern filled with each file id. For example,
        // with a route URL and an empty result URL, the area and the route image show, the result
        // image is gone, and only the route image is loaded.
        if (BL_StringUtil.isValidString(item.getTestDriverRouteUrl()) &&
                BL_StringUtil.isValidString(item.getTestDriverResultUrl())) {
            linearAnnex.setVisibility(View.VISIBLE);
            imgRoute.setVisibility(View.VISIBLE);
            imgResult.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(mContext, String.format(NetUtil.getBaseImgUrl(mContext), BL_StringUtil.toValidString(item.getTestDriverRouteUrl())), options, imgRoute);
            GlideUtil.loadImage(mContext, String.format(NetUtil.getBaseImgUrl(mContext), BL_StringUtil.toValidString(item.getTestDriverResultUrl())), options, imgResult);

        } else if (BL_StringUtil.isValidString(item.getTestDriverRouteUrl())) {
            linearAnnex.setVisibility(View.VISIBLE);
            imgRoute.setVisibility(View.VISIBLE);
            imgResult.setVisibility(View.GONE);
            GlideUtil.loadImage(mContext, String.format(NetUtil.getBaseImgUrl(mContext), BL_StringUtil.toValidString(item.getTestDriverRouteUrl())), options, imgRoute);
        } else if (BL_StringUtil.isValidString(item.getTestDriverResultUrl())) {
            linearAnnex.setVisibility(View.VISIBLE);
            imgRoute.setVisibility(View.GONE);
            imgResult.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(mContext, String.format(NetUtil.getBaseImgUrl(mContext), BL_StringUtil.toValidString(item.getTestDriverResultUrl())), options, imgResult);


        } else {
            // With neither image the whole attachment area is removed from the layout.
            linearAnnex.setVisibility(View.GONE);
            imgRoute.setVisibility(View.VISIBLE);
            imgResult.setVisibility(View.VISIBLE);
        }

    }
}
