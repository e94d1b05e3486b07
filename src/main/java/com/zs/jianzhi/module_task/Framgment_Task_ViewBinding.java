/*
 * Binds the task fragment's title bar and content container from an inflated view tree into fields
 * of a Framgment_Task, and routes clicks on the left icon, title text and right icon to its
 * onViewClicked. The constructor does all lookups at once, and unbind reverses them exactly once,
 * clearing the target's fields and the click listeners it installed.
 */
package com.zs.jianzhi.module_task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.jianzhi.R;

public class Framgment_Task_ViewBinding implements Unbinder {
  private Framgment_Task target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can detach their
   * listeners after the target's references are nulled.
   */
  private View titleLeftIvView;
  private View titleTvView;
  private View titleRightIvView;

  @UiThread
  public Framgment_Task_ViewBinding(final Framgment_Task target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // quoted description goes into that message, so a layout without title_left_iv fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    titleLeftIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all three title views call the same
    // onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'titleRightIv' and method 'onViewClicked'");
    target.titleRightIv = Utils.castView(view, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    titleRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound without click handling; titleLine is kept as a plain View, with
    // no cast.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.task_frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Framgment_Task target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleTv = null;
    target.titleRightIv = null;
    target.titleLayout = null;
    target.titleLine = null;
    target.frameLayout = null;

    // Removing the listeners drops the anonymous instances that hold the fragment, so the views no
    // longer reference it after unbinding.
    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;
    titleTvView.setOnClickListener(null);
    titleTvView = null;
    titleRightIvView.setOnClickListener(null);
    titleRightIvView = null;
  }
}
