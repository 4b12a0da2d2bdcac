/*
 * Lets the user pick one entry from a vehicle system hierarchy of one to four levels and returns
 * it to the caller. The "vehicle_system_type_key" extra, "0" to "3" and "0" when absent, picks the
 * adapter mode, the cache keys, the tree shape and the class a tapped item is cast to. initData
 * shows a list cached in preferences on the current day without any request. Otherwise doAction
 * fetches flat rows, links them into a tree by matching each LINK_ID to a parent's ID, caches the
 * tree as JSON with today's date and shows it. A tapped item returns under "vehicleSystem" with
 * RESULT_OK.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.VehicleSystemFour;
import com.project.baselibrary.network.netpojo.VehicleSystemOne;
import com.project.baselibrary.network.netpojo.VehicleSystemPojo;
import com.project.baselibrary.network.netpojo.VehicleSystemThree;
import com.project.baselibrary.network.netpojo.VehicleSystemTwo;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.adapter.VehicleSystemAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 整车体系
 */
public class Module_Common_VehicleSystemSelectionActivity extends BL_BaseActivity {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private RecyclerView recyclerView;

    /**
     * Shared with the adapter; it is cleared and refilled in place rather than reassigned, so the
     * adapter's reference stays valid.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    private VehicleSystemAdapter vehicleSystemAdapter;
    private Disposable mDisposable;

    /**
     * Level selector kept as a string; every branch compares it with "0" to "3", and a value
     * outside that range matches none of them.
     */
    private String mVehicleSystemType = "0";

