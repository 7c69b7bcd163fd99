/*
 * Finds the views of a SearchCompanyActivity under a root view, stores them in the activity's
 * fields, and sends list item clicks to onItemClicked and search icon clicks to onSearch. The
 * constructor does all of the wiring. unbind undoes it: it clears the activity's fields and
 * removes both listeners, and a second call throws IllegalStateException.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubToolbar;

public class SearchCompanyActivity_ViewBinding implements Unbinder {
  private SearchCompanyActivity target;

  private View lvView;

  private View ivSearchView;

  public SearchCompanyActivity_ViewBinding(SearchCompanyActivity target) {
    // The one-argument form uses the window's decor view as the root, so setContentView must
    // already have run; otherwise each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCompanyActivity_ViewBinding(final SearchCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.mEt1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'mEt1'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.lv, "field 'mLv' and method 'onItemClicked'");
    target.mLv = Utils.castView(view, R.id.lv, "field 'mLv'", ListView.class);
    // The list view is kept here so unbind can remove the item click listener after the mLv field
    // has been nulled.
    lvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the row position is passed on; the parent, the clicked row view and the row id are
        // dropped.
        target.onItemClicked(position);
      }
    });
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onSearch'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SearchCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later unbind call hits the guard above and
    // throws.
    this.target = null;

    target.toolbar = null;
    target.mEt1 = null;
    target.mLv = null;
    target.empty_view = null;

    ((AdapterView<?>) lvView).setOnItemClickListener(null);
    lvView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
