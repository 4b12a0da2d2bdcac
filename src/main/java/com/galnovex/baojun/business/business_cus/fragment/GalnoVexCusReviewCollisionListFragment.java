/*
 * Shows one tab of collision records as a paged list with pull-to-refresh and load-more.
 * fragmentCode is sent as the "mark" filter, and it also sets the adapter's processed flag and the
 * detail screen's review extra. doAction loads pages of ten rows into the shared data list that
 * the adapter displays. doActionNotChange and doActionChange post a decision for one row, then
 * chain a fresh page-one load so the list matches the server after the change. Every request goes
 * into one CompositeDisposable cleared in onDestroy, and isRefreshingData blocks row clicks while
 * the list is rebuilt.
 */
package com.galnovex.baojun.business.business_cus.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewCollisionListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewCollisionListActivity;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusReviewCollisionListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 撞单列表
 */
public class GalnoVexCusReviewCollisionListFragment extends BL_BaseFragment {

    /**
     * Sent as "mark" on every list request. Zero makes the adapter's processed flag true and the
     * detail screen's review extra false; any other value does the reverse.
     */
    private int                                   fragmentCode = 0;

    /**
     * Filter arguments taken in onAttach; only the "keyword" entry is read, passed through
     * toValidString before it is sent.
     */
    private Bundle                                filter_bundle;

    private SmartRefreshLayout                    refreshLayout;
    private RecyclerView                          recyclerView;

    /**
     * Shared by the adapter and all three request chains; it is only changed inside main-thread
     * steps, which are followed by an adapter notify.
     */
    private List<YyCusReviewCollisionListPojo>    data         = new ArrayList<>();
    private GalnoVexCusReviewCollisionListAdapter   adapter;

    /**
     * True from the main-thread step that changes data until the callback that notifies the
     * adapter; row clicks are dropped while it is set.
     */
    private boolean                               isRefreshingData;
    /**
     * One-based page number; each request's offset is (currentPage - 1) * 10, so page 3 asks for
     * rows from offset 20.
     */
    private int                                   currentPage  = 1;

    /**
     * Holds every request so onDestroy can stop all of them at once.
     */
    private CompositeDisposable                   disposables  = new CompositeDisposable();

    /**
     * Lets the anonymous listeners and observers reach the fragment's activity and context.
     */
    private GalnoVexCusReviewCollisionListFragment  fragment     = this;

    /**
     * Has to be called before the view is created, since onCreateView hands the code to the
     * adapter only once; requests read it each time.
     */
    public void setFragmentCode( int fragmentCode ) {
        this.fragmentCode = fragmentCode;
    }

