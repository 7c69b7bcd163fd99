/*
 * Empty-state view holding an image and a message, inflated from no_data_layout_1. The @BindView
 * fields must be bound from that layout before setDrawable or setText is called.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbsFrameLayout;

public class NodataView extends AbsFrameLayout {

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.tv)
    TextView tv;

    public NodataView(Context context) {
        super(context, null, R.layout.no_data_layout_1);
    }

    public void setDrawable(int resId) {
        iv.setImageResource(resId);
    }

    public void setText(String reason) {
        tv.setText(reason);
    }

}
