/*
 * Row view for an inverter detail screen that shows a title and a description. update passes both
 * strings through StringUtil.formatStr before setting them on the two SubTextView fields, which
 * must be bound from the inflated layout first.
 */
package com.draradex.rrgf.view;

import android.content.Context;

import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.InverterDetailNewActivity;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.SubTextView;

public class InverterInfoItemView extends AbsFrameLayout<InverterDetailNewActivity> {

    public InverterInfoItemView(Context context) {
        super(context, null, R.layout.inverter_info_item_view_layout);
    }

    SubTextView tvTitle;

    SubTextView tvDesc;


    public void update(String title, String desc) {
        tvTitle.setText(StringUtil.formatStr(title));
        tvDesc.setText(StringUtil.formatStr(desc));
    }
}
