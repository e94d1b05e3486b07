/*
 * Stand-in for guideview's Component (not served by any registry).
 * One view a guide places next to its highlighted target: getAnchor says on which side of the
 * target, getFitPosition how it lines up along that side, the offsets (dp) move it further.
 */
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    /** Left of the target. */
    int ANCHOR_LEFT = 1;
    /** Below the target. */
    int ANCHOR_BOTTOM = 4;
    /** Above the target. */
    int ANCHOR_TOP = 8;

    /** Lined up with the target's left (or top) edge. */
    int FIT_START = 16;
    /** Lined up with the target's right (or bottom) edge. */
    int FIT_END = 32;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
