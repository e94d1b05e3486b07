/*
 * guideview Component for one guide step: getView supplies the overlay content, and the anchor,
 * fit and offset methods tell the guide where to place it next to the highlighted view.
 */
package com.zs.jianzhi.utils;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.zs.jianzhi.R;

/**
 * Guide text for the button bar at the bottom of the wait-task detail screen. Reuses the
 * wait-list layout with its skip icon hidden (this step gets no Guide to dismiss), drawn above
 * the target, at its end (over the finish button).
 */
public class TaskInfoComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated without a parent, so the root layout attributes in the XML are not applied.
        View view = inflater.inflate(R.layout.guide_task_wait, null);
        view.findViewById(R.id.guide_skip_iv).setVisibility(View.GONE);
        return view;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_TOP;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_END;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -10;
    }
}
