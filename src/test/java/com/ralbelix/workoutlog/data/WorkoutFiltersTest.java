/*
 * Checks how DataManager applies filters to records. createRecordsAndFilters() makes three records
 * of two types and tags, then several single-criterion filters through rule(). rule() stores each
 * filter in expected, together with the values it should keep. apply() runs
 * DataManager.applyFilters and renders the shown workouts' values as a list string. The test
 * applies each filter alone, then applies pairs with matchAll true and false. It then reloads the
 * data and checks that every filter read back from the database keeps the same values and that a
 * changed record-types toggle is saved.
 */
package com.ralbelix.workoutlog.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.workoutlog.AppDriver;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.model.Exercise;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * WorkoutFilters' rules on filters made as the filter form makes them (DataManager.createFilter) and
 * applied as the filter list applies them (DataManager.applyFilters).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutFiltersTest {
    private Application app;
    private DataManager dm;
    /**
     * LinkedHashMap iterates in the order the rules were made, pairing each filter with its
     * expected value string.
     */
    private final Map<Exercise, String> expected = new LinkedHashMap<>();
    /**
     * These four filters are kept separately so they can be combined in pairs.
     */
    private Exercise fromJune11;
    private Exercise toJune11;
    private Exercise anyTag;
    private Exercise ofTypeB;

    @Before
    public void load() {
        app = RuntimeEnvironment.getApplication();
        dm = AppDriver.loadedData();
    }

    /**
     * Local time; the Calendar starts at now, so milliseconds must be cleared or the result would
     * carry the current ones.
     */
    private static long june(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.JUNE, day, hour, minute, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** A filter whose criteria are on where given (non-zero, non-null), and the records it keeps. */
    private Exercise rule(String keeps, long dateFrom, long dateTo, long timeFrom, long timeTo, int days,
                          List<BaseTag> tags, boolean untagged, boolean allTags, List<ExerciseSet> types) {
        // For example, fromJune11 passes day11 as dateFrom, so only the dateFrom > 0 toggle is
        // true and every other criterion is off.
        Exercise filter = dm.createFilter("f", dateFrom, dateTo, dateFrom > 0, dateTo > 0, timeFrom, timeTo,
                timeFrom > 0, timeTo > 0, days, days > 0, tags == null ? list() : tags, tags != null, untagged,
                types == null ? list() : types, types != null, allTags);
        expected.put(filter, keeps);
        return filter;
    }

    /** Records 1.0 (June 10 8:00, tags x y) and 2.0 (June 12 18:30, x) of type A, 3.0 (yesterday noon, no tags) of B. */
    private void createRecordsAndFilters() {
        // A and B are made with identical settings, so only the type distinguishes record 3.0.
        ExerciseSet a = dm.createRecordType("A", 0, false, true, false, ValueInputStyle.STANDARD, 0, 10, 0, 25);
        ExerciseSet b = dm.createRecordType("B", 0, false, true, false, ValueInputStyle.STANDARD, 0, 10, 0, 25);
        BaseTag x = dm.getTag("x");
        BaseTag y = dm.getTag("y");
        // Relative to now, so the five-day rule keeps record 3.0 alone, and the from-June-11 rule
        // keeps it too.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 12);
        yesterday.set(Calendar.MINUTE, 0);
        dm.createRecord(null, a, 1, june(10, 8, 0), "", list(x, y));
        dm.createRecord(null, a, 2, june(12, 18, 30), "", list(x));
        dm.createRecord(null, b, 3, yesterday.getTimeInMillis(), "", list());
        // Midnight starting June 11 falls between record 1.0 (June 10) and record 2.0 (June 12).
        long day11 = june(11, 0, 0);
        // Used as a time of day: 10:00 splits 8:00 (1.0) from 12:00 (3.0) and 18:30 (2.0).
        long ten = june(1, 10, 0);
        fromJune11 = rule("[3.0, 2.0]", day11, 0, 0, 0, 0, null, false, false, null);
        toJune11 = rule("[1.0]", 0, day11, 0, 0, 0, null, false, false, null);
        rule("[3.0, 2.0]", 0, 0, ten, 0, 0, null, false, false, null);
        rule("[1.0]", 0, 0, 0, ten, 0, null, false, false, null);
        rule("[3.0]", 0, 0, 0, 0, 5, null, false, false, null);
        anyTag = rule("[2.0, 1.0]", 0, 0, 0, 0, 0, list(x, y), false, false, null);
        // Requiring all tags keeps only 1.0, the one record tagged both x and y.
        rule("[1.0]", 0, 0, 0, 0, 0, list(x, y), false, true, null);
        // Tag y or untagged keeps 1.0 (has y) and 3.0 (no tags).
        rule("[3.0, 1.0]", 0, 0, 0, 0, 0, list(y), true, false, null);
        ofTypeB = rule("[3.0]", 0, 0, 0, 0, 0, null, false, false, list(b));
    }

    /**
     * Values are listed in getWorkouts order, which the expectations give newest first, for
     * example "[3.0, 2.0]".
     */
    private String apply(boolean matchAll, Exercise... filters) {
        dm.applyFilters(Arrays.asList(filters), matchAll);
        List<Double> values = new ArrayList<>();
        for (Workout w : (List<Workout>) dm.getWorkouts()) values.add(w.getValue());
        return values.toString();
    }

    @Test
    public void eachRuleMatchAllOrAnyAndReadBack() {
        createRecordsAndFilters();
        for (Map.Entry<Exercise, String> e : expected.entrySet()) {
            assertEquals(e.getValue(), apply(false, e.getKey()));
        }
        // Both rules must hold: 3.0 has no tag and 1.0 is before June 11, leaving 2.0.
        assertEquals("[2.0]", apply(true, fromJune11, anyTag));
        // Either rule may hold: 1.0 is before June 11 and 3.0 is of type B.
        assertEquals("[3.0, 1.0]", apply(false, toJune11, ofTypeB));
        // Nothing matches both: every record stays shown, with a message.
        assertEquals("[3.0, 2.0, 1.0]", apply(true, toJune11, ofTypeB));
        // The message is the latest toast, read through ShadowToast.
        assertEquals(app.getString(R.string.no_data_match_filter_criteria_), ShadowToast.getTextOfLatestToast());

        // read back from the database, each filter keeps its rules; the record-types toggle is updated
        load();
        for (Map.Entry<Exercise, String> e : expected.entrySet()) {
            // Each filter is fetched again by id from the reloaded DataManager, not reused from
            // memory.
            assertEquals(e.getValue(), apply(false, dm.getFilter(e.getKey().getId())));
        }
        Exercise types = dm.getFilter(ofTypeB.getId());
        types.setRecordTypesOn(false);
        // The toggle is turned off, saved, then reloaded to confirm the saved value.
        dm.saveFilter(types);
        load();
        assertFalse(dm.getFilter(ofTypeB.getId()).isRecordTypesOn());
    }
}
