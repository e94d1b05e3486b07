/*
 * Connects the activity's annotated fields to views in its layout and sends clicks on four of
 * those views to its onViewClicked method. The constructor looks up each required view and casts
 * it, stores it in the matching field, and attaches a debouncing click listener where a click
 * method is bound. unbind reverses this by clearing the fields and listeners, and may run only
 * once per binding.
 */
package com.zs.jianzhi.module_personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.jianzhi.R;

/**
 * One instance serves one activity instance. It holds the target until unbind so that it can clear
 * the same fields it set.
 */
public class Activity_Change_PasswordOrPhone_ViewBinding implements Unbinder {
  private Activity_Change_PasswordOrPhone target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener even after the
   * activity's fields have been nulled.
   */
  private View view2131296875;

  private View view2131296339;

  private View view2131296336;

  private View view2131296738;

  @UiThread
  public Activity_Change_PasswordOrPhone_ViewBinding(Activity_Change_PasswordOrPhone target) {
    // With only an activity given, lookups start from the window's decor view, which covers the
    // whole inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Change_PasswordOrPhone_ViewBinding(final Activity_Change_PasswordOrPhone target,
      View source) {
    this.target = target;

    View view;
    // The description text names the field and the method, and it goes into the error raised if
    // the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onViewClicked'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    view2131296875 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    // titleLine is used only as a plain View, so no cast is applied.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.changeTitleTv1 = Utils.findRequiredViewAsType(source, R.id.change_title_tv1, "field 'changeTitleTv1'", TextView.class);
    target.changecontentEt1 = Utils.findRequiredViewAsType(source, R.id.change_content_et1, "field 'changecontentEt1'", EditText.class);
    target.changeTitleTv2 = Utils.findRequiredViewAsType(source, R.id.change_title_tv2, "field 'changeTitleTv2'", TextView.class);
    target.changecontentEt2 = Utils.findRequiredViewAsType(source, R.id.change_content_et2, "field 'changecontentEt2'", EditText.class);
    target.changeCodeEt = Utils.findRequiredViewAsType(source, R.id.change_code_et, "field 'changeCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_code_tv, "field 'changeCodeTv' and method 'onViewClicked'");
    target.changeCodeTv = Utils.castView(view, R.id.change_code_tv, "field 'changeCodeTv'", TextView.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeBtn, "field 'changeBtn' and method 'onViewClicked'");
    target.changeBtn = Utils.castView(view, R.id.changeBtn, "field 'changeBtn'", Button.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.keyBoardLayout = Utils.findRequiredViewAsType(source, R.id.login_view_layout, "field 'keyBoardLayout'", LinearLayout.class);
    // root_layout is bound for clicks like the other three views and sends its taps to the same
    // onViewClicked dispatcher.
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout' and method 'onViewClicked'");
    target.rootLayout = Utils.castView(view, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is nulled first, so a second call finds it null and throws IllegalStateException.
   * After this call the views no longer hold listeners that refer to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    Activity_Change_PasswordOrPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.titleLayout = null;
    target.titleLine = null;
    target.changeTitleTv1 = null;
    target.changecontentEt1 = null;
    target.changeTitleTv2 = null;
    target.changecontentEt2 = null;
    target.changeCodeEt = null;
    target.changeCodeTv = null;
    target.changeBtn = null;
    target.keyBoardLayout = null;
    target.rootLayout = null;

    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
  }
}
