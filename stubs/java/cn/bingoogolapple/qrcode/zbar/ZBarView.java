/*
 * Stand-in for BGAQRCode's ZBar scanner view cn.bingoogolapple.qrcode.zbar.ZBarView (bga-zbar is
 * not served by Maven Central; bga-qrcodecore is). Plain stand-in for a device: there is no camera
 * here, so starting the camera reports the open-camera error to the delegate, and nothing is
 * ever decoded.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ZBarView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void startCamera() {
        startCamera(0);
    }

    @Override
    public void startCamera(int cameraFacing) {
        if (mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    @Override
    public void startSpot() {
        // No camera frames arrive, so there is nothing to decode.
        mSpotAble = true;
    }

    @Override
    public String processData(byte[] data, int width, int height, boolean isRetry) {
        return null;
    }
}
