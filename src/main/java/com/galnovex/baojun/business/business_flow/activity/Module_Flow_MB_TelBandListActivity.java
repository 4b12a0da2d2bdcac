/*
 * Lets the user type a phone number, shows the in-shop clue records and customer records fetched
 * for it, and returns the user's choice to the calling screen. onCreate builds the views and
 * subscribes the listeners, and only then fills the input from the "tel" extra, so a prefilled
 * number goes through the same search stream as typed text. Each settled edit calls both list
 * services in parallel, refills the two shared lists in place and refreshes both adapters. Tapping
 * a row, or the right title, finishes with RESULT_OK and an intent whose "band" extra tells the
 * caller which payload it carries. The search subscription runs until onDestroy disposes it.
 */
package com.galnovex.baojun.business.business_flow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.FlowPopClueInshopListBean;
import com.galnovex.baojun.appbasis.network.bean.FlowPopCusListBean;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_flow.adapter.MB_Flow_TelCusListAdapter;
import com.galnovex.baojun.business.business_flow.adapter.MB_Flow_TelInshopListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Module_Flow_MB_TelBandListActivity extends BL_BaseActivity implements View.OnClickListener {

    private LinearLayout left_click;
    private EditText tel_input;
    private TextView right_title;

    private RecyclerView inshop_recyclerview;
    private MB_Flow_TelInshopListAdapter inshopListAdapter;
    /**
     * Backing list for inshopListAdapter. It is cleared and refilled in place on each search
     * rather than reassigned, because this same instance was handed to the adapter and is indexed
     * by position in the row click handler.
     */
    private List<FlowPopClueInshopListBean> inshop_datalist = new ArrayList<>();

    private RecyclerView cus_recyclerview;
    private MB_Flow_TelCusListAdapter cusListAdapter;
    /**
     * Backing list for cusListAdapter, kept and mutated in place for the same reasons as
     * inshop_datalist.
     */
    private List<FlowPopCusListBean> cus_datalist = new ArrayList<>();

    /**
     * Handle to the text-search subscription, kept so onDestroy can stop pending requests and
     * adapter updates.
     */
    private Disposable telSearchDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_flow_activity_mb_tel_band_list);
        initView();
        initListener();

        // Runs after initListener, so the text-change stream is already subscribed and a prefilled
        // number triggers a search at once. Without the extra the field gets empty text, which the
        // filter drops, so no request is made.
        tel_input.setText(getIntent().hasExtra("tel")
                ?
                getIntent().getStringExtra("tel")
                :
                "");
        // Moves the cursor past the prefilled text so further typing appends to the number.
        tel_input.setSelection(tel_input.getText().length());
    }

    private void initView() {
        left_click = (LinearLayout) findViewById(R.id.module_flow_activity_mb_telband_left_layout);
        tel_input = (EditText) findViewById(R.id.module_flow_activity_mb_telband_telinput);
        right_title = (TextView) findViewById(R.id.module_flow_activity_mb_telband_right_title);

        inshop_recyclerview = (RecyclerView) findViewById(R.id.module_flow_activity_mb_tel_band_inshop_list);
        cus_recyclerview = (RecyclerView) findViewById(R.id.module_flow_activity_mb_tel_band_cus_list);

        inshopListAdapter = new MB_Flow_TelInshopListAdapter(Module_Flow_MB_TelBandListActivity.this, inshop_datalist);
        inshopListAdapter.setOnItemViewClickListener(new MB_Flow_TelInshopListAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent();
                // The position comes from the adapter and indexes the current inshop_datalist. The
                // cast requires the bean to be Serializable, or it throws ClassCastException here.
                intent.putExtra("inshop_pojo", (Serializable) inshop_datalist.get(position));
                // "inshop" tells the caller to read the "inshop_pojo" extra.
                intent.putExtra("band", "inshop");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Module_Flow_MB_TelBandListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        inshop_recyclerview.setLayoutManager(linearLayoutManager);
        inshop_recyclerview.addItemDecoration(new CustomDecoration(Module_Flow_MB_TelBandListActivity.this,
                1,
                R.drawable.bl_decoration_gray_one,
                0));
        inshop_recyclerview.setAdapter(inshopListAdapter);

        cusListAdapter = new MB_Flow_TelCusListAdapter(Module_Flow_MB_TelBandListActivity.this, cus_datalist);
        cusListAdapter.setOnItemViewClickListener(new MB_Flow_TelCusListAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent();
                // Same Serializable requirement as the in-shop row, applied to the customer bean.
                intent.putExtra("cus_pojo", (Serializable) cus_datalist.get(position));
                // "cus" tells the caller to read the "cus_pojo" extra.
                intent.putExtra("band", "cus");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(Module_Flow_MB_TelBandListActivity.this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        cus_recyclerview.setLayoutManager(linearLayoutManager1);
        cus_recyclerview.addItemDecoration(new CustomDecoration(Module_Flow_MB_TelBandListActivity.this,
                1,
                R.drawable.bl_decoration_gray_one,
                0));
        cus_recyclerview.setAdapter(cusListAdapter);
    }

    private void initListener() {
        left_click.setOnClickListener(this);
        right_title.setOnClickListener(this);

        // Query clue and customer lists by the typed phone number, combining both responses
        telSearchDisposable = RxTextView.textChanges(tel_input)
                .throttleLast(500, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // Upstream, throttleLast passes at most the latest text of each 500 ms
                        // window, so typing "1", "12" and "123" within one window sends only
                        // "123". Empty text never reaches the network, so clearing the field
                        // leaves the last results on screen.
                        return charSequence.toString().length() > 0;
                    }
                })
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        // The normalized string is the value sent as the tel parameter to both
                        // services.
                        return BL_StringUtil.toValidString(charSequence.toString());
                    }
                })
                .switchMap(new Function<String, ObservableSource<Boolean>>() {
                    // switchMap drops the previous pair of requests when newer text arrives, so
                    // responses for an older number cannot overwrite results for a newer one.
                    @Override
                    public ObservableSource<Boolean> apply(String s) throws Exception {
                        // zip fires only when both calls return. If either call fails, neither
                        // list is touched and false is emitted instead, keeping the stream alive.
                        return Observable.zip(
                                NetRetrofit.getInstance(Module_Flow_MB_TelBandListActivity.this)
                                        .getRetrofit()
                                        .create(GalnoVexNetApi.class)
                                        .getClueInshopListByTel(sp.getString("cookie", ""),
                                                sp.getString("approle", ""),
                                                s)
                                        .observeOn(AndroidSchedulers.mainThread()),
                                NetRetrofit.getInstance(Module_Flow_MB_TelBandListActivity.this)
                                        .getRetrofit()
                                        .create(GalnoVexNetApi.class)
                                        .getCusListByTel(sp.getString("cookie", ""),
                                                sp.getString("approle", ""),
                                                s)
                                        .observeOn(AndroidSchedulers.mainThread()),
                                new BiFunction<NormalListResult<FlowPopClueInshopListBean>,
                                        NormalListResult<FlowPopCusListBean>,
                                        Boolean>() {
                                    // Both sources observe on the main thread, so this combiner
                                    // runs there once the later of the two responses arrives. That
                                    // is why it can touch the lists and adapters directly.
                                    @Override
                                    public Boolean apply(NormalListResult<FlowPopClueInshopListBean> inshopResult,
                                                         NormalListResult<FlowPopCusListBean> cusResult) throws Exception {
                                        // Both lists are cleared before either is refilled, so a
                                        // null result or null data shows as an empty list instead
                                        // of keeping the previous number's rows.
                                        inshop_datalist.clear();
                                        cus_datalist.clear();
                                        if (inshopResult != null) {
                                            if (inshopResult.getData() != null) {
                                                inshop_datalist.addAll(inshopResult.getData());
                                            }
                                        }
                                        if (cusResult != null) {
                                            if (cusResult.getData() != null) {
                                                cus_datalist.addAll(cusResult.getData());
                                            }
                                        }
                                        // Both adapters are refreshed together because both lists
                                        // were just replaced, even if only one changed.
                                        inshopListAdapter.notifyDataSetChanged();
                                        cusListAdapter.notifyDataSetChanged();
                                        return true;
                                    }
                                }).onErrorReturn(new Function<Throwable, Boolean>() {
                                    @Override
                                    public Boolean apply(Throwable throwable) throws Exception {
                                        // The failure becomes an ordinary false item, which the
                                        // subscriber turns into the error dialog.
                                        return false;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // This repeats the combiner's refresh. On false the lists were not
                        // touched, so the adapters simply redraw the rows from the previous
                        // search.
                        inshopListAdapter.notifyDataSetChanged();
                        cusListAdapter.notifyDataSetChanged();
                        // Only the false value from onErrorReturn shows the dialog. A successful
                        // search with no matches shows empty lists and no message.
                        if (!aBoolean) {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached only for errors outside the inner onErrorReturn, such as one
                        // thrown by the filter or map steps. The subscription then ends, so later
                        // typing triggers no new search.
                        inshopListAdapter.notifyDataSetChanged();
                        cusListAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (telSearchDisposable != null) {
            // Disposing before super.onDestroy stops in-flight requests and pending throttled text
            // from calling notifyDataSetChanged or showTipsDialog on a destroyed activity.
            telSearchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The left layout acts as back. It finishes without setResult, so the caller receives
        // RESULT_CANCELED and no extras.
        if (v.getId() == R.id.module_flow_activity_mb_telband_left_layout) {
            finish();
        } else if (v.getId() == R.id.module_flow_activity_mb_telband_right_title) {
            Intent intent = new Intent();
            // Returns the typed number itself when no listed record is chosen.
            intent.putExtra("tel", BL_StringUtil.toValidString(tel_input.getText().toString()));
            // "none" tells the caller that neither pojo extra is present, only "tel".
            intent.putExtra("band", "none");
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
