/*
 * Binds the views of Activity_Setting_Room's layout to its fields and forwards clicks on the back
 * icon, the right title text and the submit button to its onViewClicked. The constructor looks up
 * every view and throws if a required one is missing. It keeps the three clickable views so their
 * listeners can be removed later. unbind must then be called exactly once to clear the activity's
 * fields and those listeners.
 */
package com.zs.jianzhi.module_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.jianzhi.R;

public class Activity_Setting_Room_ViewBinding implements Unbinder {
  private Activity_Setting_Room target;

  private View titleBackIvView;

  private View titleRightTvView;

  private View addViewBtnView;

  @UiThread
  public Activity_Setting_Room_ViewBinding(Activity_Setting_Room target) {
    // Uses the window's decor view as the root for all lookups, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Setting_Room_ViewBinding(final Activity_Setting_Room target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the view is absent or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onViewClicked'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    titleBackIvView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and passes the remaining ones to
    // onViewClicked with the clicked view, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'onViewClicked'");
    target.titleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    titleRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    // Bound as a plain View, so no cast or type check is done for this field.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    view = Utils.findRequiredView(source, R.id.addViewBtn, "field 'addViewBtn' and method 'onViewClicked'");
    target.addViewBtn = Utils.castView(view, R.id.addViewBtn, "field 'addViewBtn'", Button.class);
    addViewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roomViewLayout1 = Utils.findRequiredViewAsType(source, R.id.room_view_layout1, "field 'roomViewLayout1'", LinearLayout.class);
    target.roomViewLayout2 = Utils.findRequiredViewAsType(source, R.id.room_view_layout2, "field 'roomViewLayout2'", LinearLayout.class);
    target.roomViewLayout3 = Utils.findRequiredViewAsType(source, R.id.room_view_layout3, "field 'roomViewLayout3'", LinearLayout.class);
    target.roomViewLayout4 = Utils.findRequiredViewAsType(source, R.id.room_view_layout4, "field 'roomViewLayout4'", LinearLayout.class);
  }

  /**
   * Clearing target first makes a second call fail with IllegalStateException. The activity's view
   * fields and the three click listeners are then dropped, so neither the views nor the listeners
   * keep referring to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    Activity_Setting_Room target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.titleRightTv = null;
    target.titleRightIv = null;
    target.titleLayout = null;
    target.titleLine = null;
    target.addViewBtn = null;
    target.roomViewLayout1 = null;
    target.roomViewLayout2 = null;
    target.roomViewLayout3 = null;
    target.roomViewLayout4 = null;

    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
    titleRightTvView.setOnClickListener(null);
    titleRightTvView = null;
    addViewBtnView.setOnClickListener(null);
    addViewBtnView = null;
  }
}
