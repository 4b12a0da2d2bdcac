/*
 * Shows one image full screen in a zoomable PhotoView. The image URL comes from the
 * "EXTRA_IMAGE_URL_KEY" intent extra, and a single tap on the image closes the activity.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.widget.photoview.PhotoView;
import com.project.baselibrary.widget.photoview.PhotoViewAttacher;
import com.galnovex.baojun.business.R;

public class Module_Common_PictureViewActivity extends AppCompatActivity {
    private FrameLayout fl_photoview;

    private PhotoView mPhotoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
            getWindow(). addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//透明导航栏
        }
        setContentView(R.layout.activity_module__common__picture_view);
        fl_photoview = (FrameLayout) findViewById(R.id.fl_photoview);
        mPhotoView = (PhotoView) findViewById(R.id.photoView);
        initData();
    }

    private void initData() {
        String imgUrl = getIntent().getStringExtra("EXTRA_IMAGE_URL_KEY");
        // A blank URL skips loading, so the PhotoView stays empty, but the tap-to-close listener
        // is still set.
        if (BL_StringUtil.isNotBlank(imgUrl)) {
            // Glide is given the application rather than this activity, so the load is tied to the
            // application's lifecycle and is not paused or cleared with this activity.
            Glide.with(getApplication()).load(imgUrl).into(mPhotoView);
        }
        mPhotoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
    }


}
