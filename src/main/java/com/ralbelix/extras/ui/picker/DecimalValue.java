/*
 * Holds a number kept within the settings' min and max as an integer string and a fraction string
 * whose width is the settings' fraction digits. Both constructors end in assignValue, which clamps
 * the value, formats it with '.' and no grouping, then splits it at the dot. The setters store
 * each string together with its parsed int. getValue and toString join the two strings again,
 * leaving out the fraction when fraction digits is 0.
 */
package com.ralbelix.extras.ui.picker;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class DecimalValue {
    private PickerSettings settings;
    private String integerPart;
    private String fractionPart;
    private int integerValue;
    private int fractionValue;
    private NumberFormat numberFormat;

    public DecimalValue(double value, PickerSettings settings) {
        this.settings = settings;
        numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(settings.getFractionDigits());
        assignValue(value, settings);
    }

    /**
     * Builds the text integer.paddedFraction and parses it; with 2 fraction digits, (3, 5) becomes
     * "3.05" and so 3.05.
     */
    public DecimalValue(int integer, int fraction, PickerSettings settings) {
        this(Double.valueOf(integer + "." + toPaddedString(fraction, settings)), settings);
    }

    public Double getValue() {
        return Double.valueOf(join(getIntegerPart(), getFractionPart()));
    }

    @Override
    public String toString() {
        return join(integerPart, fractionPart);
    }

    private void assignValue(double value, PickerSettings settings) {

        double doubleValue;

        // Out-of-range values take the nearer bound; with min 0 and max 100, 150 becomes 100 and
        // -4 becomes 0.
        if ((value > settings.getMax()) || (value < settings.getMin())) {
            doubleValue = value > settings.getMax() ? settings.getMax() : settings.getMin();
        } else {
            doubleValue = value;
        }

        String stringValue;

        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');

        // Keeps at most fractionDigits decimals and drops trailing zeros, so with 2 digits 3.14159
        // gives "3.14" and 3.1 gives "3.1"; BigDecimal.valueOf starts from the double's
        // Double.toString text.
        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(settings.getFractionDigits());
        format.setMinimumFractionDigits(0);
        format.setDecimalFormatSymbols(symbols);
        format.setGroupingUsed(false);
        stringValue = format.format(BigDecimal.valueOf(doubleValue));

        String fraction = null;

        // No dot means the formatted value is whole; the fraction stays null until setFractionPart
        // turns it into zeros.
        int commaPosition = stringValue.indexOf(".");
        if (commaPosition != -1) {
            setIntegerPart(stringValue.substring(0, commaPosition));
            fraction = stringValue.substring(commaPosition + 1, stringValue.length());
            if (fraction.length() > settings.getFractionDigits()) {
                fraction = fraction.substring(0, settings.getFractionDigits());
            }
        } else {
            setIntegerPart(stringValue);
        }
        setFractionPart(fraction);
    }

    private String join(String integerPart, String fractionPart) {
        // With 0 fraction digits the fraction string, then "0", is left out.
        return settings.getFractionDigits() > 0 ? integerPart + "." + fractionPart : integerPart;
    }

    public String getIntegerPart() {
        return integerPart;
    }

    public void setIntegerPart(String integerPart) {
        if (TextUtils.isEmpty(integerPart)) {
            integerPart = "0";
        }
        this.integerPart = integerPart;
        integerValue = Integer.valueOf(integerPart);
    }

    public String getFractionPart() {
        return fractionPart;
    }

    /**
     * Pads on the right because these digits follow the point: "5" with 3 digits becomes "500", so
     * fractionValue counts thousandths there.
     */
    public void setFractionPart(String fractionPart) {
        if (TextUtils.isEmpty(fractionPart)) {
            fractionPart = "0";
        }
        while(fractionPart.length() < settings.getFractionDigits()) {
            fractionPart = fractionPart + "0";
        }
        this.fractionPart = fractionPart;
        fractionValue = Integer.valueOf(fractionPart);
    }

    public int getIntegerValue() {
        return integerValue;
    }

    public int getFractionValue() {
        return fractionValue;
    }

    /**
     * Pad fraction with 0 digits up to length of settings.getFractionDigits()
     */
    private static String toPaddedString(int fraction, PickerSettings settings) {
        return padLeft(
                settings,
                new BigDecimal(fraction).toPlainString());
    }

    /**
     * Pads on the left because the int has lost its leading zeros: 5 with 2 digits becomes "05",
     * not "50".
     */
    private static String padLeft(PickerSettings settings, String value) {
        while (value.length() < settings.getFractionDigits()) {
            value = "0" + value;
        }
        return value;
    }
}
