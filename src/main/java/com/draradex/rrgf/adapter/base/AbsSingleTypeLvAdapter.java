package com.draradex.rrgf.adapter.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView的Adapter的Template with one row type. Rows come from onCreateItemView, which builds
 * the item class and layout given to the constructor, or is overridden.
 *
 * @param <D> 用于显示在ListView上的数据对象
 * @param <A> 使用ListView的Activity
 */
public abstract class AbsSingleTypeLvAdapter<D, A extends Activity> extends BaseAdapter {

    private final A mPActivity;
    private final Class<? extends AbsLvItemView> itemClass;
    private final int layoutResId;
    private List<D> mDatas;

    public AbsSingleTypeLvAdapter(Activity pActivity) {
        this(pActivity, null, 0);
    }

    @SuppressWarnings("unchecked")
    public AbsSingleTypeLvAdapter(Activity pActivity, Class<? extends AbsLvItemView> itemClass, int layoutResId) {
        this.mPActivity = (A) pActivity;
        this.itemClass = itemClass;
        this.layoutResId = layoutResId;
    }

    public A getPActivity() {
        return mPActivity;
    }

    @Override
    public int getCount() {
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
    @SuppressWarnings("unchecked")
    public View getView(int pos, View convertView, ViewGroup parent) {
        AbsLvItemView<D, A> lv = null == convertView ? onCreateItemView() : (AbsLvItemView<D, A>) convertView;
        lv.updateUi(pos, mDatas);
        return lv;
    }

    public List<D> getDatas() {
        return mDatas;
    }

    public void setDatas(List<D> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    /** 构建ItemView对象: by default the item class and layout given to the constructor. */
    @SuppressWarnings("unchecked")
    protected AbsLvItemView<D, A> onCreateItemView() {
        return AbsLvItemView.build(mPActivity, itemClass, layoutResId);
    }
}
