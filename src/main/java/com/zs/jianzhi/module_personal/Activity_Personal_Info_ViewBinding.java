/*
 * Binds the views of Activity_Personal_Info to its fields by id and routes clicks to its
 * onViewClicked, in the form ButterKnife bindings take. The constructor looks up each required
 * view under a root view and casts it to its field type. For the four clickable ids it also keeps
 * the view so unbind can later detach its listener. unbind nulls every bound field of the activity
 * and each stored view, and may run only once per binding.
 */
package com.zs.jianzhi.module_personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.jianzhi.R;

public class Activity_Personal_Info_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private Activity_Personal_Info target;

  /**
   * Clickable views kept apart from the target's fields so their listeners can still be removed
   * after those fields are nulled.
   */
  private View titleBackIvView;
  private View titleRightTvView;
  private View birthdaySelectTvView;
  private View updateBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs or the required lookups fail.
   */
  @UiThread
  public Activity_Personal_Info_ViewBinding(Activity_Personal_Info target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Personal_Info_ViewBinding(final Activity_Personal_Info target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under the source; the description string names
    // the field and the method for that error message. The same view is then cast, assigned and
    // stored.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onViewClicked'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", ImageView.class);
    titleBackIvView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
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
    target.titleTimeIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleTimeIv'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    // titleLine is declared as a plain View, so it needs no typed lookup or cast.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'showLayout'", LinearLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.brandTv1 = Utils.findRequiredViewAsType(source, R.id.brand_tv1, "field 'brandTv1'", TextView.class);
    target.areaTv1 = Utils.findRequiredViewAsType(source, R.id.area_tv1, "field 'areaTv1'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.sexRb1 = Utils.findRequiredViewAsType(source, R.id.sex_rb1, "field 'sexRb1'", RadioButton.class);
    target.sexRb2 = Utils.findRequiredViewAsType(source, R.id.sex_rb2, "field 'sexRb2'", RadioButton.class);
    target.sexRg = Utils.findRequiredViewAsType(source, R.id.sex_rg, "field 'sexRg'", RadioGroup.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.birthday_select_tv, "field 'birthdaySelectTv' and method 'onViewClicked'");
    target.birthdaySelectTv = Utils.castView(view, R.id.birthday_select_tv, "field 'birthdaySelectTv'", TextView.class);
    birthdaySelectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.brandTv2 = Utils.findRequiredViewAsType(source, R.id.brand_tv2, "field 'brandTv2'", TextView.class);
    target.areaTv2 = Utils.findRequiredViewAsType(source, R.id.area_tv2, "field 'areaTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updateBtn, "field 'updateBtn' and method 'onViewClicked'");
    target.updateBtn = Utils.castView(view, R.id.updateBtn, "field 'updateBtn'", Button.class);
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Personal_Info target = this.target;
    // Reading and clearing target first makes a second call throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackIv = null;
    target.titleTv = null;
    target.titleRightTv = null;
    target.titleTimeIv = null;
    target.titleLayout = null;
    target.titleLine = null;
    target.showLayout = null;
    target.editLayout = null;
    target.nameTv = null;
    target.sexTv = null;
    target.emailTv = null;
    target.timeTv = null;
    target.brandTv1 = null;
    target.areaTv1 = null;
    target.nameEt = null;
    target.sexRb1 = null;
    target.sexRb2 = null;
    target.sexRg = null;
    target.emailEt = null;
    target.birthdaySelectTv = null;
    target.brandTv2 = null;
    target.areaTv2 = null;
    target.updateBtn = null;

    // Listeners are removed through the stored views because the target's matching fields were
    // nulled just above.
    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
    titleRightTvView.setOnClickListener(null);
    titleRightTvView = null;
    birthdaySelectTvView.setOnClickListener(null);
    birthdaySelectTvView = null;
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
  }
}
