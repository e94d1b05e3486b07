/*
 * Connects the login activity to its layout. The constructor looks up each required view in
 * source, casts it and assigns it to the activity field of the same name. loginWay_tv, getCode_tv
 * and loginBtn also get click listeners that forward to onViewClicked. unbind later clears all of
 * these references.
 */
package com.zs.jianzhi.module_login;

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

public class Activity_Login_ViewBinding implements Unbinder {
  private Activity_Login target;

  /**
   * Held only so that unbind can detach the click listeners it added.
   */
  private View loginWayTvView;
  private View getCodeTvView;
  private View loginBtnView;

  @UiThread
  public Activity_Login_ViewBinding(Activity_Login target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Login_ViewBinding(final Activity_Login target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.loginWay_tv, "field 'loginWayTv' and method 'onViewClicked'");
    target.loginWayTv = Utils.castView(view, R.id.loginWay_tv, "field 'loginWayTv'", TextView.class);
    loginWayTvView = view;
    // The debouncing listener drops rapid repeat clicks, so double taps do not send duplicate code
    // or login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.passworEt = Utils.findRequiredViewAsType(source, R.id.passwor_et, "field 'passworEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCode_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.getCode_tv, "field 'getCodeTv'", TextView.class);
    getCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.keyBoardLayout = Utils.findRequiredViewAsType(source, R.id.login_view_layout, "field 'keyBoardLayout'", LinearLayout.class);
    target.phoneNullIv = Utils.findRequiredViewAsType(source, R.id.phone_null_iv, "field 'phoneNullIv'", ImageView.class);
    target.phoneNullTv = Utils.findRequiredViewAsType(source, R.id.phone_null_tv, "field 'phoneNullTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Login target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginWayTv = null;
    target.phoneEt = null;
    target.passworEt = null;
    target.getCodeTv = null;
    target.loginBtn = null;
    target.logo = null;
    target.title1 = null;
    target.title2 = null;
    target.keyBoardLayout = null;
    target.phoneNullIv = null;
    target.phoneNullTv = null;

    // Removes the listeners so the views no longer call into the released activity.
    loginWayTvView.setOnClickListener(null);
    loginWayTvView = null;
    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
