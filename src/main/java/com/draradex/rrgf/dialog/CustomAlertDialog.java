/*
 * Builds app-styled two-button alert dialogs from a custom layout and offers ready-made uses on
 * top of them. Builder collects title, message or content view, button texts and listeners, then
 * create() inflates the layout, hides whichever button has no text and wires each listener to run
 * before the dialog dismisses itself. showSysPermissionDialog sends the user to the app's system
 * settings or runs a fallback, and showOKAndCancelDialog turns the user's choice into an Rx
 * Observable. Each helper calls create().show() itself, so callers pass only an Activity and
 * texts.
 */
package com.draradex.rrgf.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.RequestCodeConstant;
import com.draradex.rrgf.util.CompatUtil;
import com.draradex.rrgf.util.ExceptionUtil;

import rx.Observable;
import rx.Subscriber;

/**
 * Adds no behaviour to Dialog; the constructors only pass through, and Builder.create() uses the
 * theme constructor.
 */
public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomAlertDialog(Context context) {
        super(context);
    }

    /**
     * The positive button opens this app's settings screen for a result and the negative one runs
     * the caller's fallback; both go through Builder, so the dialog dismisses after either click.
     */
    public static void showSysPermissionDialog(final Activity activity, String title, String message, final Runnable runnable) {
        Builder builder = new Builder(activity);
        builder.setTitle(title).setMessage(message).setPositiveButton(MyApplication.getAppContext().getString(R.string.customalertdialog_1), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // The package name is the Java package of the generated R class.
                Intent intent = CompatUtil.openApplicationSettings(R.class.getPackage().getName());
                // startActivityForResult lets the calling activity receive onActivityResult with
                // REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET when the user comes back from settings.
                activity.startActivityForResult(intent,RequestCodeConstant.REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET);

            }
        }).setNegativeButton(MyApplication.getAppContext().getString(R.string.customalertdialog_2), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // runnable is used without a null check, so a null fallback throws on the negative
                // click, not when the dialog is built.
                runnable.run();
            }
        }).create().show();
    }

    public static void showSysPermissionDialog(final Activity activity, String title, final Runnable runnable) {
        // Same dialog with an empty message passed instead of null.
        showSysPermissionDialog(activity, title, "", runnable);
    }


    /**
     * @return 点确定时发出true，点取消发出false
     */
    public static Observable<Boolean> showOKAndCancelDialog(Activity activity, String title, String msg) {

        // Each subscription builds and shows a new dialog, so subscribing twice shows two;
        // subscribe must run on the main thread because it creates a Dialog, and the value is
        // emitted from the click on that thread.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The Builder keeps back-key cancel on and sets no cancel listener, so dismissing
                // with back emits nothing and the stream never completes.
                Builder builder = new Builder(activity);
                builder.setTitle(title).setMessage(msg).setPositiveButton(MyApplication.getAppContext().getString(R.string.customalertdialog_3), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Exactly one value, then completion; the Builder dismisses the dialog
                        // right after this listener returns.
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                }).setNegativeButton(MyApplication.getAppContext().getString(R.string.customalertdialog_4), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }
                }).create().show();

            }
        });
    }

    /**
     * Setters return this for chaining and only store values; everything is read in create(), so
     * setter order does not matter and a later call to the same setter overwrites the earlier one.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        /**
         * Defaults: a touch outside does not cancel, the back key does.
         */
        private boolean canCancelOnTouchOutSide = false;
        private boolean canCancelByBackKey = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelByBackKey(boolean isCan) {
            this.canCancelByBackKey = isCan;
            return this;
        }

        public Builder setCancelOnTouchOutSide(boolean isCan) {
            this.canCancelOnTouchOutSide = isCan;
            return this;
        }

        /**
         * The resource-id setters resolve text at once through the builder's context, not later in
         * create().
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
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
         * Used only when message is null; a set message wins over the content view.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Returns the dialog without showing it; the callers in this class call show() on the
         * result.
         */
        public CustomAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.AlertActivity_AlertStyle);
            // Applies the two cancel flags before any content is added; a cancel leaves the button
            // listeners uncalled.
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            View layout = inflater.inflate(R.layout.custom_alert_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.tvTitle)).setText(title);

            View line = layout.findViewById(R.id.line);

            // A missing positive text hides the positive button and the divider line and switches
            // the negative button to the bottom-style selector background.
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.btnPositive)).setText(positiveButtonText);
                // With text but no listener the button is shown with no click handler, so tapping
                // it neither calls back nor dismisses.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnPositive)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener runs first with the dialog and BUTTON_POSITIVE, then
                            // the dialog dismisses; an IllegalArgumentException from dismiss goes
                            // to ExceptionUtil instead of reaching the click dispatch.
                            positiveButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                            try {
                                dialog.dismiss();
                            } catch (IllegalArgumentException e) {
                                ExceptionUtil.handleException(e);
                            }

                        }
                    });
                }
            } else {
                layout.findViewById(R.id.btnPositive).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((Button) layout.findViewById(R.id.btnNegative)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            // Mirrors the positive branch; when both texts are null both buttons and the divider
            // end up hidden.
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.btnNegative)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnNegative)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same order as the positive button: callback with BUTTON_NEGATIVE,
                            // then dismiss with the same exception handling.
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                            try {
                                dialog.dismiss();
                            } catch (IllegalArgumentException e) {
                                ExceptionUtil.handleException(e);
                            }

                        }
                    });
                }
            } else {
                layout.findViewById(R.id.btnNegative).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((Button) layout.findViewById(R.id.btnPositive)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }
            // A null message shows the content view if one is set, otherwise hides the whole
            // content area; an empty string keeps it visible.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.tvMessage)).setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.lyContent)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.lyContent)).addView(contentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                ((LinearLayout) layout.findViewById(R.id.lyContent)).setVisibility(View.GONE);
            }

            // Makes the inflated layout, with all texts, visibilities and listeners applied above,
            // the dialog's content view.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