    @Override
    public void onAttach( Context context ) {
        super.onAttach( context );
        // Falls back to an empty bundle, so filter_bundle is not null after attach even when no
        // arguments were set.
        if ( this.getArguments() == null ) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = this.getArguments();
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View rootView = inflater.inflate( R.layout.galnovex_fragment_cus_review_collision_list, container, false );

        initView( rootView );
        initListener();

        // The adapter gets the data list itself, so changes to data show up after
        // notifyDataSetChanged without a new adapter.
        adapter = new GalnoVexCusReviewCollisionListAdapter( R.layout.galnovex_item_cus_review_collision_list, data );
        adapter.setOnItemChildClickListener( new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick( BaseQuickAdapter adapter, View view, final int position ) {
                // Drops a tap that ButtonUtils judges too close to the previous one, so one double
                // tap cannot open two dialogs or start two requests.
                if( ButtonUtils.isFastDoubleClick() ) {
                    return;
                }

                // Ignores taps while the list is being rebuilt, and taps whose position is outside
                // the current list or points at a null row.
                if( isRefreshingData || ( position < 0 || position >= data.size() ) || ( data.get( position ) == null ) ) {
                    return;
                }

                if( view.getId() == R.id.yy_bmp_cus_icrcl_operate_not ) {
                    // Dialog width is 70% of the screen; only the confirm code sends the request,
                    // and any other code does nothing here.
                    BL_DialogCenterChoose dialog = new BL_DialogCenterChoose( fragment.getActivity(), ( int ) ( 0.7 * BL_AppUtil.getScreenWidthPx( fragment.getActivity() ) ), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.yy_bmp_cus_tips_collision_not_change, new BL_PopupItemClickListener() {
                        @Override
                        public void onItemClick( int operate_code, Object operate_params ) {
                            if( operate_code == BL_Configure.BL_POPUP_ITEM_CLICK_SURE ) {
                                // Sends the row's collision id and consultant number, each passed
                                // through toValidString.
                                doActionNotChange( BL_StringUtil.toValidString( data.get( position ).getCollisionCustoemrId() ), BL_StringUtil.toValidString( data.get( position ).getConsultantNo() ) );
                            }
                        }
                    } );
                    dialog.show();
                } else if( view.getId() == R.id.yy_bmp_cus_icrcl_operate_change ) {
                    // The format string gets the consultant name first and the hit person second,
                    // each wrapped in double quotes.
                    String message = String.format( BL_StringUtil.getResString( fragment.getActivity(), R.string.yy_bmp_cus_tips_collision_change ), ( "\"" + BL_StringUtil.toValidString( data.get( position ).getConsultantName() ) + "\"" ), ( "\"" + BL_StringUtil.toValidString( data.get( position ).getHitPerson() ) + "\"" ) );
                    BL_DialogCenterChoose dialog = new BL_DialogCenterChoose( fragment.getActivity(), ( int ) ( 0.7 * BL_AppUtil.getScreenWidthPx( fragment.getActivity() ) ), ViewGroup.LayoutParams.WRAP_CONTENT, BL_StringUtil.toValidString( message ), new BL_PopupItemClickListener() {
                        @Override
                        public void onItemClick( int operate_code, Object operate_params ) {
                            if( operate_code == BL_Configure.BL_POPUP_ITEM_CLICK_SURE ) {
                                // Arguments are the collision id, the customer id and the hit
                                // person's number, which doActionChange sends as its consultant
                                // number.
                                doActionChange( BL_StringUtil.toValidString( data.get( position ).getCollisionCustoemrId() ), BL_StringUtil.toValidString( data.get( position ).getCustomerId() ), BL_StringUtil.toValidString( data.get( position ).getHitPersonNo() ) );
                            }
                        }
                    } );
                    dialog.show();
                } else {
                    // # 跳转到潜客详情界面
                    Intent intent = new Intent( fragment.getActivity(), GalnoVexCusDetailActivity.class );
                    intent.putExtra( "page_from", "review_cuscollision_list" );
                    intent.putExtra( "potential_customers_id", BL_StringUtil.toValidString( data.get( position ).getCustomerId() ) );
                    intent.putExtra( "cus_collision_pojo", ( Serializable ) data.get( position ) );
                    // True for any fragmentCode other than 0.
                    intent.putExtra( "cus_collision_has_review", ( ( fragmentCode == 0 ) ? ( false ) : ( true ) ) );
                    // Started through the activity, so the result for GOTO_CUS_DETAILS_VIEW is
                    // delivered to the host activity's onActivityResult, not to this fragment.
                    fragment.getActivity().startActivityForResult( intent, AppConstant.GOTO_CUS_DETAILS_VIEW );
                }
            }
        } );

        recyclerView.setLayoutManager( new LinearLayoutManager( fragment.getContext() ) );
        // Set from the fragmentCode in effect now; a later setFragmentCode changes the "mark" sent
        // with requests but not this flag.
        adapter.setProcessedFlag( fragmentCode == 0 );
        recyclerView.setAdapter( adapter );

