/*
 * Builds a dialog of four NumberPickers for one coordinate: hemisphere, degrees, minutes and
 * seconds. The constructor sets each picker's range by Type and fills them from a decimal-degree
 * value through setValue. show lays the pickers out in a row inside an AlertDialog. On OK,
 * getValue turns the pickers back into signed decimal degrees, and PlantGeoUtil turns that into
 * the text passed to the listener together with the Type.
 */
package com.draradex.rrgf.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.draradex.rrgf.R;
import com.draradex.rrgf.util.PlantGeoUtil;

/**
 * Dialog to pick a latitude or longitude as hemisphere, degrees, minutes and seconds, starting
 * from the given value. OK reports the choice as degrees-minutes-seconds text.
 */
public class LocationPicker {

    public enum Type {LAT, LON}

    private final Context context;
    private final Type type;
    private final ValueChoosedListener listener;
    private final NumberPicker npHemisphere;
    private final NumberPicker npDegree;
    private final NumberPicker npMinute;
    private final NumberPicker npSecond;

    public LocationPicker(Context context, Type type, double value, ValueChoosedListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
        npHemisphere = new NumberPicker(context);
        npHemisphere.setMinValue(0);
        npHemisphere.setMaxValue(1);
        // Index 0 is the positive hemisphere and index 1 the negative one; setValue and getValue
        // both rely on this order, so the array's first entry is shown for values of zero or more.
        npHemisphere.setDisplayedValues(context.getResources().getStringArray(
                type == Type.LAT ? R.array.location_picker_lat : R.array.location_picker_lon));
        npDegree = picker(type == Type.LAT ? 90 : 180);
        npMinute = picker(59);
        npSecond = picker(59);
        setValue(value);
    }

    private NumberPicker picker(int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        return picker;
    }

    private void setValue(double value) {
        // Rounding to whole seconds before splitting keeps seconds below 60. For example, -33.8675
        // gives 121923 s, which is 33° 52' 3" with hemisphere 1, and 10.99999 rounds up to 11° 0'
        // 0".
        long totalSeconds = Math.round(Math.abs(value) * 3600);
        npHemisphere.setValue(value < 0 ? 1 : 0);
        // Degrees are capped at the picker's maximum, so 200 for a longitude shows 180; minutes
        // and seconds still come from the remainder.
        npDegree.setValue((int) Math.min(totalSeconds / 3600, npDegree.getMaxValue()));
        npMinute.setValue((int) (totalSeconds % 3600 / 60));
        npSecond.setValue((int) (totalSeconds % 60));
    }

    /** The chosen value in decimal degrees: south and west are negative; never past 90 or 180. */
    double getValue() {
        int max = npDegree.getMaxValue();
        // Capping again here keeps a latitude shown as 90° 30' at exactly 90.
        double value = Math.min(max, npDegree.getValue() + npMinute.getValue() / 60.0 + npSecond.getValue() / 3600.0);
        return npHemisphere.getValue() == 1 ? -value : value;
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.addView(npHemisphere);
        content.addView(npDegree);
        content.addView(npMinute);
        content.addView(npSecond);
        new AlertDialog.Builder(context)
                .setTitle(type == Type.LAT ? R.string.location_picker_lat : R.string.location_picker_lon)
                .setView(content)
                .setNegativeButton(R.string.pop_cancel, null)
                .setPositiveButton(R.string.location_picker_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // Without a listener, OK only closes the dialog.
                            listener.onValueChooseed(type, PlantGeoUtil.convertToSexagesimal(getValue()));
                        }
                    }
                })
                .show();
    }

    public interface ValueChoosedListener {
        void onValueChooseed(Type type, String value);
    }
}
