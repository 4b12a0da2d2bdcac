package com.galnovex.baojun;

import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void firstStartOpensLoginPage() {
        AppHost.launch();
        assertEquals(GalnovexLoginActivity.class.getName(), AppHost.nextName());
    }

    @Test
    public void rightPasswordOpensConsultantMainPage() {
        AppHost.login("xs01", "123456");
        assertEquals(GalnoVexMainXsActivity.class.getName(), AppHost.nextName());
    }
}
