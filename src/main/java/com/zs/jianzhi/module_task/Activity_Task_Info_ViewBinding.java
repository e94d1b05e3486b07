/*
 * Connects `Activity_Task_Info` to its layout. The constructor finds each view by id under the
 * source view, checks its type and stores it in the activity's matching field. It also wires the
 * title back icon to `onViewClicked`. `unbind` reverses this by clearing the same fields and the
 * click listener, and it may run only once per binding.
 */
package com.zs.jianzhi.module_task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.jianzhi.R;

public class Activity_Task_Info_ViewBinding implements Unbinder {
  /**
   * Held until `unbind`, which sets it to null. A null target is how a second `unbind` call is
   * detected.
   */
  private Activity_Task_Info target;

  /**
   * Kept only so `unbind` can remove the click listener from the back icon.
   */
  private View titleBackView;

  @UiThread
  public Activity_Task_Info_ViewBinding(Activity_Task_Info target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Task_Info_ViewBinding(final Activity_Task_Info target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field and method when the id is absent from
    // the layout. A removed view is therefore reported at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onViewClicked'");
    // `castView` checks the found view against `ImageView`. The same view object is reused for
    // both the field and the click listener.
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    titleBackView = view;
    // The debounced listener filters rapid repeat taps before they reach `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views use `findRequiredViewAsType`, which combines the required lookup with
    // the type check against each field's class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.fileRecyclerView = Utils.findRequiredViewAsType(source, R.id.file_recyclerView, "field 'fileRecyclerView'", RecyclerView.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recyclerView, "field 'picRecyclerView'", RecyclerView.class);
    target.finishShowLayout = Utils.findRequiredViewAsType(source, R.id.finishShow_Layout, "field 'finishShowLayout'", LinearLayout.class);
    target.stateLogoIv = Utils.findRequiredViewAsType(source, R.id.state_logo_iv, "field 'stateLogoIv'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.stateTimeTv = Utils.findRequiredViewAsType(source, R.id.state_time_tv, "field 'stateTimeTv'", TextView.class);
    target.infoTitleTv = Utils.findRequiredViewAsType(source, R.id.info_title_tv, "field 'infoTitleTv'", TextView.class);
    target.infoStopDateTv = Utils.findRequiredViewAsType(source, R.id.info_stopDate_tv, "field 'infoStopDateTv'", TextView.class);
    target.infoLevelTv1 = Utils.findRequiredViewAsType(source, R.id.info_level_tv1, "field 'infoLevelTv1'", TextView.class);
    target.infoLevelTv2 = Utils.findRequiredViewAsType(source, R.id.info_level_tv2, "field 'infoLevelTv2'", TextView.class);
    target.infoDescTv = Utils.findRequiredViewAsType(source, R.id.info_desc_tv, "field 'infoDescTv'", TextView.class);
    target.infoSenderTv = Utils.findRequiredViewAsType(source, R.id.info_sender_tv, "field 'infoSenderTv'", TextView.class);
    target.infoSendTimeTv = Utils.findRequiredViewAsType(source, R.id.info_sendTime_tv, "field 'infoSendTimeTv'", TextView.class);
    target.infoFinishDescTv = Utils.findRequiredViewAsType(source, R.id.info_finishDesc_tv, "field 'infoFinishDescTv'", TextView.class);
    // `fileLayoutView` is declared as a plain `View`, so no type check beyond the lookup is
    // needed.
    target.fileLayoutView = Utils.findRequiredView(source, R.id.file_layout_view, "field 'fileLayoutView'");
    target.fileLayoutTitle = Utils.findRequiredViewAsType(source, R.id.file_layout_title, "field 'fileLayoutTitle'", TextView.class);
    target.fileLayout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'fileLayout'", RelativeLayout.class);
    target.waitStoreLayout = Utils.findRequiredViewAsType(source, R.id.wait_store_layout, "field 'waitStoreLayout'", LinearLayout.class);
    target.waitStoreNameTv = Utils.findRequiredViewAsType(source, R.id.wait_store_name_tv, "field 'waitStoreNameTv'", TextView.class);
    target.finisStoreNameTv = Utils.findRequiredViewAsType(source, R.id.finish_store_name_tv, "field 'finisStoreNameTv'", TextView.class);
    target.waitFinishTipTv = Utils.findRequiredViewAsType(source, R.id.wait_tip_tv, "field 'waitFinishTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Task_Info target = this.target;
    // A second `unbind` throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity no longer refers to views
    // from the bound layout.
    target.titleBackIv = null;
    target.titleTv = null;
    target.fileRecyclerView = null;
    target.picRecyclerView = null;
    target.finishShowLayout = null;
    target.stateLogoIv = null;
    target.stateTv = null;
    target.stateTimeTv = null;
    target.infoTitleTv = null;
    target.infoStopDateTv = null;
    target.infoLevelTv1 = null;
    target.infoLevelTv2 = null;
    target.infoDescTv = null;
    target.infoSenderTv = null;
    target.infoSendTimeTv = null;
    target.infoFinishDescTv = null;
    target.fileLayoutView = null;
    target.fileLayoutTitle = null;
    target.fileLayout = null;
    target.waitStoreLayout = null;
    target.waitStoreNameTv = null;
    target.finisStoreNameTv = null;
    target.waitFinishTipTv = null;

    // The listener captured the target activity, so removing it also drops that reference from the
    // back icon.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
