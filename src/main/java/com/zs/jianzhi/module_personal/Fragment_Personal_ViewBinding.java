/*
 * Connects Fragment_Personal to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's matching field, and on ten of them installs a click listener that
 * forwards to onViewClicked. It also keeps its own reference to every clickable view, so unbind
 * can detach the listeners after the fragment's fields are cleared. The constructor must run once
 * per layout before the fragment touches its views, and unbind may run only once afterwards
 * because a second call throws.
 */
package com.zs.jianzhi.module_personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.jianzhi.R;
import com.zs.jianzhi.widght.CircleImage;

/**
 * The fragment is held as target only between construction and unbind; a null target marks the
 * bindings as already cleared.
 */
public class Fragment_Personal_ViewBinding implements Unbinder {
  private Fragment_Personal target;

  /**
   * Clickable views are kept apart from the fragment's fields because unbind nulls those fields
   * before it removes listeners. privacyLayoutView has no fragment field at all.
   */
  private View personalLayoutView;
  private View checkInLayoutView;
  private View changePasswordLayoutView;
  private View changePhoneLayoutView;
  private View outLayoutView;
  private View headIvView;
  private View chiefLayoutView;
  private View guideLayoutView;
  private View errorLayoutView;
  private View privacyLayoutView;

  /**
   * Marked for the UI thread because it reads views and attaches listeners to them.
   */
  @UiThread
  public Fragment_Personal_ViewBinding(Fragment_Personal target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from source, naming the
    // field and handler affected; castView then checks that the view is a LinearLayout before the
    // field is set.
    view = Utils.findRequiredView(source, R.id.personal_layout, "field 'personalLayout' and method 'onViewClicked'");
    target.personalLayout = Utils.castView(view, R.id.personal_layout, "field 'personalLayout'", LinearLayout.class);
    personalLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onViewClicked only once. The same forwarding pattern repeats for
    // every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call, and no reference is
    // kept here.
    target.personalLayoutIv = Utils.findRequiredViewAsType(source, R.id.personal_layout_iv, "field 'personalLayoutIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.checkIn_layout, "field 'checkInLayout' and method 'onViewClicked'");
    target.checkInLayout = Utils.castView(view, R.id.checkIn_layout, "field 'checkInLayout'", LinearLayout.class);
    checkInLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_layout, "field 'changePasswordLayout' and method 'onViewClicked'");
    target.changePasswordLayout = Utils.castView(view, R.id.change_password_layout, "field 'changePasswordLayout'", LinearLayout.class);
    changePasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone_layout, "field 'changePhoneLayout' and method 'onViewClicked'");
    target.changePhoneLayout = Utils.castView(view, R.id.change_phone_layout, "field 'changePhoneLayout'", LinearLayout.class);
    changePhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_layout, "field 'outLayout' and method 'onViewClicked'");
    target.outLayout = Utils.castView(view, R.id.out_layout, "field 'outLayout'", LinearLayout.class);
    outLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'headIv' and method 'onViewClicked'");
    target.headIv = Utils.castView(view, R.id.head_iv, "field 'headIv'", CircleImage.class);
    headIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contactTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_chief_layout, "field 'chiefLayout' and method 'onViewClicked'");
    target.chiefLayout = Utils.castView(view, R.id.shop_chief_layout, "field 'chiefLayout'", LinearLayout.class);
    chiefLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_layout, "field 'guideLayout' and method 'onViewClicked'");
    target.guideLayout = Utils.castView(view, R.id.guide_layout, "field 'guideLayout'", LinearLayout.class);
    guideLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Divider lines are stored as plain View fields, so they need no cast.
    target.checkInLineView = Utils.findRequiredView(source, R.id.checkInLineView, "field 'checkInLineView'");
    target.shopChiefLineView = Utils.findRequiredView(source, R.id.shop_chief_line_view, "field 'shopChiefLineView'");
    target.passwordLineView = Utils.findRequiredView(source, R.id.passwordLineView, "field 'passwordLineView'");
    target.changePhoneLineView = Utils.findRequiredView(source, R.id.changePhoneLineView, "field 'changePhoneLineView'");
    target.guideLineView = Utils.findRequiredView(source, R.id.guideLineView, "field 'guideLineView'");
    target.personalContentLayout = Utils.findRequiredViewAsType(source, R.id.personal_content_layout, "field 'personalContentLayout'", LinearLayout.class);
    target.personalContentLine = Utils.findRequiredView(source, R.id.personal_content_line, "field 'personalContentLine'");
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorLine = Utils.findRequiredView(source, R.id.error_View, "field 'errorLine'");
    // privacy_layout only needs a handler, so the view is found and given a listener but never
    // stored in the fragment.
    view = Utils.findRequiredView(source, R.id.privacy_layout, "method 'onViewClicked'");
    privacyLayoutView = view;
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
    Fragment_Personal target = this.target;
    // Clearing target first makes a second unbind fail at this check instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's hold on the old view tree.
    target.personalLayout = null;
    target.personalLayoutIv = null;
    target.checkInLayout = null;
    target.changePasswordLayout = null;
    target.changePhoneLayout = null;
    target.outLayout = null;
    target.headIv = null;
    target.contactTv = null;
    target.typeTv = null;
    target.companyTv = null;
    target.chiefLayout = null;
    target.guideLayout = null;
    target.checkInLineView = null;
    target.shopChiefLineView = null;
    target.passwordLineView = null;
    target.changePhoneLineView = null;
    target.guideLineView = null;
    target.personalContentLayout = null;
    target.personalContentLine = null;
    target.errorLayout = null;
    target.errorLine = null;

    // Each listener captured the fragment, so removing it breaks the link from the views back to
    // the fragment. This step is why the clickable views were kept separately.
    personalLayoutView.setOnClickListener(null);
    personalLayoutView = null;
    checkInLayoutView.setOnClickListener(null);
    checkInLayoutView = null;
    changePasswordLayoutView.setOnClickListener(null);
    changePasswordLayoutView = null;
    changePhoneLayoutView.setOnClickListener(null);
    changePhoneLayoutView = null;
    outLayoutView.setOnClickListener(null);
    outLayoutView = null;
    headIvView.setOnClickListener(null);
    headIvView = null;
    chiefLayoutView.setOnClickListener(null);
    chiefLayoutView = null;
    guideLayoutView.setOnClickListener(null);
    guideLayoutView = null;
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
    privacyLayoutView.setOnClickListener(null);
    privacyLayoutView = null;
  }
}
