/*
 * Shows one customer's details screen: a header with name, gender, phone, owner, intended car,
 * creation date, remark and a ten-step progress bar, above four tabbed fragments. onCreate reads
 * the customer id and several routing extras from the launching Intent, builds the tabs, and uses
 * the caller's page_from value and the stored role to decide which header and title-bar buttons
 * appear, then calls doActionALLList. That method chains two network requests, storing the
 * customer details and, when the details carry a clue record id, the clue records in fields that
 * the public getters expose. refreshView then redraws the header and the visible fragment from
 * those fields. Screens started from the header buttons report back through onActivityResult, and
 * cus_has_changed decides whether this screen returns RESULT_OK to its own caller.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.BL_DialogCenterImg;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.CusClueRecordDetailsBean;
import com.galnovex.baojun.appbasis.network.bean.CusDetailBean;
import com.galnovex.baojun.appbasis.network.bean.YyCusCompleteDrive;
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewCollisionListPojo;
import com.galnovex.baojun.appbasis.util.JudgeUtil;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.widget.YybjStepTenView;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.fragment.Module_Cus_CusCluesourceInfoFragment;
import com.galnovex.baojun.business.business_cus.fragment.Module_Cus_CusFollowInfoFragment;
import com.galnovex.baojun.business.business_cus.fragment.Module_Cus_CusQuoteInfoFragment;
import com.galnovex.baojun.business.business_cus.fragment.Module_Cus_CusTestdriveInfoFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
客户详情
 */
public class GalnoVexCusDetailActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener{
    /**
     * Its pages are the four fragments built in initFragmentAndTab; refreshView uses its current
     * item to choose which fragment to refresh.
     */
    private BaseViewPager viewPager;
    private TabLayout head_tablayout;
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private MainFragmentPagerAdapter adapter;
    /**
     * Kept parallel with title_list: index i holds the fragment whose tab title is title_list at
     * index i, and refreshView indexes this list with the pager's position, so both lists must be
     * filled in the same order.
     */
    private List<BL_BaseFragment> fragmentList;
    private List<String> title_list;
    /**
     * Right-hand title-bar text, turned into a follow button by initShow only for the
     * cus_toshop_list source.
     */
    private TextView right_title;

    private ImageView cus_head_image;
    private TextView cus_name;
    private ImageView cus_sex;
    /**
     * Header action button; initShow chooses its label, target screen and visibility, and may hide
     * it entirely.
     */
    private TextView cus_update_click;
    private TextView cus_tel;
    private TextView cus_owner;
    private TextView cus_carinfo;
    private TextView cus_createdate;
    private TextView cus_remark;
    /**
     * Ten-step progress view; onCreate resets it to all zeros and refreshView fills it from the
     * loaded counts.
     */
    private YybjStepTenView stepview;

    /**
     * Stays empty when the Intent lacks the extra; it is still sent to the server and passed on to
     * child screens, wrapped by toValidString.
     */
    private String cus_id = "";//客户id
    /**
     * Compared against fixed strings in initShow; a missing or unknown value falls through to the
     * final else branch there.
     */
    private String page_from = "";//来源
    /**
     * initShow compares this with the stored employee_no, and the follow button appears only when
     * the two are equal.
     */
    private String toshop_putfile = "";//到店信息归档人
    /**
     * Defaults to true, which keeps the collision change button hidden unless the caller
     * explicitly passes false.
     */
    private boolean collision_has_review = true;
    /**
     * Starts as an empty object so initShow can read it even when nothing was passed; the Intent
     * value replaces it only when it has the right type.
     */
    private YyCusReviewCollisionListPojo collision_pojo = new YyCusReviewCollisionListPojo();//撞单数据

    /**
     * Replaced wholesale by each detail load, inside the RxJava chain on a background thread;
     * click handlers read it at click time, so before the first load finishes they see this empty
     * default.
     */
    private CusDetailBean cus_details_data = new CusDetailBean();//客户数据
    /**
     * This list instance is never reassigned; loads clear and refill it in place, so a reference
     * obtained from the getter sees later data.
     */
    private List<CusClueRecordDetailsBean> cus_cluerecord_data = new ArrayList<>();//线索数据

