/*
 * Lets the user edit a customer's extra-info record, which arrives under "order_otherinfo", and
 * returns the edited object under "result_otherinfo" with RESULT_OK. onCreate builds the
 * show-point checklist from dictionary type "7013" and then calls fillPage to copy page_data into
 * the inputs and tick the matching entries. page_data is shared state. The area picker and the
 * competitor page write into it as soon as the user confirms a choice. Text fields, the ticked
 * show points and the radio choice are copied into it only when the right-hand save title is
 * tapped. Back finishes without setting a result, so the caller gets no edits.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.network.netpojo.FailModelsBean;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.pojo.YybjCusMoreInfoPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.appbasis.widget.AreaPicker;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.adapter.GalnoVexMoreinfoPointAdapter;
import com.galnovex.baojun.business.business_common.pojo.GalnoVexMoreinfoPointPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * YonYou的编辑更多信息页面
 */
public class GalnoVexCommMoreinfoEditActivity extends BL_BaseActivity implements View.OnClickListener {


    private TextView tv_center_title;
    private TextView right_title;
    private RelativeLayout left_back;

    private EditText familycon_input;
    private EditText postname_input;
    private EditText availcar_input;
    private EditText availcarcolor_input;
    private EditText availcaryear_input;
    private EditText availcarmile_input;
    private EditText avocation_input;
    private LinearLayout competitor_layout;
    private TextView competitor_show;

    private RadioGroup isusedcar_rg;

    private LinearLayout address_layout;
    private TextView address_show;
    private EditText address_details_input;

    private RecyclerView showpoint_recyclerview;
    /**
     * One entry per dictionary code, each carrying a chosen flag; the adapter renders this same
     * list, so flag changes appear after notifyDataSetChanged.
     */
    private List<GalnoVexMoreinfoPointPojo> showpoint_data = new ArrayList<>();
    private GalnoVexMoreinfoPointAdapter showpoint_adapter;

    /**
     * The record being edited; it starts as the caller's object or an empty one, and this same
     * object is returned on save.
     */
    private YybjCusMoreInfoPojo page_data;


