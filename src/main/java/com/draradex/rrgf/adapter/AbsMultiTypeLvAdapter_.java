/*
 * Multi-type list adapter like AbsMultiTypeLvAdapter, but it holds a list of any subtype of D and
 * builds rows from AbsLvItemView_. getItemViewType reads each item's getLvType. getView either
 * reuses the recycled row or creates one via onCreateItemView(type), then binds it with updateUi.
 * setDatas swaps the list and refreshes. A null list yields a count of zero.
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
 */
public abstract class AbsMultiTypeLvAdapter_<D extends AdapterMultiTypeDataBean, A extends Activity>
        extends AbsSingleTypeLvAdapter_<D, A> {
    private List<? extends D> mDatas;

    @Override
    public int getCount() {
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public D getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * 始终返回0
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Values must fall between 0 and onGetTypeCount() minus 1, as ListView requires.
        return mDatas.get(position).getLvType();
    }

    @Override
    public int getViewTypeCount() {
        return onGetTypeCount();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        AbsLvItemView_<D, A> lv;
        if (null == convertView) {
            final int type = getItemViewType(pos);
            // getView calls updateUi on the result directly, so the subclass must return a row for
            // every type in use.
            lv = onCreateItemView(type);
        } else {
            lv = (AbsLvItemView_<D, A>) convertView;
        }
        lv.updateUi(pos, mDatas);
        return lv;
    }

    @Override
    public List<? extends D> getDatas() {
        return mDatas;
    }

    @Override
    public void setDatas(List<? extends D> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    /**
     * Always null and final, which forces subclasses onto the typed onCreateItemView.
     */
    @Override
    public final AbsLvItemView_<D, A> onCreateItemView() {
        return null;
    }

    /**
     * 构建ItemView对象<br>
     *
     * @param type ListView的View类型
     * @return 构建的ItemView对象
     */
    protected abstract AbsLvItemView_<D, A> onCreateItemView(int type);

    /**
     * 获取可显示的类型数
     *
     * @return 类型个数
     */
    protected abstract int onGetTypeCount();

}
