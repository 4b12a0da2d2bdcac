// Stand-in for Umeng share's WXCallbackActivity (com.umeng.socialize.weixin.view), the base of the
// app's WXEntryActivity that WeChat starts to hand a share result back. Plain stand-in: no WeChat
// client exists here, so there is never a result to read and the activity closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
