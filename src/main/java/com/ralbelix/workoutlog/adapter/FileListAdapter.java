/*
 * Lists File items by name and adds a right-hand icon that depends on whether the path is missing,
 * a directory or anything else. Each icon has a dark and a light variant, chosen by the current
 * theme mode. A row is inflated only when no recycled view is offered, and its FileViewHolder is
 * cached as the tag.
 */
package com.ralbelix.workoutlog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralbelix.extras.core.theme.ThemeManager;
import com.ralbelix.workoutlog.R;

import java.io.File;

public class FileListAdapter extends ArrayAdapter {
    /**
     * This layout must contain list_item_file_text, which inflateView looks up.
     */
    int layoutResId;

    public FileListAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
        layoutResId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateView(convertView, layoutResId, parent);
        }
        FileViewHolder holder = (FileViewHolder) convertView.getTag();
        File f = (File) getItem(position);
        holder.fileNameView.setText(f.getName());

        // exists() is checked first, so isDirectory is consulted only for paths that exist, and a
        // missing path gets the return icon.
        if (!f.exists()) {
            // Only the black and white themes set a drawable; any other theme value leaves the row's
            // current icon.
            switch (ThemeManager.getThemeMode(getContext())) {
                case ThemeManager.THEME_BLACK:
                    // Only the right-hand slot gets an icon, and the 0 ids clear the left, top and
                    // bottom slots.
                    holder.fileNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_return_dark, 0);
                    break;
                case ThemeManager.THEME_WHITE:
                    holder.fileNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_return_light, 0);
                    break;
            }
        } else if (f.isDirectory()) {
            switch (ThemeManager.getThemeMode(getContext())) {
                case ThemeManager.THEME_BLACK:
                    holder.fileNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_folder_dark, 0);
                    break;
                case ThemeManager.THEME_WHITE:
                    holder.fileNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_folder_light, 0);
                    break;
            }
        } else {
            // Any other existing path, such as a regular file, gets the file icon.
            switch (ThemeManager.getThemeMode(getContext())) {
                case ThemeManager.THEME_BLACK:
                    holder.fileNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_dark, 0);
                    break;
                case ThemeManager.THEME_WHITE:
                    holder.fileNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_light, 0);
                    break;
            }
        }
        return convertView;
    }

    /**
     * The convertView argument is ignored and replaced by the newly inflated view.
     */
    private View inflateView(View convertView, int layoutResourceId, ViewGroup parent) {
        convertView = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        FileViewHolder holder = new FileViewHolder(this);
        holder.fileNameView = (TextView) convertView.findViewById(R.id.list_item_file_text);
        convertView.setTag(holder);
        return convertView;
    }

}