    /**
     * Plain Gson used only to write the cache; reading it back needs the custom instance built in
     * initData.
     */
    private Gson mGson = new Gson();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_common_activity_brandsall);

        // Without the extra the single-level list is shown.
        if (getIntent() != null && getIntent().hasExtra("vehicle_system_type_key")) {
            mVehicleSystemType = getIntent().getStringExtra("vehicle_system_type_key");
        }

        initView();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_center_title.setText(getResources().getString(R.string.module_common_activity_seriessdict_title));

        initData();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        recyclerView = (RecyclerView) findViewById(R.id.module_common_recyclerview_brandsall);
    }

    private void initData() {
        // The adapter receives the level as an int, so a non-numeric extra makes parseInt throw
        // NumberFormatException here.
        vehicleSystemAdapter = new VehicleSystemAdapter(data, Integer.parseInt(mVehicleSystemType));
        vehicleSystemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Each cast assumes the item at position is of the class for the current level.
                // For a level outside "0" to "3" no branch runs, and the Intent carries no extra
                // while RESULT_OK is still set.
                if (mVehicleSystemType.equals("0")) {
                    VehicleSystemOne bean = (VehicleSystemOne) data.get(position);
                    intent.putExtra("vehicleSystem", bean);
                } else if (mVehicleSystemType.equals("1")) {
                    VehicleSystemTwo bean = (VehicleSystemTwo) data.get(position);
                    intent.putExtra("vehicleSystem", bean);
                } else if (mVehicleSystemType.equals("2")) {
                    VehicleSystemThree bean = (VehicleSystemThree) data.get(position);
                    intent.putExtra("vehicleSystem", bean);
                } else if (mVehicleSystemType.equals("3")) {
                    VehicleSystemFour bean = (VehicleSystemFour) data.get(position);
                    intent.putExtra("vehicleSystem", bean);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.bl_decoration_gray_one, 0));
        recyclerView.setAdapter(vehicleSystemAdapter);

        //整车体系等级,一级:一级数据;二级:二级数据;三级:三级数据,二级树形结构;四级:四级数据，三级树形结构
        String vehicleSystemStr = "";
        // Each level has its own date key and data key. The cache is used only when the stored
        // date string equals today's yyyy-MM-dd, so a value written on an earlier day forces a new
        // request. Level "3" reads the "four" keys.
        if (mVehicleSystemType.equals("0")) {
            String toDay = BL_SpUtil.getString(getApplicationContext(), "cache_lastdate_zero");
            if (BL_StringUtil.isValidString(toDay) && toDay.equals(DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                vehicleSystemStr = BL_SpUtil.getString(getApplicationContext(), "cache_lastdate_zero_key");
            }
        } else if (mVehicleSystemType.equals("1")) {
            String toDay = BL_SpUtil.getString(getApplicationContext(), "cache_lastdate_one");
            if (BL_StringUtil.isValidString(toDay) && toDay.equals(DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                vehicleSystemStr = BL_SpUtil.getString(getApplicationContext(), "vehicle_system_one_key");
            }
        } else if (mVehicleSystemType.equals("2")) {
            String toDay = BL_SpUtil.getString(getApplicationContext(), "cache_lastdate_two");
            if (BL_StringUtil.isValidString(toDay) && toDay.equals(DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                vehicleSystemStr = BL_SpUtil.getString(getApplicationContext(), "vehicle_system_two_key");
            }
        } else if (mVehicleSystemType.equals("3")) {
            String toDay = BL_SpUtil.getString(getApplicationContext(), "cache_lastdate_four");
            if (BL_StringUtil.isValidString(toDay) && toDay.equals(DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                vehicleSystemStr = BL_SpUtil.getString(getApplicationContext(), "vehicle_system_four_key");
            }
        }

        if (BL_StringUtil.isValidString(vehicleSystemStr)) {
            // Registers a deserializer so any value declared as MultiItemEntity in the parsed JSON
            // is read as VehicleSystemOne, since Gson cannot create an interface instance on its
            // own.
            Gson gson = new GsonBuilder().registerTypeAdapter(MultiItemEntity.class, new JsonDeserializer<MultiItemEntity>() {
                @Override
                public MultiItemEntity deserialize(JsonElement json, Type typeOfT,
                                                   JsonDeserializationContext context)
                        throws JsonParseException {
                    return context.deserialize(json, VehicleSystemOne.class);
                }
            }).create();
            // The top level is read as VehicleSystemOne for every level, matching the root class
            // doAction builds for each of them.
            List<VehicleSystemOne> vehicleSystemList = gson.fromJson(vehicleSystemStr, new TypeToken<List<VehicleSystemOne>>() {
            }.getType());

            // A cache that parses to null or to an empty list falls through to the network
            // request.
            if (vehicleSystemList != null && vehicleSystemList.size() > 0) {
                data.addAll(vehicleSystemList);
                vehicleSystemAdapter.notifyDataSetChanged();
                // Returning skips doAction, so no loading dialog appears and no request is made
                // when today's cache is usable.
                return;
            }
        }

        doAction();

    }

    /**
     * The Disposable from subscribe is kept in mDisposable and disposed in onDestroy.
     */
    @SuppressLint("CheckResult")
    private void doAction() {
        data.clear();
        showLoadingDialog();
        mDisposable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getAllMartail(sp.getString("cookie", ""), sp.getString("approle", ""), mVehicleSystemType)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<List<VehicleSystemPojo>, ObservableSource<List<MultiItemEntity>>>() {
                    @Override
                    public ObservableSource<List<MultiItemEntity>> apply(List<VehicleSystemPojo> vehicleSystemAllBeans) throws Exception {
                        // Built into a local list instead of data, because data belongs to the
                        // adapter and is only changed on the main thread.
                        final List<MultiItemEntity> built = new ArrayList<>();

                        // A row whose CODE_LEVEL, or LINK_ID in the nested branches, is null makes
                        // equals throw. Inside flatMap that exception goes to the error consumer
                        // and its dialog.
                        if (vehicleSystemAllBeans != null && vehicleSystemAllBeans.size() > 0) {
                            // Level "0" is a flat list of level-1 rows only, each copying ID,
                            // BRAND_NAME, CODE_NAME and LINK_ID. Rows of deeper levels are
                            // dropped.
                            if (mVehicleSystemType.equals("0")) {
                                for (VehicleSystemPojo vehicleSystemAllBean : vehicleSystemAllBeans) {
                                    if (vehicleSystemAllBean.getCODE_LEVEL().equals("1")) {
                                        VehicleSystemOne vehicleSystemOne = new VehicleSystemOne();
                                        vehicleSystemOne.setID(vehicleSystemAllBean.getID());
                                        vehicleSystemOne.setBRAND_NAME(vehicleSystemAllBean.getBRAND_NAME());
                                        vehicleSystemOne.setCODE_NAME(vehicleSystemAllBean.getCODE_NAME());
                                        vehicleSystemOne.setLINK_ID(vehicleSystemAllBean.getLINK_ID());
                                        built.add(vehicleSystemOne);
                                    }
                                }
                                // The date key is written first, then the JSON. Both are written
                                // only for a non-empty response, so an empty one leaves the
                                // previous cache untouched.
                                BL_SpUtil.putString(getApplicationContext(), "cache_lastdate_zero", DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
                                BL_SpUtil.putString(getApplicationContext(), "cache_lastdate_zero_key", mGson.toJson(built));
                            } else if (mVehicleSystemType.equals("1")) {
                                // Level "1": each level-1 row becomes a root holding only its
                                // CODE_NAME, and every level-2 row whose LINK_ID equals the root's
                                // ID is added under it. Each root rescans the whole response, so
                                // the work grows with rows times roots.
                                for (VehicleSystemPojo vehicleSystemAllBean : vehicleSystemAllBeans) {
                                    if (vehicleSystemAllBean.getCODE_LEVEL().equals("1")) {
                                        VehicleSystemOne pojo = new VehicleSystemOne();
                                        pojo.setCODE_NAME(vehicleSystemAllBean.getCODE_NAME());

                                        for (VehicleSystemPojo childBean : vehicleSystemAllBeans) {
                                            if (childBean.getCODE_LEVEL().equals("2") && childBean.getLINK_ID().equals(vehicleSystemAllBean.getID())) {
                                                VehicleSystemTwo vehicleSystemTwo = new VehicleSystemTwo();
                                                // The child copies the parent's ID, name and LINK_ID
                                                // next to its own, so a tapped child alone
                                                // identifies both levels.
                                                vehicleSystemTwo.setID_ONE(vehicleSystemAllBean.getID());
                                                vehicleSystemTwo.setCODE_NAME_ONE(vehicleSystemAllBean.getCODE_NAME());
                                                vehicleSystemTwo.setLINK_ID_ONE(vehicleSystemAllBean.getLINK_ID());
                                                vehicleSystemTwo.setID_TWO(childBean.getID());
                                                vehicleSystemTwo.setCODE_NAME_TWO(childBean.getCODE_NAME());
                                                vehicleSystemTwo.setLINK_ID_TWO(childBean.getLINK_ID());
                                                pojo.addSubItem(vehicleSystemTwo);
                                            }
                                        }
                                        // Roots are added even when no child matched, so a parent
                                        // with no children still appears.
                                        built.add(pojo);
                                    }
                                }
                                BL_SpUtil.putString(getApplicationContext(), "cache_lastdate_one", DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
                                BL_SpUtil.putString(getApplicationContext(), "vehicle_system_one_key", mGson.toJson(built));
                            } else if (mVehicleSystemType.equals("2")) {
                                // Level "2" uses three nested scans to build root, middle node and
                                // leaf. For example, a root with ID 10, a level-2 row with ID 20
                                // and LINK_ID 10, and a level-3 row with LINK_ID 20 give one root
                                // holding one middle node holding one leaf.
                                for (VehicleSystemPojo vehicleSystemAllBean : vehicleSystemAllBeans) {
                                    if (vehicleSystemAllBean.getCODE_LEVEL().equals("1")) {
                                        VehicleSystemOne pojo = new VehicleSystemOne();
                                        pojo.setCODE_NAME(vehicleSystemAllBean.getCODE_NAME());

                                        for (VehicleSystemPojo childBean : vehicleSystemAllBeans) {
                                            if (childBean.getCODE_LEVEL().equals("2") && childBean.getLINK_ID().equals(vehicleSystemAllBean.getID())) {
                                                // The middle node holds only CODE_NAME_TWO. It is
                                                // attached before its children are searched, so it
                                                // stays in the tree even with no level-3 match.
                                                VehicleSystemTwo parentBean = new VehicleSystemTwo();
                                                parentBean.setCODE_NAME_TWO(childBean.getCODE_NAME());
                                                pojo.addSubItem(parentBean);

                                                for (VehicleSystemPojo childsBean : vehicleSystemAllBeans) {
                                                    if (childsBean.getCODE_LEVEL().equals("3") && childsBean.getLINK_ID().equals(childBean.getID())) {
                                                        VehicleSystemThree vehicleSystemThree = new VehicleSystemThree();
                                                        // Only the leaf carries the IDs, names and LINK_IDs
                                                        // of all three levels, plus the price from its own
                                                        // row.
                                                        vehicleSystemThree.setID_ONE(vehicleSystemAllBean.getID());
                                                        vehicleSystemThree.setCODE_NAME_ONE(vehicleSystemAllBean.getCODE_NAME());
                                                        vehicleSystemThree.setLINK_ID_ONE(vehicleSystemAllBean.getLINK_ID());
                                                        vehicleSystemThree.setID_TWO(childBean.getID());
                                                        vehicleSystemThree.setCODE_NAME_TWO(childBean.getCODE_NAME());
                                                        vehicleSystemThree.setLINK_ID_TWO(childBean.getLINK_ID());
                                                        vehicleSystemThree.setID_THREE(childsBean.getID());
                                                        vehicleSystemThree.setCODE_NAME_THREE(childsBean.getCODE_NAME());
                                                        vehicleSystemThree.setLINK_ID_THREE(childsBean.getLINK_ID());
                                                        //建议零售价
                                                        vehicleSystemThree.setOEM_DIRECTIVE_PRICE_THREE(childsBean.getOEM_DIRECTIVE_PRICE());
                                                        parentBean.addSubItem(vehicleSystemThree);
                                                    }
                                                }
                                            }
                                        }
                                        built.add(pojo);
                                    }
                                }
                                // Level "2" stores under "cache_lastdate_two" and
                                // "vehicle_system_two_key", the same keys initData reads for it.
                                BL_SpUtil.putString(getApplicationContext(), "cache_lastdate_two", DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
                                BL_SpUtil.putString(getApplicationContext(), "vehicle_system_two_key", mGson.toJson(built));
                            } else if (mVehicleSystemType.equals("3")) {
                                // Level "3" uses the same nesting one level deeper. Levels one to
                                // three are name-only nodes, and only the level-4 leaf carries the
                                // IDs, names and LINK_IDs of all four levels and its price.
                                for (VehicleSystemPojo vehicleSystemAllBean : vehicleSystemAllBeans) {
                                    if (vehicleSystemAllBean.getCODE_LEVEL().equals("1")) {
                                        VehicleSystemOne pojo = new VehicleSystemOne();
                                        pojo.setCODE_NAME(vehicleSystemAllBean.getCODE_NAME());

                                        for (VehicleSystemPojo childBean : vehicleSystemAllBeans) {
                                            if (childBean.getCODE_LEVEL().equals("2") && childBean.getLINK_ID().equals(vehicleSystemAllBean.getID())) {
                                                VehicleSystemTwo parentBean = new VehicleSystemTwo();
                                                parentBean.setCODE_NAME_TWO(childBean.getCODE_NAME());
                                                pojo.addSubItem(parentBean);

                                                for (VehicleSystemPojo childsBean : vehicleSystemAllBeans) {
                                                    if (childsBean.getCODE_LEVEL().equals("3") && childsBean.getLINK_ID().equals(childBean.getID())) {
                                                        VehicleSystemThree vehicleSystemThree = new VehicleSystemThree();
                                                        vehicleSystemThree.setCODE_NAME_THREE(childsBean.getCODE_NAME());
                                                        parentBean.addSubItem(vehicleSystemThree);

                                                        for (VehicleSystemPojo childssBean : vehicleSystemAllBeans) {
                                                            // The parent link is the same as at the upper
                                                            // levels, with the operands swapped: the level-3
                                                            // row's ID must equal the candidate's LINK_ID.
                                                            if (childssBean.getCODE_LEVEL().equals("4") && childsBean.getID().equals(childssBean.getLINK_ID())) {
                                                                VehicleSystemFour vehicleSystemFour = new VehicleSystemFour();
                                                                vehicleSystemFour.setID_ONE(vehicleSystemAllBean.getID());
                                                                vehicleSystemFour.setCODE_NAME_ONE(vehicleSystemAllBean.getCODE_NAME());
                                                                vehicleSystemFour.setLINK_ID_ONE(vehicleSystemAllBean.getLINK_ID());
                                                                vehicleSystemFour.setID_TWO(childBean.getID());
                                                                vehicleSystemFour.setCODE_NAME_TWO(childBean.getCODE_NAME());
                                                                vehicleSystemFour.setLINK_ID_TWO(childBean.getLINK_ID());
                                                                vehicleSystemFour.setID_THREE(childsBean.getID());
                                                                vehicleSystemFour.setCODE_NAME_THREE(childsBean.getCODE_NAME());
                                                                vehicleSystemFour.setLINK_ID_THREE(childsBean.getLINK_ID());
                                                                vehicleSystemFour.setID_FOUR(childssBean.getID());
                                                                vehicleSystemFour.setCODE_NAME_FOUR(childssBean.getCODE_NAME());
                                                                vehicleSystemFour.setLINK_ID_FOUR(childssBean.getLINK_ID());
                                                                //建议零售价
                                                                vehicleSystemFour.setOEM_DIRECTIVE_PRICE_FOUR(childssBean.getOEM_DIRECTIVE_PRICE());

                                                                // The leaf hangs under the level-3 node that was
                                                                // attached before this scan, so level-3 nodes
                                                                // without level-4 children remain as empty branches.
                                                                vehicleSystemThree.addSubItem(vehicleSystemFour);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        built.add(pojo);
                                    }
                                }
                                // Level "3" stores under "cache_lastdate_four" and
                                // "vehicle_system_four_key", the keys initData checks for it.
                                BL_SpUtil.putString(getApplicationContext(), "cache_lastdate_four", DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
                                BL_SpUtil.putString(getApplicationContext(), "vehicle_system_four_key", mGson.toJson(built));
                            }

                        }
                        // Emits the built list, empty for a null or empty response, so the success
                        // path runs and shows an empty list rather than an error.
                        return Observable.just(built);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MultiItemEntity>>() {
                    @Override
                    public void accept(List<MultiItemEntity> built) throws Exception {
                        closeLoadingDialog();
                        // The list built on the background thread is copied in here on the main
                        // thread, and the adapter is notified.
                        data.clear();
                        data.addAll(built);
                        vehicleSystemAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // The list was cleared before the request, so the adapter is notified in
                        // the error path too.
                        vehicleSystemAdapter.notifyDataSetChanged();
                        // The error dialog is 70% of nowwidth wide. Nothing is written to the
                        // cache on failure, so the next open requests again.
                        BL_DialogCenterTips dialog = new BL_DialogCenterTips(Module_Common_VehicleSystemSelectionActivity.this, (int) (nowwidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, throwable.getMessage());
                        dialog.show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            // Disposing keeps a late response or error from refilling the adapter or opening a
            // dialog after the activity is destroyed.
            mDisposable.dispose();
        }
        super.onDestroy();
    }

}
