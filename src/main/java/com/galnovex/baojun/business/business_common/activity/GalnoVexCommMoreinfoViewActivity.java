/*
 * Shows the same extra-info record as the edit page, read-only, taking it from "order_otherinfo"
 * and returning nothing. onCreate builds the show-point checklist from dictionary type "7013" and
 * then calls fillPage, which writes the record into TextViews and ticks the saved points. The show
 * points and the radio group are protected in different ways. Show-point taps are absorbed by an
 * empty handler, and the radio buttons are disabled after being set, so the record's values alone
 * decide what is shown.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusMoreInfoPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.adapter.GalnoVexMoreinfoPointAdapter;
import com.galnovex.baojun.business.business_common.pojo.GalnoVexMoreinfoPointPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * YonYou的查看更多信息页面
 */
public class GalnoVexCommMoreinfoViewActivity extends BL_BaseActivity implements View.OnClickListener {


    private TextView tv_center_title;
    private RelativeLayout left_back;

    private TextView familycon_show;
    private TextView postname_show;
    private TextView availcar_show;
    private TextView availcarcolor_show;
    private TextView availcaryear_show;
    private TextView availcarmile_show;
    private TextView avocation_show;
    private TextView competitor_show;

    private RadioGroup isusedcar_rg;
    private RadioButton isusedcar_has_rb;
    private RadioButton isusedcar_not_rb;

    private TextView address_show;
    private TextView address_details_show;

    private RecyclerView showpoint_recyclerview;
    /**
     * Same entry-plus-flag list as the edit page; here flags are set only by fillPage.
     */
    private List<GalnoVexMoreinfoPointPojo> showpoint_data = new ArrayList<>();
    private GalnoVexMoreinfoPointAdapter showpoint_adapter;


    private YybjCusMoreInfoPojo page_data;


    /**
     * 初始化Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_comm_moreinfo_view);

        //获取上一页面传递过来的参数
        if (getIntent().hasExtra("order_otherinfo")) {
            page_data = (YybjCusMoreInfoPojo) getIntent().getSerializableExtra("order_otherinfo");
        } else {
            // With no extra, an empty record is shown, so every label gets its empty-value text.
            page_data = new YybjCusMoreInfoPojo();
        }

        // Must run before the title and back setup below, which dereference the view fields.
        initView();

        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(getResources().getString(R.string.module_common_activity_otherinfo_openidname_title));

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        List<YyDictTCCodePojo> point_list = YY_SqlLiteUtil.getTcCodeListByType(this, "7013");
        if (point_list != null && point_list.size() > 0) {
            for (int i = 0; i < point_list.size(); i++) {
                showpoint_data.add(new GalnoVexMoreinfoPointPojo(false, point_list.get(i)));
            }
        }
        showpoint_adapter = new GalnoVexMoreinfoPointAdapter(this, showpoint_data);
        // 查看页面，展示点不可修改
        showpoint_adapter.setOnClickListener(new GalnoVexMoreinfoPointAdapter.OnClickListener() {
            // The handler is left empty, so a tap on a cell never changes its chosen flag.
            @Override
            public void onClick(int position) {

            }
        });
        showpoint_recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        showpoint_recyclerview.setAdapter(showpoint_adapter);


        // Runs after the adapter exists, because fillPage notifies it once the saved points are
        // ticked.
        fillPage();
    }


    private void initView() {

        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        familycon_show = (TextView) findViewById(R.id.yy_bmp_comm_imv_familycon);
        postname_show = (TextView) findViewById(R.id.yy_bmp_comm_imv_postname);
        availcar_show = (TextView) findViewById(R.id.yy_bmp_comm_imv_availcar);
        availcarcolor_show = (TextView) findViewById(R.id.yy_bmp_comm_imv_availcarcolor);
        availcaryear_show = (TextView) findViewById(R.id.yy_bmp_comm_imv_availcaryear);
        availcarmile_show = (TextView) findViewById(R.id.yy_bmp_comm_imv_availcarmile);
        avocation_show = (TextView) findViewById(R.id.yy_bmp_comm_imv_avocation);
        competitor_show = (TextView) findViewById(R.id.yy_bmp_comm_amv_competitor);

        isusedcar_rg = (RadioGroup) findViewById(R.id.yy_bmp_comm_amv_isusedcar_rg);
        isusedcar_has_rb = (RadioButton) findViewById(R.id.yy_bmp_comm_amv_isusedcar_has_rb);
        isusedcar_not_rb = (RadioButton) findViewById(R.id.yy_bmp_comm_amv_isusedcar_not_rb);

        address_show = (TextView) findViewById(R.id.yy_bmp_comm_amv_address);
        address_details_show = (TextView) findViewById(R.id.yy_bmp_comm_amv_address_details);

        showpoint_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_comm_imv_showpoint_recyclerview);

    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }

    }


    /**
     * 填充默认值
     */
    private void fillPage() {
        // These fields go through toShowText, while competitor and address below use
        // toValidString.
        familycon_show.setText(BL_StringUtil.toShowText(page_data.getFamilyCon()));
        postname_show.setText(BL_StringUtil.toShowText(page_data.getPostName()));
        availcar_show.setText(BL_StringUtil.toShowText(page_data.getAvailCar()));
        availcarcolor_show.setText(BL_StringUtil.toShowText(page_data.getAvailCarColor()));
        availcaryear_show.setText(BL_StringUtil.toShowText(page_data.getAvailCarYear()));
        availcarmile_show.setText(BL_StringUtil.toShowText(page_data.getAvailCarmile()));
        avocation_show.setText(BL_StringUtil.toShowText(page_data.getAvocation()));

        // Same matching as the edit page: each comma-separated CODE_ID ticks every entry with that
        // id, and unknown ids are ignored.
        if (BL_StringUtil.isValidString(page_data.getShowPoint())) {
            String[] points = page_data.getShowPoint().split(",");
            for (String point : points) {
                for (int i = 0; i < showpoint_data.size(); i++) {
                    if (showpoint_data.get(i).getPojo().getCODE_ID().equals(point)) {
                        showpoint_data.get(i).setChoose(true);
                    }
                }
            }
            showpoint_adapter.notifyDataSetChanged();
        }

        competitor_show.setText(BL_StringUtil.toValidString(page_data.getCompetitorName()));

        // Unlike the edit page, a value matching neither code clears the group, so neither button
        // appears checked.
        if (page_data.getIsUsedCar().equals("10041001")) {
            isusedcar_rg.check(R.id.yy_bmp_comm_amv_isusedcar_has_rb);
        } else if (page_data.getIsUsedCar().equals("10041002")) {
            isusedcar_rg.check(R.id.yy_bmp_comm_amv_isusedcar_not_rb);
        } else {
            isusedcar_rg.clearCheck();
        }

        // Disabled after checking, so the user cannot change the shown choice; the check calls
        // above set the state first.
        isusedcar_not_rb.setEnabled(false);
        isusedcar_has_rb.setEnabled(false);

        // Province, city and district names are joined with single spaces, as on the edit page.
        address_show.setText(BL_StringUtil.toValidString(page_data.getProvinceName()) + " " + BL_StringUtil.toValidString(page_data.getCityName()) + " " + BL_StringUtil.toValidString(page_data.getDictName()));
        address_details_show.setText(BL_StringUtil.toValidString(page_data.getAddressDetail()));
    }


}
