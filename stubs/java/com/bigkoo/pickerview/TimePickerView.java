/*
 * Stand-in for Android-PickerView 3.x's com.bigkoo.pickerview.TimePickerView and its Builder (not
 * served by Maven Central). A dialog at the bottom of the screen with number wheels for the year,
 * month and day as the type asks, within the range set; the submit button hands the chosen date
 * to the listener and closes it.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH, YEAR
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Dialog dialog;

    private TimePickerView(final Builder b) {
        Context context = b.context;
        Calendar start = b.startDate != null ? b.startDate : DateWheels.yearStart(1900);
        Calendar end = b.endDate != null ? b.endDate : DateWheels.yearEnd(2100);
        final DateWheels wheels = new DateWheels(context, b.type != Type.YEAR, b.type == Type.YEAR_MONTH_DAY,
                start, end, b.labels, b.contentSize);
        if (b.date != null) {
            wheels.setDate(b.date);
        }

        dialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button submit = new Button(context);
        if (b.submitText != null) {
            submit.setText(b.submitText);
        } else {
            submit.setText(android.R.string.ok);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.listener != null) {
                    b.listener.onTimeSelect(wheels.getDate(), null);
                }
                dialog.dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(buttons);
        View divider = new View(context);
        // In this stub the divider colour goes to a one-pixel line under the buttons, whereas in
        // Android-PickerView it colours the lines on the wheels.
        divider.setBackgroundColor(b.dividerColor);
        content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        content.addView(wheels.view);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private String submitText;
        private String[] labels;
        private int dividerColor = Color.LTGRAY;
        private int contentSize;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /** Labels after the year, month, day, hour, minute and second wheels. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            // The hour, minute and second labels are stored but never shown, because this stub has
            // no such wheels.
            this.labels = new String[] {year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * In this stub the content size only sizes the labels after the wheels, whereas in
         * Android-PickerView it sets the size of the text on the wheels.
         */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
