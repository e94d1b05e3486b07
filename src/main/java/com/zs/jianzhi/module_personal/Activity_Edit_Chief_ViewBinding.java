/*
 * Connects each view field of Activity_Edit_Chief to its layout id and sends clicks on four views
 * (the face layout, the marriage layout, the save button and the back icon) to onViewClicked. The
 * constructor fills the fields and keeps the clickable views in private fields so that unbind can
 * later remove their listeners and null every reference. A binding serves one activity: after
 * unbind it has no target left, and a second unbind throws.
 */
package com.zs.jianzhi.module_personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.jianzhi.R;

public class Activity_Edit_Chief_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. The null value is how a second unbind is
   * detected.
   */
  private Activity_Edit_Chief target;

  private View chiefMarriageLayoutView;

  private View chiefFaceLayoutView;

  private View chiefBtnView;

  private View titleBackIvView;

  @UiThread
  public Activity_Edit_Chief_ViewBinding(Activity_Edit_Chief target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Edit_Chief_ViewBinding(final Activity_Edit_Chief target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given class. The
    // quoted text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.chiefFaceTv = Utils.findRequiredViewAsType(source, R.id.chief_face_tv, "field 'chiefFaceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chief_face_layout, "field 'chiefFaceLayout' and method 'onViewClicked'");
    target.chiefFaceLayout = Utils.castView(view, R.id.chief_face_layout, "field 'chiefFaceLayout'", LinearLayout.class);
    chiefFaceLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chiefNationTv = Utils.findRequiredViewAsType(source, R.id.chief_nation_tv, "field 'chiefNationTv'", EditText.class);
    target.chiefMationLayout = Utils.findRequiredViewAsType(source, R.id.chief_nation_layout, "field 'chiefMationLayout'", LinearLayout.class);
    target.chiefMarriageTv = Utils.findRequiredViewAsType(source, R.id.chief_marriage_tv, "field 'chiefMarriageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chief_marriage_layout, "field 'chiefMarriageLayout' and method 'onViewClicked'");
    target.chiefMarriageLayout = Utils.castView(view, R.id.chief_marriage_layout, "field 'chiefMarriageLayout'", LinearLayout.class);
    chiefMarriageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chiefAddressTv = Utils.findRequiredViewAsType(source, R.id.chief_address_tv, "field 'chiefAddressTv'", EditText.class);
    target.chiefSosTv = Utils.findRequiredViewAsType(source, R.id.chief_sos_tv, "field 'chiefSosTv'", EditText.class);
    target.chiefSosRelationshipTv = Utils.findRequiredViewAsType(source, R.id.chief_sos_relationship_tv, "field 'chiefSosRelationshipTv'", EditText.class);
    target.chiefSosRelationshipLayout = Utils.findRequiredViewAsType(source, R.id.chief_sos_relationship_layout, "field 'chiefSosRelationshipLayout'", LinearLayout.class);
    target.chiefPhoneTv = Utils.findRequiredViewAsType(source, R.id.chief_phone_tv, "field 'chiefPhoneTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chief_btn, "field 'chiefBtn' and method 'onViewClicked'");
    target.chiefBtn = Utils.castView(view, R.id.chief_btn, "field 'chiefBtn'", Button.class);
    chiefBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.chief_idcard_tv, "field 'idCardEt'", EditText.class);
    // The back icon has no field in the activity. It is looked up only for its click, and the view
    // is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    titleBackIvView = view;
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
    Activity_Edit_Chief target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later unbind call hits the check above
    // and throws.
    this.target = null;

    target.titleTv = null;
    target.chiefFaceTv = null;
    target.chiefFaceLayout = null;
    target.chiefNationTv = null;
    target.chiefMationLayout = null;
    target.chiefMarriageTv = null;
    target.chiefMarriageLayout = null;
    target.chiefAddressTv = null;
    target.chiefSosTv = null;
    target.chiefSosRelationshipTv = null;
    target.chiefSosRelationshipLayout = null;
    target.chiefPhoneTv = null;
    target.chiefBtn = null;
    target.idCardEt = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    chiefFaceLayoutView.setOnClickListener(null);
    chiefFaceLayoutView = null;
    chiefMarriageLayoutView.setOnClickListener(null);
    chiefMarriageLayoutView = null;
    chiefBtnView.setOnClickListener(null);
    chiefBtnView = null;
    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
  }
}
