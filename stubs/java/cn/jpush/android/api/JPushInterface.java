// Stand-in for the JPush client SDK's JPushInterface (cn.jpush.android.api). Plain stand-in: no
// push service can be reached here, so the device never gets a registration id and
// getRegistrationID answers "" (what the SDK answers before registration). Written from the
// project's callers; holds only what they use.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Extra/preference key of the registration id. */
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    private JPushInterface() {
    }

    /** @return this device's push registration id, "" while it has none */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
