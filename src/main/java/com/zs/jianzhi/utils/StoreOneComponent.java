/*
 * The tip below the target for the first store step. Unlike the other Store components, it holds
 * the Guide and OnGuideListener, which showGuideView5 sets after createGuide. Its skip image uses
 * them to report a skip and close the overlay.
 */
package com.zs.jianzhi.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.binioter.guideview.Component;
import com.binioter.guideview.Guide;
import com.zs.jianzhi.R;

public class StoreOneComponent implements Component {


    private Guide mGuide;
    private GuideUtils.OnGuideListener onGuideListener;

    /**
     * Until this is called, mGuide is null and a tap on skip does not dismiss the overlay.
     */
    public void setGuideView(Guide view) {
        mGuide = view;
    }

    public void setOnGuideListener(GuideUtils.OnGuideListener onGuideListener) {
        this.onGuideListener = onGuideListener;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_store_1, null);

        ImageView imageView = view.findViewById(R.id.guide_skip_iv);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both null checks make an early tap do nothing instead of throwing. The listener
                // hears onSkip before the guide is dismissed.
                if (null != onGuideListener) {
                    onGuideListener.onSkip();
                }
                if (null != mGuide) {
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
        return Component.FIT_END;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
