/*
 * Binds each layout view to its field in Activity_WaitTask_Info and sends clicks on the back icon
 * and both action buttons to onViewClicked. The constructor looks up every view by id through the
 * ButterKnife Utils helpers, which throw when a required view is missing or has the wrong type.
 * unbind later clears the fields and the click listeners. Each binding can be unbound once, since
 * a second call finds target null and throws.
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

import com.zs.jianzhi.R;
import com.zs.jianzhi.widght.MyScrollView;

/**
 * Keeps the three clicked views so that unbind can detach their listeners after the target's
 * fields have been nulled.
 */
public class Activity_WaitTask_Info_ViewBinding implements Unbinder {
  private Activity_WaitTask_Info target;

  private View titleBackIvView;

  private View trunToBtnView;

  private View finishBtnView;

  @UiThread
  public Activity_WaitTask_Info_ViewBinding(Activity_WaitTask_Info target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_WaitTask_Info_ViewBinding(final Activity_WaitTask_Info target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a lookup failure reports
    // which binding broke.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onViewClicked'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    titleBackIvView = view;
    // The debouncing listener ignores repeated rapid clicks, so a double tap does not run
    // onViewClicked twice and launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    // titleLine is kept as a plain View, so no cast is needed.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.fileRecyclerView = Utils.findRequiredViewAsType(source, R.id.file_recyclerView, "field 'fileRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.trunToBtn, "field 'trunToBtn' and method 'onViewClicked'");
    target.trunToBtn = Utils.castView(view, R.id.trunToBtn, "field 'trunToBtn'", Button.class);
    trunToBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onViewClicked'");
    target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
    finishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskTitleTv = Utils.findRequiredViewAsType(source, R.id.taskTitle_tv, "field 'taskTitleTv'", TextView.class);
    target.stopDateTv = Utils.findRequiredViewAsType(source, R.id.stopDate_tv, "field 'stopDateTv'", TextView.class);
    target.levelTv1 = Utils.findRequiredViewAsType(source, R.id.level_tv1, "field 'levelTv1'", TextView.class);
    target.levelTv2 = Utils.findRequiredViewAsType(source, R.id.level_tv2, "field 'levelTv2'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.senderTv = Utils.findRequiredViewAsType(source, R.id.sender_tv, "field 'senderTv'", TextView.class);
    target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.send_time_tv, "field 'sendTimeTv'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.fileLayout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'fileLayout'", LinearLayout.class);
    target.scrollViewContentLayout = Utils.findRequiredViewAsType(source, R.id.scrollView_content_layout, "field 'scrollViewContentLayout'", LinearLayout.class);
  }

  /**
   * Clears target first so that a second call throws, then nulls every bound field and removes the
   * stored click listeners, whose anonymous classes hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    Activity_WaitTask_Info target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.titleRightTv = null;
    target.titleRightIv = null;
    target.titleLayout = null;
    target.titleLine = null;
    target.fileRecyclerView = null;
    target.trunToBtn = null;
    target.finishBtn = null;
    target.taskTitleTv = null;
    target.stopDateTv = null;
    target.levelTv1 = null;
    target.levelTv2 = null;
    target.descTv = null;
    target.senderTv = null;
    target.sendTimeTv = null;
    target.btnLayout = null;
    target.scrollView = null;
    target.fileLayout = null;
    target.scrollViewContentLayout = null;

    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
    trunToBtnView.setOnClickListener(null);
    trunToBtnView = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
