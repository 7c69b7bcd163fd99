/*
 * Toolbar frame with two modes: FIND_1 shows the find label, centre layout and search-area button,
 * and FIND_2 shows the search text and clear button instead. FindToolbar_ binds the view fields,
 * wires clicks and then calls afterview to apply the current mode. Clicks go to one
 * OnActionClickedListener: the map button reports left, the centre layout and search text report
 * mid, and the search-area button and clear both report right.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.find_toolbar_layout)
public class FindToolbar extends FrameLayout {
    @ViewById
    ImageButton btnSearchArea;

    @ViewById
    LinearLayout lyCenter;
    @ViewById
    TextView tvFind;
    @ViewById
    TextView tvCity;

    @ViewById
    TextView tvSearchContent;
    @ViewById
    TextView tvClear;

    /**
     * Defaults to FIND_1, so a newly bound toolbar shows the find layout until setCurType changes
     * it.
     */
    private Type mType = Type.FIND_1;

    private OnActionClickedListener listener;

    public enum Type {FIND_1, FIND_2}

    public FindToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs only after the view fields are bound, since updateTypeUi uses them.
     */
    @AfterViews
    void afterview(){
        updateTypeUi();
    }

    public interface OnActionClickedListener {
        void onLeftClicked();

        void onMidClicked();

        void onRightClicked();
    }

    public void setOnActionClickedListener(OnActionClickedListener listener) {
        this.listener = listener;
    }

    /**
     * tvCity's visibility is not changed in either mode.
     */
    private void updateTypeUi() {
        switch (mType) {
            case FIND_1:
                tvFind.setVisibility(View.VISIBLE);
                lyCenter.setVisibility(View.VISIBLE);
                btnSearchArea.setVisibility(View.VISIBLE);
                tvClear.setVisibility(GONE);
                tvSearchContent.setVisibility(GONE);
                break;
            case FIND_2:
                tvFind.setVisibility(GONE);
                lyCenter.setVisibility(GONE);
                btnSearchArea.setVisibility(GONE);
                tvClear.setVisibility(VISIBLE);
                tvSearchContent.setVisibility(VISIBLE);
                break;
        }
    }

    public Type getCurType() {
        return mType;
    }

    /**
     * Applies the new mode at once, so the views must already be bound.
     */
    public void setCurType(Type type) {
        this.mType = type;
        updateTypeUi();
    }

    public void setSearchKey(String key) {
        tvSearchContent.setText(key);
    }

    public void setCity(String city) {
        tvCity.setText(city);
    }

    @Click(R.id.btnMap)
    void onMap(){
        // Each click handler does nothing while no listener is set.
        if (listener != null) {
            listener.onLeftClicked();
        }
    }
    /**
     * Clear and the search-area button both report onRightClicked; a listener can tell them apart
     * with getCurType, as only FIND_2 shows clear and only FIND_1 shows the search-area button.
     */
    @Click(R.id.tvClear)
    void onClear(){
        if (listener != null) {
            listener.onRightClicked();
        }
    }
    @Click(R.id.btnSearchArea)
    void onSearch(){
        if (listener != null) {
            listener.onRightClicked();
        }
    }

    /**
     * The search text and the centre layout both report onMidClicked; the mode shows only one of
     * them at a time.
     */
    @Click(R.id.tvSearchContent)
    void onSearchContent(){
        if (listener != null) {
            listener.onMidClicked();
        }
    }


    @Click(R.id.lyCenter)
    void onMid(){
        if (listener != null) {
            listener.onMidClicked();
        }
    }
}
