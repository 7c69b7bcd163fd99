/*
 * Binds a StationFragment to its layout. The constructor fills five fields, a pull-to-refresh
 * list, an empty-state group, a StationReqParamPicker, a tip TextView and a Banner, by id and
 * checked type. It also wires btn_20 through a debouncing listener to addStation. unbind undoes
 * both steps and throws if it is called a second time.
 */
package com.draradex.rrgf.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.StationReqParamPicker;
import com.youth.banner.Banner;

public class StationFragment_ViewBinding implements Unbinder {
  private StationFragment target;

  private View view2131296355;

  public StationFragment_ViewBinding(final StationFragment target, View source) {
    this.target = target;

    View view;
    // Any missing id or mismatched class throws here, so the layout passed as source must contain
    // all five views with these types.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", PullToRefreshListView.class);
    target.mLyEmptyViewToCreate = Utils.findRequiredViewAsType(source, R.id.ly_empty_to_create, "field 'mLyEmptyViewToCreate'", ViewGroup.class);
    target.reqParamPicker = Utils.findRequiredViewAsType(source, R.id.reqParamPicker, "field 'reqParamPicker'", StationReqParamPicker.class);
    target.tvNoPlantsTip = Utils.findRequiredViewAsType(source, R.id.tvNoPlantsTip, "field 'tvNoPlantsTip'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // btn_20 is only a click source, and no fragment field holds it. The private field keeps it so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_20, "method 'addStation'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addStation();
      }
    });
  }

  @Override
  public void unbind() {
    StationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this.target to null before clearing the fragment's fields is what makes a second
    // unbind hit the exception rather than repeat the work.
    this.target = null;

    target.mLv = null;
    target.mLyEmptyViewToCreate = null;
    target.reqParamPicker = null;
    target.tvNoPlantsTip = null;
    target.banner = null;

    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
