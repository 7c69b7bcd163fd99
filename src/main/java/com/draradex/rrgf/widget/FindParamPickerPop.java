/*
 * An AndroidAnnotations bean that owns a full-width PopupWindow of station filters: a capacity
 * RangeSeekBar and two radio groups, one for station type and one for grid type. Each control
 * writes straight into the StationSearchParam given to setStationSearchParam, and does nothing
 * while that is null. The confirm button reports that same object to the OnParamChangedListener
 * and then fires the outside-click listener so the host can close its spinner. The popup and its
 * views are built in afterInject, so setAnchorView, reset and dismiss depend on that having run.
 * The seek bar shows its own pop, which this class hides on dismiss and when the content is
 * scrolled far enough.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.StationSearchParam;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.MeasureUtil;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class FindParamPickerPop {

    @RootContext
    Context mContext;

    /**
     * Created in initPop; the null checks in showAsDropDown and dismiss cover calls made before
     * injection.
     */
    private PopupWindow mPopupWindow;
    private StationSearchParam stationSearchParam;
    private RangeSeekBar rangeSeekBar;
    private RadioGroupLinear rgStationType;
    private RadioGroupLinear rgStationState;
    private OnParamChangedListener onParamChangedListener;
    private OnItemOutSideClickedListener onItemOutSideClickedListener;

    @AfterInject
    void afterInject() {
        initPop();
    }

    public void setAnchorView(View v) {
        rangeSeekBar.setPopAnchoredView(v);
    }

    public void setStationSearchParam(StationSearchParam stationSearchParam) {
        this.stationSearchParam = stationSearchParam;
    }

    /**
     * 相对view显示
     *
     * @param anchor 依附的view
     * @param xoff   x方向偏移量
     * @param yoff   y方向偏移量
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Does nothing when the popup is already showing. Any Exception thrown while showing goes
        // to ExceptionUtil instead of propagating.
        try {
            if (mPopupWindow != null && !mPopupWindow.isShowing()) {
                // The overload that takes a gravity argument exists only from KITKAT, so older
                // releases use the three-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mPopupWindow.showAsDropDown(anchor, xoff, yoff, Gravity.BOTTOM);
                } else {
                    mPopupWindow.showAsDropDown(anchor, xoff, yoff);
                }
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * 隐藏弹窗
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            // The seek bar's pop is shown separately through showPop, so it is hidden here as
            // well.
            rangeSeekBar.dismissPop();
        }
    }

    /**
     * 初始化弹窗
     */
    private void initPop() {
        mPopupWindow = new PopupWindow();
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is the screen minus the status bar minus twice 48dp. At density 3, with a 1920px
        // screen and a 72px status bar, that is 1920 − 72 − 288 = 1560px.
        int h = MeasureUtil.getScreenHeight(mContext) -//屏幕高度
                MeasureUtil.getStatusHeight(mContext) -//状态栏高度
                MeasureUtil.dip2px(mContext, 48)*2 ;
        mPopupWindow.setHeight(h);
        // With outside touch off, closing is driven by the host calling dismiss, not by taps
        // outside the window.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rect_white));
        // 设置动画
        mPopupWindow.setAnimationStyle(R.style.popuStyle);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        View fliterPopContenView = LayoutInflater.from(mContext).inflate(R.layout.find_fliter_model_picker_pop, null);
        MyScrollview scrollview = (MyScrollview) fliterPopContenView.findViewById(R.id.scrollview);
        scrollview.setOnScrollChangedListener(new MyScrollview.ScrollChangedListener() {
            @Override
            public void onScrollChange(View v, int l, int top, int oldl, int oldtop) {
                // Beyond 75dp of scroll the seek bar pop is hidden. Otherwise it is shown again,
                // offset by the negative scroll so it follows the bar; for example, a top of 40px
                // gives showPop(-40).
                if (top > MeasureUtil.dip2px(mContext, 75)) {
                    if (rangeSeekBar != null) {
                        rangeSeekBar.dismissPop();
                    }
                } else {
                    if (rangeSeekBar != null) {
                        rangeSeekBar.showPop(-top);
                    }
                }
            }
        });
        LinearLayout ly = (LinearLayout) fliterPopContenView.findViewById(R.id.ly_root);
        // The empty listener makes the root clickable, so taps on blank areas are consumed inside
        // the popup.
        ly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        rangeSeekBar = (RangeSeekBar) fliterPopContenView.findViewById(R.id.rangeSeekBar);
        rangeSeekBar.setDecelerated(true);
        // Both ends are cut to int, so 12.9 becomes 12.
        rangeSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(float lowerRange, float upperRange) {
                if (stationSearchParam != null) {
                    stationSearchParam.setLowCapacity((int) lowerRange);
                    stationSearchParam.setUpperCapacity((int) upperRange);
                }
            }
        });

        rgStationType = (RadioGroupLinear) fliterPopContenView.findViewById(R.id.rg_1);
        // An id not listed in this switch leaves the station type unchanged.
        rgStationType.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                if (stationSearchParam != null) {
                    switch (checkedId) {
                        case R.id.rBtnTypeAll:
                            stationSearchParam.setStationType(Type.StationType.ALL.toNum());
                            break;
                        case R.id.rBtnType1:
                            stationSearchParam.setStationType(Type.StationType.DOMESTIC.toNum());
                            break;
                        case R.id.rBtnType2:
                            stationSearchParam.setStationType(Type.StationType.COMMERCIAL.toNum());
                            break;
                        case R.id.rBtnType3:
                            stationSearchParam.setStationType(Type.StationType.INDUSTRIAL.toNum());
                            break;
                        case R.id.rBtnType4:
                            stationSearchParam.setStationType(Type.StationType.GROUND.toNum());
                            break;
                    }
                }
            }
        });


        rgStationState = (RadioGroupLinear) fliterPopContenView.findViewById(R.id.rg_2);
        rgStationState.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                if (stationSearchParam != null) {
                    switch (checkedId) {
                        case R.id.rBtnAll:
                            // rBtnAll stores -1, while every other option stores an
                            // InstallationType number.
                            stationSearchParam.setGridType(-1);
                            break;
                        case R.id.rBtnInstallRemainIn:
                            stationSearchParam.setGridType(Type.InstallationType.REMAIN_IN.toNum());
                            break;
                        case R.id.rBtnInstallOffline:
                            stationSearchParam.setGridType(Type.InstallationType.NO_IN.toNum());
                            break;
                        case R.id.rBtnInstallAll:
                            stationSearchParam.setGridType(Type.InstallationType.ALL_IN_DISTRIBUTED.toNum());
                            break;
                        case R.id.rBtnGroundAll:
                            stationSearchParam.setGridType(Type.InstallationType.ALL_IN_GROUND.toNum());
                            break;
                        case R.id.rBtnInstallChuNeng:
                            stationSearchParam.setGridType(Type.InstallationType.STORAGE.toNum());
                            break;
                    }
                }

            }
        });
        TextView mTvReset = (TextView) fliterPopContenView.findViewById(R.id.tv_1);
        mTvReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reset();
            }
        });
        SubButton mBtnConfirm = (SubButton) fliterPopContenView.findViewById(R.id.btn_1);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the shared object, which is null if setStationSearchParam was never
                // called, and then asks the host to close the filter item.
                if (onParamChangedListener != null) {
                    onParamChangedListener.onParamChanged(stationSearchParam);
                }
                if (onItemOutSideClickedListener != null) {
                    onItemOutSideClickedListener.onItemOutSideClicked();
                }
            }
        });
        mPopupWindow.setContentView(fliterPopContenView);

        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The state group is checked twice, and the later rBtnAll is its final selection. The type
     * group returns to all, and the seek bar resets through its own reset.
     */
    public void reset(){
        rgStationState.check(R.id.rBtnInstallAll);
        rgStationType.check(R.id.rBtnTypeAll);
        rgStationState.check(R.id.rBtnAll);
        rangeSeekBar.reset();
    }

    public interface OnParamChangedListener {
        void onParamChanged(StationSearchParam param);
    }

    public void setOnParamChangedListener(OnParamChangedListener listener) {
        this.onParamChangedListener = listener;
    }

    public interface OnItemOutSideClickedListener {
        void onItemOutSideClicked();
    }

    public void setOnItemOutSideClickedListener(OnItemOutSideClickedListener listener) {
        this.onItemOutSideClickedListener = listener;
    }
}
