/*
 * Base BaseAdapter for lists with one row type. The list set by setDatas drives the row count.
 * Each row view is an AbsLvItemView that a subclass creates, and the view fills itself from the
 * whole list and its own position.
 */
package com.draradex.rrgf.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView的Adapter的Template: one row type, rows built by onCreateItemView and filled by their
 * updateUi.
 *
 * @param <D> 用于显示在ListView上的数据对象
 * @param <A> 使用ListView的Activity
 */
public abstract class AbsSingleTypeLvAdapter<D, A extends Activity> extends BaseAdapter {

    private List<D> mDatas;

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows before setDatas is called.
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public D getItem(int position) {
        // No null check, so this may only be called for positions below getCount.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so ids change when the list changes.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int pos, View convertView, ViewGroup parent) {
        // The cast of a recycled view holds because this adapter has a single row type and creates
        // rows only through onCreateItemView.
        AbsLvItemView<D, A> lv = null == convertView ? onCreateItemView() : (AbsLvItemView<D, A>) convertView;
        lv.updateUi(pos, getDatas());
        return lv;
    }

    public List<D> getDatas() {
        return mDatas;
    }

    public void setDatas(List<D> data) {
        // The list is held by reference, so later changes to it show only after the next
        // notifyDataSetChanged.
        this.mDatas = data;
        notifyDataSetChanged();
    }

    /** 构建ItemView对象 */
    protected abstract AbsLvItemView<D, A> onCreateItemView();
}
