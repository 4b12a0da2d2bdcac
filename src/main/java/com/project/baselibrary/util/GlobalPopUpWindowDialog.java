/*
 * Process-wide singleton that shows a conflict dialog as a floating window. The dialog is built
 * from the prompt and main_err_relogin string resources. init supplies the Context and a confirm
 * listener, and setActivity supplies the current Activity and whether dialogs may show. On API
 * 23+, once floating-window permission is known, showConflictDialog posts a message to mHandler,
 * which asks FloatWindowManager to open the dialog. Otherwise it starts one background thread that
 * repeats the ROM-specific permission check until it passes, then calls showConflictDialog again.
 */
package com.project.baselibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.project.baselibrary.R;
import com.project.baselibrary.common.listener.BL_OnClickListener;
import com.project.baselibrary.permission.FloatWindowManager;
import com.project.baselibrary.permission.rom.HuaweiUtils;
import com.project.baselibrary.permission.rom.MeizuUtils;
import com.project.baselibrary.permission.rom.MiuiUtils;
import com.project.baselibrary.permission.rom.QikuUtils;
import com.project.baselibrary.permission.rom.RomUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

public class GlobalPopUpWindowDialog {
    /**
     * The what code mHandler matches to open the conflict dialog.
     */
    public static final int DIALOG_CONFLICT_SHOW = 905;
    /**
     * Set by setActivity; while false, openConflictDialog does nothing.
     */
    private boolean mShowDialog = true;//是否能弹框
    private Context mContext;
    private Activity mActivity;
    /**
     * volatile because the polling thread writes it while other threads read it.
     */
    private volatile boolean isFloatingWindow = false;
    /**
     * True while a polling thread runs, so at most one poll is started at a time.
     */
    private final AtomicBoolean mPolling = new AtomicBoolean(false);
    private BL_OnClickListener listener;

    private static GlobalPopUpWindowDialog instance;

    private GlobalPopUpWindowDialog() {

    }

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static GlobalPopUpWindowDialog getInstance() {
        if (null == instance) {
            instance = new GlobalPopUpWindowDialog();
        }
        return instance;
    }

    /**
     * Must run before openConflictDialog, which reads string resources through mContext.
     */
    public void init(Context context,BL_OnClickListener listener) {
        this.mContext = context;
        this.listener = listener;
    }


    public void openConflictDialog() {
        if (mShowDialog) {
            showConflictDialog(mContext.getString(R.string.prompt), mContext.getString(R.string.main_err_relogin));
        }
    }

    public void showConflictDialog(String title, String message) {
        // The handler path is used only on API 23+ after isFloatingWindow has become true;
        // otherwise the permission is requested and polling starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isFloatingWindow) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            Message msg = new Message();
            msg.setData(bundle);
            msg.what = DIALOG_CONFLICT_SHOW;
            mHandler.sendMessage(msg);
        } else {
            FloatWindowManager.getInstance().isFloatWindowOpAllowed(mContext);
            isFloatingWindow(title, message);
        }
    }

    private void isFloatingWindow(final String title, final String message) {
        // A call made while a poll is running returns here, so its title and message are dropped.
        if (!mPolling.compareAndSet(false, true)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                // An unrecognised ROM is treated as already permitted, so the loop ends after one
                // pass.
                while (!isFloatingWindow) {
                    if (RomUtils.checkIsMiuiRom()) {
                        isFloatingWindow = MiuiUtils.checkFloatWindowPermission(mContext);
                    } else if (RomUtils.checkIsMeizuRom()) {
                        isFloatingWindow = MeizuUtils.checkFloatWindowPermission(mContext);
                    } else if (RomUtils.checkIsHuaweiRom()) {
                        isFloatingWindow = HuaweiUtils.checkFloatWindowPermission(mContext);
                    } else if (RomUtils.checkIs360Rom()) {
                        isFloatingWindow = QikuUtils.checkFloatWindowPermission(mContext);
                    } else {
                        isFloatingWindow = true;
                    }
                    if (isFloatingWindow) {
                        // Re-enters showConflictDialog from this worker thread; on API 23+ that
                        // posts to mHandler, so the dialog is opened on the handler's thread.
                        showConflictDialog(title, message);
                    }
                }
                // Reset after the loop so a later call can poll again; isFloatingWindow never goes
                // back to false, so later calls skip polling on API 23+.
                mPolling.set(false);
            }
        }.start();
    }

    /**
     * For the three button ids, it calls the message's DialogInterface.OnClickListener with the
     * dialog and the button id; every other message is ignored.
     */
    class ButtonHandler extends Handler {
        // weak reference to the dialog so it is not leaked
        private WeakReference<DialogInterface> mDialog;

        public ButtonHandler(DialogInterface dialog) {
            mDialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(mDialog.get(), msg.what);
                    break;
            }
        }
    }

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that first builds
     * the singleton; that thread must have a Looper, normally the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DIALOG_CONFLICT_SHOW:
                    final Bundle bundle = msg.getData();
                    // Falls back to the stored Context when no Activity has been set.
                    FloatWindowManager.getInstance().openConflictDialog(getActivity() == null ? mContext : getActivity(), bundle.getString("message", ""),
                            new FloatWindowManager.OnConfirmResult() {
                                @Override
                                public void confirmResult(boolean confirm) {
                                    // The confirm flag is not checked, so every result runs the
                                    // listener. With no listener, the process exits with status 0.
                                    if (listener != null){
                                        listener.onClick(mActivity);
                                    }else {
                                        System.exit(0);		//退出程序
                                    }
                                }
                            });
                    break;

                default:
                    break;
            }
        }
    };

    private Dialog noticeDialog;

    /**
     * Uses reflection to read the dialog's private mAlert field and replace that object's mHandler
     * with a ButtonHandler. A missing field or access error is caught and printed, leaving the
     * dialog unchanged.
     */
    private void closeDialog(AlertDialog alertDialog) {
        if (null == alertDialog) {
            return;
        }
        try {
            //noinspection JavaReflectionMemberAccess
            Field field = alertDialog.getClass().getDeclaredField("mAlert");
            //设置属性允许被访问
            field.setAccessible(true);
            //获取变量实例
            Object object = field.get(alertDialog);

            //拿到AlertController 中的mHandler对象，替换为自定义的ButtonHandler
            field = object.getClass().getDeclaredField("mHandler");
            //设置属性允许被访问
            field.setAccessible(true);
            //偷梁换柱(因为是new ButtonHandler(dialog)构造的所以传入dialog对象)
            field.set(object, new ButtonHandler(alertDialog));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取Activity
    public Activity getActivity(){
        // Null until setActivity has been called.
        return mActivity;
    }

    //设置Activity
    public void setActivity(Activity activity,boolean showDialog){
        // Sets both the Activity used for the dialog and the mShowDialog gate in one call.
        this.mActivity = activity;
        this.mShowDialog = showDialog;
    }
}
