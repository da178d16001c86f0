/*
 * Caches the checkbox and more icon of one inflated row so binding skips repeated view lookups.
 */
package com.ralbelix.workoutlog.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

public class ViewHolder {
	
	public CheckBox checkBox;
	public ImageView moreIcon;

	final CheckableListAdapter adapter;

	protected ViewHolder(CheckableListAdapter adapter) {
		this.adapter = adapter;
	}
}
