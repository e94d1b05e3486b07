/*
 * Butter Knife binding for Activity_Main. The constructor looks up each annotated view by id, by
 * default starting from the window's decor view, and writes it into the activity's fields; it
 * fails if a required view is missing or has the wrong type. unbind nulls the same fields.
 */
package com.zs.jianzhi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Activity_Main_ViewBinding implements Unbinder {
  private Activity_Main target;

  @UiThread
  public Activity_Main_ViewBinding(Activity_Main target) {
    // Searches the whole window, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Main_ViewBinding(Activity_Main target, View source) {
    this.target = target;

    target.contentFrameLayout = Utils.findRequiredViewAsType(source, R.id.content_frameLayout, "field 'contentFrameLayout'", FrameLayout.class);
    target.dataRb = Utils.findRequiredViewAsType(source, R.id.data_rb, "field 'dataRb'", RadioButton.class);
    target.taskRb = Utils.findRequiredViewAsType(source, R.id.task_rb, "field 'taskRb'", RadioButton.class);
    target.storeRb = Utils.findRequiredViewAsType(source, R.id.store_rb, "field 'storeRb'", RadioButton.class);
    target.meRb = Utils.findRequiredViewAsType(source, R.id.me_rb, "field 'meRb'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.main_root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Main target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentFrameLayout = null;
    target.dataRb = null;
    target.taskRb = null;
    target.storeRb = null;
    target.meRb = null;
    target.radioGroup = null;
    target.rootLayout = null;
  }
}
