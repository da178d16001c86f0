/*
 * Shows one integer on three NumberScrollers, each holding a group of its decimal digits, with the
 * most significant group first. configureScrollers sizes each group from the wider of the
 * settings' bounds, setValue splits a number's digits into the groups, and getValue joins them
 * again with powers of ten. The shared scrollerListener is attached to all three scrollers only
 * once setListener gets a non-null listener, and it then reports the joined value.
 */
package com.ralbelix.extras.ui.picker.control;

import com.ralbelix.extras.ui.picker.IntValueListener;
import com.ralbelix.extras.ui.picker.PickerController;
import com.ralbelix.extras.ui.picker.PickerSettings;
import com.ralbelix.extras.ui.scroller.NumberScroller;
import com.ralbelix.extras.ui.scroller.OnNumberChangedListener;

public class MultiScrollerPicker extends PickerController {

    private NumberScroller firstScroller;
    private NumberScroller secondScroller;
    private NumberScroller lastScroller;
    /**
     * Digit widths of the three groups; they start at 0, and configureScrollers adds to them once.
     */
    private int firstDigits;
    private int secondDigits;
    private int lastDigits;
    private PickerSettings settings;

    OnNumberChangedListener scrollerListener = new MultiScrollerListener(this);

    public MultiScrollerPicker(NumberScroller firstScroller, NumberScroller secondScroller, NumberScroller lastScroller, PickerSettings settings) {
        this.firstScroller = firstScroller;
        this.secondScroller = secondScroller;
        this.lastScroller = lastScroller;
        // settings must be stored before configureScrollers runs, since that method reads it
        // throughout.
        this.settings = settings;

        configureScrollers();
    }

    private void configureScrollers() {
        firstScroller.setActiveNumberColor(settings.getColor());
        secondScroller.setActiveNumberColor(settings.getColor());
        lastScroller.setActiveNumberColor(settings.getColor());
        // An exception is printed and skips every sensitivity call after the failing one; the
        // colors are already set by then.
        try {
            firstScroller.setSensitivity(settings.getSensitivity());
            secondScroller.setSensitivity(settings.getSensitivity());
            lastScroller.setSensitivity(settings.getSensitivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // spread the digits of the widest bound over the three scrollers
        int digits = Integer.valueOf(Math.max(Math.abs(settings.getMax()), Math.abs(settings.getMin()))).toString().length();
        // Example: widest bound 12345 has 5 digits, so perScroller is 1 and leftover is 2, giving
        // first 2, second 2 and last 1 digits.
        int perScroller = digits / 3;
        int leftover = digits % 3;
        // Leftover digits widen the most significant groups first, and case 1 is last, so it needs
        // no break. A bound of 9999 gives first 2, second 1 and last 1.
        switch(leftover) {
            case 2: firstDigits++; secondDigits++; break;
            case 1: firstDigits++;
        }
        firstDigits = firstDigits + perScroller;
        secondDigits = secondDigits + perScroller;
        lastDigits = lastDigits + perScroller;

        firstScroller.setMinScrollerNumber(0);
        secondScroller.setMinScrollerNumber(0);
        lastScroller.setMinScrollerNumber(0);
        // Each scroller runs from 0 to all nines of its width, which is 99 for two digits.
        firstScroller.setMaxScrollerNumber((int) (Math.pow(10, firstDigits) - 1));
        secondScroller.setMaxScrollerNumber((int) (Math.pow(10, secondDigits) - 1));
        lastScroller.setMaxScrollerNumber((int) (Math.pow(10, lastDigits) - 1));
    }

    @Override
    public void setListener(IntValueListener listener) {
        // The stored listener is what notifyValue calls; updateListeners then hooks the scrollers
        // up to it.
        super.setListener(listener);
        updateListeners(listener);
    }

    /**
     * The scrollers are detached when the listener is null and get scrollerListener otherwise.
     */
    private void updateListeners(IntValueListener listener) {
        firstScroller.setNumberChangedListener(listener != null? scrollerListener : null);
        secondScroller.setNumberChangedListener(listener != null? scrollerListener : null);
        lastScroller.setNumberChangedListener(listener != null? scrollerListener : null);
    }

    @Override
    public void setValue(int val) {
        // The branch depends on the decimal length of val. With widths 2, 2, 1: 7 puts 7 in the
        // last scroller and 0 in the others, 345 gives second 34 and last 5, and 12345 gives 12,
        // 34 and 5.
        String value = val + "";
        int length = value.length();
        if (length <= lastDigits) {
            lastScroller.setValue(val);
            secondScroller.setValue(0);
            firstScroller.setValue(0);
        } else if (length <= secondDigits + lastDigits) {
            Integer secondPart = Integer.valueOf(value.substring(0, length - lastDigits));
            Integer lastPart = Integer.valueOf(value.substring(length - lastDigits, length));
            lastScroller.setValue(lastPart);
            secondScroller.setValue(secondPart);
            firstScroller.setValue(0);
        } else {
            // The first group takes every character to the left of the lower two groups.
            String firstPartS = value.substring(0, length - lastDigits - secondDigits);
            Integer firstPart = Integer.valueOf(firstPartS);
            String secondPartS = value.substring(firstPartS.length(), length - lastDigits);
            Integer secondPart = Integer.valueOf(secondPartS);
            Integer lastPart = Integer.valueOf(value.substring(firstPartS.length() + secondPartS.length(), length));
            lastScroller.setValue(lastPart);
            secondScroller.setValue(secondPart);
            firstScroller.setValue(firstPart);
        }
    }

    @Override
    public int getValue() {
        // With widths 2, 2, 1 and scrollers at 12, 34, 5: 12·10^3 + 34·10 + 5 = 12345. The powers
        // are doubles, and each product is cast to int.
        int lastPart = lastScroller.getCurrentNumber() ;
        int secondPart = (int) (secondScroller.getCurrentNumber() * Math.pow(10, lastDigits));
        int firstPart = (int) (firstScroller.getCurrentNumber() * Math.pow(10, secondDigits + lastDigits));
        return firstPart + secondPart + lastPart;
    }

}
