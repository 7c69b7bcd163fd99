/*
 * Inflates a fixed bar layout into itself, then applies the leftVisible, midText and rightText
 * attributes from XML through the same setters callers use later. Both click listeners find the
 * hosting Activity at click time by unwrapping the view's context, so a toolbar built with a
 * wrapped context still reaches it. The right action does nothing unless that Activity implements
 * OnToolbarClickListener.
 */
package com.draradex.commonwidget.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;

/**
 * Title bar: a back button on the left, the title in the middle and an optional text action on
 * the right. Clicks go to the hosting activity when it implements {@link OnToolbarClickListener};
 * otherwise the back button finishes the activity.
 */
public class SubToolbar extends RelativeLayout {

    private ImageButton mBtnLeft;
    private TextView mTvMid;
    private TextView mTvRight;

    public SubToolbar(Context context) {
        this(context, null);
    }

    public SubToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout puts the bar's views under it, so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.sub_toolbar_layout, this, true);
        mBtnLeft = (ImageButton) findViewById(R.id.sub_toolbar_left);
        mTvMid = (TextView) findViewById(R.id.sub_toolbar_mid);
        mTvRight = (TextView) findViewById(R.id.sub_toolbar_right);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubToolbar);
        try {
            // The back button shows unless leftVisible is set to false.
            mBtnLeft.setVisibility(a.getBoolean(R.styleable.SubToolbar_leftVisible, true) ? VISIBLE : GONE);
            setMidText(a.getString(R.styleable.SubToolbar_midText));
            // An absent rightText reads as null, which hides the right action.
            setRightText(a.getString(R.styleable.SubToolbar_rightText));
        } finally {
            a.recycle();
        }

        mBtnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity();
                // An implementing Activity replaces the default finish, so it must finish itself
                // in onLeftClick if the back button should close it.
                if (activity instanceof OnToolbarClickListener) {
                    ((OnToolbarClickListener) activity).onLeftClick();
                } else if (activity != null) {
                    activity.finish();
                }
            }
        });
        mTvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity();
                if (activity instanceof OnToolbarClickListener) {
                    ((OnToolbarClickListener) activity).onRightClick();
                }
            }
        });
    }

    public void setMidText(CharSequence text) {
        mTvMid.setText(text);
    }

    /** Empty text hides the right action. */
    public void setRightText(CharSequence text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private Activity findActivity() {
        Context context = getContext();
        // Walks base contexts until an Activity turns up; a chain that ends in a context that is
        // not a ContextWrapper gives null, and then neither button does anything.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Implemented by the activity that hosts the toolbar. */
    public interface OnToolbarClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
