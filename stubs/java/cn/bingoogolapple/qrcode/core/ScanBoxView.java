// Stand-in for BGA QR code's ScanBoxView (cn.bingoogolapple.qrcode.core), the scan frame over the
// camera preview with its tip text. Plain stand-in: shows the tip text, centred.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ScanBoxView extends TextView {

    public ScanBoxView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
