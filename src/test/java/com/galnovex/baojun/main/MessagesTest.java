/*
 * Tests the message features of the main page: the notice dialog shown after login, the message
 * and notice tabs with their unread counts, the material list, and push registration and
 * notifications. Tests add notices or messages to the stub server's tables, log in, and then check
 * the shown texts. They also check what a tap does: whether a read row is recorded in
 * "noticeReads" and which screen is started. Several tests tap rows while requests are still in
 * flight and check that the list stays consistent. Push handling is driven by sending broadcasts
 * to the application and reading the posted notification through Robolectric's shadows.
 */
package com.galnovex.baojun.main;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewCookieActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusToshopListActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMsgMaterialListActivity;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.listener.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Json;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private Store store;

    @Before
    public void setUp() {
        store = AppHost.startServer().store();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Adds the row straight to the "notices" table, using one id as both BULL_ID and MESSAGE_ID.
     * APP_ROLES decides which roles see the notice, and DEALER_CODE is left empty.
     */
    private void notice(String id, String content, String roles) {
        store.table("notices").add(Json.map("BULL_ID", id, "MESSAGE_ID", id, "MESSAGE_CONTENT", content,
                "MESSTYPE_NAME", "通知", "PUBLISH_TYPE", "10041002", "PUBLISH_TIME", System.currentTimeMillis(),
                "IS_BANNER", 0, "APP_ROLES", roles, "DEALER_CODE", ""));
    }

    /** The notice dialog shown last (other dialogs, e.g. loading ones, may come after it). */
    private static Dialog noticeDialog() {
        // The loop keeps the last matching dialog, and the assertion fails the test if none was
        // shown.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.ybdnl_recyclerview) != null) {
                found = d;
            }
        }
        assertNotNull("no notice dialog shown", found);
        return found;
    }

    /**
     * Calls equals on the arguments, so a row with a missing BULL_ID or USER_CODE gives false
     * instead of throwing.
     */
    private boolean read(String noticeId, String user) {
        for (Map<String, Object> r : store.table("noticeReads")) {
            if (noticeId.equals(r.get("BULL_ID")) && user.equals(r.get("USER_CODE"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void noticeDialogShowsUnreadNoticesAndReadingOneRecordsIt() {
        // Two notices for different roles; after login, only the first is expected in xs01's
        // dialog.
        notice("9901", "周六全员培训", "10061015");
        notice("9902", "仓库盘点", "10061028");
        AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        Dialog dialog = noticeDialog();
        assertTrue(dialog.isShowing());
        View list = dialog.findViewById(R.id.ybdnl_recyclerview);
        assertEquals("消息", ((android.widget.TextView) dialog.findViewById(R.id.bl_iha_center_title)).getText().toString());
        assertTrue(Views.texts(list).contains("周六全员培训"));
        assertFalse(Views.texts(list).contains("仓库盘点"));

        Views.tap(list, "周六全员培训");
        AppHost.settle();
        // Tapping must record the read on the server and open the notice page with its id in the
        // URL.
        assertTrue(read("9901", "xs01"));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GalnoVexCommWebViewCookieActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("webview_url").endsWith("notice?noticeId=9901"));
    }

    @Test
    public void messageTabListsMessagesAndReadingOneOpensItsScreen() {
        GalnoVexMainXsActivity main = AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        AppHost.click(main, R.id.yy_basis_main_bottomtab_msg_layout);
        // The badge and the tab title count xs01's unread messages in the store before any tap.
        assertEquals("1", AppHost.text(main, R.id.yy_basis_main_bottomtab_msg_num));
        TabLayout tabs = main.findViewById(R.id.fragment_message_head_tab_layout);
        assertEquals("消息(1)", tabs.getTabAt(0).getText().toString());
        View list = main.findViewById(R.id.yy_bmp_msg_fmm_recyclerview);
        assertTrue(Views.texts(list).contains("客户李先生预计今天到店"));
        assertFalse(Views.texts(list).contains("客户王女士预计明天到店"));

        Views.tap(list, "客户李先生预计今天到店");
        AppHost.settle();
        // Once tapped, the message's IS_READ changes to 10041001; the unread value used in the
        // store is 10041002.
        assertEquals(10041001L, Json.num(store.find("messages", "MESSAGE_ID", "7201").get("IS_READ")));
        assertEquals(GalnoVexCusToshopListActivity.class.getName(), AppHost.nextName());
        // The tab count drops to zero after the read, so the tab title must be refreshed.
        assertEquals("消息(0)", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void readingASecondMessageBeforeTheFirstReturnsDropsTheTappedRows() {
        // A third unread message of xs01 that the test never taps; it must still be listed after
        // the other two are read.
        store.table("messages").add(Json.map("MESSAGE_ID", "7299", "USER_CODE", "xs01", "MESSAGE_TYPE", 70101003,
                "MESSTYPE_NAME", "待到店", "MESSAGE_CONTENT", "客户赵先生预计后天到店", "IS_READ", 10041002,
                "CREATED_AT", 1767690000000L, "PUSH_TYPE", 0, "IS_BANNER", 0, "DEALER_CODE", "GX4501",
                "PUBLISH_TIME", 1767690000000L));
        GalnoVexMainXsActivity main = AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        AppHost.click(main, R.id.yy_basis_main_bottomtab_msg_layout);
        View list = main.findViewById(R.id.yy_bmp_msg_fmm_recyclerview);
        // Two rows are tapped in quick succession, before the first read has had its reply.
        // Advancing 1000 ms lets both replies arrive.
        Views.tap(list, "客户李先生预计今天到店");
        Views.tap(list, "订单SO202601050001 待交车");
        AppHost.pass(1000);
        assertFalse(Views.texts(list).contains("客户李先生预计今天到店"));
        assertFalse(Views.texts(list).contains("订单SO202601050001 待交车"));
        assertTrue(Views.texts(list).contains("客户赵先生预计后天到店"));
    }

    @Test
    public void materialListShowsOnlyMaterials() {
        AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        // No screen in this test starts the material list, so it is built directly after login and
        // settled until its data has loaded.
        GalnoVexMsgMaterialListActivity materials = Robolectric.buildActivity(GalnoVexMsgMaterialListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalnoVexMsgMaterialListActivity.class)).setup().get();
        AppHost.settle();
        View list = materials.findViewById(R.id.yy_bmp_msg_amml_recyclerview);
        // Exactly one row, so the list shows only the one material in the store.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount());
        assertTrue(Views.texts(list).contains("GX510 新车型销售话术与配置表"));
    }

    @Test
    public void pushRegistrationIsSentAtLoginAndPushedNoticeIsShown() {
        Context app = RuntimeEnvironment.getApplication();
        // The registration broadcast comes before login; the login must then send this
        // registration id to the server.
        Intent registered = new Intent("cn.jpush.android.intent.REGISTRATION");
        registered.addCategory("com.galnovex.baojun");
        registered.putExtra("cn.jpush.android.REGISTRATION_ID", "reg-xs01-device");
        app.sendBroadcast(registered);
        AppHost.settle();
        AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        assertEquals("reg-xs01-device", store.userByCode("xs01").REG_ID);

        Intent pushed = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        pushed.addCategory("com.galnovex.baojun");
        // Notification id 42 is used again to look the notification up in the NotificationManager
        // shadow.
        pushed.putExtra("cn.jpush.android.NOTIFICATION_ID", 42);
        pushed.putExtra("cn.jpush.android.TITLE", "新线索");
        pushed.putExtra("cn.jpush.android.ALERT", "您有一条新线索待跟进");
        // The EXTRA JSON carries "clue", and the notification is expected on the
        // notification_type_clue channel.
        pushed.putExtra("cn.jpush.android.EXTRA", "{\"message\":\"clue\"}");
        app.sendBroadcast(pushed);
        AppHost.settle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(42);
        assertNotNull(n);
        assertEquals("notification_type_clue", n.getChannelId());
        assertEquals("新线索", shadowOf(n).getContentTitle().toString());
    }

    @Test
    public void noticeTabListsNoticesAndReadingOneRecordsIt() {
        // A notice for a role that jl01 sees; the notice tab is the second tab, at index 1.
        notice("9903", "本月销售冲刺动员会", "10061017");
        GalnoVexMainXsActivity main = AppHost.loginTo("jl01", GalnoVexMainXsActivity.class);
        AppHost.click(main, R.id.yy_basis_main_bottomtab_msg_layout);
        TabLayout tabs = main.findViewById(R.id.fragment_message_head_tab_layout);
        assertEquals("公告(1)", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        AppHost.settle();
        View list = main.findViewById(R.id.yy_bmp_msg_fmn_recyclerview);
        assertTrue(Views.texts(list).contains("本月销售冲刺动员会"));
        // The notice list must also show a material that is already seeded, and must leave out a
        // seeded notice that jl01 does not see.
        assertTrue(Views.texts(list).contains("GX510 新车型销售话术与配置表"));
        assertFalse(Views.texts(list).contains("仓库盘点安排：本周五下班前完成"));
        assertTrue(Views.texts(main.findViewById(R.id.yy_bmp_msg_fmn_banner)).contains("通知"));

        Views.tap(list, "本月销售冲刺动员会");
        AppHost.settle();
        assertTrue(read("9903", "jl01"));
        assertEquals(GalnoVexCommWebViewCookieActivity.class.getName(), AppHost.nextName());
        assertEquals("公告(0)", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void aReadMaterialOpensWithoutAskingTheServerAgain() {
        AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        GalnoVexMsgMaterialListActivity materials = Robolectric.buildActivity(GalnoVexMsgMaterialListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalnoVexMsgMaterialListActivity.class)).setup().get();
        AppHost.settle();
        // The read count is taken after the list has loaded. Opening a material that is already
        // read must not add a row to "noticeReads".
        int readsBefore = store.table("noticeReads").size();
        Views.tap(materials.findViewById(R.id.yy_bmp_msg_amml_recyclerview), "GX510 新车型销售话术与配置表");
        AppHost.settle();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The page still opens, with the material's id 7102 in its URL.
        assertTrue(detail.getStringExtra("webview_url").endsWith("notice?noticeId=7102"));
        assertEquals(readsBefore, store.table("noticeReads").size());
    }

    @Test
    public void tappingANoticeWhileTheListReloadsOpensNothing() {
        notice("9904", "季度总结会", "10061017");
        GalnoVexMainXsActivity main = AppHost.loginTo("jl01", GalnoVexMainXsActivity.class);
        AppHost.click(main, R.id.yy_basis_main_bottomtab_msg_layout);
        ((TabLayout) main.findViewById(R.id.fragment_message_head_tab_layout)).getTabAt(1).select();
        AppHost.settle();
        View list = main.findViewById(R.id.yy_bmp_msg_fmn_recyclerview);
        assertTrue(Views.texts(list).contains("季度总结会"));

        // a notice read in the notice dialog reloads the list; the tap comes before the reply
        EventBus.getDefault().post(new MessageEvent(AppConstant.EB_MESSAGE_REFRESH));
        Views.tap(list, "季度总结会");
        AppHost.settle();
        assertFalse(read("9904", "jl01"));
        assertNull(AppHost.nextName());
        assertTrue(Views.texts(list).contains("季度总结会"));
    }
}
