/*
 * Backs a list of TimeQuantum entries, each drawn as a padded TextView showing its range. The
 * entry at selectIndex is drawn blue and the rest dark gray. Taps go to the listener with the
 * row's position; the adapter never changes selectIndex itself, so the caller sets it and triggers
 * a redraw.
 */
package com.draradex.rrgf.migration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.rrgf.migration.bean.response.TimeQuantum;

import java.util.ArrayList;
import java.util.List;

/**
 * The offered time ranges; the selected one is highlighted.
 */
public class TimeListAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Never null: the setter replaces null with an empty list.
     */
    private List<TimeQuantum> timeQuantumList = new ArrayList<>();
    /**
     * Defaults to 0, so the first entry is highlighted until it is set; setSelectIndex does not
     * call notifyDataSetChanged.
     */
    private int selectIndex;
    private OnItemClickListener onItemClickListener;

    public TimeListAdapter(Context context) {
        this.context = context;
    }

    public List<TimeQuantum> getTimeQuantumList() {
        return timeQuantumList;
    }

    public void setTimeQuantumList(List<TimeQuantum> timeQuantumList) {
        this.timeQuantumList = timeQuantumList == null ? new ArrayList<TimeQuantum>() : timeQuantumList;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return timeQuantumList.size();
    }

    @Override
    public TimeQuantum getItem(int position) {
        return timeQuantumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight to TextView, which holds because this adapter only ever
        // returns TextViews.
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        // 12dp converted to pixels, for example 24 px at density 2, truncated to an int.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(getItem(position).getRange());
        // Blue as RGB 0x1e, 0x88, 0xe5 for the selected entry.
        tv.setTextColor(position == selectIndex ? Color.rgb(0x1e, 0x88, 0xe5) : Color.DKGRAY);
        // A new listener is set on every bind so that a recycled view reports its current
        // position, not the position it was first built for.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return tv;
    }
}
