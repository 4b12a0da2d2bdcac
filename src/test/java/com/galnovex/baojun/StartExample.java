package com.galnovex.baojun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: starts the backend stand-in, lets Robolectric launch the launcher activity as the host does,
 * and prints the screen the app reaches. Run with: mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void start() {
        System.out.println("backend stand-in at " + AppHost.startServer().baseUrl());
        GalnovexIndexActivity index = AppHost.launch();
        System.out.println("launched " + index.getClass().getName());
        System.out.println("the app reached " + AppHost.nextName());
    }
}