    /**
     * Set by a successful edit, follow-up, reassignment or completed drive; read on back
     * navigation to decide whether the caller gets RESULT_OK.
     */
    private boolean cus_has_changed = false;//客户数据是否有变更

    /**
     * Read with a default of true, so a missing extra lets initShow run its full button logic.
     */
    private boolean distribution_button_flag = true;//是否显示分配按钮

    /**
     * Holds the detail-load subscription so onDestroy can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Reads the extras first because initShow branches on them, then builds views and tabs, sets
     * the title and a zeroed step bar, applies the role and source rules, selects the first tab
     * and starts the first data load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_detail);
        // Each extra is read only when present, so an absent key keeps the field's default instead
        // of overwriting it.
        if (getIntent() != null && getIntent().hasExtra("potential_customers_id")) {
            cus_id = getIntent().getStringExtra("potential_customers_id");
        }
        if (getIntent() != null && getIntent().hasExtra("page_from")) {
            page_from = getIntent().getStringExtra("page_from");
        }
        if (getIntent() != null && getIntent().hasExtra("cus_toshop_putfile")) {
            toshop_putfile = getIntent().getStringExtra("cus_toshop_putfile");
        }
        if (getIntent() != null && getIntent().hasExtra("cus_collision_has_review")) {
            collision_has_review = getIntent().getBooleanExtra("cus_collision_has_review", true);
        }

        // The instanceof test guards the cast; a value of another type leaves the empty default in
        // place.
        if (getIntent() != null && getIntent().hasExtra("cus_collision_pojo") && getIntent().getSerializableExtra("cus_collision_pojo") != null && getIntent().getSerializableExtra("cus_collision_pojo") instanceof YyCusReviewCollisionListPojo) {
            collision_pojo = (YyCusReviewCollisionListPojo) getIntent().getSerializableExtra("cus_collision_pojo");
        }

        distribution_button_flag = getIntent().getBooleanExtra("extra_distribution_key", true);
        initView();
        initFragmentAndTab();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        tv_center_title.setText(getResources().getString(R.string.module_cus_activity_cus_detail_title));
        // Clears all ten steps until real counts arrive; refreshView later passes the same ten
        // positions in the same order.
        YY_AppUtil.changeCusTenStepStatus(this,stepview,new int[]{0,0,0,0,0,0,0,0,0,0});
        initShow();

        // setupWithViewPager selected tab 0 before this activity was added as the tab listener, so
        // that tab's selected style was never applied. Moving the pager to 0 triggers the
        // listener, but when it is already at 0 nothing would fire, so onTabSelected is called by
        // hand.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            onTabSelected(head_tablayout.getTabAt(0));
        }

        // Started only after the views exist, because every path of the load ends in refreshView,
        // which writes to them.
        doActionALLList();
    }

    /**
     * Binds the title bar, header and step-view widgets; it must run before anything that reads
     * these fields, which is why onCreate calls it first.
     */
    private void initView() {
        viewPager = findViewById(R.id.yy_bmp_cus_acd_viewpager);
        head_tablayout = findViewById(R.id.yy_bmp_cus_acd_tablayout);
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        right_title = findViewById(R.id.bl_iha_right_title);

        cus_head_image = findViewById(R.id.yy_bmp_cus_icc_cusimg);
        cus_name = findViewById(R.id.yy_bmp_cus_icc_cusname);
        cus_sex = findViewById(R.id.yy_bmp_cus_icc_cussex);
        cus_update_click = findViewById(R.id.yy_bmp_cus_icc_update);
        cus_tel = findViewById(R.id.yy_bmp_cus_icc_custel);
        cus_owner = findViewById(R.id.yy_bmp_cus_icc_owner);
        cus_carinfo = findViewById(R.id.yy_bmp_cus_icc_carinfo);
        cus_createdate = findViewById(R.id.yy_bmp_cus_icc_createdate);
        cus_remark = findViewById(R.id.yy_bmp_cus_icc_remark);
        stepview = findViewById(R.id.yy_bmp_cus_acd_stepview);
    }

