package com.yingzhen.mutilspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A bar of {@link SpinnerItem}s (at any depth below it) of which one is chosen. A tap on another
 * choosable entry chooses it (onChoosedChanged) and opens it if it opens; a tap on the chosen
 * entry opens or closes it (onSpinnerStateChanged); a tap on an entry that cannot be chosen
 * toggles it (onUnchoosedItemSpinnerStateChanged).
 */
public class SpinnerGroup extends LinearLayout {

    private int mChoosedId = View.NO_ID;
    private OnChoosedChangeListener mChoosedChangeListener;
    private OnSpinnerStateChangedListener mStateChangedListener;

    public SpinnerGroup(Context context) {
        super(context);
    }

    public SpinnerGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof SpinnerItem && ((SpinnerItem) child).isChoosed()) {
            mChoosedId = child.getId();
        }
    }

    void onItemClicked(SpinnerItem item) {
        if (!item.isChoosable()) {
            item.setOpened(!item.isOpened());
        } else if (item.getId() != mChoosedId) {
            SpinnerItem old = getChoosedItem();
            if (old != null) {
                old.setOpened(false);
            }
            setChoosedIdBySet(item.getId());
            if (mChoosedChangeListener != null) {
                mChoosedChangeListener.onChoosedChanged(this, item.getId());
            }
            if (item.isOpenable()) {
                item.setOpened(true);
            }
        } else if (item.isOpenable()) {
            item.setOpened(!item.isOpened());
        }
    }

    void onItemOpenedChanged(SpinnerItem item, boolean opened) {
        if (mStateChangedListener == null) {
            return;
        }
        if (item.isChoosable()) {
            mStateChangedListener.onSpinnerStateChanged(this, item, opened);
        } else {
            mStateChangedListener.onUnchoosedItemSpinnerStateChanged(this, item, opened);
        }
    }

    /** Chooses the entry with this id without telling the listener; -1 leaves none chosen. */
    public void setChoosedIdBySet(int id) {
        mChoosedId = id;
        markChoosed(this);
    }

    private void markChoosed(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SpinnerItem) {
                child.setSelected(child.getId() == mChoosedId && mChoosedId != View.NO_ID);
            } else if (child instanceof ViewGroup) {
                markChoosed((ViewGroup) child);
            }
        }
    }

    public int getChoosedId() {
        return mChoosedId;
    }

    private SpinnerItem getChoosedItem() {
        View view = mChoosedId == View.NO_ID ? null : findViewById(mChoosedId);
        return view instanceof SpinnerItem ? (SpinnerItem) view : null;
    }

    public void setChoosedItemOpened(boolean opened) {
        SpinnerItem item = getChoosedItem();
        if (item != null) {
            item.setOpened(opened);
        }
    }

    public void setChooseItemText(String text) {
        SpinnerItem item = getChoosedItem();
        if (item != null) {
            item.setText(text);
        }
    }

    public void setOnChoosedChangeListener(OnChoosedChangeListener listener) {
        this.mChoosedChangeListener = listener;
    }

    public void setOnSpinnerStateChangedListener(OnSpinnerStateChangedListener listener) {
        this.mStateChangedListener = listener;
    }

    public interface OnChoosedChangeListener {
        void onChoosedChanged(SpinnerGroup spinnerGroup, int choosedId);
    }

    public interface OnSpinnerStateChangedListener {
        /** The chosen entry was opened or closed. */
        void onSpinnerStateChanged(View spinnerGroup, View item, boolean isOpened);

        /** An entry that cannot be chosen was opened or closed. */
        void onUnchoosedItemSpinnerStateChanged(View spinnerGroup, View item, boolean isOpened);
    }

    public static class SimpleOnSpinnerStateChangedListener implements OnSpinnerStateChangedListener {
        @Override
        public void onSpinnerStateChanged(View spinnerGroup, View item, boolean isOpened) {
        }

        @Override
        public void onUnchoosedItemSpinnerStateChanged(View spinnerGroup, View item, boolean isOpened) {
        }
    }
}
