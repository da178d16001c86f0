/*
 * Maps picker settings to a concrete AbstractValueInput, testing the fraction digits first and
 * then the integer range.
 */
package com.ralbelix.extras.ui.picker.input;

import com.ralbelix.extras.ui.picker.PickerSettings;

class ValueInputFactory
{
  // picks the input layout from the fraction digits and the value range
  public static AbstractValueInput create(PickerSettings range)
  {
    AbstractValueInput controller;
    int max = range.getMax();
    int min = range.getMin();

    // Fraction digits win over any range, e.g. min -5 and max 500 with 2 digits still gives
    // FractionScrollerInput.
    if (range.getFractionDigits() > 0)
    {
      controller = new FractionScrollerInput();
    }
    else if ((min >= 0) && (max < 10))
    {
      controller = new SingleScrollerInput();
    }
    else
    {
      if ((min >= 0) && (max < 100))
      {
        controller = new DoubleScrollerInput();
      }
      else
      {
        // This point is reached with a minimum of 0 or more only when the maximum is at least 100;
        // any negative minimum ends in the fallback, e.g. min -1 and max 5.
        if (min >= 0)
        {
          controller = new TripleScrollerInput();
        }
        else
        {
          controller = new SingleScrollerFallbackInput();
        }
      }
    }
    return controller;
  }
}
