/*
 * Base ArrayAdapter that builds each row through subclass hooks and keeps one highlighted row.
 * getView creates or reuses the row, binds data to it, then attaches a fresh AdapterClickListener
 * to its click target. That listener calls highlight, which moves the active border from the
 * previously selected view to the clicked one, using the theme mode stored by ThemeManager.
 */
package com.ralbelix.extras.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralbelix.extras.DrawableIds;
import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.core.theme.ThemeManager;

public abstract class ListItemAdapter extends ArrayAdapter {
    private boolean selectable;
    /**
     * The one view now drawn with the active border; it is null after clearHighlight.
     */
    private View selectedView;
    private ItemActionCallbacks listener;
    private int layoutResId;

    public ListItemAdapter(Context context, int resource, ItemActionCallbacks listener) {
        super(context, resource);
        this.listener = listener;
        // The row layout resource is kept so subclasses can inflate rows with it.
        this.layoutResId = resource;
        setSelectable(true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = createView(position, convertView, parent);
        bindView(view, position);
        // A new listener is set on every call, so a reused row reports its current position.
        getClickTarget(view).setOnClickListener(new AdapterClickListener(this, view, position));
        return view;
    }

    protected abstract View createView(int position, View convertView, ViewGroup parent);

    protected abstract View getClickTarget(View view);

    protected abstract void bindView(View view, int position);

    protected int getItemLayoutId() {
        return ViewIds.action_list_item_layout;
    }

    protected void afterItemClick() {
        // default no implementation
    }

    public void clearHighlight() {
        if(selectedView!= null) {

            // A theme mode other than the two known values leaves the background untouched but
            // still drops the selection.
            switch (ThemeManager.getThemeMode(getContext())) {
                case ThemeManager.THEME_BLACK:
                    selectedView.setBackgroundResource(DrawableIds.border_normal_dark);
                    break;
                case ThemeManager.THEME_WHITE:
                    selectedView.setBackgroundResource(DrawableIds.border_normal_light);
                    break;
            }
            selectedView=null;
        }
    }

    protected void highlight(View view) {

        // With nothing selected yet, the clicked view stands in as the previous one, so it is
        // reset to normal and then set to active.
        if(selectedView== null) {
            selectedView=view;
        }

        switch (ThemeManager.getThemeMode(getContext())) {
            case ThemeManager.THEME_BLACK:
                selectedView.setBackgroundResource(DrawableIds.border_normal_dark);
                view.setBackgroundResource(DrawableIds.border_active_dark);
                break;
            case ThemeManager.THEME_WHITE:
                selectedView.setBackgroundResource(DrawableIds.border_normal_light);
                view.setBackgroundResource(DrawableIds.border_active_light);
                break;
        }
        selectedView=view;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public ItemActionCallbacks getListener() {
        return listener;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
