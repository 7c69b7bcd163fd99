package com.draradex.rrgf.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.draradex.rrgf.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures of views, for sharing.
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
