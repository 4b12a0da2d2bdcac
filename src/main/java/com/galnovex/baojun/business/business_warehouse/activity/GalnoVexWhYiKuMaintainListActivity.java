/*
 * Shows a paged, searchable list of move applications loaded from the network, with
 * pull-to-refresh, load-more and the search box all going through doAction. doAction works out the
 * page offset from currentPage, sends the search text and a fixed set of status codes, then
 * replaces or appends rows in mData, the list handed to the adapter. Tapping a row opens an edit
 * or view screen chosen by the row's status. The title-bar action opens an add screen, and an OK
 * result from add or edit reloads from page 1. Each request's subscription goes into mDisposables,
 * which onDestroy clears.
 */
package com.galnovex.baojun.business.business_warehouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.AppConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyWhYiKuListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_warehouse.adapter.GalnoVexWhYiKuListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexWhYiKuMaintainListActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private TextView tv_right_title;
    private EditText tunin_input;
    private ImageView tunein_clear;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Backing list given to the adapter at construction; doAction changes it in place (clear,
     * addAll) and then calls notifyDataSetChanged, and it is never reassigned.
     */
    private List<YyWhYiKuListPojo> mData = new ArrayList<YyWhYiKuListPojo>();
    private GalnoVexWhYiKuListAdapter adapter;
    /**
     * Read by the row click listener, which ignores taps while it is true; only the success
     * callback sets it, around the list update, and every callback resets it to false.
     */
    private boolean isRefreshingData = false;
    /**
     * One-based page index; the request offset is (currentPage - 1) * 10, so page 3 asks for rows
     * starting at offset 20.
     */
    private int currentPage = 1;

    /**
     * Collects every request subscription so that onDestroy can drop them all at once.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_wh_yiku_maintain_list);
        initView();
        initListener();

        tv_center_title.setText(R.string.yy_bmp_wh_yiku_maintain_title);

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        tv_right_title.setText(R.string.yy_bmp_wh_yiku_add_title);
        tv_right_title.setVisibility(View.VISIBLE);
        tv_right_title.setOnClickListener(this);

        adapter = new GalnoVexWhYiKuListAdapter(this, mData);
        adapter.setIsOutOrIn("wh_listshow_in");
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Rejects a position that no longer matches mData, for example after a refresh
                // shrank the list, so that mData.get cannot throw or return a missing row.
                if (isRefreshingData ||
                        position < 0 || position >= mData.size() || mData.get(position) == null) {
                    return;
                }

                if (view.getId() == R.id.yy_bmp_wh_iwykl_item_layout) {
                    // toValidString is applied before the equals comparisons below, so they are
                    // never called on a null status.
                    String status = BL_StringUtil.toValidString(mData.get(position).getApplyStatus());

                    //14311001进入编辑页，14311002、14311003以删除模式进入查看页，其余状态只查看
                    if (status.equals("14311001")) {
                        Intent intent = new Intent(GalnoVexWhYiKuMaintainListActivity.this, GalnoVexWhYiKuEditActivity.class);
                        intent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getMoveApplyId()));
                        // AppConstant.GOTO_YIKU_EDIT is one of the two request codes that
                        // onActivityResult checks, so an OK result from the edit screen reloads
                        // the list.
                        startActivityForResult(intent, AppConstant.GOTO_YIKU_EDIT);
                    } else if (status.equals("14311002") || status.equals("14311003")) {
                        Intent intent = new Intent(GalnoVexWhYiKuMaintainListActivity.this, GalnoVexWhYiKuViewActivity.class);
                        intent.putExtra("page_tag", "page_delete");
                        intent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getMoveApplyId()));
                        // onActivityResult compares only against the add and edit codes, so a
                        // result returned for 51505 leaves the list unchanged.
                        startActivityForResult(intent, 51505);
                    } else {
                        Intent intent = new Intent(GalnoVexWhYiKuMaintainListActivity.this, GalnoVexWhYiKuViewActivity.class);
                        intent.putExtra("page_tag", "page_view");
                        intent.putExtra("wh_no_id", BL_StringUtil.toValidString(mData.get(position).getMoveApplyId()));
                        // Opened with startActivity, so this view-only screen sends no result
                        // back.
                        startActivity(intent);
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // First load: true resets currentPage to 1 and fetches rows from offset 0.
        doAction(true);
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        tv_right_title = (TextView) findViewById(R.id.bl_iha_right_title);
        tunin_input = (EditText) findViewById(R.id.yy_bmp_wh_awykmtl_tunein);
        tunein_clear = (ImageView) findViewById(R.id.yy_bmp_wh_awykmtl_tunein_clear);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.yy_bmp_wh_awykmtl_refreshlayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.yy_bmp_wh_awykmtl_recyclerview);
    }

    private void initListener() {
        // Both gestures share one loader: refresh passes true to restart at page 1, and load-more
        // passes false to advance one page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doAction(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doAction(true);
            }
        });
        tunin_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while isValidString accepts the current text, and
                // is hidden otherwise.
                if (BL_StringUtil.isValidString(s.toString())) {
                    tunein_clear.setVisibility(View.VISIBLE);
                } else {
                    tunein_clear.setVisibility(View.GONE);
                }
            }
        });
        tunin_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads (hiding the keyboard first) and
                // consumes the event; any other action returns false so the default handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    BL_AppUtil.hideInputMethod(GalnoVexWhYiKuMaintainListActivity.this, tunin_input);
                    doAction(true);
                    return true;
                }
                return false;
            }
        });
        tunein_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the box removes the filter, and the refresh below reads the now-empty
                // input so the list shows unfiltered results again.
                tunin_input.setText("");
                tunein_clear.setVisibility(View.GONE);
                doAction(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on back or add are dropped, so a double tap cannot open two add
        // screens.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if(v.getId() == R.id.bl_iha_right_title) {
            Intent intent1 = new Intent(GalnoVexWhYiKuMaintainListActivity.this, GalnoVexWhYiKuAddActivity.class);
            startActivityForResult(intent1, AppConstant.GOTO_YIKU_ADD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the add or edit screen triggers a reload, and it always restarts at
        // page 1; any other result code leaves the current rows.
        if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_YIKU_ADD) {
            doAction(true);
        } else if (resultCode == RESULT_OK && requestCode == AppConstant.GOTO_YIKU_EDIT) {
            doAction(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the disposables before the base teardown stops pending callbacks from touching
        // the adapter and views of a destroyed activity.
        mDisposables.clear();
        super.onDestroy();
    }

    private void doAction(boolean isRefresh) {
        // Records the page before it is changed, so the error callback can put it back after a
        // failed refresh.
        final int lastPage = currentPage;
        // The page counter moves before the request is sent, and the callbacks undo the move when
        // a load fails or returns no rows.
        if (isRefresh) {
            currentPage = 1;
        } else {
            currentPage += 1;
        }

        // Each of the three callbacks closes this dialog, whether the stream succeeds, fails or
        // completes.
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("limit", "10");
        // For a load-more from page 2 to page 3 the offset becomes (3 - 1) * 10 = 20, with limit
        // 10.
        params.put("offset", "" + (currentPage - 1) * 10);//分页条件
        params.put("type", "out");
        // The search text is read when the request is built, so a refresh always uses whatever is
        // in the box at that moment.
        params.put("tuneInLike", BL_StringUtil.toValidString(tunin_input.getText().toString()));//搜索框里面输入
        params.put("applyStatus", "14311001,14311002,14311003");//申请状态
        // The cookie and approle values from shared preferences go into the first two arguments;
        // the call runs on a new thread and its results are delivered on the main thread, where
        // the views are updated.
        mDisposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getWhYikuOutListData(
                BL_SpUtil.getString(this, "cookie"),
                BL_SpUtil.getString(this, "approle"),
                params)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalRowListResult<YyWhYiKuListPojo>>() {
                    @Override
                    public void accept(NormalRowListResult<YyWhYiKuListPojo> result) throws Exception {
                        closeLoadingDialog();
                        if (result != null && result.getRows() != null) {
                            isRefreshingData = true;

                            // After a refresh (page 1) the old rows are replaced; on later pages
                            // the new rows are appended. For example, a load-more to page 2 adds
                            // rows 11 to 20 after the first ten.
                            if (currentPage <= 1) {
                                mData.clear();
                            }
                            mData.addAll(result.getRows());
                        } else if (currentPage > 1) {
                            currentPage -= 1;
                        }
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // Both finish calls run because the callback does not track which gesture
                        // started the load; each one ends only its own indicator.
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        // The page counter was advanced before the request, so a failed load-more
                        // steps back and the next attempt asks for the same page; a failed refresh
                        // restores the page reached before it, since the old rows are kept.
                        if (currentPage > 1) {
                            currentPage -= 1;
                        } else {
                            currentPage = lastPage;
                        }
                        // Passing false to both finish calls marks the refresh or load-more as
                        // failed.
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        // The exception message is shown when isValidString accepts it; otherwise
                        // the generic load-error string is shown.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The completion callback repeats the cleanup done in the success
                        // callback, so a stream that completes without emitting a result still
                        // closes the dialog and ends both indicators.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                        mRefreshLayout.finishRefresh(true);
                        mRefreshLayout.finishLoadMore(true);
                    }
                }));
    }
}
