/*
 * Binds Activity_Store_Rank's annotated fields to views in its window and routes clicks on the
 * back arrow and the title to onViewClicked. The constructor looks each view up by id and throws
 * if one is missing. unbind may run once: it nulls the fields and removes both click listeners.
 */
package com.zs.jianzhi.module_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zs.jianzhi.R;

public class Activity_Store_Rank_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private Activity_Store_Rank target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View titleLeftIvView;
  private View titleTvView;

  @UiThread
  public Activity_Store_Rank_ViewBinding(Activity_Store_Rank target) {
    // Searches from the window's decor view, so ids are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Store_Rank_ViewBinding(final Activity_Store_Rank target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLeftIv' and method 'onViewClicked'");
    target.titleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLeftIv'", ImageView.class);
    titleLeftIvView = view;
    // DebouncingOnClickListener keeps rapid repeated taps from each calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.rankTabLayout = Utils.findRequiredViewAsType(source, R.id.rank_tabLayout, "field 'rankTabLayout'", TabLayout.class);
    target.rankViewPager = Utils.findRequiredViewAsType(source, R.id.rank_viewPager, "field 'rankViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Store_Rank target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIv = null;
    target.titleTv = null;
    target.titleLine = null;
    target.rankTabLayout = null;
    target.rankViewPager = null;

    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;
    titleTvView.setOnClickListener(null);
    titleTvView = null;
  }
}
