/*
 * Builds a notice dialog that describes a scheduled update. The Builder stores a title, start and
 * end times in milliseconds, an update type code, a range code, a message, a button listener and a
 * level, and create() turns them into text. Times are formatted from GMT into the device zone, and
 * type and range are mapped through UpdateNoticeUtil. Level 1 switches to a variant without the
 * type row and with different heading strings. A summary line is formatted with an argument order
 * chosen by the app language, and the single button dismisses the dialog and then notifies the
 * listener if one is set.
 */
package com.draradex.rrgf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.constant.LangConstant;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.util.UpdateNoticeUtil;

import java.util.TimeZone;

public class UpdateNoticeDialog extends Dialog {


    public UpdateNoticeDialog(Context context, boolean cancelable,
                              OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public UpdateNoticeDialog(Context context, int theme) {
        super(context, theme);
    }

    public UpdateNoticeDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        /**
         * In milliseconds; 0 means unset and leaves the start out of the displayed period.
         */
        private long updateStartTime;
        private long updateEndTime;
        private int updateType;
        private String updateRange;
        private String updateMessage;

        private String buttonText;
        private OnClickListener buttonClickListener;

        private boolean canCancelOnTouchOutSide = false;
        private boolean canCancelByBackKey = true;

        private LinearLayout lyMsg;

        private TextView tvUpdateTitle;
        private TextView tvUpdateTips;
        private TextView tvUpdateTime;
        private TextView tvUpdateType;
        private TextView tvUpdateTypeTips;
        private TextView tvUpdateRange;
        private TextView tvUpdateMsg;
        private Button btnOk;

        private LinearLayout lyContent;
        private LinearLayout lyTime;
        private LinearLayout lyType;
        private LinearLayout lyRange;
        private TextView tvTitleTime;
        private TextView tvTitleType;
        private TextView tvTitleRange;
        private TextView tvTitleContent;

        /**
         * Level 1 selects the shortened variant; 0 (the default) and every other value select the
         * full one.
         */
        private int level;
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the value given to setLevel, or 0 if it was never set.
         */
        public int getLevel() {
            return level;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setTitle(int name) {
            this.title = (String) context.getText(name);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setUpdateMsg(int number) {
            this.updateMessage = (String) context.getText(number);
            return this;
        }

        public Builder setUpdateMsg(String number) {
            this.updateMessage = number;
            return this;
        }

        public Builder setUpdateStartTime(long updateStartTime) {
            this.updateStartTime = updateStartTime;
            return this;
        }

        public Builder setUpdateEndTime(long updateEndTime) {
            this.updateEndTime = updateEndTime;
            return this;
        }

        public Builder setUpdateType(int updateType) {
            this.updateType = updateType;
            return this;
        }

        /**
         * A code passed to UpdateNoticeUtil.getUpdateNoticeRange; the mapped text fills both the
         * range row and the summary line.
         */
        public Builder setUpdateRange(String updateRange) {
            this.updateRange = updateRange;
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

        public Builder setButtonStrAndListener(String str, OnClickListener listener) {
            this.buttonText = str;
            this.buttonClickListener = listener;
            return this;
        }

        public Builder setButtonStrAndListener(int str, OnClickListener listener) {
            this.buttonText = (String) context.getText(str);
            this.buttonClickListener = listener;
            return this;
        }

        /**
         * Builds a new dialog on each call and reassigns the view fields; the layout is attached
         * through addContentView with MATCH_PARENT width and WRAP_CONTENT height, and the dialog
         * is returned unshown.
         */
        public UpdateNoticeDialog create() {
            final UpdateNoticeDialog dialog;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses the shared AlertActivity_AlertStyle theme; the cancel flags default to allowing
            // the back key and ignoring outside touches.
            dialog = new UpdateNoticeDialog(context, R.style.AlertActivity_AlertStyle);

            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);

            View layout = inflater.inflate(R.layout.update_notice_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Every view is looked up before any text is set; if the layout lacks one of these
            // ids, the calls on that view below throw NullPointerException.
            tvUpdateTitle = (TextView) layout.findViewById(R.id.tvUpdateTitle);
            tvUpdateTips = (TextView) layout.findViewById(R.id.tvUpdateTips);
            tvUpdateTime = (TextView) layout.findViewById(R.id.tvUpdateTime);
            tvUpdateType = (TextView) layout.findViewById(R.id.tvUpdateType);
            tvUpdateTypeTips = (TextView) layout.findViewById(R.id.tvUpdateTypeTips);
            tvUpdateRange = (TextView) layout.findViewById(R.id.tvUpdateRange);
            tvUpdateMsg = (TextView) layout.findViewById(R.id.tvUpdateMsg);
            btnOk = (Button) layout.findViewById(R.id.btnOk);

            tvTitleTime = (TextView) layout.findViewById(R.id.tvTitleTime);
            tvTitleType = (TextView) layout.findViewById(R.id.tvTitleType);
            tvTitleRange = (TextView) layout.findViewById(R.id.tvTitleRange);
            tvTitleContent = (TextView) layout.findViewById(R.id.tvTitleContent);

            lyType = (LinearLayout) layout.findViewById(R.id.lyType);

            // The title is passed to StringUtil.formatStr with "--" as the fallback.
            tvUpdateTitle.setText(StringUtil.formatStr(title, "--"));

            String start = null;
            String end = null;
            String type = null;
            String range = null;
            // Each end is formatted on its own with the pattern yyyy/MM/dd HH:mm and converted
            // from GMT to TimeZone.getDefault(); a zero value leaves it null.
            if(updateStartTime != 0) {
                start = DateTimeUtil.getDateTimeFromTimeInMillis(updateStartTime, "yyyy/MM/dd HH:mm", TimeZone.getTimeZone("GMT"), TimeZone.getDefault());
            }

            if(updateEndTime != 0) {
                end = DateTimeUtil.getDateTimeFromTimeInMillis(updateEndTime, "yyyy/MM/dd HH:mm", TimeZone.getTimeZone("GMT"), TimeZone.getDefault());
            }

            // Type and range are computed for both levels, because the summary line always uses
            // range and uses type outside level 1.
            type = UpdateNoticeUtil.getUpdateNoticeTypeStr(updateType);

            range = UpdateNoticeUtil.getUpdateNoticeRange(updateRange);

            // Level 1 hides the type row and type tips and uses headings 15, 16 and 17;
            // tvTitleType keeps its layout text while its row is hidden.
            if(level == 1) {
                lyType.setVisibility(View.GONE);
                tvUpdateTypeTips.setVisibility(View.GONE);

                tvTitleTime.setText(context.getString(R.string.update_notice_dialog_15));
                tvTitleRange.setText(context.getString(R.string.update_notice_dialog_16));
                tvTitleContent.setText(context.getString(R.string.update_notice_dialog_17));
            }else {
                // Visibility is set explicitly in both branches, so the result does not depend on
                // the layout's defaults.
                lyType.setVisibility(View.VISIBLE);
                tvUpdateTypeTips.setVisibility(View.VISIBLE);

                tvUpdateType.setText(type);

                tvTitleTime.setText(context.getString(R.string.update_notice_dialog_3));
                tvTitleType.setText(context.getString(R.string.update_notice_dialog_5));
                tvTitleRange.setText(context.getString(R.string.update_notice_dialog_10));
                tvTitleContent.setText(context.getString(R.string.update_notice_dialog_13));
            }

            // The tips format takes its arguments in a different order depending on the app language
            int lanInt = AppUtil.getLanInt(context);
            // Only the order of the three values and the "on " prefix differ between the branches;
            // time, typeStr and tvUpdateTime are built the same way in both.
            if(lanInt == LangConstant.LANGUAGE_ZH) {
                String time = "";
                // A period needs both ends: with only a start set, time stays empty and
                // tvUpdateTime shows "--".
                if(!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                    time = start + "-" + end;
                }

                String typeStr = type;
                // At level 1, update_notice_dialog_18 replaces the mapped type, but only in the
                // summary line.
                if(level == 1) {
                    typeStr = context.getString(R.string.update_notice_dialog_18);
                }

                tvUpdateTips.setText(String.format(context.getResources().getString(R.string.update_notice_dialog_2), time, range, typeStr));
                tvUpdateTime.setText(TextUtils.isEmpty(time)?"--":time);
            }else {
                String time = "";
                if(!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                    time = start + "-" + end;
                }

                String typeStr = type;
                if(level == 1) {
                    typeStr = context.getString(R.string.update_notice_dialog_18);
                }

                // With an empty time this still passes "on " followed by nothing.
                tvUpdateTips.setText(String.format(context.getResources().getString(R.string.update_notice_dialog_2),
                        typeStr, "on "+time, range));
                tvUpdateTime.setText(TextUtils.isEmpty(time)?"--":time);
            }

            // Set regardless of level, even when level 1 has hidden this view.
            tvUpdateTypeTips.setText(UpdateNoticeUtil.getUpdateNoticeTypeTips(updateType));
            tvUpdateRange.setText(range);
            // Same "--" fallback as the title, applied to an unset message.
            tvUpdateMsg.setText(StringUtil.formatStr(updateMessage, "--"));

            // Unlike the other builders' buttons, this handler dismisses first and then calls the
            // listener, which receives BUTTON_NEGATIVE. The handler is attached even without a
            // listener, so a tap closes the dialog either way.
            btnOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException ex) {
                        ExceptionUtil.handleException(ex);
                    }

                    if (buttonClickListener != null) {
                        buttonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            return dialog;
        }
    }
}
