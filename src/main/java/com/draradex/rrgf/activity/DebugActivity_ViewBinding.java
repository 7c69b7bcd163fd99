/*
 * Binds the debug screen's list to mLv and forwards item clicks to onItemClicked, passing only the
 * tapped position. unbind clears the field and removes the item listener, and throws on a second
 * call.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  private View lvView;

  public DebugActivity_ViewBinding(DebugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.lv, "field 'mLv' and method 'onItemClicked'");
    target.mLv = Utils.castView(view, R.id.lv, "field 'mLv'", ListView.class);
    // Kept so unbind can still reach the list after mLv has been nulled.
    lvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClicked(p2);
      }
    });
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;

    ((AdapterView<?>) lvView).setOnItemClickListener(null);
    lvView = null;
  }
}
