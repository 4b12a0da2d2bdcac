/*
 * Shows a block of text passed in the "_content_view_key" intent extra over translucent status and
 * navigation bars. Tapping the text or its container closes the activity.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;

//内容显示控件
public class Module_Common_ContentActivity extends BL_BaseActivity {
    private TextView tv_big_text;
    private LinearLayout common_content_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent bar flags are set before super.onCreate and setContentView, so the
        // window starts with them.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
            getWindow(). addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//透明导航栏
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_common_activity_content);
        tv_big_text = findViewById(R.id.tv_big_text);
        common_content_view = findViewById(R.id.common_content_view);
        initData(savedInstanceState);

        common_content_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_big_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The saved state is not read. When the extra is missing or blank, the text view keeps
     * whatever its layout defines.
     */
    private void initData(Bundle savedInstanceState){

        String bigTextContent = getIntent().getStringExtra("_content_view_key");
        if(BL_StringUtil.isBlank(bigTextContent)){
            return;
        }

        tv_big_text.setText(bigTextContent);

    }
}
