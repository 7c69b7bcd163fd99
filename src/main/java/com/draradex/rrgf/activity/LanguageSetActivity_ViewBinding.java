/*
 * Binds the language screen's list (id lv) to mLv and its toolbar to subtoolbar, with no click
 * listeners. unbind nulls both fields once, and any further call throws IllegalStateException.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubToolbar;

public class LanguageSetActivity_ViewBinding implements Unbinder {
  private LanguageSetActivity target;

  public LanguageSetActivity_ViewBinding(LanguageSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageSetActivity_ViewBinding(LanguageSetActivity target, View source) {
    this.target = target;

    // The layout id is lv, not mLv, so renaming the field needs no layout change but renaming the
    // id does.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.subtoolbar = Utils.findRequiredViewAsType(source, R.id.subtoolbar, "field 'subtoolbar'", SubToolbar.class);
  }

  @Override
  public void unbind() {
    LanguageSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.subtoolbar = null;
  }
}
