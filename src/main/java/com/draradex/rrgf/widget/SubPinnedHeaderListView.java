/*
 * Pinned-header list that turns taps on city rows, and hot-area clicks from a FindAreaAdapter,
 * into one OnCityChoosedListener callback carrying the chosen CityBean. Row taps are handled by
 * the item listener set in the constructor, which reads the city from the adapter's grouped data
 * by section and position. setAdapter hooks the hot-area callback when it is given a
 * FindAreaAdapter.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.draradex.rrgf.adapter.FindAreaAdapter;
import com.draradex.rrgf.bean.CityBean;

import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class SubPinnedHeaderListView extends PinnedHeaderListView {
    public OnCityChoosedListener listener;
    public SubPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
                // Taps are handled only when getAdapter returns a HeaderViewListAdapter wrapping a
                // FindAreaAdapter; with any other adapter a tap does nothing.
                if (getAdapter() instanceof HeaderViewListAdapter && ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter() instanceof FindAreaAdapter) {
                    FindAreaAdapter adapter = (FindAreaAdapter) ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter();
                    List<CityBean.AlphabetGroupBean> datas = adapter.getDatas();
                    // section picks the alphabet group and position the city within it; section 2,
                    // position 0 is the first city of the third group.
                    CityBean choosedCityBean = datas.get(section).getCityBeans().get(position);
                    // The listener is called without a null check, so it must be set before rows
                    // can be tapped.
                    listener.onCityChoosed(choosedCityBean);
                }
            }

            // Taps on section headers are ignored.
            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {

            }
        });
    }

    public void setOnCityChoosedListener(OnCityChoosedListener listener){
        this.listener=listener;
    }
    public interface OnCityChoosedListener{
        void onCityChoosed(CityBean cityBean);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Tests the adapter as passed in, so the hot-area callback is wired only when a
        // FindAreaAdapter is given directly.
        if (adapter instanceof FindAreaAdapter){
            FindAreaAdapter findAreaAdapter= (FindAreaAdapter) adapter;
            findAreaAdapter.setOnHotAreaClickedListener(new FindAreaAdapter.OnHotAreaClickedListener() {
                @Override
                public void onHotAreaClicked(CityBean cityBean) {
                    // Hot-area clicks reach the same callback as row taps, so the listener needs
                    // no way to tell them apart.
                    listener.onCityChoosed(cityBean);
                }
            });
        }

    }
}
