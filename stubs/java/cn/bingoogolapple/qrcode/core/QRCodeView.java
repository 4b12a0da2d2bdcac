// Stand-in for BGA QR code's QRCodeView (cn.bingoogolapple.qrcode.core), the camera preview that
// recognises QR codes. Plain stand-in: there is no camera here. startCamera() reports
// onScanQRCodeOpenCameraError to the delegate on the main thread, nothing is ever scanned, and the
// view shows only its scan box tip text. Written from the project's callers.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {

        /** A code was recognised; result is its text. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView;
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** Opens the back camera's preview: here there is no camera to open. */
    public void startCamera() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onScanQRCodeOpenCameraError();
                }
            }
        });
    }

    /** Closes the preview and hides the scan box. */
    public void stopCamera() {
        main.removeCallbacksAndMessages(null);
        scanBoxView.setVisibility(GONE);
    }

    /** Starts recognising: without a preview nothing is recognised. */
    public void startSpot() {
    }

    /** Shows the scan box and starts recognising. */
    public void startSpotAndShowRect() {
        scanBoxView.setVisibility(VISIBLE);
        startSpot();
    }

    /** Releases the view; the delegate hears nothing more. */
    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
