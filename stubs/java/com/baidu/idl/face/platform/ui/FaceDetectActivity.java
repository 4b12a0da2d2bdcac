// Stand-in for the Baidu face SDK's FaceDetectActivity (com.baidu.idl.face.platform.ui), the
// camera page that captures a face. Plain stand-in: no camera or face engine can be had here. The
// page says so, offers a close button, and right after it opens reports that no face was detected
// in time: onDetectCompletion(Error_DetectTimeout, "", null). Subclasses handle that as a timeout.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

public class FaceDetectActivity extends Activity {

    /** True once a face was captured (never, here). */
    protected boolean mIsCompletion = false;

    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText("未检测到摄像头，无法采集人脸");
        text.setGravity(Gravity.CENTER);
        root.addView(text);
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close);
        setContentView(root);

        main.post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onDetectCompletion(FaceStatusEnum.Error_DetectTimeout, "", null);
                }
            }
        });
    }

    /**
     * How the detection ended. base64ImageCropMap holds the captured face crops (base64 JPEG) when
     * status is OK.
     */
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
        }
    }

    @Override
    protected void onDestroy() {
        main.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
