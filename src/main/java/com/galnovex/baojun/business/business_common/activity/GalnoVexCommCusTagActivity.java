/*
 * Lets the user pick a customer label from a three-level tree and returns it to the caller.
 * onCreate reads "page_from" (default "cus_add"), sets up the RecyclerView over the data list,
 * then loads labels with doFlowAction when page_from is "flow_add" and with doAction otherwise.
 * Both loaders take a flat server list and link rows by ID and UP_CLUE_ID into level-one entries
 * holding level-two children holding level-three children. They then refill data with the
 * level-one entries and refresh the adapter. A child-view click rebuilds up to three CueLableBean
 * extras from the tapped entry and finishes with RESULT_OK, and onDestroy clears the held
 * requests.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.CueLableBean;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.CustomerLabelPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.adapter.CustomerLabelAdapter;
import com.galnovex.baojun.business.business_common.pojo.CustomerLabelOne;
import com.galnovex.baojun.business.business_common.pojo.CustomerLabelThree;
import com.galnovex.baojun.business.business_common.pojo.CustomerLabelTwo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 通用界面---只含单一功能：公用---客资标签
 * </pre>
 */
public class GalnoVexCommCusTagActivity extends BL_BaseActivity implements View.OnClickListener {

    private RelativeLayout left_back;
    private TextView tv_center_title;

    private RecyclerView recyclerView;
    /**
     * Multi-type adapter whose rows are CustomerLabelOne, CustomerLabelTwo or CustomerLabelThree
     * entries; the click handler checks which type it got.
     */
    private CustomerLabelAdapter adapter;
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * Holds both load subscriptions so onDestroy can dispose them and no callback runs against a
     * finished activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Picks the loader in onCreate; for "clue_add", doAction also drops rows whose name is the
     * same label literal that doFlowAction sends as its scene.
     */
    private String page_from = "cus_add";//进入此界面的页面来源（cus_add、clue_add、flow_add）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_comm_custag);

        if (null != getIntent() && getIntent().hasExtra("page_from")) {
            page_from = getIntent().getStringExtra("page_from");
        }
        initView();

