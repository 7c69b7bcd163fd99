/*
 * Connects FindAreaSearchActivity to its layout. It finds the text field, list, history label and
 * back button in a source view and stores three of them in the activity's fields. It routes text
 * changes, list item clicks and back clicks to the activity's handlers. unbind() undoes this by
 * clearing those fields and detaching every listener it attached, and it may run only once per
 * binding.
 */
package com.draradex.rrgf.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubEditText;

public class FindAreaSearchActivity_ViewBinding implements Unbinder {
  private FindAreaSearchActivity target;

  private View et1View;
  private TextWatcher et1TextWatcher;
  private View lvView;
  private View btn1View;

  public FindAreaSearchActivity_ViewBinding(FindAreaSearchActivity target) {
    // Uses the activity window's decor view, so every lookup searches the whole window and the
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FindAreaSearchActivity_ViewBinding(final FindAreaSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_1, "field 'mEt1' and method 'onTextChange'");
    target.mEt1 = Utils.castView(view, R.id.et_1, "field 'mEt1'", SubEditText.class);
    et1View = view;
    // The watcher is kept in a field because removeTextChangedListener needs this exact instance
    // at unbind time. Only onTextChanged forwards to the activity; the other two callbacks do
    // nothing.
    et1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(et1TextWatcher);
    view = Utils.findRequiredView(source, R.id.lv, "field 'mLv' and method 'onItemClicked'");
    target.mLv = Utils.castView(view, R.id.lv, "field 'mLv'", ListView.class);
    lvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position reaches the activity; the clicked view and the row id are
        // dropped.
        target.onItemClicked(p2);
      }
    });
    target.mTvHistoryTag = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTvHistoryTag'", TextView.class);
    // The back button has no target field; btn1View holds it only so unbind can clear its click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onBack'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    FindAreaSearchActivity target = this.target;
    // Nulling target first makes a second unbind call fail here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt1 = null;
    target.mLv = null;
    target.mTvHistoryTag = null;

    ((TextView) et1View).removeTextChangedListener(et1TextWatcher);
    et1TextWatcher = null;
    et1View = null;
    ((AdapterView<?>) lvView).setOnItemClickListener(null);
    lvView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
  }
}
