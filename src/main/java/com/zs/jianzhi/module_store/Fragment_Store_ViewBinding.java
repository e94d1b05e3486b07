/*
 * Binds Fragment_Store's annotated fields to views under the given root and routes title clicks to
 * onViewClicked. Any missing id makes the constructor throw. unbind may run once: it nulls every
 * field and detaches the title's listener.
 */
package com.zs.jianzhi.module_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.R;

public class Fragment_Store_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private Fragment_Store target;

  /**
   * Only the title is clickable, so it is the only view kept for unbind to detach.
   */
  private View titleTvView;

  @UiThread
  public Fragment_Store_ViewBinding(final Fragment_Store target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    titleTvView = view;
    // DebouncingOnClickListener keeps rapid repeated taps on the title from each opening the store
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.storeUiRecyclerView = Utils.findRequiredViewAsType(source, R.id.store_ui_recyclerView, "field 'storeUiRecyclerView'", RecyclerView.class);
    target.storeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.store_refresh_layout, "field 'storeRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Store target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleLayout = null;
    target.titleLine = null;
    target.storeUiRecyclerView = null;
    target.storeRefreshLayout = null;

    titleTvView.setOnClickListener(null);
    titleTvView = null;
  }
}
