/*
 * Shows one customer flow record read-only. onCreate reads flow_id from the intent, binds the
 * views, builds a level grid from YY_SqlLiteUtil.getCusLevelList with every entry unchecked and an
 * image grid holding one placeholder item, then calls doActionGetDetails. That method sends the ID
 * to getFlowDetails along with the stored cookie and approle values. Its main-thread callback
 * fills the text views, picks a gender radio button, rebuilds the image list through
 * addStaticExperienceData and checks the level that matches PASSENGER_LEVEL, notifying each
 * adapter after its list changes. onDestroy disposes the request if it is still pending.
 */
package com.galnovex.baojun.business.business_flow.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.CusLevelBeanCheckedPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.network.bean.YyFlowDetailsPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexImgEditAdapter;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexLevelAdapter;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexImgEditPojo;
import com.galnovex.baojun.business.business_common.activity.Module_Common_PictureViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**********************************************************************
 * 功    能：客流 - 查看
 **********************************************************************/
public class GalnoVexFlowViewActivity extends BL_BaseActivity {
    // Data
    private String  flow_id;
    /**
     * Kept so that onDestroy can dispose the request if the activity closes before the response
     * arrives.
     */
    private Disposable detailsDisposable;
    //- 标签
    private List<CusLevelBeanCheckedPojo> cuslevel_data;
    /**
     * Built in onCreate over cuslevel_data. Its click listener does nothing, so which entry is
     * checked comes only from the loaded record.
     */
    private GalnoVexLevelAdapter cuslevel_adapter;
    // 编辑框的图片
    private List<GalnoVexImgEditPojo> static_experience_data = new ArrayList<>();
    /**
     * addStaticExperienceData clears and refills static_experience_data in place rather than
     * replacing it, and the details callback then calls notifyDataSetChanged on this adapter.
     */
    private GalnoVexImgEditAdapter    static_experience_adapter;

