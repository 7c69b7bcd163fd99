/*
 * Adapter template for lists that mix several row layouts. Each item's getLvType gives its view
 * type, and onGetTypeCount tells the list how many types exist. getView reuses the recycled row or
 * asks the subclass for a new one with onCreateItemView(type), then binds it through updateUi with
 * the whole list. setDatas replaces the list and triggers a refresh. The parameterless single-type
 * hook is sealed off to return null.
 */
package com.draradex.rrgf.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 多类型的ListView的Adapter的Template<br>
 *
 * @param <D> 用于显示在ListView上的数据对象
 * @param <A> 使用ListView的Activity
 *
 *
 */
public abstract class AbsMultiTypeLvAdapter<D extends AdapterMultiTypeDataBean, A extends Activity>
        extends AbsSingleTypeLvAdapter<D, A> {
    private List<D> mDatas;

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows until setDatas gives a list.
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public D getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * 始终返回0
     *
     * @param position 位置索引
     * @return 返回0
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView expects each value to lie in the range 0 to onGetTypeCount() minus 1.
        return mDatas.get(position).getLvType();
    }

    @Override
    public int getViewTypeCount() {
        return onGetTypeCount();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        AbsLvItemView<D, A> lv;
        if (null == convertView) {
            // The type is read only when a new row is built, because a recycled convertView
            // already comes from a row of this position's type.
            final int type = getItemViewType(pos);
            lv = onCreateItemView(type);
        } else {
            lv = (AbsLvItemView<D, A>) convertView;
        }
        // When the subclass returns null for a type, an invisible empty View is returned in place
        // of a row.
        if (null == lv) {
            View v = new View(parent.getContext(), null);
            v.setVisibility(View.INVISIBLE);
            return v;
        }
        // Passes the full list so the row picks its own item by position.
        lv.updateUi(pos, mDatas);
        return lv;
    }

    @Override
    public List<D> getDatas() {
        return mDatas;
    }

    @Override
    public void setDatas(List<D> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    /**
     * Final and null, so subclasses cannot use the single-type creation path and must implement
     * the typed overload.
     */
    @Override
    public final AbsLvItemView<D, A> onCreateItemView() {
        return null;
    }

    /**
     * 构建ItemView对象<br>
     *
     * @param type ListView的View类型
     * @return 构建的ItemView对象
     */
    protected abstract AbsLvItemView<D, A> onCreateItemView(int type);

    /**
     * 获取可显示的类型数
     *
     * @return 类型个数
     */
    protected abstract int onGetTypeCount();

}
