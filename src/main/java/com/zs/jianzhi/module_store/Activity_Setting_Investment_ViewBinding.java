/*
 * Binds the investor screen's views and click handlers. The constructor looks up each bound field
 * by id in the source view, failing if a view is missing or of the wrong type. It routes clicks on
 * the confirm button and the back icon to onViewClicked through DebouncingOnClickListener. unbind
 * reverses this by nulling the fields and removing both listeners.
 */
package com.zs.jianzhi.module_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.jianzhi.R;

public class Activity_Setting_Investment_ViewBinding implements Unbinder {
  private Activity_Setting_Investment target;

  /**
   * Holds the confirm button so that unbind can remove its click listener.
   */
  private View view2131296386;

  /**
   * Holds the back icon, which has no field on the target, so that unbind can remove its listener.
   */
  private View view2131296875;

  @UiThread
  public Activity_Setting_Investment_ViewBinding(Activity_Setting_Investment target) {
    // Without an explicit source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Setting_Investment_ViewBinding(final Activity_Setting_Investment target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contactEt = Utils.findRequiredViewAsType(source, R.id.contact_et, "field 'contactEt'", EditText.class);
    target.sexRb1 = Utils.findRequiredViewAsType(source, R.id.sex_rb1, "field 'sexRb1'", RadioButton.class);
    target.sexRb2 = Utils.findRequiredViewAsType(source, R.id.sex_rb2, "field 'sexRb2'", RadioButton.class);
    target.sexRg = Utils.findRequiredViewAsType(source, R.id.sex_rg, "field 'sexRg'", RadioGroup.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    // The confirm button is looked up once and used for both the field and the click binding, so
    // the listener goes on the same View the field holds.
    view = Utils.findRequiredView(source, R.id.comfirmBtn, "field 'comfirmBtn' and method 'onViewClicked'");
    target.comfirmBtn = Utils.castView(view, R.id.comfirmBtn, "field 'comfirmBtn'", Button.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'phoneStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    view2131296875 = view;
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
    Activity_Setting_Investment target = this.target;
    // A second unbind finds target null and throws, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contactEt = null;
    target.sexRb1 = null;
    target.sexRb2 = null;
    target.sexRg = null;
    target.phoneEt = null;
    target.emailEt = null;
    target.comfirmBtn = null;
    target.phoneStateTv = null;

    // Both listeners are cleared so the views no longer hold callbacks into the released activity.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
  }
}
