/*
 * Builds the tip dialog in code. The Builder's setters only store texts and listeners, and
 * create() lays out a vertical column of the title and messages with a row of buttons below.
 * setMessage is the same as setMessage1. Any text left null is simply not added, so a title-only
 * dialog, a one-paragraph dialog or a one-button dialog comes from leaving the matching setters
 * uncalled.
 */
package com.draradex.rrgf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tip dialog: a title, one or two message paragraphs and up to two buttons; a button closes the
 * dialog, then calls its listener.
 */
public class CustomTipsDialog extends Dialog {

    public CustomTipsDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message1;
        private String message2;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            return setMessage1(message);
        }

        public Builder setMessage1(String message) {
            this.message1 = message;
            return this;
        }

        public Builder setMessage2(String message) {
            this.message2 = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomTipsDialog create() {
            final CustomTipsDialog dialog = new CustomTipsDialog(context);
            // 16 dp of padding in pixels; at density 2.0 this is 32 px on each side.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            // The title is 18 sp and the messages 14 sp. addText skips a null text, so when only
            // setMessage was called, the second paragraph takes no space.
            addText(root, title, 18);
            addText(root, message1, 14);
            addText(root, message2, 14);
            // The button row keeps LinearLayout's default horizontal orientation. If both button
            // texts are null, the row is still added but stays empty.
            LinearLayout buttons = new LinearLayout(context);
            // The negative button is added first, so when both are set it sits to the left of the
            // positive one.
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private void addText(LinearLayout root, String text, int sizeSp) {
            if (text == null) {
                return;
            }
            TextView tv = new TextView(context);
            tv.setTextSize(sizeSp);
            tv.setText(text);
            root.addView(tv);
        }

        /**
         * Adds nothing when text is null, even if a listener was given, so such a listener is
         * never called. Otherwise the button closes the dialog first and then calls the listener
         * with which, BUTTON_NEGATIVE or BUTTON_POSITIVE.
         */
        private void addButton(final Dialog dialog, LinearLayout buttons, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                return;
            }
            Button b = new Button(context);
            b.setText(text);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
            // Width 0 with weight 1 shares the row evenly among the buttons added: one button
            // fills the row, two get half each.
            buttons.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
