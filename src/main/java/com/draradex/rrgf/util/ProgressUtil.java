package com.draradex.rrgf.util;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * A button that turns into a spinning progress image while its request runs, and back.
 */
public class ProgressUtil {

    /** Disables the button, clears its text and shows the progress image. */
    public static void enableProgress(Button button, ImageView progress) {
        button.setEnabled(false);
        button.setText("");
        progress.setVisibility(View.VISIBLE);
    }

    /** Hides the progress image and enables the button again. */
    public static void disableProgress(Button button, ImageView progress) {
        progress.setVisibility(View.GONE);
        button.setEnabled(true);
    }

    /** As {@link #disableProgress(Button, ImageView)}, giving the button its text back. */
    public static void disableProgress(Button button, ImageView progress, String text) {
        disableProgress(button, progress);
        button.setText(text);
    }
}
