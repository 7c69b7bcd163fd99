package com.yingzhen.mutilspinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;

/**
 * One entry of a {@link SpinnerGroup}. It can be the group's chosen entry (shown selected) and be
 * opened (shown activated), e.g. while its drop-down list is up. Attributes: choosable (default
 * true; false makes a plain toggle such as a filter button), openable (default true).
 */
public class SpinnerItem extends LinearLayout {

    private final boolean mChoosable;
    private final boolean mOpenable;
    private boolean mOpened;

    public SpinnerItem(Context context) {
        this(context, null);
    }

    public SpinnerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerItem);
        try {
            mChoosable = a.getBoolean(R.styleable.SpinnerItem_choosable, true);
            mOpenable = a.getBoolean(R.styleable.SpinnerItem_openable, true);
        } finally {
            a.recycle();
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SpinnerGroup group = findGroup();
                if (group != null) {
                    group.onItemClicked(SpinnerItem.this);
                }
            }
        });
    }

    public boolean isChoosable() {
        return mChoosable;
    }

    public boolean isOpenable() {
        return mOpenable;
    }

    public boolean isChoosed() {
        return isSelected();
    }

    /** Makes this the group's chosen entry (or clears it); the group's listener is not told. */
    public void setChoosed(boolean choosed) {
        SpinnerGroup group = findGroup();
        if (choosed && group != null) {
            group.setChoosedIdBySet(getId());
        } else {
            setSelected(choosed);
        }
    }

    public boolean isOpened() {
        return mOpened;
    }

    /** Opens or closes the entry; a change is reported to the group's state listener. */
    public void setOpened(boolean opened) {
        if (mOpened == opened) {
            return;
        }
        mOpened = opened;
        setActivated(opened);
        SpinnerGroup group = findGroup();
        if (group != null) {
            group.onItemOpenedChanged(this, opened);
        }
    }

    /** Shows the text in the entry's first TextView. */
    public void setText(CharSequence text) {
        TextView tv = firstTextView(this);
        if (tv != null) {
            tv.setText(text);
        }
    }

    private static TextView firstTextView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView tv = firstTextView((ViewGroup) child);
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }

    private SpinnerGroup findGroup() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof SpinnerGroup)) {
            parent = parent.getParent();
        }
        return (SpinnerGroup) parent;
    }
}
