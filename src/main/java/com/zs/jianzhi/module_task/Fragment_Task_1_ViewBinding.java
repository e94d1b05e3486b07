/*
 * Connects Fragment_Task_1's view fields to the views in its layout and routes taps on
 * change_layout and finish_history_btn to onViewClicked. The constructor resolves each id under
 * source and assigns the field; unbind reverses this by nulling the fields and removing the two
 * click listeners, and it may run only once.
 */
package com.zs.jianzhi.module_task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zs.jianzhi.R;
import com.zs.jianzhi.widght.MyLinearLayout;

public class Fragment_Task_1_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are cleared.
   */
  private Fragment_Task_1 target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View changeLayoutView;

  private View finishHistoryBtnView;

  @UiThread
  public Fragment_Task_1_ViewBinding(final Fragment_Task_1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.waitRecyclerView = Utils.findRequiredViewAsType(source, R.id.wait_recyclerView, "field 'waitRecyclerView'", RecyclerView.class);
    target.waitLayout = Utils.findRequiredViewAsType(source, R.id.wait_layout, "field 'waitLayout'", LinearLayout.class);
    target.changeTimeTv = Utils.findRequiredViewAsType(source, R.id.change_time_tv, "field 'changeTimeTv'", TextView.class);
    View view;
    // change_layout is looked up once, cast for the field, and then given the click listener.
    view = Utils.findRequiredView(source, R.id.change_layout, "field 'changeLayout' and method 'onViewClicked'");
    target.changeLayout = Utils.castView(view, R.id.change_layout, "field 'changeLayout'", LinearLayout.class);
    changeLayoutView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeated taps; doClick passes the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_history_btn, "field 'finishHistoryBtn' and method 'onViewClicked'");
    target.finishHistoryBtn = Utils.castView(view, R.id.finish_history_btn, "field 'finishHistoryBtn'", Button.class);
    finishHistoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.finishRecyclerView = Utils.findRequiredViewAsType(source, R.id.finish_recyclerView, "field 'finishRecyclerView'", RecyclerView.class);
    target.finishLayout = Utils.findRequiredViewAsType(source, R.id.finish_layout, "field 'finishLayout'", LinearLayout.class);
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refresh_layout_1, "field 'refreshLayout1'", TwinklingRefreshLayout.class);
    target.refreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refresh_layout_2, "field 'refreshLayout2'", TwinklingRefreshLayout.class);
    target.changeLayoutIconIv = Utils.findRequiredViewAsType(source, R.id.change_time_icon, "field 'changeLayoutIconIv'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.task1_root_layout, "field 'rootLayout'", MyLinearLayout.class);
    // lineView is a plain View field, so no cast is needed.
    target.lineView = Utils.findRequiredView(source, R.id.change_layout_lienView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Task_1 target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitRecyclerView = null;
    target.waitLayout = null;
    target.changeTimeTv = null;
    target.changeLayout = null;
    target.finishHistoryBtn = null;
    target.finishRecyclerView = null;
    target.finishLayout = null;
    target.refreshLayout1 = null;
    target.refreshLayout2 = null;
    target.changeLayoutIconIv = null;
    target.rootLayout = null;
    target.lineView = null;

    // Removing the listeners stops the views from calling into a fragment whose fields are now
    // null.
    changeLayoutView.setOnClickListener(null);
    changeLayoutView = null;
    finishHistoryBtnView.setOnClickListener(null);
    finishHistoryBtnView = null;
  }
}