    /**
     * 初始化Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_comm_moreinfo_edit);

        //获取上一页面传递过来的参数
        if (getIntent().hasExtra("order_otherinfo")) {
            // With no extra, a fresh empty record is used, so every field starts from its default
            // getter value.
            page_data = (YybjCusMoreInfoPojo) getIntent().getSerializableExtra("order_otherinfo");
        } else {
            page_data = new YybjCusMoreInfoPojo();
        }

        // The view fields stay null until initView runs, so it must come before any line that
        // touches them.
        initView();

        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(getResources().getString(R.string.module_common_activity_otherinfo_openidname_title));

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        right_title.setVisibility(View.VISIBLE);
        right_title.setText(getResources().getString(R.string.module_common_save));
        right_title.setOnClickListener(this);


        initListener();

        //展示点数据
        List<YyDictTCCodePojo> point_list = YY_SqlLiteUtil.getTcCodeListByType(this, "7013");
        // If the dictionary query returns null or nothing, the list stays empty and the grid shows
        // no cells.
        if (point_list != null && point_list.size() > 0) {
            for (int i = 0; i < point_list.size(); i++) {
                showpoint_data.add(new GalnoVexMoreinfoPointPojo(false, point_list.get(i)));
            }
        }
        showpoint_adapter = new GalnoVexMoreinfoPointAdapter(this, showpoint_data);
        showpoint_adapter.setOnClickListener(new GalnoVexMoreinfoPointAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Tapping a cell flips that entry's chosen flag. The whole list is then redrawn.
                if (showpoint_data.get(position).isChoose()) {
                    showpoint_data.get(position).setChoose(false);
                } else {
                    showpoint_data.get(position).setChoose(true);
                }

                showpoint_adapter.notifyDataSetChanged();
            }
        });
        // Lays the show points out four per row.
        showpoint_recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        showpoint_recyclerview.setAdapter(showpoint_adapter);

        // Must run after the adapter is created and attached, because fillPage calls
        // showpoint_adapter.notifyDataSetChanged after ticking saved points.
        fillPage();
    }


    private void initView() {

        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        familycon_input = (EditText) findViewById(R.id.yy_bmp_comm_ame_familycon_input);
        postname_input = (EditText) findViewById(R.id.yy_bmp_comm_ame_postname_input);
        availcar_input = (EditText) findViewById(R.id.yy_bmp_comm_ame_availcar_input);
        availcarcolor_input = (EditText) findViewById(R.id.yy_bmp_comm_ame_availcarcolor_input);
        availcaryear_input = (EditText) findViewById(R.id.yy_bmp_comm_ame_availcaryear_input);
        availcarmile_input = (EditText) findViewById(R.id.yy_bmp_comm_ame_availcarmile_input);
        avocation_input = (EditText) findViewById(R.id.yy_bmp_comm_ame_avocation_input);
        competitor_layout = (LinearLayout) findViewById(R.id.yy_bmp_comm_ame_competitor_layout);
        competitor_show = (TextView) findViewById(R.id.yy_bmp_comm_ame_competitor);

        isusedcar_rg = (RadioGroup) findViewById(R.id.yy_bmp_comm_ame_isusedcar_rg);

        address_layout = (LinearLayout) findViewById(R.id.yy_bmp_comm_ame_address_layout);
        address_show = (TextView) findViewById(R.id.yy_bmp_comm_ame_address);
        address_details_input = (EditText) findViewById(R.id.yy_bmp_comm_ame_address_details_input);

        showpoint_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_comm_ame_showpoint_recyclerview);

    }


    private void initListener() {
        competitor_layout.setOnClickListener(this);
        address_layout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Every click is dropped while ButtonUtils.isFastDoubleClick() returns true, including
        // back, save and both pickers.
        if (!ButtonUtils.isFastDoubleClick()) {

            if (v.getId() == R.id.bl_iha_left_back_layout) {
                finish();
            } else if (v.getId() == R.id.yy_bmp_comm_ame_competitor_layout) {
                Intent intent = new Intent(GalnoVexCommMoreinfoEditActivity.this, GalnoVexCommCompetitorActivity.class);
                // The competitor page reports its pick back through onActivityResult under this
                // same request code.
                startActivityForResult(intent, AppConstant.START_ACTIVITY_CUS_FAILMODEL);
            } else if (v.getId() == R.id.yy_bmp_comm_ame_address_layout) {
                //行政区选择
                new AreaPicker(this, address_show, nowwidth, new AreaPicker.OnItemClickListener() {
                    @Override
                    public void itemOnClick(int resultcode, String provinc_name, String provinc_code, String city_name, String city_code, String dict_name, String dict_code) {
                        // Only the picker's sure result copies the codes and names into page_data
                        // and rebuilds the label. Any other result code leaves page_data and the
                        // label as they were.
                        if (resultcode == AreaPicker.AREA_PICKER_SURE) {
                            page_data.setProvince(provinc_code, provinc_name);
                            page_data.setCity(city_code, city_name);
                            page_data.setDict(dict_code, dict_name);

                            // Joins the province, city and district names with single spaces, so
                            // names A, B and C show as "A B C".
                            address_show.setText(BL_StringUtil.toValidString(page_data.getProvinceName()) + " " + BL_StringUtil.toValidString(page_data.getCityName()) + " " + BL_StringUtil.toValidString(page_data.getDictName()));
                        }
                    }
                }, page_data.getProvinceName(), page_data.getCityName(), page_data.getDictName()).show();
            } else if (v.getId() == R.id.bl_iha_right_title) {
                //右上角的保存
                page_data.setFamilyCon(BL_StringUtil.toValidString(familycon_input.getText().toString()));
                page_data.setPostName(BL_StringUtil.toValidString(postname_input.getText().toString()));
                page_data.setAvailCar(BL_StringUtil.toValidString(availcar_input.getText().toString()));
                page_data.setAvailCarColor(BL_StringUtil.toValidString(availcarcolor_input.getText().toString()));
                page_data.setAvailCarYear(BL_StringUtil.toValidString(availcaryear_input.getText().toString()));
                page_data.setAvailCarmile(BL_StringUtil.toValidString(availcarmile_input.getText().toString()));
                page_data.setAvocation(BL_StringUtil.toValidString(avocation_input.getText().toString()));
                // Stores the ticked codes as one comma-separated string built by
                // getChoosedShowPoint.
                page_data.setShowPoint(getChoosedShowPoint());
                page_data.setIsUsedCar(getIsUsedCar(isusedcar_rg.getCheckedRadioButtonId()));

                page_data.setAddressDetail(BL_StringUtil.toValidString(address_details_input.getText().toString()));

                // By this point every input has been copied into page_data. Text typed in the
                // fields reaches page_data only through this save path.
                Intent intent = new Intent();
                intent.putExtra("result_otherinfo", page_data);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    /**
     * 下一页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves the competitor fields untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstant.START_ACTIVITY_CUS_FAILMODEL) {
                FailModelsBean failmodelsbean = (FailModelsBean) data.getSerializableExtra("failmodelsbean");
                // Both the id and the description are stored on the record, while the label shows
                // only the description.
                page_data.setCompetitorCode(failmodelsbean.getFAIL_MODEL_ID());
                page_data.setCompetitorName(failmodelsbean.getFAIL_MODEL_DESC());
                competitor_show.setText(BL_StringUtil.toValidString(failmodelsbean.getFAIL_MODEL_DESC()));
            }
        }
    }


    /**
     * 填充默认值
     */
    private void fillPage() {
        // toValidString is applied to every getter before it goes into a view.
        familycon_input.setText(BL_StringUtil.toValidString(page_data.getFamilyCon()));
        postname_input.setText(BL_StringUtil.toValidString(page_data.getPostName()));
        availcar_input.setText(BL_StringUtil.toValidString(page_data.getAvailCar()));
        availcarcolor_input.setText(BL_StringUtil.toValidString(page_data.getAvailCarColor()));
        availcaryear_input.setText(BL_StringUtil.toValidString(page_data.getAvailCarYear()));
        availcarmile_input.setText(BL_StringUtil.toValidString(page_data.getAvailCarmile()));
        avocation_input.setText(BL_StringUtil.toValidString(page_data.getAvocation()));

        // The saved value is a comma-separated list of CODE_IDs, and each piece is compared with
        // every entry. For example, "A,C" ticks entries A and C. Pieces that match no entry are
        // ignored, and a repeated piece just ticks the same entry again.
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

        // Only the exact value "10041001" checks the has button. Any other value, including an
        // empty one, checks the not button. So saving without touching the group returns
        // "10041002".
        if (page_data.getIsUsedCar().equals("10041001")) {
            isusedcar_rg.check(R.id.yy_bmp_comm_ame_isusedcar_has_rb);
        } else {
            isusedcar_rg.check(R.id.yy_bmp_comm_ame_isusedcar_not_rb);
        }

        // Builds the same space-joined label as the picker callback, so reopening shows the saved
        // area.
        address_show.setText(BL_StringUtil.toValidString(page_data.getProvinceName()) + " " + BL_StringUtil.toValidString(page_data.getCityName()) + " " + BL_StringUtil.toValidString(page_data.getDictName()));
        address_details_input.setText(BL_StringUtil.toValidString(page_data.getAddressDetail()));
    }


    /**
     * 获取选择的展示点
     */
    private String getChoosedShowPoint() {
        // Each ticked code gets a leading comma, and the first comma is stripped at the end. With
        // A and C ticked, ",A,C" becomes "A,C"; with nothing ticked, the result is "".
        StringBuilder s = new StringBuilder("");
        for (int i = 0; i < showpoint_data.size(); i++) {
            if (showpoint_data.get(i).isChoose()) {
                s.append("," + showpoint_data.get(i).getPojo().getCODE_ID());
            }
        }

        if (s.toString().startsWith(",")) {
            return s.substring(1, s.length());
        } else {
            return s.toString();
        }
    }


    /**
     * 是否置换
     */
    private String getIsUsedCar(int checkid) {
        // Maps the checked radio id to its stored code. Any other id, such as -1 when nothing is
        // checked, falls through to "10041002".
        if (checkid == R.id.yy_bmp_comm_ame_isusedcar_has_rb) {
            return "10041001";
        } else if (checkid == R.id.yy_bmp_comm_ame_isusedcar_not_rb) {
            return "10041002";
        }
        return "10041002";
    }


}
