/*
 * AndroidAnnotations builds this bar from its layout, binds the views and injects one ListViewPop.
 * afterInject then fills the two choice lists from string arrays and hooks the popup's listeners,
 * and afterview labels both spinners with the first entries. Opening a spinner points shown at its
 * list and drops the popup below rootLy; closing it dismisses the popup. A chosen row updates
 * scope or sortType by position, depending on shown, and a real change goes to the listener as a
 * new StationReqParamBean.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.StationReqParamBean;
import com.draradex.rrgf.util.Variant;
import com.yingzhen.mutilspinner.SpinnerGroup;
import com.yingzhen.mutilspinner.SpinnerItem;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The plant list's bar with two drop-downs: which plants (item1) and their order (item2). Both
 * lists share one popup. A new choice goes to OnParamChangedListener.
 */
@EViewGroup(R.layout.station_req_param_picker_layout)
public class StationReqParamPicker extends FrameLayout {
    @ViewById
    LinearLayout rootLy;
    @ViewById
    SpinnerGroup mSpinnerGroup;
    @ViewById
    SpinnerItem item1;
    @ViewById
    SpinnerItem item2;
    /**
     * Built through ListViewPop_.getInstance_, which casts the context to Activity, so this view
     * needs an Activity context.
     */
    @Bean
    ListViewPop mListViewPop;

    private final List<ListViewPop.LvItemData> scopes = new ArrayList<>();
    private final List<ListViewPop.LvItemData> sortTypes = new ArrayList<>();
    /**
     * Row positions in the two lists; both stay 0, the first row, until the user chooses.
     */
    private int scope;
    private int sortType;
    /** The list the popup shows now: scopes or sortTypes. */
    private List<ListViewPop.LvItemData> shown;
    private OnParamChangedListener mListener;

    public StationReqParamPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnParamChangedListener {
        void onParamChanged(StationReqParamBean param);
    }

    public void setOnParamChangedListener(OnParamChangedListener listener) {
        this.mListener = listener;
    }

    public StationReqParamBean getReqParam() {
        // A new bean on each call, built from the two current positions.
        return new StationReqParamBean(scope, sortType);
    }

    @AfterInject
    void afterInject() {
        for (String name : getResources().getStringArray(R.array.station_req_param_scope)) {
            // The second argument is true only for the first row.
            scopes.add(new ListViewPop.LvItemData(name, scopes.isEmpty(), null));
        }
        for (String name : getResources().getStringArray(R.array.station_req_param_sort)) {
            sortTypes.add(new ListViewPop.LvItemData(name, sortTypes.isEmpty(), null));
        }
        mListViewPop.setOnItemChoosedListener(new ListViewPop.onItemChoosedListener() {
            @Override
            public void onItemChoosed(String content, int pos, Variant extra) {
                // A position of -1 is ignored, leaving the spinner open and both values unchanged.
                if (pos == -1) {
                    return;
                }
                mSpinnerGroup.setChoosedItemOpened(false);
                mSpinnerGroup.setChooseItemText(content);
                boolean changed;
                // Identity check: shown is whichever list the most recently opened spinner loaded.
                if (shown == scopes) {
                    changed = scope != pos;
                    scope = pos;
                } else {
                    changed = sortType != pos;
                    sortType = pos;
                }
                // Picking the row that is already chosen only changes the spinner's label.
                if (changed && mListener != null) {
                    mListener.onParamChanged(getReqParam());
                }
            }
        });
        mListViewPop.setOnItemOutSideClickedListener(new ListViewPop.OnItemOutSideClickedListener() {
            @Override
            public void onItemOutSideClicked() {
                mSpinnerGroup.setChoosedItemOpened(false);
            }
        });
    }

    @AfterViews
    void afterview() {
        // Needs both arrays to be non-empty; afterInject has filled the lists before this runs.
        item1.setText(scopes.get(0).getContent());
        item2.setText(sortTypes.get(0).getContent());
        mSpinnerGroup.setChoosedIdBySet(R.id.item1);
        mSpinnerGroup.setOnSpinnerStateChangedListener(new SpinnerGroup.SimpleOnSpinnerStateChangedListener() {
            @Override
            public void onSpinnerStateChanged(View spinnerGroup, View item, boolean isOpened) {
                if (!isOpened) {
                    mListViewPop.dismiss();
                    return;
                }
                // Any spinner other than item1 shows the sort list.
                shown = item.getId() == R.id.item1 ? scopes : sortTypes;
                mListViewPop.updateLvDatas(shown);
                mListViewPop.showAsDropDown(rootLy, 0, 0);
            }
        });
    }
}
