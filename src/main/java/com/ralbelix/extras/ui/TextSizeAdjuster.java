/*
 * Contract for changing a label's text from one size to another.
 */
package com.ralbelix.extras.ui;

import android.widget.TextView;

public interface TextSizeAdjuster
{
    public void adjust(TextView label, float txtSize, float newSize);
}
