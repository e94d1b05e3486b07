/*
 * The tip below the target for the third store step, inflated from guide_store_3. This class
 * attaches no click handlers.
 */
package com.zs.jianzhi.utils;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.zs.jianzhi.R;

public class StoreThreeComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_store_3, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_END;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    /**
     * 10 moves the tip down from the target's bottom edge, matching ANCHOR_BOTTOM.
     */
    @Override
    public int getYOffset() {
        return 10;
    }
}
