package com.galnovex.baojun.wh;

import android.support.v7.widget.RecyclerView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhQrCodeActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhSignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign-in of factory cars by VIN or QR code (home entry "factory car acceptance"). */
@RunWith(RobolectricTestRunner.class)
public class WhSignInTest {

    private static final String VIN = "GXSTUB120A0000061";

    private Store store;

    @Before
    public void setUp() {
        store = AppHost.startServer().store();
        WhHost.loginKeeper();
        WhHost.deviceWithLocation();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private GalnoVexWhSignInActivity signIn() {
        return WhHost.open(GalnoVexWhSignInActivity.class, WhHost.intent(GalnoVexWhSignInActivity.class));
    }

    /** The keeper types a shipped car's VIN, sees the car, picks a warehouse and signs: the car is in stock there. */
    @Test
    public void signInByVin() {
        GalnoVexWhSignInActivity sign = signIn();
        AppHost.type(sign, R.id.yy_bmp_wh_awsi_vin_input, VIN);
        AppHost.settle();
        assertEquals("1.5L 自动 豪华型", AppHost.text(sign, R.id.yy_bmp_wh_awsi_model));
        assertEquals("星光银", AppHost.text(sign, R.id.yy_bmp_wh_awsi_color));

        RecyclerView whs = WhHost.list(sign, R.id.yy_bmp_wh_awsi_recyclerview);
        assertEquals("二号仓库", WhHost.rowTexts(whs, R.id.yy_bmp_ifl_show).get(1));
        WhHost.clickRow(whs, 1, R.id.yy_bmp_ifl_show);
        AppHost.pause();
        AppHost.click(sign, R.id.yy_bmp_wh_awsi_sure);
        assertTrue(sign.isFinishing());

        Map<String, Object> car = WhHost.vehicle(store, VIN);
        assertEquals("GX4501-02", car.get("WAREHOUSE_CODE"));
        assertEquals(Store.YES, car.get("IN_STOCK"));
        assertEquals("30071001", car.get("VEHICLE_STATUS"));
        assertEquals(Store.YES, WhHost.row(store, "waybills", "VIN", VIN).get("SIGNED"));
    }

    /** The QR code screen hands the scanned VIN back; the car it names is looked up. */
    @Test
    public void signInByQrCode() {
        GalnoVexWhSignInActivity sign = signIn();
        AppHost.pause();
        AppHost.click(sign, R.id.yy_bmp_wh_awsi_vin_qrcode);
        GalnoVexWhQrCodeActivity qr = WhHost.child(sign, GalnoVexWhQrCodeActivity.class);
        // the camera stand-in scans nothing: the scan the decoder would report
        qr.onScanQRCodeSuccess(VIN);
        assertTrue(qr.isFinishing());
        WhHost.back(sign, qr);
        assertEquals(VIN, AppHost.text(sign, R.id.yy_bmp_wh_awsi_vin_input));
        assertEquals("星光银", AppHost.text(sign, R.id.yy_bmp_wh_awsi_color));
    }

    /** A VIN of the wrong length, an unknown VIN, and no warehouse chosen are each refused; nothing is signed. */
    @Test
    public void signInRefusals() {
        GalnoVexWhSignInActivity sign = signIn();
        AppHost.type(sign, R.id.yy_bmp_wh_awsi_vin_input, "GXSTUB12");
        AppHost.pause();
        AppHost.click(sign, R.id.yy_bmp_wh_awsi_sure);
        assertEquals("车架号应为17位", WhHost.tips());

        AppHost.type(sign, R.id.yy_bmp_wh_awsi_vin_input, "GXSTUB999A0000099");
        AppHost.settle();
        assertEquals("未找到该车架号的发运信息", WhHost.tips());

        AppHost.type(sign, R.id.yy_bmp_wh_awsi_vin_input, VIN);
        AppHost.settle();
        AppHost.pause();
        AppHost.click(sign, R.id.yy_bmp_wh_awsi_sure);
        assertEquals("请选择仓库", WhHost.tips());
        assertFalse(sign.isFinishing());
        assertNull(WhHost.vehicle(store, VIN));
    }

    /** A VIN looked up after a shipped car's finds no shipment: signing is refused, not sent with the first car's voucher. */
    @Test
    public void signInDropsEarlierVoucher() {
        GalnoVexWhSignInActivity sign = signIn();
        AppHost.type(sign, R.id.yy_bmp_wh_awsi_vin_input, VIN);
        AppHost.settle();
        AppHost.type(sign, R.id.yy_bmp_wh_awsi_vin_input, "GXSTUB999A0000099");
        AppHost.settle();
        WhHost.clickRow(WhHost.list(sign, R.id.yy_bmp_wh_awsi_recyclerview), 1, R.id.yy_bmp_ifl_show);
        AppHost.pause();
        AppHost.click(sign, R.id.yy_bmp_wh_awsi_sure);
        assertEquals("未获取到发运单号，请确认车架号", WhHost.tips());
        assertFalse(sign.isFinishing());
    }
}
