package com.yingzhen.mutilspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A row of SpinnerItems of which one is chosen, like a RadioGroup whose items also open and close
 * like spinners. A tap on an item that is not chosen chooses and opens it; a tap on the chosen
 * item opens or closes it; a tap on an item that cannot be chosen opens or closes it.
 */
public class SpinnerGroup extends LinearLayout {

    private int choosedId = View.NO_ID;
    private OnChoosedChangeListener onChoosedChangeListener;
    private OnSpinnerStateChangedListener onSpinnerStateChangedListener;

    public SpinnerGroup(Context context) {
        super(context);
    }

    public SpinnerGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof SpinnerItem) {
            final SpinnerItem item = (SpinnerItem) child;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(item);
                }
            });
            if (item.isSelected() && item.isChoosable()) {
                choosedId = item.getId();
            }
        }
    }

    private void onItemClicked(SpinnerItem item) {
        if (item.isChoosable() && item.getId() != choosedId) {
            choose(item.getId(), true);
            item.setOpened(true);
        } else {
            item.setOpened(!item.isOpened());
        }
    }

    /** Chooses the item with the id (View.NO_ID or -1: none) without telling the listener. */
    public void setChoosedIdBySet(int id) {
        choose(id, false);
    }

    public int getChoosedId() {
        return choosedId;
    }

    private void choose(int id, boolean notify) {
        if (id == choosedId) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SpinnerItem) {
                SpinnerItem item = (SpinnerItem) child;
                boolean chosen = item.getId() == id && item.isChoosable();
                if (!chosen && item.isChoosed()) {
                    item.setOpened(false);
                }
                item.setSelected(chosen);
            }
        }
        choosedId = id;
        if (notify && onChoosedChangeListener != null) {
            onChoosedChangeListener.onChoosedChanged(this, id);
        }
    }

    /** Opens or closes the chosen item. */
    public void setChoosedItemOpened(boolean opened) {
        SpinnerItem item = choosedItem();
        if (item != null) {
            item.setOpened(opened);
        }
    }

    /** Shows text on the chosen item. */
    public void setChooseItemText(String text) {
        SpinnerItem item = choosedItem();
        if (item != null) {
            item.setText(text);
        }
    }

    private SpinnerItem choosedItem() {
        View v = choosedId == View.NO_ID ? null : findViewById(choosedId);
        return v instanceof SpinnerItem ? (SpinnerItem) v : null;
    }

    void onItemOpenedChanged(SpinnerItem item, boolean opened) {
        if (onSpinnerStateChangedListener == null) {
            return;
        }
        if (item.getId() == choosedId) {
            onSpinnerStateChangedListener.onSpinnerStateChanged(this, item, opened);
        } else {
            onSpinnerStateChangedListener.onUnchoosedItemSpinnerStateChanged(this, item, opened);
        }
    }

    public void setOnChoosedChangeListener(OnChoosedChangeListener listener) {
        this.onChoosedChangeListener = listener;
    }

    public void setOnSpinnerStateChangedListener(OnSpinnerStateChangedListener listener) {
        this.onSpinnerStateChangedListener = listener;
    }

    /** Told when a tap chooses another item. */
    public interface OnChoosedChangeListener {
        void onChoosedChanged(SpinnerGroup spinnerGroup, int choosedId);
    }

    /** Told when an item opens or closes: the chosen one, or one that is not chosen. */
    public interface OnSpinnerStateChangedListener {
        void onSpinnerStateChanged(View spinnerGroup, View item, boolean isOpened);

        void onUnchoosedItemSpinnerStateChanged(View spinnerGroup, View item, boolean isOpened);
    }

    /** Hears nothing; override what is needed. */
    public static class SimpleOnSpinnerStateChangedListener implements OnSpinnerStateChangedListener {
        @Override
        public void onSpinnerStateChanged(View spinnerGroup, View item, boolean isOpened) {
        }

        @Override
        public void onUnchoosedItemSpinnerStateChanged(View spinnerGroup, View item, boolean isOpened) {
        }
    }
}
