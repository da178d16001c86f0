/*
 * NumberScroller passes its new whole number here, widened to float.
 */
package com.ralbelix.extras.ui.scroller;

public interface OnNumberChangedListener {
    void onNumberChanged(float value);
}
