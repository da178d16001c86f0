// Stand-in for the support library's PagerTitleStrip: shows the current page's title above the pages.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PagerTitleStrip extends TextView {
    public PagerTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
