package com.draradex.rrgf.util;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * A button that turns into a spinning image while its request runs: enableProgress when the
 * request starts (button disabled and emptied, spinner shown), disableProgress when it ends
 * (spinner hidden, button enabled again, with its text when given).
 */
public class ProgressUtil {

    public static void enableProgress(Button button, ImageView progress) {
        button.setEnabled(false);
        button.setText("");
        progress.setVisibility(View.VISIBLE);
        Drawable drawable = progress.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public static void disableProgress(Button button, ImageView progress) {
        Drawable drawable = progress.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        progress.setVisibility(View.GONE);
        button.setEnabled(true);
    }

    /** Also gives the button its text back. */
    public static void disableProgress(Button button, ImageView progress, String text) {
        disableProgress(button, progress);
        button.setText(text);
    }
}