        tv_center_title.setText(R.string.yy_bmp_comm_cuslabel);

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        if (null == data) {
            data = new ArrayList<MultiItemEntity>();
        }
        // Built over the same list the loaders clear and refill in place, so each load ends with
        // notifyDataSetChanged.
        adapter = new CustomerLabelAdapter(data);
        // Fires for child-view clicks the adapter registers; position indexes data, which may hold
        // any of the three entry types at that row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Three beans are always built, so the caller always receives all three extras;
                // levels deeper than the tapped entry stay as freshly constructed beans with
                // nothing set on them.
                if (null != data && null != data.get(position)) {
                    MultiItemEntity bean = data.get(position);
                    CueLableBean cueLabelOne = new CueLableBean();
                    CueLableBean cueLabelTwo = new CueLableBean();
                    CueLableBean cueLabelThree = new CueLableBean();
                    // Each entry type carries copies of its ancestors' fields, so a level-three
                    // entry fills all three beans, a level-two entry the first two, and a
                    // level-one entry only the first. Example: tapping a level-two entry with
                    // ID_ONE 1 and ID_TWO 5 gives cueLabelOne ID "1", cueLabelTwo ID "5" and an
                    // unset cueLabelThree.
                    if (null != bean && bean instanceof CustomerLabelOne) {
                        CustomerLabelOne customerLabelOne = (CustomerLabelOne) bean;
                        cueLabelOne.setID(String.valueOf(customerLabelOne.getID_ONE()));
                        cueLabelOne.setCLUE_NAME(customerLabelOne.getCLUE_NAME_ONE());
                        // IS_ENABLE goes through its string form into an int, so a value whose
                        // text is not an integer makes parseInt throw NumberFormatException.
                        cueLabelOne.setIS_ENABLE(Integer.parseInt(String.valueOf(customerLabelOne.getIS_ENABLE_ONE())));
                    } else if (null != bean && bean instanceof CustomerLabelTwo) {
                        CustomerLabelTwo customerLabelTwo = (CustomerLabelTwo) bean;
                        cueLabelOne.setID(String.valueOf(customerLabelTwo.getID_ONE()));
                        cueLabelOne.setCLUE_NAME(customerLabelTwo.getCLUE_NAME_ONE());
                        cueLabelOne.setIS_ENABLE(Integer.parseInt(String.valueOf(customerLabelTwo.getIS_ENABLE_ONE())));

                        cueLabelTwo.setID(String.valueOf(customerLabelTwo.getID_TWO()));
                        cueLabelTwo.setCLUE_NAME(customerLabelTwo.getCLUE_NAME_TWO());
                        cueLabelTwo.setIS_ENABLE(Integer.parseInt(String.valueOf(customerLabelTwo.getIS_ENABLE_TWO())));
                    } else if (null != bean && bean instanceof CustomerLabelThree) {
                        CustomerLabelThree customerLabelThree = (CustomerLabelThree) bean;
                        cueLabelOne.setID(String.valueOf(customerLabelThree.getID_ONE()));
                        cueLabelOne.setCLUE_NAME(customerLabelThree.getCLUE_NAME_ONE());
                        cueLabelOne.setIS_ENABLE(Integer.parseInt(String.valueOf(customerLabelThree.getIS_ENABLE_ONE())));

                        cueLabelTwo.setID(String.valueOf(customerLabelThree.getID_TWO()));
                        cueLabelTwo.setCLUE_NAME(customerLabelThree.getCLUE_NAME_TWO());
                        cueLabelTwo.setIS_ENABLE(Integer.parseInt(String.valueOf(customerLabelThree.getIS_ENABLE_TWO())));

                        cueLabelThree.setID(String.valueOf(customerLabelThree.getID_THREE()));
                        cueLabelThree.setCLUE_NAME(customerLabelThree.getCLUE_NAME_THREE());
                        cueLabelThree.setIS_ENABLE(Integer.parseInt(String.valueOf(customerLabelThree.getIS_ENABLE_THREE())));
                    }
                    // The three extras go back under fixed keys, and setResult comes before finish
                    // so the caller gets RESULT_OK with them.
                    Intent intent = new Intent();
                    intent.putExtra("cueLabelOne", cueLabelOne);
                    intent.putExtra("cueLabelTwo", cueLabelTwo);
                    intent.putExtra("cueLabelThree", cueLabelThree);
                    setResult(RESULT_OK, intent);
                    finish();

                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(GalnoVexCommCusTagActivity.this));
        recyclerView.addItemDecoration(new CustomDecoration(GalnoVexCommCusTagActivity.this,
                1, R.drawable.bl_decoration_gray_one, 0));
        recyclerView.setAdapter(adapter);

