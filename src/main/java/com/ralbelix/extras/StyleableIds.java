/*
 * Exposes the TagsView attribute array from R.styleable as a constant.
 */
package com.ralbelix.extras;

public final class StyleableIds {
    public static final int[] TagsView = R.styleable.TagsView;
}
