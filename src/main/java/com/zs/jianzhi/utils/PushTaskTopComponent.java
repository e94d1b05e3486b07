/*
 * The tip above the highlighted target in the push step, paired with PushTaskBottomComponent and
 * inflated from guide_push_top.
 */
package com.zs.jianzhi.utils;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.zs.jianzhi.R;

public class PushTaskTopComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_push_top, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_TOP;
    }

    /**
     * FIT_END aligns this tip with the target's end edge, matching the bottom tip.
     */
    @Override
    public int getFitPosition() {
        return Component.FIT_END;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    /**
     * -10 lifts the tip up, away from the target's top edge.
     */
    @Override
    public int getYOffset() {
        return -10;
    }
}