        return rootView;
    }

    /**
     * Must run before initListener and before the layout manager is set, since both use the views
     * found here.
     */
    private void initView( View rootView ) {
        refreshLayout = ( SmartRefreshLayout ) rootView.findViewById( R.id.yy_bmp_cus_fcrcl_refreshlayout );
        recyclerView = ( RecyclerView ) rootView.findViewById( R.id.yy_bmp_cus_fcrcl_recyclerview );
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener( new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore( @NonNull RefreshLayout refreshLayout ) {
                // Load-more asks for the next page, which is appended to the list.
                doAction( false );
            }

            @Override
            public void onRefresh( @NonNull RefreshLayout refreshLayout ) {
                // Pull-to-refresh reloads page one; when the host is the list activity it also
                // asks that activity to reload its count.
                doAction( true );

                if( fragment.getActivity() instanceof GalnoVexCusReviewCollisionListActivity ) {
                    ( ( GalnoVexCusReviewCollisionListActivity ) fragment.getActivity() ).doActionGetCount();
                }
            }
        } );
    }

    @Override
    public void refreshLayout( int refresh_code, Object refresh_params ) {
        // Only the full-refresh code reloads from page one; other codes are ignored.
        if( refresh_code == BL_Configure.BL_FRAGMENT_REFRESH_ALL ) {
            doAction( true );
        }
    }

    @Override
    public void onDestroy() {
        // clear disposes every pending request but keeps the container usable, so pending requests
        // stop delivering to the adapter and refresh layout after destruction.
        disposables.clear();
        super.onDestroy();
    }

    // ******************************************************************************************************************************************************//
    // **************************************************************************  模块内方法  **************************************************************************//
    // ******************************************************************************************************************************************************//

    @Override
    protected void onFragmentFirstVisible() {
        // The first time the fragment is shown it loads page one.
        doAction( true );
    }

    @Override
    protected void onFragmentVisibleChange( boolean isVisible ) {
        // Each return to visible reloads page one, replacing any later pages once the request
        // succeeds.
        if( isVisible ) {
            doAction( true );
        }
    }

    private void doAction( boolean needRefresh ) {
        // Kept for the error callback: a refresh begun at page 3 sets currentPage to 1, and if it
        // fails the counter goes back to 3.
        final int lastPage = currentPage;
        if( needRefresh ) {
            currentPage = 1;
        } else {
            currentPage = currentPage + 1;
        }

        // Closed again by whichever of the three callbacks runs.
        showLoadingDialog();

        Map<String, String> refreshParams = new HashMap<>();
        refreshParams.put( "limit", "10" );
        // Ten rows per page: page 1 sends offset 0, page 2 sends offset 10.
        refreshParams.put( "offset", String.valueOf( ( currentPage - 1 ) * 10 ) );

        if( filter_bundle != null ) {
            refreshParams.put( "keyword", BL_StringUtil.toValidString( filter_bundle.getString( "keyword" ) ) );
        }
        refreshParams.put( "mark", String.valueOf( fragmentCode ) );

        // The request runs on a new thread and switches to the main thread before the flatMap, so
        // data and the adapter are only touched on the main thread. Headers are the stored cookie
        // and role, plus one of two fixed codes picked by the stored manage flag.
        disposables.add( NetRetrofit.getInstance( fragment.getContext() ).getRetrofit().create( GalnoVexNetApi.class ).getReviewCollisionList( BL_SpUtil.getString( fragment.getActivity(), "cookie" ), BL_SpUtil.getString( fragment.getActivity(), "approle" ), ( BL_SpUtil.getBoolean( fragment.getActivity(), "approleIsManage" ) ) ? ( "10041001" ) : ( "10041002" ), refreshParams ).subscribeOn( Schedulers.newThread() ).observeOn( AndroidSchedulers.mainThread() ).flatMap( new Function<NormalRowListResult<YyCusReviewCollisionListPojo>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply( NormalRowListResult<YyCusReviewCollisionListPojo> result ) throws Exception {
                // A missing result or row list leaves data unchanged. On a load-more the counter
                // steps back, for example page 2 going to 3 and back to 2, so the next pull asks
                // for the same offset; the next callback still runs and ends the spinners.
                if( ( result != null ) && ( result.getRows() != null ) ) {
                    // This runs on the main thread while data is being changed. The flag stays
                    // true until the main-thread callback has notified the adapter, and row clicks
                    // are ignored while it is set.
                    isRefreshingData = true;
                    // Page one replaces the list and later pages append, so a refresh loads rows
                    // one to ten and the next load-more adds rows eleven to twenty.
                    if( currentPage <= 1 ) {
                        data.clear();
                    }
                    data.addAll( result.getRows() );
                } else if( currentPage > 1 ) {
                    currentPage = currentPage - 1;
                }
                return Observable.just( true );
            }
        } ).subscribe( new Consumer<Boolean>() {
            @Override
            public void accept( Boolean aBoolean ) throws Exception {
                closeLoadingDialog();

                adapter.notifyDataSetChanged();

                isRefreshingData = false;

                // The same callbacks serve both pull gestures, so both finish calls are made
                // whichever gesture started the load.
                refreshLayout.finishRefresh( true );
                refreshLayout.finishLoadMore( true );
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept( Throwable throwable ) throws Exception {
                closeLoadingDialog();

                adapter.notifyDataSetChanged();

                isRefreshingData = false;

                // Takes back the page increment from a failed load-more, so the next pull asks for
                // the same offset again. A failed refresh restores the page reached before it,
                // since the old rows are kept.
                if( currentPage > 1 ) {
                    currentPage = currentPage - 1;
                } else {
                    currentPage = lastPage;
                }
                refreshLayout.finishRefresh( false );
                refreshLayout.finishLoadMore( false );

                // # 弹出错误消息
                if( ( throwable != null ) && ( BL_StringUtil.isValidString( throwable.getMessage() ) ) ) {
                    showTipsDialog( throwable.getMessage() );
                } else {
                    showTipsDialog( R.string.bl_error_getdata );
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // Repeats the next callback's steps, so these steps have to stay harmless when
                // they run twice.
                closeLoadingDialog();

                adapter.notifyDataSetChanged();

                isRefreshingData = false;

                refreshLayout.finishRefresh( true );
                refreshLayout.finishLoadMore( true );
            }
        } ) );
    }

    private void doActionNotChange( String collision_customer_id, String consultant_no ) {
        // Auto-close is turned off while the decision request and the chained reload run, and it
        // is turned back on right before each callback closes the dialog.
        if( getLoadingDialog() != null ) {
            getLoadingDialog().setCanAutoClose( false ).show();
        }

        Map<String, String> params = new HashMap<>();
        // Sends the collision id as "id" plus the consultant number; this request carries the role
        // header but not the manage-flag code.
        params.put( "id", BL_StringUtil.toValidString( collision_customer_id ) );
        params.put( "consultantNo", BL_StringUtil.toValidString( consultant_no ) );

        // Unlike doAction, observeOn comes after this flatMap, so the flatMap runs on the network
        // thread, and only the list step after observeOn runs on the main thread.
        disposables.add( NetRetrofit.getInstance( fragment.getActivity() ).getRetrofit().create( GalnoVexNetApi.class ).reviewCollisionNotChange( BL_SpUtil.getString( fragment.getActivity(), "cookie" ), BL_SpUtil.getString( fragment.getActivity(), "approle" ), params ).subscribeOn( Schedulers.newThread() ).flatMap( new Function<NormalPojoResult, ObservableSource<NormalRowListResult<YyCusReviewCollisionListPojo>>>() {
            @Override
            public ObservableSource<NormalRowListResult<YyCusReviewCollisionListPojo>> apply( final NormalPojoResult result ) throws Exception {
                // Success starts the reload. A failure with a message becomes an error carrying
                // that message, and any other result, null included, becomes an error with the
                // save-failure string; every error ends in the error callback below.
                if( ( result != null ) && ( result.isStatus() ) ) {
                    // # 弹出提示消息
                    fragment.getActivity().runOnUiThread( new Runnable() {
                        @Override
                        public void run() {
                            if( ( result != null ) && ( BL_StringUtil.isValidString( result.getMsg() ) ) ) {
                                showTipsDialog( BL_StringUtil.toValidString( result.getMsg() ) );
                            } else {
                                showTipsDialog( R.string.bl_succ_savedata );
                            }
                        }
                    } );
                    // # 获取新的总条数
                    if( fragment.getActivity() instanceof GalnoVexCusReviewCollisionListActivity ) {
                        ( ( GalnoVexCusReviewCollisionListActivity ) fragment.getActivity() ).doActionGetCount();
                    }
                    // # 刷新
                    currentPage = 1;

                    // currentPage was reset to 1 just above, so this reload asks for offset 0 and
                    // the main-thread step replaces the whole list; the parameters match
                    // doAction's.
                    Map<String, String> refreshParams = new HashMap<>();
                    refreshParams.put( "limit", "10" );
                    refreshParams.put( "offset", String.valueOf( ( currentPage - 1 ) * 10 ) );

                    if( filter_bundle != null ) {
                        refreshParams.put( "keyword", BL_StringUtil.toValidString( filter_bundle.getString( "keyword" ) ) );
                    }
                    refreshParams.put( "mark", String.valueOf( fragmentCode ) );

                    // Returning the list request chains it into the same stream, so a failed
                    // reload reaches the same error callback as a failed decision.
                    return NetRetrofit.getInstance( fragment.getContext() ).getRetrofit().create( GalnoVexNetApi.class ).getReviewCollisionList( BL_SpUtil.getString( fragment.getActivity(), "cookie" ), BL_SpUtil.getString( fragment.getActivity(), "approle" ), ( BL_SpUtil.getBoolean( fragment.getActivity(), "approleIsManage" ) ) ? ( "10041001" ) : ( "10041002" ), refreshParams );
                } else if( ( result != null ) && ( !result.isStatus() ) && ( BL_StringUtil.isValidString( result.getMsg() ) ) ) {
                    return Observable.error( new Throwable( result.getMsg() ) );
                } else {
                    return Observable.error( new Throwable( BL_StringUtil.getResString( fragment.getActivity(), R.string.bl_error_savedata ) ) );
                }
            }
        } ).observeOn( AndroidSchedulers.mainThread() ).flatMap( new Function<NormalRowListResult<YyCusReviewCollisionListPojo>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply( NormalRowListResult<YyCusReviewCollisionListPojo> result ) throws Exception {
                // Unlike doAction, a missing result or row list leaves currentPage as it is, which
                // here is already 1.
                if( ( result != null ) && ( result.getRows() != null ) ) {
                    isRefreshingData = true;
                    if( currentPage <= 1 ) {
                        data.clear();
                    }
                    data.addAll( result.getRows() );
                }
                return Observable.just( true );
            }
        } ).subscribe( new Consumer<Boolean>() {
            @Override
            public void accept( Boolean aBoolean ) throws Exception {
                if( getLoadingDialog() != null ) {
                    // Auto-close is restored before closing, so later plain loads can close the
                    // dialog the usual way.
                    getLoadingDialog().setCanAutoClose( true ).close();
                }

                adapter.notifyDataSetChanged();

                isRefreshingData = false;

                refreshLayout.finishRefresh( true );
                refreshLayout.finishLoadMore( true );
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept( Throwable throwable ) throws Exception {
                if( getLoadingDialog() != null ) {
                    getLoadingDialog().setCanAutoClose( true ).close();
                }

                adapter.notifyDataSetChanged();

                isRefreshingData = false;

                // No page rollback here; after a successful decision the counter stays at 1 even
                // if the reload failed.
                refreshLayout.finishRefresh( false );
                refreshLayout.finishLoadMore( false );

                // # 弹出错误消息
                if( ( throwable != null ) && ( BL_StringUtil.isValidString( throwable.getMessage() ) ) ) {
                    // Shows the decision or reload failure message, otherwise a generic load-error
                    // string.
                    showTipsDialog( throwable.getMessage() );
                } else {
                    showTipsDialog( R.string.bl_error_getdata );
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // Repeats the next callback's steps on completion, so they have to stay harmless
                // when run twice.
                if( getLoadingDialog() != null ) {
                    getLoadingDialog().setCanAutoClose( true ).close();
                }

                adapter.notifyDataSetChanged();

                isRefreshingData = false;

                refreshLayout.finishRefresh( true );
                refreshLayout.finishLoadMore( true );
            }
        } ) );
    }

    /**
     * Same flow as doActionNotChange, but the ids go as separate request arguments and the body is
     * JSON.
     */
    private void doActionChange( String collision_customer_id, String customer_id, String consultant_no ) {
        if( getLoadingDialog() != null ) {
            getLoadingDialog().setCanAutoClose( false ).show();
        }

        Map<String, String> params = new HashMap<>();
        // The only body field is a fixed remark text.
        params.put( "remark", "撞单变更所属操作" );

        // Arguments go in this order: cookie, customer id, consultant number and collision id,
        // with the remark map turned into a JSON body. No role header is sent. The flatMap runs on
        // the network thread.
        disposables.add( NetRetrofit.getInstance( fragment.getActivity() ).getRetrofit().create( GalnoVexNetApi.class ).reviewCollisionChange( BL_SpUtil.getString( fragment.getActivity(), "cookie" ), BL_StringUtil.toValidString( customer_id ), BL_StringUtil.toValidString( consultant_no ), BL_StringUtil.toValidString( collision_customer_id ), NetUtil.mapToJsonBody( params ) ).subscribeOn( Schedulers.newThread() ).flatMap( new Function<NormalPojoResult, ObservableSource<NormalRowListResult<YyCusReviewCollisionListPojo>>>() {
            @Override
            public ObservableSource<NormalRowListResult<YyCusReviewCollisionListPojo>> apply( final NormalPojoResult result ) throws Exception {
                // Success chains the page-one reload; a failure with a message, or any other
                // result including null, becomes an error that ends in the error callback.
                if( ( result != null ) && ( result.isStatus() ) ) {
                    // # 弹出提示消息
                    fragment.getActivity().runOnUiThread( new Runnable() {
                        @Override
                        public void run() {
                            if( ( result != null ) && ( BL_StringUtil.isValidString( result.getMsg() ) ) ) {
                                showTipsDialog( BL_StringUtil.toValidString( result.getMsg() ) );
                            } else {
                                showTipsDialog( R.string.bl_succ_savedata );
                            }
                        }
                    } );
                    // # 获取新的总条数
                    if( fragment.getActivity() instanceof GalnoVexCusReviewCollisionListActivity ) {
                        ( ( GalnoVexCusReviewCollisionListActivity ) fragment.getActivity() ).doActionGetCount();
                    }
                    // # 刷新
                    currentPage = 1;

                    // Page-one parameters matching doAction's, so the reload replaces the whole
                    // list.
                    Map<String, String> refreshParams = new HashMap<>();
                    refreshParams.put( "limit", "10" );
                    refreshParams.put( "offset", String.valueOf( ( currentPage - 1 ) * 10 ) );

                    if( filter_bundle != null ) {
                        refreshParams.put( "keyword", BL_StringUtil.toValidString( filter_bundle.getString( "keyword" ) ) );
                    }
                    refreshParams.put( "mark", String.valueOf( fragmentCode ) );

                    // Chaining the list request lets one error callback handle a failed decision
                    // and a failed reload alike.
                    return NetRetrofit.getInstance( fragment.getContext() ).getRetrofit().create( GalnoVexNetApi.class ).getReviewCollisionList( BL_SpUtil.getString( fragment.getActivity(), "cookie" ), BL_SpUtil.getString( fragment.getActivity(), "approle" ), ( BL_SpUtil.getBoolean( fragment.getActivity(), "approleIsManage" ) ) ? ( "10041001" ) : ( "10041002" ), refreshParams );
                } else if( ( result != null ) && ( !result.isStatus() ) && ( BL_StringUtil.isValidString( result.getMsg() ) ) ) {
                    return Observable.error( new Throwable( result.getMsg() ) );
                } else {
                    return Observable.error( new Throwable( BL_StringUtil.getResString( fragment.getActivity(), R.string.bl_error_savedata ) ) );
                }
            }
        } ).observeOn( AndroidSchedulers.mainThread() ).flatMap( new Function<NormalRowListResult<YyCusReviewCollisionListPojo>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply( NormalRowListResult<YyCusReviewCollisionListPojo> result ) throws Exception {
                // Runs on the main thread after observeOn; a missing result or row list leaves
                // data and currentPage unchanged.
                if( ( result != null ) && ( result.getRows() != null ) ) {
                    isRefreshingData = true;
                    if( currentPage <= 1 ) {
                        data.clear();
                    }
                    data.addAll( result.getRows() );
                }
                return Observable.just( true );
            }
        } ).subscribe( new Consumer<Boolean>() {
            @Override
            public void accept( Boolean aBoolean ) throws Exception {
                if( getLoadingDialog() != null ) {
                    // Restores auto-close before closing the dialog that was kept open across both
                    // requests.
                    getLoadingDialog().setCanAutoClose( true ).close();
                }

                adapter.notifyDataSetChanged();

                isRefreshingData = false;

                refreshLayout.finishRefresh( true );
                refreshLayout.finishLoadMore( true );
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept( Throwable throwable ) throws Exception {
                if( getLoadingDialog() != null ) {
                    getLoadingDialog().setCanAutoClose( true ).close();
                }

                adapter.notifyDataSetChanged();

                isRefreshingData = false;

                // The counter is not rolled back; it stays at 1 once a decision has succeeded.
                refreshLayout.finishRefresh( false );
                refreshLayout.finishLoadMore( false );

                // # 弹出错误消息
                if( ( throwable != null ) && ( BL_StringUtil.isValidString( throwable.getMessage() ) ) ) {
                    showTipsDialog( throwable.getMessage() );
                } else {
                    showTipsDialog( R.string.bl_error_getdata );
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                if( getLoadingDialog() != null ) {
                    // Same steps as the next callback, run again on completion.
                    getLoadingDialog().setCanAutoClose( true ).close();
                }

                adapter.notifyDataSetChanged();

                isRefreshingData = false;

                refreshLayout.finishRefresh( true );
                refreshLayout.finishLoadMore( true );
            }
        } ) );
    }
}
