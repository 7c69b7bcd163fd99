package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.StationReqParamBean;

/**
 * Two pickers above the plant list: which plants (scope) and their order (sort type). A change is
 * reported with the new parameters.
 */
public class StationReqParamPicker extends LinearLayout {

    public interface OnParamChangedListener {
        void onParamChanged(StationReqParamBean param);
    }

    private final Spinner spScope;
    private final Spinner spSort;
    private OnParamChangedListener listener;

    public StationReqParamPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        spScope = addSpinner(context, R.array.station_req_param_scope);
        spSort = addSpinner(context, R.array.station_req_param_sort);
    }

    private Spinner addSpinner(Context context, int arrayRes) {
        Spinner sp = new Spinner(context, Spinner.MODE_DROPDOWN);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, arrayRes,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean first = true;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first call is the initial selection, not a change.
                if (first) {
                    first = false;
                    return;
                }
                if (listener != null) {
                    listener.onParamChanged(getReqParam());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        addView(sp, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return sp;
    }

    public StationReqParamBean getReqParam() {
        return new StationReqParamBean(spScope.getSelectedItemPosition(), spSort.getSelectedItemPosition());
    }

    public void setOnParamChangedListener(OnParamChangedListener listener) {
        this.listener = listener;
    }
}
