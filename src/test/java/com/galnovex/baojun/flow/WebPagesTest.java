/*
 * Robolectric tests of the web, PDF, QR and content screens, run against a stub server logged in
 * as xs01 with storage and camera permissions granted. Web screens are checked through the last
 * URL their inner view loaded and the cookies set for that URL. Their script-facing methods are
 * called directly, and AppHost.settle() runs before their effects are checked. The PDF test builds
 * a real two-page PDF with PDFBox, stores it on the stub and samples pixels from the rendered page
 * bitmaps. findList searches a dialog's view tree to reach the share choices.
 */
package com.galnovex.baojun.flow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommPdfViewActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommQrcodeActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewCookieActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewThirdActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_ContentActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.tencent.smtt.sdk.WebView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages (plain, with the session cookie, third party), the PDF view, the QR scan and the content page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Both storage permissions. They are granted in setUp and denied again by the test that goes
     * through the permission prompt.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        FlowHost.loginAs(server, "xs01");
        // Granted before any screen opens, so the screens in the other tests do not ask for these
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Same pairing rule as in the pickers test: extras go key then value, and an odd count throws
     * on the last key.
     */
    private static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return FlowHost.start(intent, cls);
    }

    private static String loaded(Activity a, int webViewId) {
        // getView() gives the inner view that Robolectric's shadow records, so the last URL loaded
        // can be read from it.
        return shadowOf(((WebView) a.findViewById(webViewId)).getView()).getLastLoadedUrl();
    }

    private static String cookieOf(String url) {
        // Reads from the platform CookieManager, where the screens must have set their token for
        // the cookie checks to pass.
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }

    @Test
    public void plainPageLoadsItsAddress() {
        GalnoVexCommWebViewActivity page = open(GalnoVexCommWebViewActivity.class,
                "webview_title", "购车计算器", "webview_url", "https://carconfig.example:8443/carconfig_webh5");
        // The title extra goes to the title bar, and the URL is loaded unchanged.
        assertEquals("购车计算器", AppHost.text(page, R.id.bl_iha_center_title));
        assertEquals("https://carconfig.example:8443/carconfig_webh5", loaded(page, R.id.yy_bmp_comm_acw_webview));
    }

    @Test
    public void cookiePageCarriesSessionAndSharesToWeChat() {
        // The stub's own base URL is used, so the cookie must be set for the stub's host.
        String url = server.baseUrl() + "h5/report/depot-kpi";
        GalnoVexCommWebViewCookieActivity page = open(GalnoVexCommWebViewCookieActivity.class,
                "webview_title", "KPI", "webview_url", url);
        assertEquals(url, loaded(page, R.id.yy_bmp_kpi_acwvc_webview));
        String jwt = BL_SpUtil.getString(page, "jwt");
        // The length check only rules out an empty or missing token; the value itself is matched
        // in the cookie.
        assertTrue(jwt.length() > 10);
        // The cookie string is passed as the message, so a failure shows what was actually set.
        assertTrue(cookieOf(url), cookieOf(url).contains("jwt=" + jwt));

        // the page asks to share a stored picture: no WeChat client on this device
        Store.StoredFile img = server.store().saveFile("rank.png", "image/png", new byte[]{1, 2, 3});
        // The page shares by the stored file's id, not by its bytes.
        page.share(img.id);
        AppHost.settle();
        assertEquals("分享失败！", AppHost.dialogText(com.project.baselibrary.R.id.bl_dialog_center_tips_content));
        // WeChat hands a share back through the entry screen, which closes at once
        Activity entry = org.robolectric.Robolectric.buildActivity(com.project.baselibrary.umeng.WXEntryActivity.class).setup().get();
        assertTrue(entry.isFinishing());

        // and to preview a PDF of the backend
        page.previewPDF("files/contract.pdf");
        AppHost.settle();
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GalnoVexCommPdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(page.getString(R.string.base_url) + "files/contract.pdf", pdf.getStringExtra("pdfview_url"));
    }

    @Test
    public void cookiePageSharesOnceStorageIsAllowed() {
        // Denied before the page opens, so share has to ask for storage first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        GalnoVexCommWebViewCookieActivity page = open(GalnoVexCommWebViewCookieActivity.class,
                "webview_title", "KPI", "webview_url", server.baseUrl() + "h5/report/depot-kpi");
        Store.StoredFile img = server.store().saveFile("rank.png", "image/png", new byte[]{1, 2, 3});
        page.share(img.id);
        AppHost.settle();
        // the system asks for storage and the user allows it: the share goes on
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(10200, asked.requestCode);
        // The shadow is updated before the callback runs, so a permission check inside the
        // callback sees storage allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_GRANTED});
        AppHost.settle();
        assertEquals("分享失败！", AppHost.dialogText(com.project.baselibrary.R.id.bl_dialog_center_tips_content));
    }

    @Test
    public void thirdPartyPageGetsTokenAndSharesItsCard() {
        String url = server.baseUrl() + "h5/third/rank";
        GalnoVexCommWebViewThirdActivity page = open(GalnoVexCommWebViewThirdActivity.class,
                "webview_title", "排行榜", "webview_url", url);
        assertEquals(url, loaded(page, R.id.yy_bmp_comm_acwt_webview));
        // The third-party token is read from shared preferences.
        String token = BL_SpUtil.getString(page, "thirdToken");
        assertTrue(cookieOf(url), cookieOf(url).contains("btoken=" + token));
        // The token must be a session the stub knows, not just any string in the cookie.
        assertTrue("not a session token: " + token, server.store().session(token) != null);

        page.changeTitle("本月排行");
        // Share status "1" makes the right title button visible.
        page.changeShareStatus("1");
        AppHost.settle();
        assertEquals("本月排行", AppHost.text(page, R.id.bl_iha_center_title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.bl_iha_right_title).getVisibility());

        // a 1x1 PNG as the page sends it
        String png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        // The argument is a JSON array of seven strings in the order the page sends them. Two of
        // them are empty, and the last is an inline image.
        page.goShare("[\"本月销量冠军\",\"" + server.baseUrl() + "img/1.png\",\"pages/rank\",\"排行榜\",\"\",\"\",\"" + png + "\"]");
        AppHost.settle();
        // the share board offers WeChat and its moments; the pick goes to the WeChat mini program share
        android.app.Dialog board = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The share board is the latest dialog, and findList reaches the list of choices inside
        // it.
        android.widget.ListView choices = findList(board.getWindow().getDecorView());
        assertEquals(2, choices.getAdapter().getCount());
        assertEquals("微信", choices.getAdapter().getItem(0).toString());
        // Picks the first choice, with no row view passed; the board must be dismissed afterwards.
        choices.performItemClick(null, 0, 0);
        AppHost.settle();
        assertTrue(!board.isShowing());
    }

    /** Two pages of 200 x 100 points: black in the top half of the first, in the bottom half of the second. */
    private static byte[] twoPagePdf() throws IOException {
        // Try-with-resources closes the document after save has written it to the buffer.
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < 2; i++) {
                PDPage page = new PDPage(new PDRectangle(200, 100));
                doc.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    // PDF y runs up from the bottom. On a 100-point-high page, y 50 to 100 is the
                    // top half (page 0) and y 0 to 50 the bottom half (page 1). The fill uses
                    // PDF's default black.
                    content.addRect(0, i == 0 ? 50 : 0, 200, 50);
                    content.fill();
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static Bitmap shown(ViewPager pager, int page) {
        // Assumes the pager's child at index page is an ImageView holding a BitmapDrawable, in
        // page order.
        return ((BitmapDrawable) ((ImageView) pager.getChildAt(page)).getDrawable()).getBitmap();
    }

    @Test
    public void cookiePagePreviewsTheBackendsPdfPageByPage() throws IOException {
        // the consultant's main page, the notices of its message tab: the material opens on the cookie page
        GalnoVexMainXsActivity main = FlowHost.start(FlowHost.home, GalnoVexMainXsActivity.class);
        AppHost.click(main, R.id.yy_basis_main_bottomtab_msg_layout);
        ((TabLayout) main.findViewById(R.id.fragment_message_head_tab_layout)).getTabAt(1).select();
        AppHost.settle();
        RecyclerView notices = main.findViewById(R.id.yy_bmp_msg_fmn_recyclerview);
        // Finds the notice by its description text instead of by a fixed position.
        FlowHost.clickRow(notices, FlowHost.rowShowing(notices, R.id.yy_bmp_msg_iml_description, "GX510 新车型销售话术与配置表"),
                R.id.yy_bmp_msg_iml_layout);
        GalnoVexCommWebViewCookieActivity page = AppHost.next(GalnoVexCommWebViewCookieActivity.class);

        // its script asks to preview a PDF of the backend, by its path there
        Store.StoredFile pdf = server.store().saveFile("contract.pdf", "application/pdf", twoPagePdf());
        page.previewPDF("stubfiles/" + pdf.id);
        AppHost.settle();
        GalnoVexCommPdfViewActivity view = AppHost.next(GalnoVexCommPdfViewActivity.class);
        android.widget.FrameLayout holder = view.findViewById(R.id.yy_bmp_comm_acp_pdfviewpager_layout);
        // Waits until the PDF screen has added its pager to the holder, because the test cannot
        // read pages before that.
        FlowHost.waitFor(() -> holder.getChildCount() > 0);
        ViewPager pager = (ViewPager) holder.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager is measured and laid out at a fixed 1080 x 1600 so its page views exist before
        // their bitmaps are read.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1600);
        Bitmap first = shown(pager, 0);
        Bitmap second = shown(pager, 1);
        int w = first.getWidth();
        int h = first.getHeight();
        // A 200 x 100 page gives a bitmap twice as wide as it is high. The check also requires at
        // least 200 pixels of width.
        assertTrue(w + "x" + h, w == 2 * h && w >= 200);
        // Bitmap y runs down. So h / 4 samples the top half and h * 3 / 4 the bottom half: black
        // on top for page 0, black below for page 1.
        assertEquals(Color.BLACK, first.getPixel(w / 2, h / 4));
        assertEquals(Color.WHITE, first.getPixel(w / 2, h * 3 / 4));
        assertEquals(Color.WHITE, second.getPixel(w / 2, h / 4));
        assertEquals(Color.BLACK, second.getPixel(w / 2, h * 3 / 4));

        // a file that is no PDF does not load
        Store.StoredFile png = server.store().saveFile("rank.png", "image/png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        page.previewPDF("stubfiles/" + png.id);
        AppHost.settle();
        GalnoVexCommPdfViewActivity failed = AppHost.next(GalnoVexCommPdfViewActivity.class);
        int tips = com.project.baselibrary.R.id.bl_dialog_center_tips_content;
        // Waits until a dialog containing the tips view exists, because the failure is reported
        // after loading.
        FlowHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(tips) != null);
        assertEquals(failed.getString(R.string.bl_tips_load_fail), AppHost.dialogText(tips));
        // A failed load adds no pager to the holder.
        assertEquals(0, ((android.widget.FrameLayout) failed.findViewById(R.id.yy_bmp_comm_acp_pdfviewpager_layout)).getChildCount());
    }

    @Test
    public void qrScanHandsBackTheCode() {
        GalnoVexCommQrcodeActivity scan = open(GalnoVexCommQrcodeActivity.class);
        assertEquals("扫一扫", AppHost.text(scan, R.id.bl_iha_center_title));
        // what the scanner reports when it recognises a code
        scan.onScanQRCodeSuccess("GXSTUB110A0000001");
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("GXSTUB110A0000001", shadowOf(scan).getResultIntent().getStringExtra("qrcode_result"));
    }

    @Test
    public void contentPageShowsTheTextAndClosesOnTap() {
        Module_Common_ContentActivity page = open(Module_Common_ContentActivity.class, "_content_view_key", "网络-汽车之家-直播");
        assertEquals("网络-汽车之家-直播", AppHost.text(page, R.id.tv_big_text));
        // Tapping the text finishes the screen.
        AppHost.click(page, R.id.tv_big_text);
        assertTrue(page.isFinishing());
    }

    /**
     * Searches depth-first and returns the first ListView in child order, or null if there is
     * none.
     */
    private static android.widget.ListView findList(View v) {
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
