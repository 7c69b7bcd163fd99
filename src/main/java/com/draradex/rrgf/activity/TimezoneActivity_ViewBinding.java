/*
 * Binds the timezone screen's list: a single lookup of the list id serves as both the list field
 * and the view that receives item clicks, and each click passes only its position to the
 * activity's handler; unbind nulls the field and removes the listener.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class TimezoneActivity_ViewBinding implements Unbinder {
  private TimezoneActivity target;

  private View view7f0901b8;

  public TimezoneActivity_ViewBinding(TimezoneActivity target) {
    // Without an explicit root, the window's decor view is searched, so the list may sit anywhere
    // in the layout.
    this(target, target.getWindow().getDecorView());
  }

  public TimezoneActivity_ViewBinding(final TimezoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv, "field 'mLv' and method 'onItemClicked'");
    target.mLv = Utils.castView(view, R.id.lv, "field 'mLv'", ListView.class);
    view7f0901b8 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClicked(position);
      }
    });
  }

  @Override
  public void unbind() {
    TimezoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;

    ((AdapterView<?>) view7f0901b8).setOnItemClickListener(null);
    view7f0901b8 = null;
  }
}
