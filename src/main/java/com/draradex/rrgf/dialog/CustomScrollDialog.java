/*
 * Builds the long-text dialog in code. The Builder's setters only store the title, message, button
 * text and listener, and create() turns them into a vertical column: the title, a fixed-height
 * scroll area and one button. The texts are read when create() runs. The listener field is read
 * only when the button is clicked, so a later setPositiveButton on the same builder changes what
 * an existing dialog's button calls.
 */
package com.draradex.rrgf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A dialog for a long text: the title, the message in a scrolling area, and one button that
 * closes it, then calls its listener.
 */
public class CustomScrollDialog extends Dialog {

    public CustomScrollDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomScrollDialog create() {
            final CustomScrollDialog dialog = new CustomScrollDialog(context);
            // 16 dp of padding is converted to pixels with the screen density; at density 2.0 this
            // is 32 px on each side.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            TextView tvTitle = new TextView(context);
            tvTitle.setTextSize(18);
            tvTitle.setText(title);
            root.addView(tvTitle);
            ScrollView scroll = new ScrollView(context);
            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            scroll.addView(tvMessage);
            // The scroll area gets a fixed height of 240 dp (480 px at density 2.0). A long
            // message scrolls inside it, while a short one leaves empty space below its text.
            root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (240 * context.getResources().getDisplayMetrics().density)));
            Button b = new Button(context);
            b.setText(positiveText);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the listener always
                    // finds it closed; with no listener set, the button only closes it.
                    dialog.dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            root.addView(b);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
