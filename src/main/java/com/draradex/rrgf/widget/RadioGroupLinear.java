/*
 * Keeps one radio button checked among all RadioButtons anywhere below this layout. watch walks
 * each child added here, gives each button an id if it has none and hooks the shared child
 * listener. When the user checks a button, setCheckedId unchecks the previous button by id and
 * tells the group's listener. Code goes through checkBySet instead, which checks the button itself
 * and can leave the listener out.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A RadioGroup whose radio buttons may sit inside nested layouts: checking one button unchecks
 * the others found anywhere below this layout.
 */
public class RadioGroupLinear extends LinearLayout {

    private int mCheckedId = View.NO_ID;
    /**
     * Set while the group itself changes a button, so that the child listener ignores that change.
     */
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks are ignored here, because the group does its own unchecking in
            // setCheckedId.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId(), true);
        }
    };

    public RadioGroupLinear(Context context) {
        super(context);
    }

    public RadioGroupLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs only when a view is added directly to this layout; buttons added later inside a
        // nested group are not watched.
        watch(child);
    }

    private void watch(View view) {
        if (view instanceof RadioButton) {
            // Buttons are looked up again by id, so each one needs an id.
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked()) {
                // A button already checked in the layout becomes the group's choice without
                // telling the listener.
                setCheckedId(button.getId(), false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    /** Checks the button with this id and tells the listener. */
    public void check(int id) {
        checkBySet(id, true);
    }

    public void checkBySet(int id) {
        checkBySet(id, true);
    }

    /** Checks the button with this id; the listener hears of it only if notify is true. */
    public void checkBySet(int id, boolean notify) {
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) view).setChecked(true);
            mProtectFromCheckedChange = false;
        }
        // Runs even when no RadioButton has this id or it is already the checked one, so the id is
        // stored and the listener is still told.
        setCheckedId(id, notify);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    private void setCheckedId(int id, boolean notify) {
        // Example: with 5 checked, the user taps 7. Button 5 is unchecked under the guard, 7 is
        // stored and the listener gets 7.
        if (mCheckedId != View.NO_ID && mCheckedId != id) {
            View old = findViewById(mCheckedId);
            if (old instanceof RadioButton) {
                mProtectFromCheckedChange = true;
                ((RadioButton) old).setChecked(false);
                mProtectFromCheckedChange = false;
            }
        }
        mCheckedId = id;
        if (notify && mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupLinear group, int checkedId);
    }
}
