/*
 * A FrameLayout whose content (an icon plus a ToggleButton) is bound by AndroidAnnotations. When
 * the toggle's checked state changes, the icon switches between the expand and collapse drawables.
 * An optional listener is told expanded or collapsed.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.draradex.rrgf.R;

import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.expand_collapse_toggle_button_layout)
public class ExpandCollapseToggleButton extends FrameLayout {
    @ViewById(R.id.iv)
    ImageView iv;
    @ViewById(R.id.btn)
    ToggleButton btn;

    private OnStatusChangedListener onStatusChangedListener;

    /**
     * iv and btn are bound by AndroidAnnotations after this constructor runs, so they are still
     * null here.
     */
    public ExpandCollapseToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStatusChangedListener(OnStatusChangedListener onStatusChangedListener) {
        this.onStatusChangedListener = onStatusChangedListener;
    }

    public interface OnStatusChangedListener {
        void onExpanded();

        void onCollapsed();
    }

    /**
     * Checked means expanded and shows the collapse drawable; unchecked means collapsed and shows
     * the expand drawable. The listener may be unset, hence the null checks.
     */
    @CheckedChange(R.id.btn)
    void onChecked(boolean isChecked) {
        if (isChecked) {
            iv.setImageResource(R.drawable.btn_collapse);
            if (onStatusChangedListener != null) onStatusChangedListener.onExpanded();
        } else {
            iv.setImageResource(R.drawable.btn_expand);
            if (onStatusChangedListener != null) onStatusChangedListener.onCollapsed();
        }
    }

}
