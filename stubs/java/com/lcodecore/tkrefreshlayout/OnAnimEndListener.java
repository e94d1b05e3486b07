/*
 * Stand-in for tkrefreshlayout's OnAnimEndListener (not served by any registry).
 * A header calls it when its finish animation is over, so the layout can hide the header.
 */
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
