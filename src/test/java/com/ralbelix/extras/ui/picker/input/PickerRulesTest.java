/*
 * Checks which value input ControllerFactory builds for each input style and for each min, max and
 * fraction-digit range, and checks how DecimalValue rounds and clamps. Each picker is attached to
 * a bare LinearLayout and given a value. The numbers its visible scrollers or seek bars then show
 * are folded into one summary string, so that each case is a single assertEquals. The standard
 * text field is also checked to keep partial input while the user types.
 */
package com.ralbelix.extras.ui.picker.input;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.ralbelix.extras.ViewIds;
import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.extras.ui.picker.ControllerFactory;
import com.ralbelix.extras.ui.picker.DecimalValue;
import com.ralbelix.extras.ui.picker.PickerView;
import com.ralbelix.extras.ui.scroller.NumberScroller;
import com.ralbelix.workoutlog.data.model.ExerciseSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The value input picked for each style and range, and DecimalValue's rounding. */
@RunWith(RobolectricTestRunner.class)
public class PickerRulesTest {

    private static ExerciseSet type(ValueInputStyle style, int min, int max, int digits) {
        // Only the style, minimum, maximum and fraction digits vary, so the cases differ only in
        // what the pickers depend on.
        return new ExerciseSet(1, 1, "t", 0xFF000000, false, false, false, style, min, max, digits, 0);
    }

    /** The chosen input's class, then the value shown by each scroller or seek bar after setValue. */
    private static String shown(ExerciseSet settings, double value) {
        PickerView input = ControllerFactory.create(settings);
        LinearLayout panel = new LinearLayout(RuntimeEnvironment.getApplication());
        input.attach(RuntimeEnvironment.getApplication(), panel, settings);
        input.setValue(value);
        // For SCROLLERS the name comes from ValueInputFactory, because the scroller variant
        // (single, double, triple, fallback or fraction) is what those cases tell apart. Other
        // styles are named by the PickerView class itself.
        StringBuilder sb = new StringBuilder(settings.getType() == ValueInputStyle.SCROLLERS
                ? ValueInputFactory.create(settings).getClass().getSimpleName() : input.getClass().getSimpleName());
        collect(panel, sb);
        return sb.append(" = ").append(input.getValue()).toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Returning here also skips a hidden view's children, so a scroller that the picker hides
        // adds no digit to the string.
        if (view.getVisibility() != View.VISIBLE) return;
        // The walk is depth-first in child order, so digits are appended left to right as laid
        // out; range 0..10 with 7 gives "0 7".
        if (view instanceof NumberScroller) sb.append(' ').append(((NumberScroller) view).getCurrentNumber());
        if (view instanceof SeekBar) sb.append(' ').append(((SeekBar) view).getProgress());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
    }

    @Test
    public void inputPerStyleAndRange() {
        assertEquals("NullValueInput = 0.0", shown(type(ValueInputStyle.NONE, 0, 0, 0), 5));
        assertEquals("StandardTextInput = 42.5", shown(type(ValueInputStyle.STANDARD, 0, 0, 0), 42.5));
        assertEquals("SliderInput 12 5 = 12.5", shown(type(ValueInputStyle.SLIDERS, 0, 50, 1), 12.5));
        // The maximum decides the number of digit scrollers: 0..9 gives one, 0..10 and 0..99 give
        // two, and 0..100 gives three, with leading zeros shown.
        assertEquals("SingleScrollerInput 7 = 7.0", shown(type(ValueInputStyle.SCROLLERS, 0, 9, 0), 7));
        assertEquals("DoubleScrollerInput 0 7 = 7.0", shown(type(ValueInputStyle.SCROLLERS, 0, 10, 0), 7));
        assertEquals("DoubleScrollerInput 4 2 = 42.0", shown(type(ValueInputStyle.SCROLLERS, 0, 99, 0), 42));
        assertEquals("TripleScrollerInput 0 4 2 = 42.0", shown(type(ValueInputStyle.SCROLLERS, 0, 100, 0), 42));
        // A negative minimum with no fraction digits gives one scroller that holds the whole
        // signed value, here -3.
        assertEquals("SingleScrollerFallbackInput -3 = -3.0", shown(type(ValueInputStyle.SCROLLERS, -5, 5, 0), -3));
        // With fraction digits there is an integer scroller and a fraction scroller; 3.05 at two
        // digits shows fraction 5, meaning hundredths.
        assertEquals("FractionScrollerInput 12 5 = 12.5", shown(type(ValueInputStyle.SCROLLERS, -5, 50, 1), 12.5));
        assertEquals("FractionScrollerInput 3 5 = 3.05", shown(type(ValueInputStyle.SCROLLERS, 0, 5, 2), 3.05));
        // A value out of range is dropped, so the field keeps its seed, the minimum the scrollers show.
        assertEquals("DoubleScrollerInput 0 0 = 0.0", shown(type(ValueInputStyle.SCROLLERS, 0, 99, 0), 150));
    }

    @Test
    public void standardFieldKeepsTextBeingTyped() {
        ExerciseSet settings = type(ValueInputStyle.STANDARD, 0, 0, 0);
        PickerView input = ControllerFactory.create(settings);
        LinearLayout panel = new LinearLayout(RuntimeEnvironment.getApplication());
        input.attach(RuntimeEnvironment.getApplication(), panel, settings);
        // A listener is registered before typing, so the field's text changes are reported. The
        // loop then checks that text which does not parse as a number ("", "-", ".") stays as
        // typed and is not replaced.
        input.setListener(value -> { });
        EditText field = panel.findViewById(ViewIds.input_field);
        for (String text : new String[] {"", "-", "."}) {
            field.setText(text);
            assertEquals(text, field.getText().toString());
        }
    }

    /** "text integer fraction value" for value at the given fraction digits, range -5..200. */
    private static String decimal(double value, int digits) {
        DecimalValue v = new DecimalValue(value, type(ValueInputStyle.SCROLLERS, -5, 200, digits));
        // toString pads to the fraction digits, while getFractionValue is a plain integer: 3.5 at
        // two digits prints "3.50" but gives fraction 50.
        return v + " " + v.getIntegerValue() + " " + v.getFractionValue() + " " + v.getValue();
    }

    @Test
    public void decimalValueRoundsToFractionDigits() {
        // 3.456 rounds to 3.46, and 7.6 with no digits rounds to 8. 9.999 at two digits carries
        // into the integer part as 10.00. 250 is clamped to the maximum 200, and -7 to the minimum
        // -5.
        assertEquals("3.46 3 46 3.46", decimal(3.456, 2));
        assertEquals("8 8 0 8.0", decimal(7.6, 0));
        assertEquals("10.00 10 0 10.0", decimal(9.999, 2));
        assertEquals("3.50 3 50 3.5", decimal(3.5, 2));
        assertEquals("200.0 200 0 200.0", decimal(250, 1));
        assertEquals("-5.0 -5 0 -5.0", decimal(-7, 1));
        // The two-part constructor takes the integer and the fraction separately, so fraction 5 at
        // two digits means .05, not .5.
        assertEquals("3.05", new DecimalValue(3, 5, type(ValueInputStyle.SCROLLERS, 0, 10, 2)).toString());
    }
}
