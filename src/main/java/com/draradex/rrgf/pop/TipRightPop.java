/*
 * A wrap-content PopupWindow showing a tip text that closes on touches outside it and drops below
 * its anchor with its right edge lined up with the anchor's right edge.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.rrgf.R;

/** A tip bubble shown under an anchor, aligned to its right; a tap on it goes to the listener. */
public class TipRightPop extends PopupWindow {

    public TipRightPop(Context context, String tip, View.OnClickListener onClickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.tip_right_pop, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvTip = (TextView) getContentView().findViewById(R.id.tvTip);
        tvTip.setText(tip);
        getContentView().setOnClickListener(onClickListener);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        View content = getContentView();
        // The content has not been laid out before the first show, so it is measured here to learn
        // its width.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Offset x is the anchor width minus the content width: an anchor 300 px wide and a bubble
        // 120 px wide give x 180, so both right edges meet.
        super.showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);
    }
}
