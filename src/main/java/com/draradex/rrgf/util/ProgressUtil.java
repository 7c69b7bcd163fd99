package com.draradex.rrgf.util;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * A button that shows a spinning image while its request runs: disabled with the spinner shown,
 * then enabled again.
 */
public class ProgressUtil {

    public static void disableProgress(Button button, ImageView progress) {
        button.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        Drawable drawable = progress.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    /** Also shows text on the button while it waits. */
    public static void disableProgress(Button button, ImageView progress, String text) {
        button.setText(text);
        disableProgress(button, progress);
    }

    public static void enableProgress(Button button, ImageView progress) {
        Drawable drawable = progress.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        progress.setVisibility(View.GONE);
        button.setEnabled(true);
    }
}
