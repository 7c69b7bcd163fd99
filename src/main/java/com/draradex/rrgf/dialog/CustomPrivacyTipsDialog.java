/*
 * Builds a dialog that asks the user to accept a statement before confirming. The Builder stores
 * two cancel flags and three click listeners, and create() inflates the layout, applies the flags,
 * and wires the checkbox, both buttons and the statement text. While the checkbox is unchecked,
 * the positive handler refuses to proceed and reveals a tips line instead; ticking the checkbox
 * hides that line again. Each button handler runs the caller's listener first and dismisses the
 * dialog afterwards. Every create() call yields a new dialog, so one Builder can produce several.
 */
package com.draradex.rrgf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.util.ExceptionUtil;

public class CustomPrivacyTipsDialog extends Dialog {

    public CustomPrivacyTipsDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomPrivacyTipsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomPrivacyTipsDialog(Context context) {
        super(context);
    }

    /**
     * The view fields below are reassigned on every create(). The button handlers keep their own
     * copies, so they always refer to the views of the dialog they belong to.
     */
    public static class Builder {
        private Context context;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        private View.OnClickListener textViewClickListener;

        /**
         * Defaults: a touch outside does not cancel, but the back key does; create() copies both
         * flags onto the dialog.
         */
        private boolean canCancelOnTouchOutSide = false;
        private boolean canCancelByBackKey = true;

        private CheckBox cbStatement;
        private TextView tvStatement;
        private TextView tvStatementTips;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Passed to Dialog.setCancelable, which controls whether the back key cancels the dialog.
         */
        public Builder setCancelByBackKey(boolean canCancelByBackKey) {
            this.canCancelByBackKey = canCancelByBackKey;
            return this;
        }


        public Builder setCancelOnTouchOutSide(boolean canCancelOnTouchOutSide) {
            this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
            return this;
        }

        /**
         * Without a positive listener, create() attaches no click handler to the positive button,
         * so neither the acceptance check nor the dismissal ever runs.
         */
        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Used as the click handler of the statement text view, and ignored when null.
         */
        public Builder setTextView(View.OnClickListener listener) {
            textViewClickListener = listener;
            return this;
        }

        public CustomPrivacyTipsDialog create() {
            final CustomPrivacyTipsDialog dialog;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CustomPrivacyTipsDialog(context, R.style.AlertActivity_AlertStyle);

            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);

            // Inflated without a parent; its width and height come from the params passed to
            // addContentView just below.
            View layout = inflater.inflate(R.layout.custom_privacy_tips_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            final CheckBox cbStatement = (CheckBox) layout.findViewById(R.id.cbStatement);
            tvStatement = (TextView) layout.findViewById(R.id.tvStatement);
            final TextView tvStatementTips = (TextView) layout.findViewById(R.id.tvStatementTips);
            this.cbStatement = cbStatement;
            this.tvStatementTips = tvStatementTips;

            // This only hides the tips: unchecking the box leaves them hidden until the next
            // refused confirm shows them again.
            cbStatement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        tvStatementTips.setVisibility(View.GONE);
                    }
                }
            });

            if (positiveButtonClickListener != null) {
                ((Button) layout.findViewById(R.id.btnPositive))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The statement must be accepted before confirming
                                if(!cbStatement.isChecked()) {
                                    tvStatementTips.setVisibility(View.VISIBLE);
                                    return;
                                }

                                // The caller's listener runs while the dialog is still showing,
                                // before dismissal.
                                positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);

                                // dismiss can throw IllegalArgumentException, for example when the
                                // window is no longer attached; the error goes to ExceptionUtil
                                // instead of escaping the click handler.
                                try {
                                    dialog.dismiss();
                                } catch (IllegalArgumentException ex) {
                                    ExceptionUtil.handleException(ex);
                                }
                            }
                        });
            }
            // Same order as the positive handler but without the checkbox check: the listener
            // receives BUTTON_NEGATIVE, then the dialog is dismissed.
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

            // Both checks are needed: with no listener there is nothing to attach, and
            // findViewById returns null if the layout lacks tvStatement.
            if (textViewClickListener != null && tvStatement != null) {
                tvStatement.setOnClickListener(textViewClickListener);
            }

            // The dialog is returned unshown, so the caller must call show().
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
