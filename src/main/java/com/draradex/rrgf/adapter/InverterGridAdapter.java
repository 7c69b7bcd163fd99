/*
 * Shows grid cells from a fixed list of inverter readings, each cell inflated from one item
 * layout. The list is given once to the constructor and is never replaced.
 */
package com.draradex.rrgf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.device.InverterRealTimeEntity.InverterRealTimeGridEntity;

import java.util.List;

/**
 * Grid cells of the inverter detail's reading tabs: a reading's value over its name.
 */
public class InverterGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<InverterRealTimeGridEntity> mDatas;

    public InverterGridAdapter(Context context, List<InverterRealTimeGridEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public InverterRealTimeGridEntity getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, and its two texts are overwritten for the new position.
        View v = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.inverter_section_item_layout, parent, false);
        // Name and value are set with setText, so each getter's type picks which setText overload
        // runs.
        InverterRealTimeGridEntity e = getItem(position);
        ((TextView) v.findViewById(R.id.tvTag)).setText(e.getName());
        ((TextView) v.findViewById(R.id.tvValue)).setText(e.getValue());
        return v;
    }
}
