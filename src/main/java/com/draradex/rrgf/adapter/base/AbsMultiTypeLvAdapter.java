/*
 * Extends the single-type adapter so each position gets a row built for its item's type: getView
 * reuses the recycled row or asks the subclass's onCreateItemView(type) for a new one, then hands
 * it the position and data list through updateUi.
 */
package com.draradex.rrgf.adapter.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 多类型的ListView的Adapter的Template: each item's getLvType picks its row type, in
 * 0..onGetTypeCount()-1.
 *
 * @param <D> 用于显示在ListView上的数据对象
 * @param <A> 使用ListView的Activity
 */
public abstract class AbsMultiTypeLvAdapter<D extends AdapterMultiTypeDataBean, A extends Activity>
        extends AbsSingleTypeLvAdapter<D, A> {

    public AbsMultiTypeLvAdapter(Activity pActivity) {
        super(pActivity);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLvType();
    }

    @Override
    public int getViewTypeCount() {
        return onGetTypeCount();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int pos, View convertView, ViewGroup parent) {
        // ListView only passes back a recycled row of the same view type, so the cast keeps the
        // row matched to its type.
        AbsLvItemView<D, A> lv = null == convertView ? onCreateItemView(getItemViewType(pos))
                : (AbsLvItemView<D, A>) convertView;
        if (null == lv) {
            // With no row built for this type, an invisible empty view still fills the position.
            View v = new View(parent.getContext(), null);
            v.setVisibility(View.INVISIBLE);
            return v;
        }
        lv.updateUi(pos, getDatas());
        return lv;
    }

    /**
     * Sealed to return null, so rows come only from onCreateItemView(int).
     */
    @Override
    protected final AbsLvItemView<D, A> onCreateItemView() {
        return null;
    }

    /** 构建ItemView对象 for a row type. */
    protected abstract AbsLvItemView<D, A> onCreateItemView(int type);

    /** 获取可显示的类型数 */
    protected abstract int onGetTypeCount();
}
