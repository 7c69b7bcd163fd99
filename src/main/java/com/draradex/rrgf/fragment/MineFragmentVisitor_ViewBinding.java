/*
 * Wires four clickable views in a MineFragmentVisitor's layout to its handler methods. The
 * constructor finds each required view under source, keeps it in a private field and attaches a
 * debouncing click listener that calls one method on the target. unbind reverses this, dropping
 * the target and detaching every listener. It may run only once per binding.
 */
package com.draradex.rrgf.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class MineFragmentVisitor_ViewBinding implements Unbinder {
  private MineFragmentVisitor target;

  private View view2131296646;

  private View view2131296353;

  private View view2131296354;

  private View view2131296648;

  /**
   * Each findRequiredView throws if the id is absent under source. The quoted text names the
   * method that needed the view, so the error says which handler lost its view.
   */
  public MineFragmentVisitor_ViewBinding(final MineFragmentVisitor target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ly_1, "method 'onSet'");
    view2131296646 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onSet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'register'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'Login'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Login();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_2, "method 'onSelfClicked'");
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelfClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks a binding that was already unbound. Without this check, a second call
    // would fail on the nulled view fields instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener breaks the reference from the view back to the fragment held by the
    // anonymous listener.
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
  }
}
