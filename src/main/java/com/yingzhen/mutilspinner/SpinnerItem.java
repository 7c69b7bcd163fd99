package com.yingzhen.mutilspinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.TextView;

import com.draradex.rrgf.R;

/**
 * One item of a SpinnerGroup: a text that can be the group's chosen item (shown selected) and can
 * be opened, like a spinner's drop-down (shown activated). An item with choosable="false" (XML) is
 * never chosen; it only opens and closes.
 */
public class SpinnerItem extends TextView {

    private boolean choosable = true;
    private boolean opened;

    public SpinnerItem(Context context) {
        this(context, null);
    }

    public SpinnerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerItem);
            choosable = a.getBoolean(R.styleable.SpinnerItem_choosable, true);
            a.recycle();
        }
        setClickable(true);
    }

    public boolean isChoosable() {
        return choosable;
    }

    public boolean isChoosed() {
        return isSelected();
    }

    /** Chooses this item in its group (the others are no longer chosen), or takes the choice away. */
    public void setChoosed(boolean choosed) {
        ViewParent parent = getParent();
        if (choosed && parent instanceof SpinnerGroup) {
            ((SpinnerGroup) parent).setChoosedIdBySet(getId());
        } else {
            setSelected(choosed && choosable);
        }
    }

    public boolean isOpened() {
        return opened;
    }

    /** Opens or closes the item; the group's listener hears of a change. */
    public void setOpened(boolean opened) {
        if (this.opened == opened) {
            return;
        }
        this.opened = opened;
        setActivated(opened);
        ViewParent parent = getParent();
        if (parent instanceof SpinnerGroup) {
            ((SpinnerGroup) parent).onItemOpenedChanged(this, opened);
        }
    }
}
