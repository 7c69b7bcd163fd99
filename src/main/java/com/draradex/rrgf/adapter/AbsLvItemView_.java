/*
 * Same row base as AbsLvItemView, except that updateUi accepts a list of any subtype of D. This
 * lets one row class bind lists typed with a subclass of its data type.
 */
package com.draradex.rrgf.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

/**
 * ListView的ItemView基类，数据列表可为D的子类型<br>
 *
 */
public abstract class AbsLvItemView_<D, A extends Activity> extends LinearLayout {
    protected final A mPActivity;
    protected final Context mAppContext;
    protected D entity;
    protected int pos;

    public AbsLvItemView_(Context context) {
        super(context);
        // Throws ClassCastException when context is not an Activity, since the erased cast targets
        // Activity.
        mPActivity = (A) context;
        mAppContext = mPActivity.getApplicationContext();
    }

    public void updateUi(int pos, List<? extends D> datas) {
        this.pos = pos;
        entity = datas.get(pos);
    }
}
