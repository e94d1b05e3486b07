/*
 * Connects the views of the Activity_Shop_Chief layout to that activity's fields, and routes
 * clicks on two edit labels and the back arrow to its onViewClicked method. The constructor looks
 * up each view by id and fails fast if one is absent or of the wrong type. It keeps the clickable
 * views in its own fields. unbind later clears the activity's fields, detaches those listeners and
 * drops the target, and it may run only once.
 */
package com.zs.jianzhi.module_personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.jianzhi.R;

public class Activity_Shop_Chief_ViewBinding implements Unbinder {
  private Activity_Shop_Chief target;

  /**
   * Only views that get a click listener are kept here, so unbind can detach the listener again;
   * the plain text views need no such handle.
   */
  private View msgEditTv1View;

  private View msgEditTv2View;

  private View titleBackIvView;

  @UiThread
  public Activity_Shop_Chief_ViewBinding(Activity_Shop_Chief target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole content
    // tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Shop_Chief_ViewBinding(final Activity_Shop_Chief target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView; the quoted text only
    // names the field in that error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.chiefNameTv = Utils.findRequiredViewAsType(source, R.id.chief_name_tv, "field 'chiefNameTv'", TextView.class);
    target.chiefStateTv = Utils.findRequiredViewAsType(source, R.id.chief_state_tv, "field 'chiefStateTv'", TextView.class);
    target.chiefNumberTv = Utils.findRequiredViewAsType(source, R.id.chief_number_tv, "field 'chiefNumberTv'", TextView.class);
    target.chiefSexTv = Utils.findRequiredViewAsType(source, R.id.chief_sex_tv, "field 'chiefSexTv'", TextView.class);
    target.chiefPhoneTv = Utils.findRequiredViewAsType(source, R.id.chief_phone_tv, "field 'chiefPhoneTv'", TextView.class);
    target.chiefBirthdayTv = Utils.findRequiredViewAsType(source, R.id.chief_birthday_tv, "field 'chiefBirthdayTv'", TextView.class);
    target.chiefEmailTv = Utils.findRequiredViewAsType(source, R.id.chief_email_tv, "field 'chiefEmailTv'", TextView.class);
    target.chiefDateTv = Utils.findRequiredViewAsType(source, R.id.chief_date_tv, "field 'chiefDateTv'", TextView.class);
    // The view is found once, then both cast into the field and given the listener, so the field
    // and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.msg_edit_tv1, "field 'msgEditTv1' and method 'onViewClicked'");
    target.msgEditTv1 = Utils.castView(view, R.id.msg_edit_tv1, "field 'msgEditTv1'", TextView.class);
    msgEditTv1View = view;
    // ButterKnife's debouncing base keeps a fast repeat tap from reaching doClick twice. All three
    // listeners pass the clicked view, which lets onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chiefFaceTv = Utils.findRequiredViewAsType(source, R.id.chief_face_tv, "field 'chiefFaceTv'", TextView.class);
    target.chiefNationTv = Utils.findRequiredViewAsType(source, R.id.chief_nation_tv, "field 'chiefNationTv'", TextView.class);
    target.chiefMarriageTv = Utils.findRequiredViewAsType(source, R.id.chief_marriage_tv, "field 'chiefMarriageTv'", TextView.class);
    target.chiefSosTv = Utils.findRequiredViewAsType(source, R.id.chief_sos_tv, "field 'chiefSosTv'", TextView.class);
    target.chiefSosRelationshipTv = Utils.findRequiredViewAsType(source, R.id.chief_sos_relationship_tv, "field 'chiefSosRelationshipTv'", TextView.class);
    target.chiefAddressTv = Utils.findRequiredViewAsType(source, R.id.chief_address_tv, "field 'chiefAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.msg_edit_tv2, "field 'msgEditTv2' and method 'onViewClicked'");
    target.msgEditTv2 = Utils.castView(view, R.id.msg_edit_tv2, "field 'msgEditTv2'", TextView.class);
    msgEditTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chiefMaxEducationTv = Utils.findRequiredViewAsType(source, R.id.chief_max_education_tv, "field 'chiefMaxEducationTv'", TextView.class);
    target.chiefSchoolTv = Utils.findRequiredViewAsType(source, R.id.chief_school_tv, "field 'chiefSchoolTv'", TextView.class);
    target.chiefEndTimeTv = Utils.findRequiredViewAsType(source, R.id.chief_endTime_tv, "field 'chiefEndTimeTv'", TextView.class);
    target.chiefSosPhone = Utils.findRequiredViewAsType(source, R.id.chief_sos_phone_tv, "field 'chiefSosPhone'", TextView.class);
    target.chiefIdCardTv = Utils.findRequiredViewAsType(source, R.id.chief_idCard_tv, "field 'chiefIdCardTv'", TextView.class);
    // The back arrow has no field in the activity, so this reference is the only one the binding
    // holds for it.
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
    // Clearing target before anything else makes a second unbind fail with the exception instead
    // of running the cleanup again.
    Activity_Shop_Chief target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.chiefNameTv = null;
    target.chiefStateTv = null;
    target.chiefNumberTv = null;
    target.chiefSexTv = null;
    target.chiefPhoneTv = null;
    target.chiefBirthdayTv = null;
    target.chiefEmailTv = null;
    target.chiefDateTv = null;
    target.msgEditTv1 = null;
    target.chiefFaceTv = null;
    target.chiefNationTv = null;
    target.chiefMarriageTv = null;
    target.chiefSosTv = null;
    target.chiefSosRelationshipTv = null;
    target.chiefAddressTv = null;
    target.msgEditTv2 = null;
    target.chiefMaxEducationTv = null;
    target.chiefSchoolTv = null;
    target.chiefEndTimeTv = null;
    target.chiefSosPhone = null;
    target.chiefIdCardTv = null;

    // Each anonymous listener captures the activity, so removing them stops a view that outlives
    // the activity from keeping it reachable.
    msgEditTv1View.setOnClickListener(null);
    msgEditTv1View = null;
    msgEditTv2View.setOnClickListener(null);
    msgEditTv2View = null;
    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
  }
}
