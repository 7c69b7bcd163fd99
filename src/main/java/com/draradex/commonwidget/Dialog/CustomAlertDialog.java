/*
 * Builds an alert from a fixed layout: the Builder stores the title, the message and each button's
 * text and listener, and create() inflates the layout, fills or hides each part and wires the
 * buttons. Each create() makes a new dialog from the values set so far, and the caller must still
 * show() it. A click calls the listener with the dialog and the button constant, then dismisses.
 */
package com.draradex.commonwidget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draradex.rrgf.R;

/**
 * Alert with a title, an optional message and up to two buttons. A button's listener runs, then
 * the dialog closes; a button without text is hidden, and so is a missing message.
 */
public class CustomAlertDialog extends Dialog {

    /**
     * A light device-default dialog theme without an action bar, so the layout's own title view is
     * the only title.
     */
    public CustomAlertDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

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
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomAlertDialog create() {
            final CustomAlertDialog dialog = new CustomAlertDialog(context);
            // Inflated with no parent, so layout_ attributes on the XML root are ignored.
            View layout = LayoutInflater.from(context).inflate(R.layout.commonwidget_alert_dialog, null);
            ((TextView) layout.findViewById(R.id.tvTitle)).setText(title);
            TextView tvMessage = (TextView) layout.findViewById(R.id.tvMessage);
            // Only null hides the message; an empty string leaves a blank message view.
            if (message != null) {
                tvMessage.setText(message);
            } else {
                tvMessage.setVisibility(View.GONE);
            }
            setUpButton(dialog, (Button) layout.findViewById(R.id.btnPositive), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            setUpButton(dialog, (Button) layout.findViewById(R.id.btnNegative), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private static void setUpButton(final CustomAlertDialog dialog, Button button, String text,
                                        final DialogInterface.OnClickListener listener, final int which) {
            // Only a null text hides the button, and an empty one shows a blank button; a button
            // with text but no listener just closes the dialog.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve
                        // both buttons.
                        listener.onClick(dialog, which);
                    }
                    // Dismissal comes after the listener, so the listener runs while the dialog is
                    // still showing.
                    dialog.dismiss();
                }
            });
        }
    }
}
