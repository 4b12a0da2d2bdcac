/*
 * Loads one sales record by the id passed in the intent, shows it for editing on three tab pages,
 * checks the required fields and posts the edited record back to the server. onCreate reads the
 * id, binds the views, builds the three fragments with their tabs, then calls doAction to fetch
 * the details. When the details arrive they are stored in page_data, and allPageChanged hands
 * page_data to every fragment. Tapping save calls refreshData on each fragment, runs the checks in
 * a fixed order and stops at the first failure; only when all pass does doActionSubmit build the
 * request, and a successful save returns RESULT_OK and closes the screen.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.ValidateUtil;
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyOrderSellInfoPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderSellCarInfoEditFragment;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderSellCusInfoEditFragment;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderSellOtherInfoEditFragment;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderSellDetailsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexOrderSellInfoEditActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {


    /**
     * Stays empty unless the intent carries an "act_sales_id" extra. It is passed through
     * toValidString in both the detail request and the save request.
     */
    private String act_sales_id = "";

    private TextView tv_center_title, right_title;
    private RelativeLayout left_back;
    private TabLayout head_tablayout;
    private BaseViewPager viewPager;
    private List<BL_BaseFragment> fragmentList;
    private List<String> title_list;
    private MainFragmentPagerAdapter adapter;

    /**
     * Created up front so initFragmentAndTab can put it in the fragments' arguments before any
     * data has loaded. After a successful load its sell info is replaced and the same object is
     * read by the save checks and the request builder.
     */
    private GalnoVexOrderSellDetailsBean page_data = new GalnoVexOrderSellDetailsBean();
    /**
     * Holds only the subscription of the detail load in doAction. The save request in
     * doActionSubmit is not kept here.
     */
    private Disposable disposable;

    /**
     * Disposing before super.onDestroy cancels a detail load that is still running. Without this,
     * its callbacks could still close dialogs or show tips on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_sellinfo_edit);

        // The extra is read only when it is present. If getStringExtra returns null, toValidString
        // in the request call handles it later.
        if (getIntent() != null && getIntent().hasExtra("act_sales_id")) {
            act_sales_id = getIntent().getStringExtra("act_sales_id");
        }
        // Must run before the listener and title setup below, because the view fields stay null
        // until findViewById assigns them.
        initView();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(getResources().getString(R.string.yy_bmp_order_sellinfo_details));

        right_title.setVisibility(View.VISIBLE);
        right_title.setText(R.string.yy_basis_save);
        right_title.setOnClickListener(this);

        // setAdapter leaves the pager on page 0, so the else branch is the usual path. In that
        // case TabLayout had already selected tab 0 before this activity registered as a listener,
        // so onTabSelected is called by hand to give the first tab its selected look.
        initFragmentAndTab();
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            onTabSelected(head_tablayout.getTabAt(0));
        }

        // Runs after initFragmentAndTab because the success callback calls allPageChanged, which
        // iterates fragmentList.
        doAction();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        head_tablayout = (TabLayout) findViewById(R.id.yy_bmp_order_aosi_tablayout);
        viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_order_aosi_viewpager);
    }

    /**
     * Builds the three pages in a fixed order: customer, car, other. fragmentList and title_list
     * are filled in step, so index i of one matches index i of the other. The tab loop below
     * depends on that match.
     */
    private void initFragmentAndTab() {
        this.fragmentList = new ArrayList<>();
        this.title_list = new ArrayList<>();

        // One Bundle instance is given to all three fragments, each holding page_data under
        // "sell_detail_pojo".
        Bundle bundle = new Bundle();
        bundle.putSerializable("sell_detail_pojo", page_data);

        GalnoVexOrderSellCusInfoEditFragment fragment0 = new GalnoVexOrderSellCusInfoEditFragment();
        fragment0.setArguments(bundle);
        fragmentList.add(fragment0);
        title_list.add(getResources().getString(R.string.yy_bmp_order_sell_cusinfo));

        GalnoVexOrderSellCarInfoEditFragment fragment1 = new GalnoVexOrderSellCarInfoEditFragment();
        fragment1.setArguments(bundle);
        fragmentList.add(fragment1);
        title_list.add(getResources().getString(R.string.yy_bmp_order_sell_carinfo));

        GalnoVexOrderSellOtherInfoEditFragment fragment2 = new GalnoVexOrderSellOtherInfoEditFragment();
        fragment2.setArguments(bundle);
        fragmentList.add(fragment2);
        title_list.add(getResources().getString(R.string.yy_bmp_order_sell_otherinfo));

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
//        tablayout和viewpager联动
        head_tablayout.setupWithViewPager(viewPager);
        // With a limit of 2, every page within two positions of the current one is kept alive.
        // With three pages, all fragments therefore stay created, so refreshData and refreshLayout
        // always reach live fragments.
        viewPager.setOffscreenPageLimit(2);

        // setupWithViewPager creates one tab per adapter page, so the tab count is 3. Each tab
        // gets its own inflated custom view whose title comes from title_list at the same index.
        for (int i = 0; i < head_tablayout.getTabCount(); i++) {
            View custom_view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            ((TextView) custom_view.findViewById(R.id.library_base_tv_item_head_tab_title)).setText(title_list.get(i));
            head_tablayout.getTabAt(i).setCustomView(custom_view);
        }
        // Registered only after every tab has a custom view, because onTabSelected and
        // onTabUnselected dereference getCustomView without a null check.
        head_tablayout.addOnTabSelectedListener(this);
    }

    /**
     * OnClickListener Function Area
     */
    @Override
    public void onClick(View v) {
        // Ignores a tap that follows another one too quickly, so one save tap cannot start two
        // submissions.
        if (ButtonUtils.isFastDoubleClick()) return;
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            this.finish();
        } else if (v.getId() == R.id.bl_iha_right_title) {
            // A use nature equal to AppConstant.EXTRA_DATADICT_CODE_91161002 marks the record as a
            // company. For a company the gender, birth, profession and family-situation checks are
            // skipped, and the ID-card address checks use the "_two" messages. The value is read
            // before the fragments' refreshData calls below.
            boolean is_company = BL_StringUtil.toValidString(page_data.getSellInfoPojo().getUSE_NATURE()).equals(AppConstant.EXTRA_DATADICT_CODE_91161002);
            //提交数据
            for (BL_BaseFragment fragment : fragmentList) {
                fragment.refreshData();
            }


            // Each check shows one tip and returns at the first missing value, so the user sees
            // one message per tap. The order here sets which message appears first, and
            // doActionSubmit is reached only when every check passes.
            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getCUST_NO())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_custno);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getTEL())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_tel);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getCERTIFICATE_TYPE())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_certificatetype);
                return;
            }

            // The number is trimmed before the check, so a value made only of spaces counts as
            // missing.
            if (!BL_StringUtil.isValidString(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCERTIFICATE_NO()).trim())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_certificateno);
                return;
            }

            // Only the identity card type gets a format check through ValidateUtil.isIDNumber, on
            // the trimmed number. Other certificate types pass once any non-blank number is
            // entered.
            if (BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCERTIFICATE_TYPE()).equals(AppConstant.CARDTYPE_IDENTITY) && !ValidateUtil.isIDNumber(page_data.getSellInfoPojo().getCERTIFICATE_NO().trim())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_wrong_certificateno);
                return;
            }

            if (!is_company) {
                if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getGENDER())) {
                    showTipsDialog(R.string.yy_bmp_order_error_sell_no_sex);
                    return;
                }
            }

            // Province, city and county must all be set. If any one is missing, the single address
            // message is shown.
            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getPROVINCE()) ||
                    !BL_StringUtil.isValidString(page_data.getSellInfoPojo().getCITY()) ||
                    !BL_StringUtil.isValidString(page_data.getSellInfoPojo().getCOUNTY())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_address);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getADDR())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_addressdetail);
                return;
            }

            // This is the same three-part check for the address on the card. The message wording
            // depends on is_company.
            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getPROVINCE_IN_CARD()) ||
                    !BL_StringUtil.isValidString(page_data.getSellInfoPojo().getCITY_IN_CARD()) ||
                    !BL_StringUtil.isValidString(page_data.getSellInfoPojo().getCOUNTY_IN_CARD())) {
                if (is_company) {
                    showTipsDialog(R.string.yy_bmp_order_error_sell_no_address_card_two);
                } else {
                    showTipsDialog(R.string.yy_bmp_order_error_sell_no_address_card);
                }
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getADDR_IN_CARD())) {
                if (is_company) {
                    showTipsDialog(R.string.yy_bmp_order_error_sell_no_addressdetail_card_two);
                } else {
                    showTipsDialog(R.string.yy_bmp_order_error_sell_no_addressdetail_card);
                }
                return;
            }

            // A birth value of 0 counts as not entered. This check applies only to non-company
            // records.
            if (!is_company && page_data.getSellInfoPojo().getBIRTH() == 0) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_born);
                return;
            }

            if (!is_company && !BL_StringUtil.isValidString(page_data.getSellInfoPojo().getPROFESSION())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_job);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getLINK_MAN_NAME())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_contact);
                return;
            }

            if (!is_company && !BL_StringUtil.isValidString(page_data.getSellInfoPojo().getFAMILY_SITUATION())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_homestatus);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getIS_SHOP())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_saleschannels);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getREAL_DEALER_CODE())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_realdealercode);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getEMPLOYEE_NAME())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_constant);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getVSN())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_vsn);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getVIN())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_vin);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getUSE_NATURE())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_nature);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getVEHICLE_USE())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_use);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getGROUP_CAR_TYPE())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_groupcar);
                return;
            }

            // A bill date or delivery date of 0 counts as not chosen.
            if (page_data.getSellInfoPojo().getBILL_DATE() == 0l) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_billdate);
                return;
            }

            if (page_data.getSellInfoPojo().getGIVE_DATE() == 0l) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_deviverydate);
                return;
            }

            // Only a bill amount of exactly 0.0 counts as not entered.
            if (page_data.getSellInfoPojo().getBILL_AMOUNT() == 0d) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_billprice);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getPAY_TYPE())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_payway);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getBUY_TYPE())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_buytype);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getCOMPULSORY_INSURANCE())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_insurance_place);
                return;
            }

            if (!BL_StringUtil.isValidString(page_data.getSellInfoPojo().getCOMMERCIAL_INSURANCE())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_insurance);
                return;
            }

            // An insurance company is required unless commercial insurance equals
            // AppConstant.COMMERCIAL_INSURANCE_NO. For example, a record whose commercial
            // insurance holds that code passes with no company, while any other code with an empty
            // company shows the tip.
            if (!BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCOMMERCIAL_INSURANCE()).equals(AppConstant.COMMERCIAL_INSURANCE_NO)
                    && !BL_StringUtil.isValidString(page_data.getSellInfoPojo().getINSURANCE_COMPANY())) {
                showTipsDialog(R.string.yy_bmp_order_error_sell_no_insurance_company);
                return;
            }

            doActionSubmit();
        }
    }

    /**
     * Marks the image and title inside the tab's custom view as selected, so any state-based
     * drawables or colors on them switch. onTabUnselected clears the same two flags.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
    }

    /**
     * Tapping the current tab again does nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    //初始化信息,获取详情
    private void doAction() {
        // Stored in disposable so onDestroy can cancel it. The cookie saved in shared preferences
        // is sent with the sales id, the network call runs on a new thread, and the results are
        // delivered on the main thread. The loading dialog is closed in each of the three
        // callbacks: result, error and completion.
        showLoadingDialog();
        disposable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getOrderSellInfoDetails(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(act_sales_id))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyOrderSellInfoPojo>() {
                    @Override
                    public void accept(YyOrderSellInfoPojo pojo) throws Exception {
                        closeLoadingDialog();
                        // A null result is treated as a failed load and shows the generic error
                        // tip. A non-null result replaces the sell info in page_data, and
                        // allPageChanged then pushes it to the three pages.
                        if (pojo != null) {
                            page_data.setSellInfoPojo(pojo);
                            allPageChanged();
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // The tip shows the throwable's message when it has one. Otherwise it
                        // falls back to the generic load error.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                    }
                });
    }

    //提交销售信息
    private void doActionSubmit() {
        // setCanAutoClose(false) keeps the loading dialog open for the whole save. Each of the
        // three callbacks below sets it back to true before closing it.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        // Keys are the server's camelCase field names. String fields go through toValidString,
        // date fields are formatted as yyyy-MM-dd, and the four amount fields are put in as raw
        // numbers.
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("custNo", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCUST_NO()));
        mParams.put("sourceNo", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getSOURCE_NO()));
        mParams.put("sourceType", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getSOURCE_TYPE()));
        mParams.put("custName", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCUST_NAME()));
        mParams.put("tel", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getTEL()));
        mParams.put("certificateType", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCERTIFICATE_TYPE()));
        // trim is called directly here. The certificate-number check in onClick has already
        // rejected a blank value before this point.
        mParams.put("certificateNo", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCERTIFICATE_NO().trim()));
        mParams.put("gender", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getGENDER()));
        mParams.put("isShop", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getIS_SHOP()));
        mParams.put("realDealerCode", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getREAL_DEALER_CODE()));
        mParams.put("email", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getEMAIL()));
        mParams.put("weixin", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getWEI_XIN()));
        mParams.put("salesMan", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getSALES_MAN()));
        mParams.put("qq", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getQQ()));
        mParams.put("age", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getAGE()));
        // Each date is sent twice with the same formatted text: here as birth and birthDate. The
        // sale, bill, give and build dates follow the same pattern below.
        mParams.put("birth", DateUtil.longToDateString(page_data.getSellInfoPojo().getBIRTH(), "yyyy-MM-dd"));
        mParams.put("birthDate", DateUtil.longToDateString(page_data.getSellInfoPojo().getBIRTH(), "yyyy-MM-dd"));
        mParams.put("province", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getPROVINCE()));
        mParams.put("city", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCITY()));
        mParams.put("county", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCOUNTY()));
        mParams.put("postCode", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getPOST_CODE()));
        mParams.put("addr", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getADDR()));
        mParams.put("useNature", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getUSE_NATURE()));
        mParams.put("industry", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINDUSTRY()));
        mParams.put("education", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getEDUCATION()));
        mParams.put("isLikeActivity", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getIS_LIKE_ACTIVITY()));
        mParams.put("personIncome", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getPERSON_INCOME()));
        mParams.put("familyIncome", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getFAMILY_INCOME()));
        mParams.put("vehicleUse", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getVEHICLE_USE()));
        mParams.put("familySituation", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getFAMILY_SITUATION()));
        mParams.put("vehicleUsePlace", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getVEHICLE_USE_PLACE()));
        mParams.put("fixedTel", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getFIXED_TEL()));
        mParams.put("linkmanName", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getLINK_MAN_NAME()));
        mParams.put("vsn", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getVSN()));
        mParams.put("vin", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getVIN()));
        mParams.put("license", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getLICENSE()));
        mParams.put("saleDate", DateUtil.longToDateString(page_data.getSellInfoPojo().getSALE_DATE(), "yyyy-MM-dd"));
        mParams.put("saleDateDate", DateUtil.longToDateString(page_data.getSellInfoPojo().getSALE_DATE(), "yyyy-MM-dd"));
        mParams.put("billDate", DateUtil.longToDateString(page_data.getSellInfoPojo().getBILL_DATE(), "yyyy-MM-dd"));
        mParams.put("billDateDate", DateUtil.longToDateString(page_data.getSellInfoPojo().getBILL_DATE(), "yyyy-MM-dd"));
        mParams.put("giveDate", DateUtil.longToDateString(page_data.getSellInfoPojo().getGIVE_DATE(), "yyyy-MM-dd"));
        mParams.put("giveDateDate", DateUtil.longToDateString(page_data.getSellInfoPojo().getGIVE_DATE(), "yyyy-MM-dd"));
        // billAmount, firstPayAmount, loanAmount and insuranceAmount are put in unconverted,
        // unlike the string fields around them.
        mParams.put("billAmount", page_data.getSellInfoPojo().getBILL_AMOUNT());
        mParams.put("vehicleUseFor", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getVEHICLE_USE_FOR()));
        mParams.put("dealerCode", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getDEALER_CODE()));
        mParams.put("buildDate", DateUtil.longToDateString(page_data.getSellInfoPojo().getBUILD_DATE(), "yyyy-MM-dd"));
        mParams.put("buildDateDate", DateUtil.longToDateString(page_data.getSellInfoPojo().getBUILD_DATE(), "yyyy-MM-dd"));
        mParams.put("payType", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getPAY_TYPE()));
        mParams.put("firstPayAmount", page_data.getSellInfoPojo().getFIRST_PAY_AMOUNT());
        mParams.put("loanAmount", page_data.getSellInfoPojo().getLOAN_AMOUNT());
        mParams.put("loanTerm", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getLOAN_TERM()));
        mParams.put("loanRate", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getLOAN_RATE()));
        mParams.put("buyType", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getBUY_TYPE()));
        mParams.put("beforeBrand", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getBEFORE_BRAND()));
        mParams.put("clueChannel", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCLUE_CHANNEL()));
        mParams.put("introducer", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINTRODUCER()));
        mParams.put("introducerTel", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINTRODUCER_TEL()));
        mParams.put("profession", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getPROFESSION()));
        mParams.put("groupCarType", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getGROUP_CAR_TYPE()));
        mParams.put("provinceInCard", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getPROVINCE_IN_CARD()));
        mParams.put("cityInCard", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCITY_IN_CARD()));
        mParams.put("countyInCard", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCOUNTY_IN_CARD()));
        mParams.put("addrInCard", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getADDR_IN_CARD()));
        mParams.put("rightTimeAndAddr", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getRIGHT_TIME_AND_ADDR()));
        mParams.put("interest", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINTEREST()));
        mParams.put("compulsoryInsurance", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCOMPULSORY_INSURANCE()));
        mParams.put("commercialInsurance", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCOMMERCIAL_INSURANCE()));
        mParams.put("insuranceCompany", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINSURANCE_COMPANY()));
        mParams.put("insuranceAmount", page_data.getSellInfoPojo().getINSURANCE_AMOUNT());
        mParams.put("insuranceRemark", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getINSURANCE_REMARK()));
        mParams.put("importanceRemark", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getIMPORTANCE_REMARK()));
        mParams.put("engineNo", BL_StringUtil.toValidString(page_data.getSellInfoPojo().getENGINE_NO()));

        // The map is turned into a JSON body by NetUtil.mapToJsonBody. The sales id goes in as its
        // own argument beside the cookie.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).saveOrderSellInfo(BL_SpUtil.getString(this, "cookie"), BL_StringUtil.toValidString(act_sales_id), NetUtil.mapToJsonBody(mParams))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // Success needs a non-null result whose status is true. The toast shows
                        // the server message if there is one, or a default saved text otherwise.
                        // RESULT_OK is then set for the caller and the screen finishes.
                        if (result != null && result.isStatus()) {
                            if (BL_StringUtil.isValidString(result.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexOrderSellInfoEditActivity.this, result.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexOrderSellInfoEditActivity.this, R.string.bl_succ_savedata).show();
                            }
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // On a rejected save the screen stays open with the user's edits. It
                            // shows the server message when present, or a generic save error
                            // otherwise.
                            if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                showTipsDialog(result.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // A thrown error is shown the same way, preferring the throwable's message
                        // over the generic save error.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion also closes the dialog. Closing it more than once across the
                        // callbacks is guarded only by the null check on getLoadingDialog.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    /*******************************************************************Other**********************************************/

    public void allPageChanged() {
        // Passes BL_Configure.BL_FRAGMENT_REFRESH_ALL and the same page_data to every fragment, in
        // tab order. It is called from the detail load once new sell info has been stored.
        for (BL_BaseFragment fragment : fragmentList) {
            fragment.refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, page_data);
        }
    }

}
