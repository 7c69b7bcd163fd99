/*
 * Base row view for list adapters. It holds the hosting activity and its application context, plus
 * the current row's position and data item; updateUi fills these before subclasses redraw.
 */
package com.draradex.rrgf.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

/**
 * ListView的ItemView基类<br>
 *
 * @param <D> 数据类型
 * @param <A> 承载自定义ListView的Activity类型
 *
 */
public abstract class AbsLvItemView<D, A extends Activity> extends LinearLayout {
    protected final A mPActivity;
    protected final Context mAppContext;
    protected D entity;
    protected int pos;

    public AbsLvItemView(Context context) {
        super(context);
        // The cast checks only against Activity after erasure, so a non-Activity context throws
        // ClassCastException here.
        mPActivity = (A) context;
        mAppContext = mPActivity.getApplicationContext();
    }

    /**
     * Subclasses call this first to set entity; pos must be a valid index into datas.
     */
    public void updateUi(int pos, List<D> datas) {
        this.pos = pos;
        entity = datas.get(pos);
    }
}
