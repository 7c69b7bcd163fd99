/*
 * Wires the three views in the activity's layout into its fields and later clears them. bind looks
 * up each id, fails if a required view is missing, casts it to the field's type and returns an
 * unbinder; unbind nulls the same fields and may run only once.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubToolbar;

public class PlantLocationActivity$$ViewBinder<T extends PlantLocationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup, so a subclass that overrides createUnbinder can supply its own
    // unbind steps.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'lyWebView'");
    target.lyWebView = finder.castView(view, R.id.webView, "field 'lyWebView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(final T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs; nulling it afterwards makes a second unbind call throw
   * instead of clearing the fields twice.
   */
  protected static class InnerUnbinder<T extends PlantLocationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.lyWebView = null;
      target.progressBar = null;
      target.toolbar = null;
    }
  }
}
