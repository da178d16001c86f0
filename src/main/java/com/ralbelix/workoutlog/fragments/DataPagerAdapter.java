/*
 * Feeds a ViewPager one DataFragment page per distinct ExerciseSet added, plus one final
 * RecordTypeChooser page. The list is rebuilt through clearCategories and addCategory, and because
 * getItemPosition reports POSITION_NONE, every page is rebuilt whenever the pager refreshes its
 * pages.
 */
package com.ralbelix.workoutlog.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralbelix.workoutlog.data.model.ExerciseSet;

import java.util.LinkedList;

class DataPagerAdapter extends FragmentStatePagerAdapter {

    final DataPagerFragment owner;
    private LinkedList<ExerciseSet> items = new LinkedList<ExerciseSet>();

    public DataPagerAdapter(DataPagerFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;

    }

    public void clearCategories() {
        items.clear();
    }

    public void addCategory(ExerciseSet category) {
        // contains() compares with equals, so a repeated set is skipped and the first insertion
        // keeps its place.
        if (!items.contains(category))
            items.addLast(category);
    }

    @Override
    public Fragment getItem(int position) {
        // The index just past the last set is the extra page; with 3 sets, positions 0 to 2 are
        // data pages and 3 is the chooser.
        if (position == getCategoryCount()) return new RecordTypeChooser();

        return DataFragment.newInstance(items.get(position).getId());
    }

    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The chooser page gets an empty title.
        if (position >= getCategoryCount()) return "";
        return items.get(position).getName();
    }

    private int getCategoryCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // pages are always recreated
        return POSITION_NONE;
    }
}
