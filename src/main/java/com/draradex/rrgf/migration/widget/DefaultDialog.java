/*
 * Builds its layout in code: a vertical LinearLayout holding a hidden title, a message and a
 * hidden button. Subclasses such as SuccessDialog fill it through the setters, and the setters for
 * the title and the button also make those views visible.
 */
package com.draradex.rrgf.migration.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain migration dialog: an optional title, a message and one positive button.
 */
public class DefaultDialog extends Dialog {

    private final TextView textTitle;
    private final TextView textMessage;
    private final Button btnPositive;

    public DefaultDialog(Context context) {
        super(context);
        // 16 dp converted to pixels and truncated: density 2.0 gives 32, and density 1.33 gives
        // 21.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        textTitle = new TextView(context);
        textTitle.setTextSize(18);
        // Stays hidden until setTitle, so a dialog without a title keeps no space for one.
        textTitle.setVisibility(View.GONE);
        root.addView(textTitle);
        textMessage = new TextView(context);
        // Half the padding goes above and below the message, so density 2.0 gives 16 px on each
        // side; with an odd pad such as 21, integer division gives 10.
        textMessage.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(textMessage);
        btnPositive = new Button(context);
        btnPositive.setVisibility(View.GONE);
        root.addView(btnPositive);
        setContentView(root);
    }

    public TextView getTextTitle() {
        return textTitle;
    }

    public TextView getMessageWidget() {
        return textMessage;
    }

    public void setTitle(String title) {
        textTitle.setText(title);
        textTitle.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        textMessage.setText(message);
    }

    public void setPositive(String text, View.OnClickListener listener) {
        btnPositive.setText(text);
        btnPositive.setOnClickListener(listener);
        btnPositive.setVisibility(View.VISIBLE);
    }
}
