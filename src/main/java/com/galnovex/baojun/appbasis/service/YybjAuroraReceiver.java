/*
 * Receives push broadcasts and branches on the intent action: a registration broadcast saves the
 * registration ID, a notification-received broadcast posts a local notification, and the other
 * known actions are only logged. For a received notification, showSoundNotifaction picks a channel
 * ID from the JSON extra. initNotificationChannel then registers that channel on Android 8.0 and
 * above, and initNotification builds the notification, which is posted under the incoming
 * notification ID.
 */
package com.galnovex.baojun.appbasis.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.R;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// 极光推送接收广播
public class YybjAuroraReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception thrown during dispatch is caught and discarded, including one thrown while
        // the extras text is being built, so the remaining steps for that broadcast are skipped.
        try {
            Bundle bundle = intent.getExtras();
            Log.d("devuser", "[YybjAuroraReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d("devuser", "[YybjAuroraReceiver] 接收Registration Id : " + regId);//regId
                // The ID is saved through BL_SpUtil under the same key string it arrived with, so
                // other code can read it back by that key.
                BL_SpUtil.putString(context,"cn.jpush.android.REGISTRATION_ID",regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d("devuser", "[YybjAuroraReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d("devuser", "[YybjAuroraReceiver] 接收到推送下来的通知");
                // This ID is reused when the local notification is posted, so a later post with
                // the same ID replaces it.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d("devuser", "[YybjAuroraReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                //设置提示音
                showSoundNotifaction(context,notifactionId,bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d("devuser", "[YybjAuroraReceiver] 用户点击打开了通知");
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d("devuser", "[YybjAuroraReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w("devuser", "[YybjAuroraReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Log.d("devuser", "[YybjAuroraReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each extra becomes one line that starts with a newline; the two typed keys are read with
        // getInt and getBoolean, the JSON extra is expanded key by key, and every other key goes
        // through the untyped get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra adds no line and only logs a note.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i("devuser", "This message has no Extra data");
                    continue;
                }
                try {
                    // Each top-level JSON key gets its own line; an extra of {"message":"flow"}
                    // gives "key:cn.jpush.android.EXTRA, value: [message - flow]". A parse failure
                    // is logged and adds no line for this key.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e("devuser", "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * The steps run in a fixed order: read the title, alert and extra, choose the channel, create
     * it, then notify. On Android 8.0 and above, a notification posted to a channel that does not
     * exist is not shown.
     */
    private void showSoundNotifaction(Context context,int notifactionId,Bundle bundle){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = BL_StringUtil.toValidString(bundle.getString("cn.jpush.android.TITLE"));
        String content = BL_StringUtil.toValidString(bundle.getString("cn.jpush.android.ALERT"));
        // This default stays when the extra is empty, is not JSON, lacks a "message" key, or holds
        // anything other than flow or clue.
        String enChannelId = "notification_type_normal";//跟普通通知用同一个
        String msg = BL_StringUtil.toValidString(bundle.getString("cn.jpush.android.EXTRA"));
        if(BL_StringUtil.isValidString(msg)){
            try{
                JSONObject jsonObject =  new JSONObject(msg);
                if(jsonObject!=null&&jsonObject.length()>0){
                    // getString throws when the key is missing, and the catch below then keeps the
                    // default; {"message":"clue"} selects notification_type_clue, while
                    // {"message":"other"} keeps notification_type_normal.
                    String notifyType = jsonObject.getString("message");//flow,clue,normal
                    if(notifyType.equals("flow")){
                        enChannelId = "notification_type_flow";
                    }else if(notifyType.equals("clue")){
                        enChannelId = "notification_type_clue";
                    }
                }
            }catch (Exception e){

            }
        }
        initNotificationChannel(context,notificationManager,enChannelId);
        // The bundle title is passed as the third argument and becomes the notification title, and
        // the alert text, passed fourth, becomes the body.
        notificationManager.notify(notifactionId,initNotification(context,enChannelId,title,content));
    }


    /**
     * The channel uses the chosen ID as both its ID and its visible name. It ends up with high
     * importance, a red light, a badge, private lock-screen visibility, a vibration pattern and Do
     * Not Disturb bypass. Flow and clue get their own raw sounds, and the normal channel keeps the
     * default sound.
     */
    @SuppressLint("WrongConstant")
    private void initNotificationChannel(Context context,NotificationManager notificationManager,String enChannelId) {
        // 8.0 及以上创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //名称
            NotificationChannel flowNotificationChannel = new NotificationChannel(enChannelId, enChannelId, NotificationManager.IMPORTANCE_MAX);
            //优先级
            flowNotificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            //开启指示灯，如果设备有的话。
            flowNotificationChannel.enableLights(true);
            //设置指示灯颜色
            flowNotificationChannel.setLightColor(Color.RED);
            //是否在久按桌面图标时显示此渠道的通知
            flowNotificationChannel.setShowBadge(true);
            // 设置是否应在锁定屏幕上显示此频道的通知
            flowNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            //设置描述
            flowNotificationChannel.setDescription("");
            //设置震动模式
            flowNotificationChannel.setVibrationPattern(new long[] { 100, 200, 300, 400, 500, 600});
            //设置可绕过，请勿打扰模式
            flowNotificationChannel.setBypassDnd(true);
            /*通知声音*/
            if(enChannelId.equals("notification_type_flow")){//区别控制声音
                // Android keeps the sound and vibration of a channel ID that already exists, so
                // these settings take effect only the first time each ID is created.
                flowNotificationChannel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.yybj_sound_flow), Notification.AUDIO_ATTRIBUTES_DEFAULT);//绑定声音文件
            }else if(enChannelId.equals("notification_type_clue")){
                flowNotificationChannel. setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.yybj_sound_clue), Notification.AUDIO_ATTRIBUTES_DEFAULT);//绑定声音文件
            }
            //最后在notificationManager中创建该通知渠道
            notificationManager.createNotificationChannel(flowNotificationChannel);
        }
    }

    // 普通通知栏目
    private Notification initNotification(Context context,String enChannelId,String content, String desc) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,enChannelId)
                .setAutoCancel(true)
                .setContentText(desc)
                .setContentTitle(content)
                .setSmallIcon(R.mipmap.yy_icon_label);
        // The builder sound matters only below Android 8.0; from 8.0 on, the channel's sound is
        // used instead.
        if(enChannelId.equals("notification_type_flow")){//区别控制声音
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.yybj_sound_flow));//绑定声音文件
        }else if(enChannelId.equals("notification_type_clue")){
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.yybj_sound_clue));//绑定声音文件
        }
        return builder.build();
    }

}
