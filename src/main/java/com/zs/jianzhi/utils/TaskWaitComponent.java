/*
 * Describes a guide overlay step shown below the highlighted target, offset 10 on each axis, using
 * the waiting-task layout. Its skip image notifies the optional listener and then dismisses the
 * Guide given through setGuideView. Either may be absent, and each is checked for null only at tap
 * time, so both setters may be called after the view is built.
 */
package com.zs.jianzhi.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.binioter.guideview.Component;
import com.binioter.guideview.Guide;
import com.zs.jianzhi.R;

public class TaskWaitComponent implements Component {


    private GuideUtils.OnGuideListener onGuideListener;
    private Guide mGuide;

    public void setGuideView(Guide guide) {
        mGuide = guide;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_task_wait, null);
        ImageView iv = view.findViewById(R.id.guide_skip_iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the guide is still
                // showing.
                if (onGuideListener != null) {
                    onGuideListener.onSkip();
                }
                if (mGuide!=null){
                    mGuide.dismiss();
                }

            }
        });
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

    public void setOnGuideListener(GuideUtils.OnGuideListener onGuideListener) {
        this.onGuideListener = onGuideListener;
    }
}