        // This is an exact, case-sensitive match; any other value, including the default "cus_add"
        // and "clue_add", loads the full label list.
        if (page_from.equals("flow_add")) {
            doFlowAction();
        } else {
            doAction();
        }
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        recyclerView = findViewById(R.id.yy_bmp_comm_act_recyclerview);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes in-flight requests before teardown so their callbacks don't update views of a
        // destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * 获取所有的客资标签
     */
    private void doAction() {

        // The loading dialog is closed again in each of the success, error and completion
        // callbacks below.
        showLoadingDialog();
        // Requests every label with the stored "cookie" and "approle" strings. The returned list
        // is flat: each row has CLUE_LEVEL "1", "2" or "3", and UP_CLUE_ID naming its parent's ID.
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).
                getAllClueLabel(BL_SpUtil.getString(GalnoVexCommCusTagActivity.this, "cookie"),
                        BL_SpUtil.getString(GalnoVexCommCusTagActivity.this, "approle")).
                subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<List<CustomerLabelPojo>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(List<CustomerLabelPojo> clueLabelPojos) throws Exception {
                // A null list leaves data unchanged and still emits true, so the adapter just
                // redraws its previous contents.
                if (null != clueLabelPojos) {
                    data.clear();
                    for (CustomerLabelPojo pojo1 : clueLabelPojos) {
                        // The skip applies only in this outer loop, so a level-two or level-three
                        // row with that name can still be attached as a child through the inner
                        // scans.
                        if (BL_StringUtil.toValidString(page_from).equals("clue_add") && pojo1.getCLUE_NAME().trim().equals("自然到店")) {
                            continue;
                        }
                        // Only level-one rows start an entry; deeper rows are reached by scanning
                        // the whole list again, so at each level entries keep the server's order.
                        // Example: rows {ID 1, level 1}, {ID 5, level 2, UP 1} and {ID 9, level 3,
                        // UP 5} give one level-one entry, with one level-two child whose one
                        // level-three child holds IDs 1, 5 and 9.
                        if (pojo1.getCLUE_LEVEL().equals("1")) {
                            CustomerLabelOne customerLabelOne = new CustomerLabelOne();
                            customerLabelOne.setCLUE_LEVEL_ONE(pojo1.getCLUE_LEVEL());
                            customerLabelOne.setCLUE_NAME_ONE(pojo1.getCLUE_NAME());
                            customerLabelOne.setDEALER_CODE_ONE(pojo1.getDEALER_CODE());
                            customerLabelOne.setID_ONE(pojo1.getID());
                            customerLabelOne.setIS_ENABLE_ONE(pojo1.getIS_ENABLE());
                            customerLabelOne.setUP_CLUE_ID_ONE(pojo1.getUP_CLUE_ID());
                            for (CustomerLabelPojo pojo2 : clueLabelPojos) {
                                // A level-two row is matched by comparing the level-one ID with
                                // its UP_CLUE_ID, so a level-two row whose parent is absent from
                                // the list never appears.
                                if (pojo2.getCLUE_LEVEL().equals("2") && pojo1.getID().equals(pojo2.getUP_CLUE_ID())) {
                                    CustomerLabelTwo customerLabelTwo = new CustomerLabelTwo();
                                    // Each level-two entry repeats the level-one fields so that a
                                    // click on it alone can rebuild both result beans.
                                    customerLabelTwo.setCLUE_LEVEL_ONE(pojo1.getCLUE_LEVEL());
                                    customerLabelTwo.setCLUE_NAME_ONE(pojo1.getCLUE_NAME());
                                    customerLabelTwo.setDEALER_CODE_ONE(pojo1.getDEALER_CODE());
                                    customerLabelTwo.setID_ONE(pojo1.getID());
                                    customerLabelTwo.setIS_ENABLE_ONE(pojo1.getIS_ENABLE());
                                    customerLabelTwo.setUP_CLUE_ID_ONE(pojo1.getUP_CLUE_ID());

                                    customerLabelTwo.setCLUE_LEVEL_TWO(pojo2.getCLUE_LEVEL());
                                    customerLabelTwo.setCLUE_NAME_TWO(pojo2.getCLUE_NAME());
                                    customerLabelTwo.setDEALER_CODE_TWO(pojo2.getDEALER_CODE());
                                    customerLabelTwo.setID_TWO(pojo2.getID());
                                    customerLabelTwo.setIS_ENABLE_TWO(pojo2.getIS_ENABLE());
                                    customerLabelTwo.setUP_CLUE_ID_TWO(pojo2.getUP_CLUE_ID());

                                    customerLabelOne.addSubItem(customerLabelTwo);

                                    // Each matched level-two row triggers another full scan, so
                                    // the work grows with the list size times the number of
                                    // level-two matches.
                                    for (CustomerLabelPojo pojo3 : clueLabelPojos) {
                                        if (pojo3.getCLUE_LEVEL().equals("3") && pojo3.getUP_CLUE_ID().equals(pojo2.getID())) {
                                            CustomerLabelThree customerLabelThree = new CustomerLabelThree();
                                            // A level-three entry copies all three levels' fields
                                            // for the same reason, letting a click fill all three
                                            // result beans.
                                            customerLabelThree.setCLUE_LEVEL_ONE(pojo1.getCLUE_LEVEL());
                                            customerLabelThree.setCLUE_NAME_ONE(pojo1.getCLUE_NAME());
                                            customerLabelThree.setDEALER_CODE_ONE(pojo1.getDEALER_CODE());
                                            customerLabelThree.setID_ONE(pojo1.getID());
                                            customerLabelThree.setIS_ENABLE_ONE(pojo1.getIS_ENABLE());
                                            customerLabelThree.setUP_CLUE_ID_ONE(pojo1.getUP_CLUE_ID());

                                            customerLabelThree.setCLUE_LEVEL_TWO(pojo2.getCLUE_LEVEL());
                                            customerLabelThree.setCLUE_NAME_TWO(pojo2.getCLUE_NAME());
                                            customerLabelThree.setDEALER_CODE_TWO(pojo2.getDEALER_CODE());
                                            customerLabelThree.setID_TWO(pojo2.getID());
                                            customerLabelThree.setIS_ENABLE_TWO(pojo2.getIS_ENABLE());
                                            customerLabelThree.setUP_CLUE_ID_TWO(pojo2.getUP_CLUE_ID());

                                            customerLabelThree.setCLUE_LEVEL_THREE(pojo3.getCLUE_LEVEL());
                                            customerLabelThree.setCLUE_NAME_THREE(pojo3.getCLUE_NAME());
                                            customerLabelThree.setDEALER_CODE_THREE(pojo3.getDEALER_CODE());
                                            customerLabelThree.setID_THREE(pojo3.getID());
                                            customerLabelThree.setIS_ENABLE_THREE(pojo3.getIS_ENABLE());
                                            customerLabelThree.setUP_CLUE_ID_THREE(pojo3.getUP_CLUE_ID());

                                            customerLabelTwo.addSubItem(customerLabelThree);
                                        }
                                    }
                                }
                            }
                            // Only level-one entries go into data; level-two and level-three
                            // entries exist only as sub-items of their parents.
                            data.add(customerLabelOne);
                        }
                    }
                }
                // Emits a single true whatever was built above; it only tells the subscriber to
                // close the dialog and refresh.
                return Observable.just(true);
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                closeLoadingDialog();
                adapter.notifyDataSetChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeLoadingDialog();
                // Refreshes on failure too, so any entries added to data before the error are
                // still shown.
                adapter.notifyDataSetChanged();
                // Shows the throwable's message when it has valid text, otherwise the
                // bl_error_getdata string.
                if (null != throwable && BL_StringUtil.isValidString(throwable.getMessage())) {
                    showTipsDialog(throwable.getMessage());// 显示错误信息
                } else {
                    showTipsDialog(R.string.bl_error_getdata);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // On normal completion this runs after the success consumer, so the dialog close
                // and refresh happen a second time.
                closeLoadingDialog();
                adapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * 根据场景值获取所有的客资标签
     */
    private void doFlowAction() {

        // Shown here and closed in whichever callback ends the request.
        showLoadingDialog();
        // Sends the label name literal as the scene argument instead of asking for all labels. The
        // result goes through the same tree building as doAction, but without the clue_add name
        // skip.
        disposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).
                getClueLabelByScenes(BL_SpUtil.getString(GalnoVexCommCusTagActivity.this, "cookie"),
                        BL_SpUtil.getString(GalnoVexCommCusTagActivity.this, "approle"),
                        "自然到店").
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                flatMap(new Function<List<CustomerLabelPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<CustomerLabelPojo> clueLabelPojos) throws Exception {
                        // A null list leaves data as it was and still signals a refresh.
                        if (null != clueLabelPojos) {
                            data.clear();
                            for (CustomerLabelPojo pojo1 : clueLabelPojos) {
                                // The linking rules are the same as in doAction: level-one rows
                                // start entries, level-two rows attach when their UP_CLUE_ID
                                // equals the level-one ID, and level-three rows attach when their
                                // UP_CLUE_ID equals the level-two ID.
                                if (pojo1.getCLUE_LEVEL().equals("1")) {
                                    CustomerLabelOne customerLabelOne = new CustomerLabelOne();
                                    customerLabelOne.setCLUE_LEVEL_ONE(pojo1.getCLUE_LEVEL());
                                    customerLabelOne.setCLUE_NAME_ONE(pojo1.getCLUE_NAME());
                                    customerLabelOne.setDEALER_CODE_ONE(pojo1.getDEALER_CODE());
                                    customerLabelOne.setID_ONE(pojo1.getID());
                                    customerLabelOne.setIS_ENABLE_ONE(pojo1.getIS_ENABLE());
                                    customerLabelOne.setUP_CLUE_ID_ONE(pojo1.getUP_CLUE_ID());
                                    for (CustomerLabelPojo pojo2 : clueLabelPojos) {
                                        if (pojo2.getCLUE_LEVEL().equals("2") && pojo1.getID().equals(pojo2.getUP_CLUE_ID())) {
                                            CustomerLabelTwo customerLabelTwo = new CustomerLabelTwo();
                                            customerLabelTwo.setCLUE_LEVEL_ONE(pojo1.getCLUE_LEVEL());
                                            customerLabelTwo.setCLUE_NAME_ONE(pojo1.getCLUE_NAME());
                                            customerLabelTwo.setDEALER_CODE_ONE(pojo1.getDEALER_CODE());
                                            customerLabelTwo.setID_ONE(pojo1.getID());
                                            customerLabelTwo.setIS_ENABLE_ONE(pojo1.getIS_ENABLE());
                                            customerLabelTwo.setUP_CLUE_ID_ONE(pojo1.getUP_CLUE_ID());

                                            customerLabelTwo.setCLUE_LEVEL_TWO(pojo2.getCLUE_LEVEL());
                                            customerLabelTwo.setCLUE_NAME_TWO(pojo2.getCLUE_NAME());
                                            customerLabelTwo.setDEALER_CODE_TWO(pojo2.getDEALER_CODE());
                                            customerLabelTwo.setID_TWO(pojo2.getID());
                                            customerLabelTwo.setIS_ENABLE_TWO(pojo2.getIS_ENABLE());
                                            customerLabelTwo.setUP_CLUE_ID_TWO(pojo2.getUP_CLUE_ID());

                                            customerLabelOne.addSubItem(customerLabelTwo);

                                            for (CustomerLabelPojo pojo3 : clueLabelPojos) {
                                                if (pojo3.getCLUE_LEVEL().equals("3") && pojo3.getUP_CLUE_ID().equals(pojo2.getID())) {
                                                    CustomerLabelThree customerLabelThree = new CustomerLabelThree();
                                                    customerLabelThree.setCLUE_LEVEL_ONE(pojo1.getCLUE_LEVEL());
                                                    customerLabelThree.setCLUE_NAME_ONE(pojo1.getCLUE_NAME());
                                                    customerLabelThree.setDEALER_CODE_ONE(pojo1.getDEALER_CODE());
                                                    customerLabelThree.setID_ONE(pojo1.getID());
                                                    customerLabelThree.setIS_ENABLE_ONE(pojo1.getIS_ENABLE());
                                                    customerLabelThree.setUP_CLUE_ID_ONE(pojo1.getUP_CLUE_ID());

                                                    customerLabelThree.setCLUE_LEVEL_TWO(pojo2.getCLUE_LEVEL());
                                                    customerLabelThree.setCLUE_NAME_TWO(pojo2.getCLUE_NAME());
                                                    customerLabelThree.setDEALER_CODE_TWO(pojo2.getDEALER_CODE());
                                                    customerLabelThree.setID_TWO(pojo2.getID());
                                                    customerLabelThree.setIS_ENABLE_TWO(pojo2.getIS_ENABLE());
                                                    customerLabelThree.setUP_CLUE_ID_TWO(pojo2.getUP_CLUE_ID());

                                                    customerLabelThree.setCLUE_LEVEL_THREE(pojo3.getCLUE_LEVEL());
                                                    customerLabelThree.setCLUE_NAME_THREE(pojo3.getCLUE_NAME());
                                                    customerLabelThree.setDEALER_CODE_THREE(pojo3.getDEALER_CODE());
                                                    customerLabelThree.setID_THREE(pojo3.getID());
                                                    customerLabelThree.setIS_ENABLE_THREE(pojo3.getIS_ENABLE());
                                                    customerLabelThree.setUP_CLUE_ID_THREE(pojo3.getUP_CLUE_ID());

                                                    customerLabelTwo.addSubItem(customerLabelThree);
                                                }
                                            }
                                        }
                                    }
                                    // Only level-one entries are added to data; deeper levels hang
                                    // off them as sub-items.
                                    data.add(customerLabelOne);
                                }
                            }
                        }
                        // A single true signals the subscriber to close the dialog and refresh.
                        return Observable.just(true);
                    }
                }).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // Redraws even on failure, showing whatever entries were built before the
                        // error.
                        adapter.notifyDataSetChanged();
                        if (null != throwable && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());// 显示错误信息
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The completion callback repeats the close and refresh after the success
                        // consumer has run.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

}
