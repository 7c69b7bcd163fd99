package com.draradex.rrgf.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.draradex.rrgf.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures: views drawn into bitmaps for sharing, bitmaps saved or encoded for upload.
 */
public class BitmapUtil {

    /** Draws the view (measured and laid out at its current or wrapped size) into a bitmap. */
    public static Bitmap convertViewToBitmap(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The bitmap as PNG in Base64 (no line breaks), first scaled down to fit maxWidth x maxHeight
     * (keeping its proportions); -1 for either leaves the size as it is.
     */
    public static String encodeToBase64(Bitmap bitmap, int maxWidth, int maxHeight) {
        Bitmap b = bitmap;
        if (maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            b = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /** Saves the bitmap as a PNG in the app's cache; the file's path, or null when it failed. */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        File file = new File(MyApplication.getAppContext().getExternalCacheDir() != null
                ? MyApplication.getAppContext().getExternalCacheDir() : MyApplication.getAppContext().getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            ExceptionUtil.handleException(e);
            return null;
        }
    }
}
