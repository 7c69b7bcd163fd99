/*
 * A filter bar for a station search, built on a SpinnerGroup. item1 opens a ListViewPop of sort
 * choices, item2 applies a fixed sort type, and item3 opens FindParamPickerPop for the other
 * filters. One StationSearchParam, passed in through init, is shared by reference: this class
 * writes sort types into it and hands it to the filter popup, which writes filters into it.
 * Changes reach the OnParamChangedListener. Touches reported by a hosting AbstractActivity close
 * the open spinner when they fall outside this view's on-screen bounds, which are recomputed on
 * each layout. init must run before item2 or item3 are used, because those paths use
 * stationSearchParam without a null check.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.StationSearchParam;
import com.draradex.rrgf.util.Variant;
import com.yingzhen.mutilspinner.SpinnerGroup;
import com.yingzhen.mutilspinner.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.find_param_picker)
public class FindParamPicker extends FrameLayout {
    @ViewById
    LinearLayout rootLy;
    @ViewById
    SpinnerGroup mSpinnerGroup;
    @ViewById(R.id.item1)
    SpinnerItem mSortSpinnerItem;
    @ViewById(R.id.item3)
    SpinnerItem mFilterSpinnerItem;
    @ViewById(R.id.tv_1)
    TextView mTv1;
    @ViewById(R.id.tv_2)
    TextView mTv2;

    @Bean
    ListViewPop mListViewPop;
    @Bean
    FindParamPickerPop mFindParamPickerPop;

    private StationSearchParam stationSearchParam;
    /**
     * One entry per name in find_picker_set; the chosen entry's index becomes the sort type in
     * getCurrentReqParam.
     */
    private List<ListViewPop.LvItemData> sortTypes = new ArrayList<>();
    private OnParamChangedListener mListener;
    /**
     * Null until the first onLayout; while null, activity touches are ignored.
     */
    private Rect ignoreOutsideRect;

    public FindParamPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Outside-touch closing only works when the view sits in an AbstractActivity; in any other
        // context no touch listener is registered.
        if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.setOnActivityTouchDownListener(new AbstractActivity.OnActivityTouchDownListener() {
                @Override
                public void OnActivityTouch(MotionEvent ev) {
                    float eventx = ev.getX();
                    float eventy = ev.getY();
                    boolean isIgnore = false;
                    if (ignoreOutsideRect != null) {
                        // The comparisons are strict, so a touch exactly on an edge counts as
                        // outside. For example, with left 0, x = 0 closes the spinner.
                        if (eventx > ignoreOutsideRect.left && eventx < ignoreOutsideRect.right &&
                                eventy > ignoreOutsideRect.top && eventy < ignoreOutsideRect.bottom) {
                            isIgnore = true;
                        }

                        if (isIgnore == false) {
                            mSpinnerGroup.setChoosedItemOpened(false);
                        }
                    }
                }
            });
        }
    }

    public void init(StationSearchParam stationSearchParam) {
        this.stationSearchParam = stationSearchParam;
    }

    public void reset() {
        mSortSpinnerItem.setChoosed(true);
        mFindParamPickerPop.reset();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        initIgnoreOutsideRect();
    }

    /**
     * Builds the bounds from the screen position plus the current size. For a view at (0, 200)
     * that is 1080 wide and 120 high, this gives left 0, top 200, right 1080, bottom 320. A new
     * Rect is made on every layout pass.
     */
    private void initIgnoreOutsideRect() {
        ignoreOutsideRect = new Rect();
        int[] rect = new int[4];
        getLocationOnScreen(rect);
        int left = rect[0];
        int top = rect[1];
        int width = getWidth();
        int height = getHeight();
        int rigth = left + width;
        int bottom = top + height;
        ignoreOutsideRect.left = left;
        ignoreOutsideRect.top = top;
        ignoreOutsideRect.right = rigth;
        ignoreOutsideRect.bottom = bottom;
    }

    public interface OnParamChangedListener {
        void onParamChanged(StationSearchParam param);
    }

    public void setOnParamChangedListener(OnParamChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * Runs before the views are bound, so it only builds data and popup listeners. find_picker_set
     * must not be empty, or get(0) throws. The first sort choice starts selected.
     */
    @AfterInject
    void afterInject() {
        String[] sortTypeNames = getResources().getStringArray(R.array.find_picker_set);
        //ListView部分
        for (String name : sortTypeNames) {
            sortTypes.add(new ListViewPop.LvItemData(name, false, null));
        }
        sortTypes.get(0).setChoosed(true);

        mListViewPop.setOnItemChoosedListener(new ListViewPop.onItemChoosedListener() {
            // Holds the last chosen index, starting at 0 to match the preselected first entry, so
            // choosing that entry again does not notify.
            private int pos = 0;

            @Override
            public void onItemChoosed(String choosedContent, int pos, Variant extra) {
                // An index of -1 only records -1 and leaves the UI alone. The next real choice
                // then differs from -1, even if it is the earlier item, so it always notifies.
                if (pos == -1) {
                    this.pos = pos;
                } else {
                    // Blue marks item1 as the active sort and light black marks item2 as inactive;
                    // item2's branch does the reverse.
                    mTv1.setTextColor(getResources().getColor(R.color.text_blue));
                    mTv2.setTextColor(getResources().getColor(R.color.text_light_black));
                    mSpinnerGroup.setChoosedItemOpened(false);
                    mSpinnerGroup.setChooseItemText(choosedContent);
                    // The listener runs only when the chosen index actually changed.
                    if (this.pos != pos) {
                        if (mListener != null) {
                            mListener.onParamChanged(getCurrentReqParam());
                        }
                    }
                    this.pos = pos;

                }
            }
        });

        // Tapping outside the list closes whichever spinner item is chosen.
        mListViewPop.setOnItemOutSideClickedListener(new ListViewPop.OnItemOutSideClickedListener() {
            @Override
            public void onItemOutSideClicked() {
                mSpinnerGroup.setChoosedItemOpened(false);
            }
        });
    }

    @AfterViews
    void afterview() {
        initView();
    }

    private void initView() {

        // The range seek bar positions its own pop relative to the spinner group.
        mFindParamPickerPop.setAnchorView(mSpinnerGroup);
        mFindParamPickerPop.setOnParamChangedListener(new FindParamPickerPop.OnParamChangedListener() {
            @Override
            public void onParamChanged(StationSearchParam param) {
                if (mListener != null) {
                    mListener.onParamChanged(param);
                }
            }
        });
        mFindParamPickerPop.setOnItemOutSideClickedListener(new FindParamPickerPop.OnItemOutSideClickedListener() {
            @Override
            public void onItemOutSideClicked() {
                // Also reached after the filter popup's confirm button, which fires this callback
                // to close item3.
                mFilterSpinnerItem.setOpened(false);
            }
        });

        mSpinnerGroup.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {

            @Override
            public void onChoosedChanged(SpinnerGroup spinnerGroup, int item) {
                // item1 does nothing here because its popup is handled in the state listener
                // below. For item2, the sort type is set to 3 only while a listener exists, but
                // the list choices are cleared either way.
                switch (item) {
                    case R.id.item1:
                        break;
                    case R.id.item2:
                        if (mListener != null) {
                            mTv2.setTextColor(FindParamPicker.this.getResources().getColor(R.color.text_blue));
                            mTv1.setTextColor(FindParamPicker.this.getResources().getColor(R.color.text_light_black));
                            stationSearchParam.setSortType(3);
                            mListener.onParamChanged(stationSearchParam);
                        }
                        mListViewPop.clearChoosed();
                        break;
                }
            }
        });

        mSpinnerGroup.setOnSpinnerStateChangedListener(new SpinnerGroup.SimpleOnSpinnerStateChangedListener() {
            @Override
            public void onSpinnerStateChanged(View spinnerGroup, View item, boolean isOpened) {
                // Opening item1 closes item3 and its popup, then shows the sort list under rootLy;
                // closing item1 only hides the list.
                if (item.getId() == R.id.item1) {
                    if (isOpened) {
                        mFilterSpinnerItem.setOpened(false);
                        mListViewPop.showAsDropDown(rootLy, 0, 0);
                        mFindParamPickerPop.dismiss();
                    } else {
                        mListViewPop.dismiss();
                    }

                } else if (item.getId() == R.id.item2) {

                    // item2 has no popup of its own, so both popups are dismissed whether it opens
                    // or closes.
                    if (isOpened) {
                        mFilterSpinnerItem.setOpened(false);
                    }
                    mListViewPop.dismiss();
                    mFindParamPickerPop.dismiss();
                }
            }


            @Override
            public void onUnchoosedItemSpinnerStateChanged(View spinnerGroup, View item, boolean isOpened) {
                super.onUnchoosedItemSpinnerStateChanged(spinnerGroup, item, isOpened);
                if (item.getId() == R.id.item3) {
                    if (isOpened) {
                        mSpinnerGroup.setChoosedItemOpened(false);
                        mFindParamPickerPop.setStationSearchParam(stationSearchParam);
                        mFindParamPickerPop.showAsDropDown(rootLy, 0, 0);
                        mListViewPop.dismiss();
                    } else {
                        mFindParamPickerPop.dismiss();
                    }
                }
            }
        });

        mListViewPop.updateLvDatas(sortTypes);
    }

    //组装查询参数
    private StationSearchParam getCurrentReqParam() {
        for (int i = 0; i < sortTypes.size(); i++) {
            if (sortTypes.get(i).isChoosed()) {
                if (i == 0) {
                    stationSearchParam.setSortType(0);
                } else if (i == 1) {
                    stationSearchParam.setSortType(1);
                } else if (i == 2) {
                    stationSearchParam.setSortType(2);
                }
            }
        }

        return stationSearchParam;
    }

    /**
     * Returns the shared object as it stands, without re-reading sortTypes.
     */
    public StationSearchParam getReqParam() {
        return stationSearchParam;
    }
}
