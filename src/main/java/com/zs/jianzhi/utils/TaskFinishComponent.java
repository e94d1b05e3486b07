/*
 * Supplies a guide overlay step shown below the highlighted target. It reuses the waiting-task
 * layout but hides the skip image, so this step offers no skip action and keeps no state.
 */
package com.zs.jianzhi.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.binioter.guideview.Component;
import com.zs.jianzhi.R;

public class TaskFinishComponent implements Component {


    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_task_wait, null);
        ImageView iv = view.findViewById(R.id.guide_skip_iv);
        // GONE rather than INVISIBLE, so the hidden skip image also takes up no space in the
        // layout.
        iv.setVisibility(View.GONE);
        return view;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 10;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
