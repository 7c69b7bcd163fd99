/*
 * Red count bubble built on a TextView. When built in code, the constructor gives it a small
 * white-on-red look with top-right FrameLayout params. setBadgeGravity and setBadgeMargin edit its
 * FrameLayout params. setTargetView moves the badge over a target view, wrapping the target in a
 * new FrameLayout if its parent is not one.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;

/**
 * Small red count bubble. Placed in a layout it is a plain TextView; given a target view
 * ({@link #setTargetView}) it sits over that view's corner, the target being wrapped in a
 * FrameLayout that takes its place in the parent.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default look is applied only when the badge is created in code; a badge inflated
        // from XML keeps its XML attributes.
        if (attrs == null) {
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            setTextColor(0xFFFFFFFF);
            setGravity(Gravity.CENTER);
            // 4 dp of horizontal padding and no vertical padding keep the bubble as tall as its
            // text.
            int padding = dip2Px(4);
            setPadding(padding, 0, padding, 0);
            setBackgroundResource(R.drawable.badge_view_bg);
        }
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    public void setBadgeGravity(int gravity) {
        // badgeParams reuses existing FrameLayout params, so an earlier gravity or margin carries
        // over; otherwise it starts from wrap_content params.
        FrameLayout.LayoutParams params = badgeParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /** Margins in dp. */
    public void setBadgeMargin(int leftDp, int topDp, int rightDp, int bottomDp) {
        FrameLayout.LayoutParams params = badgeParams();
        params.setMargins(dip2Px(leftDp), dip2Px(topDp), dip2Px(rightDp), dip2Px(bottomDp));
        setLayoutParams(params);
    }

    public void setTargetView(View target) {
        // Detaching first means a second call moves the badge, and a null target just removes it.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        ViewParent parent = target.getParent();
        // The badge is added last among the FrameLayout's children, so it draws over the target
        // without any wrapping.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // The container takes the target's index and layout params, so the parent places it
            // exactly where the target was; the target then fills the container.
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            group.removeView(target);

            FrameLayout container = new FrameLayout(getContext());
            group.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
    }

    private FrameLayout.LayoutParams badgeParams() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            return (FrameLayout.LayoutParams) params;
        }
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dip2Px(float dip) {
        // Adding 0.5 rounds to the nearest pixel: at density 2.0, 4 dp gives 8.5, which becomes 8.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}