    /**
     * Builds the pager and tab strip together, then replaces each tab's default view with a custom
     * layout carrying its title; onTabSelected and onTabUnselected look inside that custom view,
     * so it is set on every tab before the listener is added.
     */
    private void initFragmentAndTab() {
        fragmentList = new ArrayList<>();
        title_list = new ArrayList<>();

        Module_Cus_CusFollowInfoFragment cusFollowInfoFragment = new Module_Cus_CusFollowInfoFragment();
        fragmentList.add(cusFollowInfoFragment);
        title_list.add(getResources().getString(R.string.module_cus_head_tablayout_cusfollowinfo));

        Module_Cus_CusTestdriveInfoFragment cusTestdriveInfoFragment = new Module_Cus_CusTestdriveInfoFragment();
        fragmentList.add(cusTestdriveInfoFragment);
        title_list.add(getResources().getString(R.string.module_cus_head_tablayout_testdriveinfo));

        Module_Cus_CusCluesourceInfoFragment cusCluesourceInfoFragment = new Module_Cus_CusCluesourceInfoFragment();
        fragmentList.add(cusCluesourceInfoFragment);
        title_list.add(getResources().getString(R.string.module_cus_head_tablayout_clue_source));

        Module_Cus_CusQuoteInfoFragment quoteInfoFragment = new Module_Cus_CusQuoteInfoFragment();
        fragmentList.add(quoteInfoFragment);
        title_list.add(getResources().getString(R.string.module_cus_head_tablayout_price_history));

        // The adapter receives this same list object, so the order of fragmentList defines page
        // order.
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        head_tablayout.setupWithViewPager(viewPager);

        // Relies on the tab count matching title_list's size; title_list.get(i) would throw if
        // there were more tabs than titles.
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            View nv = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);

            ((TextView) nv.findViewById(R.id.library_base_tv_item_head_tab_title)).setText(title_list.get(i));//item_head_tab的标题设置

