/*
 * Adapts a list of typed rows to a ListView with several row layouts. getItemViewType reads each
 * row's own type, and getViewTypeCount asks the subclass for the number of types. getView reuses
 * the recycled view or asks onCreateItemView for one of that type, then has it draw itself from
 * the whole list. setDatas swaps the list and refreshes the ListView.
 */
package com.draradex.rrgf.adapter.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The multi-type adapter for rows held as a list of any subtype of D: each item's getLvType picks
 * its row type, in 0..onGetTypeCount()-1.
 *
 * @param <D> 用于显示在ListView上的数据对象
 * @param <A> 使用ListView的Activity
 */
public abstract class AbsMultiTypeLvAdapter_<D extends AdapterMultiTypeDataBean, A extends Activity>
        extends BaseAdapter {

    private final A mPActivity;
    private List<? extends D> mDatas;

    @SuppressWarnings("unchecked")
    public AbsMultiTypeLvAdapter_(Activity pActivity) {
        // Unchecked cast, so a wrong activity class fails only where the result of getPActivity is
        // used as A.
        this.mPActivity = (A) pActivity;
    }

    public A getPActivity() {
        return mPActivity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is asked for before setDatas.
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public D getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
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
        // The recycled view is cast unchecked; a ListView recycles a view only into a row of the
        // same type.
        AbsLvItemView<D, A> lv = null == convertView ? onCreateItemView(getItemViewType(pos))
                : (AbsLvItemView<D, A>) convertView;
        // onCreateItemView may return null for a type it cannot build, and an invisible
        // placeholder stands in for that row.
        if (null == lv) {
            View v = new View(parent.getContext(), null);
            v.setVisibility(View.INVISIBLE);
            return v;
        }
        lv.updateUi(pos, mDatas);
        return lv;
    }

    public List<? extends D> getDatas() {
        return mDatas;
    }

    public void setDatas(List<? extends D> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    /** 构建ItemView对象 for a row type. */
    protected abstract AbsLvItemView<D, A> onCreateItemView(int type);

    /** 获取可显示的类型数 */
    protected abstract int onGetTypeCount();
}
