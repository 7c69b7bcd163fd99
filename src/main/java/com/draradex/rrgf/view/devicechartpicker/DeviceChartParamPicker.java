/*
 * Shows three rows of tappable text options, for the date dimensions, the reading types and the
 * readings of the chosen type, and reports each choice as a DeviceChartParam. init fills the date
 * and type rows from the struct and posts a first choose(true). After that, each tap changes
 * datePos, typePos or paramPos and calls choose(false). choose rebuilds the readings row,
 * highlights the three positions and sends a new param built with currentDate. init must run
 * before any tap, and updateDate only changes the date that the next choice uses.
 */
package com.draradex.rrgf.view.devicechartpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.chart.DeviceChartParam;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.util.DeviceChartUtil;
import com.draradex.rrgf.view.devicechartpicker.bean.DeviceChartPickerStruct;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The device chart's choices in three rows: the date dimension, the type of reading and the
 * reading of that type. init chooses the given positions for the caller's date; every later tap
 * chooses again for the date of the page last shown (updateDate).
 */
public class DeviceChartParamPicker extends LinearLayout {

    /**
     * isAppointDate is true only for the choice posted by init and false for every tap.
     */
    public interface ParamChoosedListener {
        void onParamChoosed(DeviceChartParam chartParam, boolean isAppointDate);
    }

    /**
     * Each row sits inside its own HorizontalScrollView, and the order of the addRow calls fixes
     * the vertical order: dates, then types, then readings.
     */
    private final LinearLayout lyDates, lyTypes, lyParams;

    private DeviceChartPickerStruct struct;
    private ParamChoosedListener listener;
    /**
     * Each position indexes both a struct list and the children of its row, because options are
     * added in list order; this lets mark highlight an option by position.
     */
    private int datePos, typePos, paramPos;
    /**
     * Date put into every DeviceChartParam. init sets it, and updateDate replaces it.
     */
    private Date currentDate;

    public DeviceChartParamPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        lyDates = addRow();
        lyTypes = addRow();
        lyParams = addRow();
    }

    public void init(DeviceChartPickerStruct struct, int datePos, int typePos, int paramPos, Date currentDate,
                     ParamChoosedListener listener) {
        this.struct = struct;
        this.datePos = datePos;
        this.typePos = typePos;
        this.paramPos = paramPos;
        this.currentDate = currentDate;
        this.listener = listener;
        // Clearing first keeps a repeated init from appending duplicate options.
        lyDates.removeAllViews();
        for (int i = 0; i < struct.getDateKeys().size(); i++) {
            addOption(lyDates, getContext().getString(struct.getDateKeys().get(i).getTextRes()), 0, i);
        }
        lyTypes.removeAllViews();
        // The readings row is left to choose, since it depends on typePos.
        for (int i = 0; i < struct.getTypeParamDescriptors().size(); i++) {
            addOption(lyTypes, DeviceChartUtil.parseShowNameWithLanEnv(getContext(),
                    struct.getTypeParamDescriptors().get(i).getShowNames()), 1, i);
        }
        // The first choice reaches the listener once the caller has finished setting up (its
        // screen listens to the chart only after init).
        post(new Runnable() {
            @Override
            public void run() {
                choose(true);
            }
        });
    }

    /** The period now shown: the next choice asks for it. */
    public void updateDate(Date startDate, Date endDate, Type.PlantChartDate dateKey) {
        // Only startDate is stored; it takes effect at the next choose call, not immediately.
        currentDate = startDate;
    }

    public int getCurrentDatePos() {
        return datePos;
    }

    public int getCurrentTypePos() {
        return typePos;
    }

    public int getCurrentTypeParamPos() {
        return paramPos;
    }

    private void choose(boolean isAppointDate) {
        // The readings row is rebuilt on every call because a tap may have switched the type.
        DeviceChartPickerStruct.PDescriptor type = struct.getTypeParamDescriptors().get(typePos);
        lyParams.removeAllViews();
        for (int i = 0; i < type.getTypeParams().size(); i++) {
            addOption(lyParams, DeviceChartUtil.parseShowNameWithLanEnv(getContext(),
                    type.getTypeParams().get(i).getShowNames()), 2, i);
        }
        mark(lyDates, datePos);
        mark(lyTypes, typePos);
        mark(lyParams, paramPos);
        // paramPos must fall within the current type's readings; a tap on a different type resets
        // it to 0 before this runs.
        DeviceChartPickerStruct.PDescriptor.TypeParam param = type.getTypeParams().get(paramPos);
        // The date dimension comes from datePos; the reading's key, names and unit key come from
        // the struct; the color is always R.color.device_chart_color.
        DeviceChartParam chartParam = new DeviceChartParam(struct.getDateKeys().get(datePos), param.getParam(),
                param.getParam(), param.getShowNames(), param.getUnitKey(), R.color.device_chart_color, currentDate, true);
        listener.onParamChoosed(chartParam, isAppointDate);
    }

    private LinearLayout addRow() {
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        scroll.addView(row);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** row 0 dates, 1 types, 2 readings of the type. */
    private void addOption(LinearLayout ly, String text, final int row, final int pos) {
        TextView tv = new TextView(getContext());
        int pad = getResources().getDimensionPixelSize(R.dimen.plant_chart_padding);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with typePos 1, tapping type 2 sets paramPos to 0 and typePos to 2,
                // while tapping type 1 again keeps the current paramPos.
                if (row == 0) {
                    datePos = pos;
                } else if (row == 1) {
                    if (typePos != pos) {
                        paramPos = 0;
                    }
                    typePos = pos;
                } else {
                    paramPos = pos;
                }
                choose(false);
            }
        });
        ly.addView(tv);
    }

    private void mark(LinearLayout ly, int pos) {
        for (int i = 0; i < ly.getChildCount(); i++) {
            TextView tv = (TextView) ly.getChildAt(i);
            tv.setSelected(i == pos);
            // The chosen option turns blue and is marked selected; the others are dark gray.
            tv.setTextColor(getResources().getColor(i == pos ? R.color.text_blue : R.color.text_dark_gray));
        }
    }
}
