/*
 * Builds a two-choice dialog. The Builder collects a title, two option labels, an initial mode,
 * button texts and listeners, and create() inflates the layout and applies them. The mode decides
 * which radio button starts checked. When the positive button is tapped, the checked button is
 * turned back into a mode of 1 or 2 and passed to an OnCheckTypeListener. A missing button text
 * hides that button and the divider line, and gives the remaining button the bottom-style
 * background; each button handler runs the caller's listener and then dismisses the dialog.
 */
package com.draradex.rrgf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.util.ExceptionUtil;

public class CustomRadioDialog extends Dialog {

    public CustomRadioDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomRadioDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomRadioDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message1, message2;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        /**
         * Receives the chosen mode. It is only called from the positive handler, which is why it
         * is set together with the positive button.
         */
        private OnCheckTypeListener mListener;

        private boolean canCancelOnTouchOutSide = false;
        private boolean canCancelByBackKey = true;

        /**
         * Initial selection: 2 pre-checks the second option, and any other value, including the
         * default 0, pre-checks the first.
         */
        private int mode;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Label for the first radio button; when it is left null, create() keeps whatever text the
         * layout defines.
         */
        public Builder setMessage1(String message1) {
            this.message1 = message1;
            return this;
        }

        public Builder setMessage2(String message2) {
            this.message2 = message2;
            return this;
        }

        public Builder setCancelByBackKey(boolean canCancelByBackKey) {
            this.canCancelByBackKey = canCancelByBackKey;
            return this;
        }


        public Builder setCancelOnTouchOutSide(boolean canCancelOnTouchOutSide) {
            this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
            return this;
        }


        public Builder setMessage1(int message) {
            this.message1 = (String) context.getText(message);
            return this;
        }

        public Builder setMessage2(int message) {
            this.message2 = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * This view replaces everything inside lyContent and is added with WRAP_CONTENT in both
         * directions.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Text, click listener and check listener are set together, so calling this again replaces
         * the check listener too; passing a null click listener leaves the button with no click
         * handler.
         */
        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener,
                                         OnCheckTypeListener inputStringListener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            this.mListener = inputStringListener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener, OnCheckTypeListener inputStringListener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            this.mListener = inputStringListener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Each call makes a new dialog themed AlertActivity_AlertStyle and rebuilds its views from
         * the stored fields; the Builder keeps no view references.
         */
        public CustomRadioDialog create() {
            final CustomRadioDialog dialog;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CustomRadioDialog(context, R.style.AlertActivity_AlertStyle);

            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);

            View layout = inflater.inflate(R.layout.custom_radio_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.tvTitle)).setText(title);

            // Divider between the two buttons; it is hidden whenever either button is hidden.
            final View line = layout.findViewById(R.id.line);

            final RadioGroup rgCheck = (RadioGroup) layout.findViewById(R.id.rgCheck);
            final RadioButton radioBtn1 = (RadioButton) layout.findViewById(R.id.rBtn1);
            final RadioButton radioBtn2 = (RadioButton) layout.findViewById(R.id.rBtn2);

            // Example: setMode(2) checks rBtn2, while setMode(1) or setMode(5) checks rBtn1.
            if(mode == 2) {
                rgCheck.check(R.id.rBtn2);
            }else {
                rgCheck.check(R.id.rBtn1);
            }

            // Text and listener are checked separately: a button with text but no listener is
            // shown and does nothing when tapped.
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.btnPositive)).setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnPositive))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Order: the click listener runs, the dialog is dismissed, and
                                    // only then is the mode reported; a failed dismiss does not
                                    // stop the report.
                                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException ex) {
                                        ExceptionUtil.handleException(ex);
                                    }
                                    // rgCheck comes from findViewById and mListener may be unset,
                                    // hence both null checks.
                                    if (rgCheck != null && mListener != null) {
                                        int index = rgCheck.getCheckedRadioButtonId();
                                        int mode = 1;
                                        // Anything other than rBtn1 counts as mode 2, including -1
                                        // when no button is checked. Example: the user taps the
                                        // first option, the id equals R.id.rBtn1, and the listener
                                        // receives 1.
                                        if(index == R.id.rBtn1) {
                                            mode = 1;
                                        }else {
                                            mode = 2;
                                        }
                                        mListener.onInPutStringCompleted(mode);
                                    }
                                }
                            });
                }
            } else {
                // With no positive text, the negative button stands alone and takes the
                // single-button bottom background.
                layout.findViewById(R.id.btnPositive).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((Button) layout.findViewById(R.id.btnNegative)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.btnNegative)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnNegative))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException ex) {
                                        ExceptionUtil.handleException(ex);
                                    }
                                }
                            });
                }
            } else {
                // Mirror of the positive case. If both texts are null, both buttons and the line
                // are hidden, so the background changes have no visible effect.
                layout.findViewById(R.id.btnNegative).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((Button) layout.findViewById(R.id.btnPositive)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            if (message1 != null) {
                radioBtn1.setText(message1);
            }

            if (message2 != null) {
                radioBtn2.setText(message2);
            }

            // A custom view takes the place of lyContent's existing children, including anything
            // the XML defines there.
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.lyContent)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.lyContent))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The dialog is returned unshown; the caller decides when to call show().
            dialog.setContentView(layout);
            return dialog;
        }
    }

    /**
     * Callback for the positive button: mode is 1 for the first option and 2 for anything else.
     */
    public interface OnCheckTypeListener {
        void onInPutStringCompleted(int mode);
    }
}
