/*
 * Tracks how many activities are started to tell foreground from background. On entering the
 * foreground it registers with EventBus and, when the first screen is neither splash nor login and
 * a token is stored, fetches unread notices into a dialog on the top activity; on going to the
 * background it unregisters and forgets that activity. While registered, a complete-message event
 * refetches the notices. It also sets up the global popup so its clicks send the user back to
 * login.
 */
package com.galnovex.baojun;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.extend.BL_BaseApplication;
import com.project.baselibrary.common.listener.BL_OnClickListener;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.GlobalPopUpWindowDialog;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyMsgListPojo;
import com.galnovex.baojun.business.acommon.YybjDialogNoticeList;
import com.galnovex.baojun.business.acommon.util.GalnoVexGoToUtil;
import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YybjApplication extends BL_BaseApplication {

    /**
     * Started minus stopped activities; zero means nothing is visible.
     */
    private int activityCount = 0;
    /**
     * Starts true so the first onActivityStarted is treated as coming to the foreground.
     */
    private boolean isAppBackGround = true;
    /**
     * The most recently started activity, used as context for requests and as owner of the notice
     * dialog; null while in the background.
     */
    private Activity topActivity;
    /**
     * Kept across fetches so one dialog is refreshed rather than a new one stacked.
     */
    private YybjDialogNoticeList dialogNoticeList;

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

                // Updated on every start, so the top can change while the counter stays above
                // zero. Example: A starts (1), B starts (2), A stops (1); topActivity is B.
                topActivity = activity;
                activityCount++;
                // Registers only on the background-to-foreground switch, since EventBus rejects a
                // second registration of the same subscriber; onActivityStopped unregisters when
                // the count reaches zero.
                if (isAppBackGround) {
                    isAppBackGround = false;
                    EventBus.getDefault().register(YybjApplication.this);

                    String jwt = BL_SpUtil.getString(topActivity, "cookie");

                    // Notices are fetched only when the first visible screen is neither splash nor
                    // login and a non-empty cookie is stored.
                    if (!(activity instanceof GalnovexIndexActivity) && !(activity instanceof GalnovexLoginActivity) &&
                            BL_StringUtil.isValidString(jwt)) {
                        doActionGetNoticeList();
                    }
                }

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount = activityCount - 1;
                if (activityCount == 0) {
                    topActivity = null;
                    EventBus.getDefault().unregister(YybjApplication.this);
                    isAppBackGround = true;
                }


            }
        });

        // Popup clicks from any screen other than splash or login send the user back to login
        // using the application context.
        GlobalPopUpWindowDialog.getInstance().init(getApplicationContext(), new BL_OnClickListener() {
            @Override
            public void onClick(Activity activity) {

                if (!(activity instanceof GalnovexIndexActivity) && !(activity instanceof GalnovexLoginActivity))
                    GalnoVexGoToUtil.backGoLogin(getApplicationContext());
            }
        });

    }


    private void doActionGetNoticeList() {

        // No top activity means there is nothing to build the dialog on.
        if (topActivity == null) {
            return;
        }

        NetRetrofit.getInstance(topActivity).getRetrofit().create(GalnoVexNetApi.class)
                .getUnreadNoticeList(BL_SpUtil.getString(topActivity, "cookie"), BL_SpUtil.getString(topActivity, "user_code"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalListResult<YyMsgListPojo>>() {
                    @Override
                    public void accept(NormalListResult<YyMsgListPojo> normalListResult) {


                        if (normalListResult != null && normalListResult.getData() != null && normalListResult.getData().size() > 0) {

                            if (dialogNoticeList == null) {
                                dialogNoticeList = new YybjDialogNoticeList(topActivity, BL_AppUtil.getScreenWidthPx(topActivity),
                                        BL_AppUtil.getScreenHeightPx(topActivity), normalListResult.getData());
                            } else {

                                // A dialog built on an earlier activity is closed and rebuilt on
                                // the current one; on the same activity only its data is replaced.
                                if (dialogNoticeList != null && dialogNoticeList.getContext() != topActivity) {
                                    dialogNoticeList.close();
                                    dialogNoticeList = new YybjDialogNoticeList(topActivity, BL_AppUtil.getScreenWidthPx(topActivity),
                                            BL_AppUtil.getScreenHeightPx(topActivity), normalListResult.getData());
                                } else {
                                    dialogNoticeList.refreshData(normalListResult.getData());
                                }

                            }

                            // Exceptions from show are caught and ignored.
                            try {
                                dialogNoticeList.show();
                            } catch (Exception e) {

                            }


                        } else {

                            // An empty or missing list closes and drops any open dialog.
                            if (dialogNoticeList != null) {
                                dialogNoticeList.close();
                                dialogNoticeList = null;
                            }
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        // Errors show a bottom toast with the throwable's message, or a fixed
                        // save-data error text when it has none.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            new BL_ToastBottomTips(mContext, throwable.getMessage()).show();
                        } else {
                            new BL_ToastBottomTips(mContext, R.string.bl_error_savedata).show();
                        }

                    }
                });
    }

    /**
     * Events arrive only while registered, that is, while at least one activity is started.
     */
    @Subscribe
    public void onMessageCollisionReminderEvent(MessageEvent<String> event) {
        if (BL_StringUtil.isNotBlank(event.getMessageId())) {


            switch (event.getMessageId()) {
                case AppConstant.EB_MESSAGE_COMPLETE://取通知全量并刷新

                    doActionGetNoticeList();
                    break;
            }
        }
    }
}
