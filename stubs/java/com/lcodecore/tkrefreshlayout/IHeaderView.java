/*
 * Stand-in for tkrefreshlayout's IHeaderView (not served by any registry).
 * The view shown above the list while it is pulled down and while it refreshes.
 * Heights are in pixels; fraction is the pull distance divided by headHeight.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
