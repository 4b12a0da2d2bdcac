/*
 * Screen that only inflates the galnovex_activity_main_sh_depot layout, with no other logic.
 */
package com.galnovex.baojun.business.business_main.sh.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galnovex.baojun.business.R;

public class GalnovexMainShDepotActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_main_sh_depot);
    }
}
