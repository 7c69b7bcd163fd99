/*
 * Feeds a pinned-header list from letter groups. Each group becomes one section, with its letter
 * as the header. A group with hot areas shows a single row in place of its city rows. That row
 * holds one clickable label per hot city, and a click passes that city to the listener.
 */
package com.draradex.rrgf.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * 地区列表：按首字母分组（分组标题为字母），每组一行一个城市；带热门地区的分组在首行横排显示热门地区，点击回调 OnHotAreaClickedListener。
 */
public class FindAreaAdapter extends SectionedBaseAdapter {

    public interface OnHotAreaClickedListener {
        void onHotAreaClicked(CityBean bean);
    }

    /**
     * Starts as an empty list, so counts are zero before setDatas is called; passing null to
     * setDatas is not checked.
     */
    private List<CityBean.AlphabetGroupBean> datas = new ArrayList<>();
    private OnHotAreaClickedListener onHotAreaClickedListener;

    public void setDatas(List<CityBean.AlphabetGroupBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<CityBean.AlphabetGroupBean> getDatas() {
        return datas;
    }

    public void setOnHotAreaClickedListener(OnHotAreaClickedListener listener) {
        this.onHotAreaClickedListener = listener;
    }

    @Override
    public int getSectionCount() {
        return datas.size();
    }

    @Override
    public int getCountForSection(int section) {
        CityBean.AlphabetGroupBean group = datas.get(section);
        // A group that has hot areas counts as exactly one row, whatever its city list holds.
        return group.getHotAreasBean() != null ? 1 : group.getCityBeans().size();
    }

    @Override
    public Object getItem(int section, int position) {
        CityBean.AlphabetGroupBean group = datas.get(section);
        // For a hot group, every position returns the hot-areas bean.
        return group.getHotAreasBean() != null ? group.getHotAreasBean() : group.getCityBeans().get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        return position;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        CityBean.AlphabetGroupBean group = datas.get(section);
        if (group.getHotAreasBean() == null) {
            // A recycled view is reused only when it is a TextView; the LinearLayout of a hot row
            // is never reused for a city row.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : row(parent);
            tv.setText(group.getCityBeans().get(position).getCityNameStr());
            return tv;
        }
        // The hot row is built new on every call, with convertView ignored.
        LinearLayout hot = new LinearLayout(parent.getContext());
        for (final CityBean bean : group.getHotAreasBean().getCityBeans()) {
            TextView tv = row(parent);
            tv.setText(bean.getCityNameStr());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before a listener is set do nothing.
                    if (onHotAreaClickedListener != null) {
                        onHotAreaClickedListener.onHotAreaClicked(bean);
                    }
                }
            });
            hot.addView(tv);
        }
        return hot;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : row(parent);
        tv.setBackgroundColor(0xFFEEEEEE);
        tv.setText(datas.get(section).getAlphabetStr());
        return tv;
    }

    private static TextView row(ViewGroup parent) {
        TextView tv = new TextView(parent.getContext());
        // Padding values are raw pixels, not density units.
        tv.setPadding(24, 16, 24, 16);
        return tv;
    }
}
