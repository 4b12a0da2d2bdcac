/*
 * Screen that only inflates the galnovex_activity_main_xs layout and adds no behaviour of its own.
 */
package com.galnovex.baojun.business.business_main.sh.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galnovex.baojun.business.R;

public class GalnovexMainShActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_main_xs);
    }
}
