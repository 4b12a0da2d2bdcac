// Stand-in for Umeng share's Config (com.umeng.socialize). Plain stand-in: holds the switch the
// project's callers set; no share client reads it here.
package com.umeng.socialize;

public class Config {

    /** True when mini-program shares open the preview version. */
    private static boolean miniPreView;

    private Config() {
    }

    public static void setMiniPreView() {
        miniPreView = true;
    }
}