    // View
    // - Center Title
    private TextView     tv_center_title;
    // - 返回键
    private RelativeLayout left_back;
    // - 到店时间
    private TextView arrivetime;
    // - 到店人数
    private TextView arrivecount;
    // - 客户姓名
    private TextView cusname;
    // - 客户电话
    private TextView cusmobile;
    // - 客户性别
    private RadioButton rb_cussex_man;
    /**
     * The details callback checks at most one of these two buttons, and clears both when the
     * gender value matches neither code.
     */
    private RadioButton rb_cussex_woman;
    // - 意向车型
    private TextView intentcar;
    // - 离开时间
    private TextView leavetime;
    // - 客户来源
    private TextView cussource;
    // - 接待员工
    private TextView owner;
    // - 添加图片
    private RecyclerView static_experience_recyclerview;
    // - 备注信息
    private TextView remark;
    // - 线索标签
    private RecyclerView level_recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initview, because its findViewById calls look up views in
        // this layout.
        setContentView(R.layout.galnovex_activity_flow_view);
        // 获取数据
        if(getIntent()!=null&&getIntent().hasExtra("flow_id")){
            // Without this extra, flow_id stays null.
            flow_id = getIntent().getStringExtra("flow_id");
        }
        // 初始化控件
        initview();
        // - 标签
        cuslevel_data = new ArrayList<>();
        // Each stored level becomes an unchecked entry. A null or empty list leaves the grid
        // empty, and the loaded record then has nothing to check.
        List<YyDictCusLevelPojo> templist = YY_SqlLiteUtil.getCusLevelList(this);
        if(templist!=null&&templist.size()>0){
            for (int i=0;i<templist.size();i++){
                cuslevel_data.add(new CusLevelBeanCheckedPojo(false,templist.get(i)));
            }
        }
        cuslevel_adapter = new GalnoVexLevelAdapter(GalnoVexFlowViewActivity.this,cuslevel_data);
        cuslevel_adapter.setOnClickListener(new GalnoVexLevelAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                // 仅查看，不可选择
            }
        });
        level_recyclerview.setLayoutManager(new GridLayoutManager(GalnoVexFlowViewActivity.this,5));
        level_recyclerview.setAdapter(cuslevel_adapter);
        // - 图片
        if (static_experience_data == null)
            static_experience_data = new ArrayList<>();
        static_experience_data.clear();
        // The grid starts with a single item tagged 1001. The click handler below opens nothing
        // for that tag, and addStaticExperienceData replaces it once the record lists image IDs.
        static_experience_data.add(new GalnoVexImgEditPojo(1001));
        static_experience_adapter = new GalnoVexImgEditAdapter(GalnoVexFlowViewActivity.this, static_experience_data);
        static_experience_adapter.setOnClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View v) {
                // Ignores positions outside the current list, since the list is cleared and
                // refilled when the details arrive.
                if (position >= 0 && position < static_experience_data.size()) {
                    if (v.getId() == R.id.yy_bmp_ime_item_layout) {
                        // Any item not tagged 1001 opens the picture viewer with its image URL.
                        // addStaticExperienceData builds those items with tag 1003.
                        if(static_experience_data.get(position).getImgEditTag()!=1001){
                            Intent intent = new Intent(GalnoVexFlowViewActivity.this, Module_Common_PictureViewActivity.class);
                            intent.putExtra("EXTRA_IMAGE_URL_KEY", BL_StringUtil.toValidString(static_experience_data.get(position).getImgUrl()));
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // Three images per row, the same as the cap of three items in addStaticExperienceData.
        static_experience_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        static_experience_recyclerview.setAdapter(static_experience_adapter);

        // Title
        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(getResources().getString(R.string.module_flow_activity_flow_view_title));
        left_back.setVisibility(View.VISIBLE);
        // 返回键
        left_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        // 获取数据
        doActionGetDetails();
    }

    /**********************************************************************
     * 功    能：初始化控件
     **********************************************************************/
    private void initview(){
        // Center Title
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        // 返回键
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        // 到店时间
        arrivetime = (TextView) findViewById(R.id.yy_bmp_flow_afv_arrivetime);
        // 到店人数
        arrivecount = (TextView) findViewById(R.id.yy_bmp_flow_afv_arrivecount);
        // 客户姓名
        cusname = (TextView) findViewById(R.id.yy_bmp_flow_afv_cusname);
        // 客户电话
        cusmobile = (TextView) findViewById(R.id.yy_bmp_flow_afv_cusmobile);
        // 客户性别
        rb_cussex_man = (RadioButton) findViewById(R.id.yy_bmp_flow_afv_cussex_man_rb);
        rb_cussex_woman = (RadioButton) findViewById(R.id.yy_bmp_flow_afv_cussex_woman_rb);
        // 意向车型
        intentcar = (TextView) findViewById(R.id.yy_bmp_flow_afv_carinfo);
        // 离开时间
        leavetime = (TextView) findViewById(R.id.yy_bmp_flow_afv_leavetime);
        // 接待员工
        owner = (TextView) findViewById(R.id.yy_bmp_flow_afv_owner);
        // 图片
        static_experience_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_flow_afv_static_experience_recyclerview);
        // 备注信息
        remark = (TextView) findViewById(R.id.yy_bmp_flow_afv_remark);
        // - 标签
        level_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_flow_afv_recyclerview);
        // 客户来源
        cussource = (TextView) findViewById(R.id.yy_bmp_flow_afea_cussource);
    }

    /**********************************************************************
     * 功    能：获取数据
     **********************************************************************/
    @SuppressLint("CheckResult")
    private void doActionGetDetails(){
        // Each of the three subscriber callbacks below closes this dialog, so it is dismissed
        // whether the stream emits, fails or completes.
        showLoadingDialog();
        // The request body holds one entry, ID. A null flow_id becomes the text "null" through the
        // string concatenation.
        Map<String,String> mData = new HashMap<>();
        //客流ID
        mData.put("ID",""+flow_id);

        // The cookie and approle strings saved through BL_SpUtil are passed as the first two
        // arguments. The call runs on a new thread, and the callbacks run on the main thread,
        // where the views may be changed.
        detailsDisposable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getFlowDetails(BL_SpUtil.getString(this,"cookie"),BL_SpUtil.getString(this,"approle"),mData)
                // 在新线程中请求网络
                .subscribeOn(Schedulers.newThread())
                // 切换到主线程
                .observeOn(AndroidSchedulers.mainThread())
                // 处理结果
                .subscribe(new Consumer<NormalPojoResult<YyFlowDetailsPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyFlowDetailsPojo> result) throws Exception {
                        closeLoadingDialog();
                        // Views are filled only when the result exists, reports success and
                        // carries data. Otherwise the else branch shows a message and the views
                        // keep their layout values.
                        if (null != result && result.isStatus()
                                && null != result.getData()) {
                            // 到店时间
                            arrivetime.setText(BL_StringUtil.toShowText(result.getData().getARRIVE_DATE()));
                            // 到店人数
                            arrivecount.setText(BL_StringUtil.toShowText(result.getData().getARRIVE_PEOPLE_NUM()+"人"));
                            // 客户姓名
                            cusname.setText(BL_StringUtil.toShowText(result.getData().getCUSTOMER_NAME()));
                            // 客户电话
                            cusmobile.setText(BL_StringUtil.toShowText(result.getData().getMOBILE_PHONE()));
                            // 客户性别
                            if(BL_StringUtil.toValidString(result.getData().getGENDER()).equals("10021001")){
                                // A gender value equal to the first code checks the man button and
                                // one equal to the second checks the woman button; any other value
                                // clears both.
                                rb_cussex_man.setChecked(true);
                            }else if(BL_StringUtil.toValidString(result.getData().getGENDER()).equals("10021002")){
                                rb_cussex_woman.setChecked(true);
                            }else {
                                rb_cussex_man.setChecked(false);
                                rb_cussex_woman.setChecked(false);
                            }
                            // 意向车型
                            intentcar.setText(BL_StringUtil.toValidString(result.getData().getBRAND_NAME())+" "
                                    +BL_StringUtil.toValidString(result.getData().getSERIES_NAME())+" "
                                    +BL_StringUtil.toValidString(result.getData().getMODEL_NAME())+" "
                                    +BL_StringUtil.toValidString(result.getData().getCONFIG_NAME()));
                            // 离开时间
                            leavetime.setText(BL_StringUtil.toShowText(result.getData().getLEAVE_TIME()));
                            // 接待员工
                            owner.setText(BL_StringUtil.toShowText(result.getData().getEMPLOYEE_NAME()));
                            // 图片
                            addStaticExperienceData(BL_StringUtil.toValidString(result.getData().getFILE_IDS()));
                            // The helper only changes the list, so the adapter must be told. When
                            // FILE_IDS is not a valid string, the helper returns early and the
                            // placeholder item stays.
                            static_experience_adapter.notifyDataSetChanged();
                            // 备注信息
                            remark.setText(BL_StringUtil.toShowText(result.getData().getREMARK()));
                            // 客户来源
                            cussource.setText(BL_StringUtil.toShowText(result.getData().getCLUE_LABEL()));
                            // - 标签
                            if(BL_StringUtil.isValidString(result.getData().getPASSENGER_LEVEL())){
                                // Runs only when PASSENGER_LEVEL is a valid string, and sets every
                                // entry, so entries whose level equals it end up checked and all
                                // others unchecked. Example: with levels H, A, B and
                                // PASSENGER_LEVEL A, only the second entry is checked. Otherwise
                                // all entries keep the unchecked state from onCreate.
                                for (CusLevelBeanCheckedPojo yyCusLevelBeanPojo : cuslevel_data) {
                                    if (yyCusLevelBeanPojo.getPojo().getLevel().equals(result.getData().getPASSENGER_LEVEL())) {
                                        yyCusLevelBeanPojo.setChecked(true);
                                    } else {
                                        yyCusLevelBeanPojo.setChecked(false);
                                    }
                                }
                                cuslevel_adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A message from the server is shown first. With no result or no
                            // message, the generic bl_error_getdata text is shown instead.
                            if (null != result && BL_StringUtil.isValidString(result.getMsg())) {
                                showTipsDialog(result.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors from the request arrive here. The throwable's message is shown
                        // when it has one, otherwise the generic text.
                        closeLoadingDialog();
                        if (null != throwable && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion also closes the dialog, so it goes away even if the stream
                        // ends without delivering a result.
                        closeLoadingDialog();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Disposing stops the callbacks above from touching the views of a destroyed activity. The
        // null check covers a request that was never made.
        if (detailsDisposable != null && !detailsDisposable.isDisposed()) {
            detailsDisposable.dispose();
        }
        super.onDestroy();
    }

    /**********************************************************************
     * 功    能：按逗号分隔的图片ID生成图片列表（最多3张）
     **********************************************************************/
    private void addStaticExperienceData(String value) {
        // A value that is not a valid string returns before clearing, so the current list, the
        // placeholder at first, is kept.
        if(!BL_StringUtil.isValidString(value))return;
        if (static_experience_data == null)
            static_experience_data = new ArrayList<>();
        static_experience_data.clear();

        // Each comma-separated piece is one image ID. Its URL comes from String.format with the
        // base image URL pattern and the ID, and each item gets tag 1003.
        String[] value_strs = value.split(",");
        if (value_strs != null && value_strs.length > 0) {
            // Only the first three IDs are used. Example: "7,8,9,10" gives four pieces, but only
            // items for 7, 8 and 9 are added.
            if (value_strs.length >= 3) {
                for (int i = 0; i < 3; i++) {
                    static_experience_data.add(new GalnoVexImgEditPojo(String.format(NetUtil.getBaseImgUrl(this), value_strs[i]), value_strs[i], 1003));
                }
            } else {
                for (int i = 0; i < value_strs.length; i++) {
                    static_experience_data.add(new GalnoVexImgEditPojo(String.format(NetUtil.getBaseImgUrl(this), value_strs[i]), value_strs[i], 1003));
                }
            }
        } else {
            // When the split yields no pieces, as for "," because split drops trailing empty
            // strings, the single placeholder is put back so the grid still shows one item.
            static_experience_data.add(new GalnoVexImgEditPojo(1001));
        }
    }
}