            head_tablayout.getTabAt(i).setCustomView(nv);
        }
        head_tablayout.addOnTabSelectedListener(this);
        // With four pages, a limit of three puts every other page within the limit of whichever
        // page is current.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Chooses header and title-bar actions from three inputs: the stored approle,
     * distribution_button_flag and page_from. For example, page_from cus_toshop_list with a
     * manager role shows the assign button, plus the follow button when toshop_putfile equals the
     * stored employee_no; review_cusdefeat_details hides the header button.
     */
    private void initShow(){
        //根据不同角色进入详情跳转不同界面
        if(JudgeUtil.roleIsManagerRole(BL_SpUtil.getString(this,"approle"))){
            cus_name.setTextColor(BL_ColorUtil.getResColor(this,R.color.bl_bg_blue));
            cus_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler starts with this check so a quick double tap does not open the
                    // target screen twice.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(GalnoVexCusDetailActivity.this,Module_Cus_CusViewActivity.class);
                    intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(cus_id));
                    startActivity(intent);
                }
            });
        }

        // When the caller turned distribution off, the header button is hidden whatever page_from
        // says; the final else of this method does that.
        if(distribution_button_flag) {
            if (BL_StringUtil.toValidString(page_from).equals("cus_toshop_list")) {
                cus_update_click.setVisibility(View.VISIBLE);
                if (JudgeUtil.roleIsManagerRole(BL_SpUtil.getString(this, "approle"))) {
                    cus_update_click.setText(R.string.module_cus_cushead_assign);
                    cus_update_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtils.isFastDoubleClick()) {
                                return;
                            }
                            Intent intent = new Intent(GalnoVexCusDetailActivity.this, GalnoVexCusReAssignActivity.class);
                            intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(cus_id));
                            // The target screen always receives a collisionCustoemrId: the string
                            // 0 when details are not loaded yet or carry no valid collision id,
                            // otherwise the loaded id.
                            if (cus_details_data == null || cus_details_data.getData() == null || cus_details_data.getData().getBaseInfo() == null || !BL_StringUtil.isValidString(cus_details_data.getData().getBaseInfo().getCollisionCustoemrId())) {
                                intent.putExtra("collisionCustoemrId", "0");//默认为0
                            } else {
                                intent.putExtra("collisionCustoemrId", cus_details_data.getData().getBaseInfo().getCollisionCustoemrId());//撞单客户id
                            }
                            // The result comes back through onActivityResult, where a successful
                            // reassignment finishes this screen.
                            startActivityForResult(intent, AppConstant.START_ACTIVITY_CUS_REASSIGN);
                        }
                    });
                } else {
                    cus_update_click.setText(R.string.module_cus_cushead_details);
                    cus_update_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtils.isFastDoubleClick()) {
                                return;
                            }
                            Intent intent = new Intent(GalnoVexCusDetailActivity.this, GalnoVexCusUpdateActivity.class);
                            intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(cus_id));
                            startActivityForResult(intent, AppConstant.START_ACTIVITY_CUS_UPDATE_INFO);
                        }
                    });
                }
                //归属到店员工才显示跟进按钮
                if (BL_StringUtil.toValidString(toshop_putfile).equals(BL_SpUtil.getString(GalnoVexCusDetailActivity.this, "employee_no"))) {
                    right_title.setVisibility(View.VISIBLE);
                    right_title.setText(R.string.yy_basis_follow);
                    right_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtils.isFastDoubleClick()) {
                                return;
                            }
                            Intent intent = new Intent(GalnoVexCusDetailActivity.this, GalnoVexCusToshopFollowActivity.class);
                            intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(cus_id));
                            // If the follow screen opens before details load, it gets empty name,
                            // sex and phone strings rather than missing extras.
                            if (cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getBaseInfo() != null) {
                                //跟进带入客户基础信息
                                intent.putExtra("cus_name", BL_StringUtil.toValidString(cus_details_data.getData().getBaseInfo().getCUSTOMER_NAME()));
                                // GENDER is concatenated with an empty string, so the follow
                                // screen receives the gender as a String extra, not an int.
                                intent.putExtra("cus_sex", BL_StringUtil.toValidString(cus_details_data.getData().getBaseInfo().getGENDER() + ""));
                                intent.putExtra("cus_tel", BL_StringUtil.toValidString(cus_details_data.getData().getBaseInfo().getMOBILE_PHONE()));
                            }else{
                                intent.putExtra("cus_name","");
                                intent.putExtra("cus_sex","");
                                intent.putExtra("cus_tel","");
                            }
                            startActivityForResult(intent, AppConstant.GOTO_FOLLOW_ADD);
                        }
                    });
                } else {
                    right_title.setVisibility(View.GONE);
                }
            } else if (BL_StringUtil.toValidString(page_from).equals("review_cusdefeat_details")) {
                // For these two sources the header button is hidden and the right title is left as
                // it was.
                cus_update_click.setVisibility(View.GONE);
            } else if (BL_StringUtil.toValidString(page_from).equals("cus_collision_list")) {
                cus_update_click.setVisibility(View.GONE);
            } else if (BL_StringUtil.toValidString(page_from).equals("review_cuscollision_list")) {
                // Offered only when the collision has not been reviewed and the passed pojo names
                // a customer id; the click asks for confirmation before calling
                // doCollisionChangeSubordinate.
                if (!collision_has_review && collision_pojo != null && BL_StringUtil.isValidString(collision_pojo.getCustomerId())) {
                    cus_update_click.setVisibility(View.VISIBLE);
                    cus_update_click.setText(R.string.module_cus_collision_customer_change_subordinate);
                    cus_update_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtils.isFastDoubleClick()) {
                                return;
                            }
                            // Both names are wrapped in double quotes and fill the resource text's
                            // two placeholders, consultant name first and hit person second.
                            String showText = String.format(BL_StringUtil.getResString(GalnoVexCusDetailActivity.this, R.string.yy_bmp_cus_tips_collision_change), ("\"" + BL_StringUtil.toValidString(collision_pojo.getConsultantName()) + "\""), ("\"" + BL_StringUtil.toValidString(collision_pojo.getHitPerson()) + "\""));
                            // The confirm dialog is 70 percent of the screen width, e.g. 756 px on
                            // a 1080 px wide screen.
                            new BL_DialogCenterChoose(GalnoVexCusDetailActivity.this, (int) (BL_AppUtil.getScreenWidthPx(GalnoVexCusDetailActivity.this) * 0.7), -2, showText, new BL_PopupItemClickListener() {
                                @Override
                                public void onItemClick(int item, Object data) {
                                    // Any other item code leaves the data untouched; only the sure
                                    // item sends the change request.
                                    if (item == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                        //变更所属
                                        doCollisionChangeSubordinate(BL_StringUtil.toValidString(collision_pojo.getCollisionCustoemrId()), BL_StringUtil.toValidString(collision_pojo.getCustomerId()), BL_StringUtil.toValidString(collision_pojo.getHitPersonNo()));
                                    }
                                }
                            }).show();
                        }
                    });
                } else {
                    cus_update_click.setVisibility(View.GONE);
                }
            } else {
                // Any other page_from, including the empty default, gets the same manager-or-edit
                // button as the cus_toshop_list case but never the follow button.
                cus_update_click.setVisibility(View.VISIBLE);
                //根据不同角色显示不同的右侧按钮
                if (JudgeUtil.roleIsManagerRole(BL_SpUtil.getString(this, "approle"))) {
                    cus_update_click.setText(R.string.module_cus_cushead_assign);
                    cus_update_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtils.isFastDoubleClick()) {
                                return;
                            }
                            Intent intent = new Intent(GalnoVexCusDetailActivity.this, GalnoVexCusReAssignActivity.class);
                            intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(cus_id));
                            if (cus_details_data == null || cus_details_data.getData() == null || cus_details_data.getData().getBaseInfo() == null || !BL_StringUtil.isValidString(cus_details_data.getData().getBaseInfo().getCollisionCustoemrId())) {
                                intent.putExtra("collisionCustoemrId", "0");//默认为0
                            } else {
                                intent.putExtra("collisionCustoemrId", cus_details_data.getData().getBaseInfo().getCollisionCustoemrId());//撞单客户id
                            }
                            startActivityForResult(intent, AppConstant.START_ACTIVITY_CUS_REASSIGN);
                        }
                    });
                } else {
                    cus_update_click.setText(R.string.module_cus_cushead_details);
                    cus_update_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtils.isFastDoubleClick()) {
                                return;
                            }
                            Intent intent = new Intent(GalnoVexCusDetailActivity.this, GalnoVexCusUpdateActivity.class);
                            intent.putExtra("potential_customers_id", BL_StringUtil.toValidString(cus_id));
                            startActivityForResult(intent, AppConstant.START_ACTIVITY_CUS_UPDATE_INFO);
                        }
                    });
                }
            }
        }else{
            cus_update_click.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the current details object; each load replaces it, so a caller must fetch it again
     * after a reload rather than keep an old reference.
     */
    public CusDetailBean getCus_details_data() {
        return cus_details_data;
    }

    /**
     * Returns the shared clue list, which each load refills in place when the server returns
     * records.
     */
    public List<CusClueRecordDetailsBean> getCus_cluerecord_data() {
        return cus_cluerecord_data;
    }

    /**
     * Only left_back is registered with this listener; it mirrors onBackPressed, returning
     * RESULT_OK only when something changed.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.bl_iha_left_back_layout){
            if(cus_has_changed){
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * Any RESULT_OK from a child screen marks the data changed. Edit and follow-up results reload
     * this screen, while a reassignment result sends RESULT_OK back and finishes without
     * reloading; cancelled results and other request codes do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_CUS_UPDATE_INFO){
            //编辑返回
            cus_has_changed = true;
            // Reloads so the header and the current tab show the edited values.
            doActionALLList();
        }else if(resultCode == RESULT_OK && requestCode == AppConstant.START_ACTIVITY_CUS_REASSIGN){
            //分配返回
            cus_has_changed = true;

            if(cus_has_changed){
                setResult(RESULT_OK);
                finish();
            }

        }else if (resultCode==RESULT_OK&&requestCode==AppConstant.GOTO_FOLLOW_ADD){
            //跟进返回
            cus_has_changed = true;
            doActionALLList();
        }
    }

    /**
     * Same rule as the back button; the result must be set before super.onBackPressed finishes the
     * activity, or the caller would not receive it.
     */
    @Override
    public void onBackPressed() {
        //点击了返回键
        if(cus_has_changed){
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Disposes what the composite holds so a pending detail load stops delivering to this
     * activity; clear leaves the composite reusable.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Toggles the selected state on the image and title inside the custom tab view; this relies on
     * every tab having the custom view set in initFragmentAndTab, since getCustomView would
     * otherwise return null here.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //选中设置选中样式
        (tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img)).setSelected(true);
        ((TextView) tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title)).setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        //取消选中去掉选中样式
        (tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img)).setSelected(false);
        ((TextView) tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title)).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        //再次选中不做任何操作
    }

    /**
     * 撞单变更所属
     *
     * @param collisionId        撞单客户id
     * @param deleteId           变更到客户id
     * @param deleteId_emp_no    变更到客户员工no
     */
    private void doCollisionChangeSubordinate(String collisionId, String deleteId, String deleteId_emp_no) {
        // The loading dialog is pinned open until a callback below closes it. Arguments go to the
        // request in the order target customer id, target employee number, collision id, plus a
        // JSON body holding a fixed remark.
        if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(false).show();

        Map<String, String> map = new HashMap<>();
        map.put("remark", "撞单变更所属操作");
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).reviewCollisionChange(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(deleteId), BL_StringUtil.toValidString(deleteId_emp_no), BL_StringUtil.toValidString(collisionId), NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                               @Override
                               public void accept(NormalPojoResult pojo) throws Exception {
                                   if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();

                                   // A successful status shows the server message, or a generic
                                   // success text when it is empty, then returns RESULT_OK and
                                   // closes; a failed status shows the server message or a generic
                                   // save error and keeps the screen open.
                                   if (pojo != null && pojo.isStatus()) {
                                       if (BL_StringUtil.isValidString(pojo.getMsg())) {
                                           new BL_ToastBottomTips(GalnoVexCusDetailActivity.this, pojo.getMsg()).show();
                                       } else {
                                           new BL_ToastBottomTips(GalnoVexCusDetailActivity.this, R.string.bl_succ_savedata).show();
                                       }
                                       setResult(RESULT_OK);
                                       finish();
                                   } else if (pojo != null && BL_StringUtil.isValidString(pojo.getMsg())) showTipsDialog(pojo.getMsg());
                                   else showTipsDialog(R.string.bl_error_savedata);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();

                                   // Network or parsing errors show their message when it is
                                   // non-empty, otherwise the generic save-error text.
                                   if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage()))
                                       showTipsDialog(throwable.getMessage());
                                   else showTipsDialog(R.string.bl_error_savedata);
                               }
                           }
                        , new Action() {
                            @Override
                            public void run() throws Exception {
                                // Completion closes the dialog as well, so neither terminal path
                                // leaves it pinned open.
                                if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();
                            }
                        });
    }

    //ALL所有数据展示
    private void doActionALLList() {
        // Loads everything in one chain: customer details first, then the clue records named by
        // the details' CLUE_RECORD_ID. The subscription is added to disposables so onDestroy can
        // stop it, and the loading dialog shown here is closed by the success, error or completion
        // callback.
        showLoadingDialog();
        //线索详情
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).queryToFollowPotenCusDetails(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(cus_id), BL_SpUtil.getString(this, "approle"))
                .subscribeOn(Schedulers.newThread()).flatMap(new Function<CusDetailBean, ObservableSource<NormalListResult<CusClueRecordDetailsBean>>>() {
                    @Override
                    public ObservableSource<NormalListResult<CusClueRecordDetailsBean>> apply(CusDetailBean commonBackPojo) throws Exception {
                        // Runs on the background thread chosen by subscribeOn, so cus_details_data
                        // is assigned off the main thread; the views read it only after observeOn
                        // hands control back.
                        if (commonBackPojo != null && commonBackPojo.isStatus() && commonBackPojo.getData() != null) {
                            // Without a clue record id the chain completes empty: the second
                            // flatMap and onNext never run, cus_cluerecord_data keeps its earlier
                            // contents, and the completion Action does the refresh.
                            if (commonBackPojo.getData().getBaseInfo() == null || !BL_StringUtil.isValidString(commonBackPojo.getData().getBaseInfo().getCLUE_RECORD_ID())) {
                                //没有线索id
                                cus_details_data = commonBackPojo;
                                return Observable.empty();
                            } else {
                                cus_details_data = commonBackPojo;
                                //有线索id
                                return NetRetrofit.getInstance(GalnoVexCusDetailActivity.this)
                                        .getRetrofit()
                                        .create(GalnoVexNetApi.class)
                                        .queryCusClueDetails(sp.getString("cookie", ""),
                                                commonBackPojo.getData().getBaseInfo() == null ? "" :
                                                        BL_StringUtil.toValidString(commonBackPojo.getData().getBaseInfo().getCLUE_RECORD_ID()),
                                                sp.getString("approle", ""));
                            }
                        } else {
                            // A null, failed or data-less details response becomes an error
                            // carrying the generic load-failure text, which the error consumer
                            // shows in a dialog.
                            return Observable.error(new Throwable(getResources().getString(R.string.library_base_error_getdata)));
                        }
                    }
                }).flatMap(new Function<NormalListResult<CusClueRecordDetailsBean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<CusClueRecordDetailsBean> commonBackPojo) throws Exception {
                        // A null or empty clue list leaves the previous records in place; only a
                        // non-empty result replaces them.
                        if (commonBackPojo != null && commonBackPojo.getData() != null && commonBackPojo.getData().size() > 0) {
                            cus_cluerecord_data.clear();
                            cus_cluerecord_data.addAll(commonBackPojo.getData());
                        }

                        // Emits exactly one true value, so onNext runs and then completion
                        // follows.
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               // Refreshes once data arrives; when the first step returned empty,
                               // no value reaches here and the Action below refreshes instead.
                               @Override
                               public void accept(Boolean result) {
                                   closeLoadingDialog();
                                   refreshView();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   closeLoadingDialog();
                                   // Shows the error's message; for a failed details response this
                                   // is the load-failure string from the first flatMap, and the
                                   // header keeps its previous contents.
                                   new BL_DialogCenterTips(GalnoVexCusDetailActivity.this, (int) (0.7 * nowwidth), -2, throwable.getMessage()).show();
                               }
                           }
                        , new Action() {
                            @Override
                            public void run() throws Exception {
                                closeLoadingDialog();
                                refreshView();
                            }
                        }));
    }

    /**
     * 客户试乘试驾完成请求
     *
     * @param drive_id 试乘试驾id
     */
    public void doActionCompleteDrive(String drive_id) {
        // Marks a test drive complete on the server, sending the drive id and the stored role as
        // appRole. The loading dialog is pinned open until a callback closes it.
        if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(false).show();

        Map<String, String> map = new HashMap<>();
        map.put("appRole", BL_SpUtil.getString(this, "approle"));

        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).completeDriveResult(BL_SpUtil.getString(GalnoVexCusDetailActivity.this, "cookie"), BL_StringUtil.toValidString(drive_id), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyCusCompleteDrive>>() {
                               @Override
                               public void accept(NormalPojoResult<YyCusCompleteDrive> pojo) throws Exception {
                                   if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();

                                   if (pojo != null && pojo.isStatus()) {
                                       // A returned code is shown as an image in a square dialog
                                       // 70 percent of the screen width per side, e.g. 756 by 756
                                       // px on a 1080 px screen, using the base image URL pattern
                                       // formatted with the code; without a code, the server
                                       // message or a generic success text is shown.
                                       if (pojo.getData() != null && BL_StringUtil.isValidString(pojo.getData().getCode())) {
                                           new BL_DialogCenterImg(GalnoVexCusDetailActivity.this, (int) (BL_AppUtil.getScreenWidthPx(GalnoVexCusDetailActivity.this) * 0.7), (int) (BL_AppUtil.getScreenWidthPx(GalnoVexCusDetailActivity.this) * 0.7), String.format(NetUtil.getBaseImgUrl(GalnoVexCusDetailActivity.this), BL_StringUtil.toValidString(pojo.getData().getCode()))).show();
                                       } else {
                                           if (BL_StringUtil.isValidString(pojo.getMsg())) {
                                               showTipsDialog(pojo.getMsg());
                                           } else {
                                               showTipsDialog(R.string.bl_succ_savedata);
                                           }
                                       }
                                       // Every successful status, with or without a code, marks
                                       // the customer changed and reloads so the header counts and
                                       // tabs reflect the completed drive.
                                       cus_has_changed = true;
                                       doActionALLList();
                                   } else if (pojo != null && BL_StringUtil.isValidString(pojo.getMsg())) showTipsDialog(pojo.getMsg());
                                   else showTipsDialog(R.string.bl_error_savedata);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();

                                   if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage()))
                                       showTipsDialog(throwable.getMessage());
                                   else showTipsDialog(R.string.bl_error_savedata);
                               }
                           }
                        , new Action() {
                            @Override
                            public void run() throws Exception {
                                if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();
                            }
                        });
    }

    /**
     * Redraws the header from cus_details_data, then asks only the visible fragment to refresh.
     * When base info is missing the header keeps what it showed before, while the car line and the
     * fragment refresh still run.
     */
    public void refreshView(){
        //刷新详情信息
        if(cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getBaseInfo() != null){
            CusDetailBean.BaseInfoBean bb = cus_details_data.getData().getBaseInfo();

            cus_name.setText(BL_StringUtil.toShowText(bb.getCUSTOMER_NAME()));
            // Gender values other than the two AppConstant values hide the icon.
            if(bb.getGENDER() == AppConstant.GENDER_WOMAN) {
                cus_sex.setVisibility(View.VISIBLE);
                cus_sex.setImageResource(R.mipmap.library_base_icon_woman);
            }else if(bb.getGENDER() == AppConstant.GENDER_MAN){
                cus_sex.setVisibility(View.VISIBLE);
                cus_sex.setImageResource(R.mipmap.library_icon_man);
            }else {
                cus_sex.setVisibility(View.GONE);
            }
            cus_tel.setText(BL_StringUtil.toShowText(bb.getMOBILE_PHONE()));
            cus_owner.setText(BL_StringUtil.toShowText(bb.getEMPLOYEE_NAME()));
            // A creation time of zero or less is treated as unset and shows the no-date text
            // instead.
            if(bb.getCREATED_AT() > 0)
                cus_createdate.setText(DateUtil.longToDateString(bb.getCREATED_AT(), "yyyy-MM-dd"));
            else
                cus_createdate.setText(R.string.library_base_date_none_data);
            cus_remark.setText(BL_StringUtil.toShowText(bb.getREMARK()));
            // The ten counts are positional and must stay in this order for
            // changeCusTenStepStatus; e.g. 2 follow-ups, 1 arrival and zeros elsewhere fill the
            // first two slots with 2 and 1 and leave the other eight as in onCreate's reset.
            int[] stepnum = new int[]{
                    bb.getFOLLOW_NUMBER(),
                    bb.getARRIVE_NUMBER(),
                    bb.getTESTDRIVE_NUMBER(),
                    bb.getQUOTE_NUMBER(),
                    bb.getHANDSEL_NUMBER(),
                    bb.getORDER_NUMBER(),
                    bb.getMATCH_NUMBER(),
                    bb.getBALANCE_NUMBER(),
                    bb.getPAY_NUMBER(),
                    bb.getDEAL_NUMBER()
            };

            YY_AppUtil.changeCusTenStepStatus(this,stepview,stepnum);

        }
        //刷新意向车辆
        if(cus_details_data != null && cus_details_data.getData() != null  && cus_details_data.getData().getIntentCarsList() != null && cus_details_data.getData().getIntentCarsList().size() > 0){
            cus_carinfo.setText(BL_StringUtil.toShowText(cus_details_data.getData().getIntentCarsList().get(0).getMODEL_NAME()));
        }else{
            cus_carinfo.setText(R.string.bl_no_data);
        }

        //刷新当前fragment
        fragmentList.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL,null);

    }
}
