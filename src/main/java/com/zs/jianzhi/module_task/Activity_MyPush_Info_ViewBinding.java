/*
 * Binds Activity_MyPush_Info's views by id through ButterKnife and routes clicks on the back icon
 * and the people button to its onViewClicked. The constructor looks up each required view under
 * source, failing if an id is missing or has the wrong type, and keeps the two clickable views so
 * unbind can detach their listeners. unbind nulls every bound field and the target, so a second
 * call throws IllegalStateException.
 */
package com.zs.jianzhi.module_task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.jianzhi.R;

public class Activity_MyPush_Info_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that have been cleared.
   */
  private Activity_MyPush_Info target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View titleBackIvView;
  private View peopleBtnView;

  @UiThread
  public Activity_MyPush_Info_ViewBinding(Activity_MyPush_Info target) {
    // The window's decor view is the lookup root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_MyPush_Info_ViewBinding(final Activity_MyPush_Info target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onViewClicked'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    titleBackIvView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, and doClick passes the clicked
    // view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only looked up and cast; they get no listeners.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.infoTitleTv = Utils.findRequiredViewAsType(source, R.id.info_title_tv, "field 'infoTitleTv'", TextView.class);
    target.fileRecyclerView = Utils.findRequiredViewAsType(source, R.id.file_recyclerView, "field 'fileRecyclerView'", RecyclerView.class);
    target.stopDateTv = Utils.findRequiredViewAsType(source, R.id.stopDate_tv, "field 'stopDateTv'", TextView.class);
    target.firstLvTv = Utils.findRequiredViewAsType(source, R.id.firstLv_tv, "field 'firstLvTv'", TextView.class);
    target.secondLvTv = Utils.findRequiredViewAsType(source, R.id.secondLv_tv, "field 'secondLvTv'", TextView.class);
    target.contentsTv = Utils.findRequiredViewAsType(source, R.id.contents_tv, "field 'contentsTv'", TextView.class);
    target.createByTv = Utils.findRequiredViewAsType(source, R.id.createBy_tv, "field 'createByTv'", TextView.class);
    target.executersTv = Utils.findRequiredViewAsType(source, R.id.executers_tv, "field 'executersTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.peopleBtn, "field 'peopleBtn' and method 'onViewClicked'");
    target.peopleBtn = Utils.castView(view, R.id.peopleBtn, "field 'peopleBtn'", Button.class);
    peopleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.send_time_tv, "field 'sendTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_MyPush_Info target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.infoTitleTv = null;
    target.fileRecyclerView = null;
    target.stopDateTv = null;
    target.firstLvTv = null;
    target.secondLvTv = null;
    target.contentsTv = null;
    target.createByTv = null;
    target.executersTv = null;
    target.peopleBtn = null;
    target.sendTimeTv = null;

    // Removing the listeners keeps these views from calling into the activity after its fields are
    // cleared.
    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
    peopleBtnView.setOnClickListener(null);
    peopleBtnView = null;
  }
}
