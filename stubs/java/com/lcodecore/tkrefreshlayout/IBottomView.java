/*
 * Stand-in for tkrefreshlayout's IBottomView (not served by any registry).
 * The view shown below the list while it is pulled up and while more items load.
 * Heights are in pixels; fraction is the pull distance divided by bottomHeight.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
