/*
 * Base for picker inputs that keep one text field and two int-valued sources in step: a left
 * source for the integer part and a right source for the fraction part. attach builds the view
 * through the abstract create methods, seeds the field with the range minimum and wires the
 * listeners. After that, the text watcher and the two scroll listeners push each change into the
 * other controls. A code-driven write detaches the listener of the control being written and
 * reattaches it afterwards, so the write does not come back as a new change. setValue, applyValue
 * and the listeners use fields that only attach fills, so attach must run first.
 */
package com.ralbelix.extras.ui.picker.input;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralbelix.extras.ui.picker.DecimalValue;
import com.ralbelix.extras.ui.picker.IntValueListener;
import com.ralbelix.extras.ui.picker.PickerController;
import com.ralbelix.extras.ui.picker.PickerSettings;

public abstract class AbstractValueInput extends NotifyingValueInput
{
  IntValueListener rightListener;
  IntValueListener leftListener;
  TextWatcher textWatcher;

  PickerSettings range;
  EditText inputField;
  PickerController leftSource;
  PickerController rightSource;
  private View view;

  public AbstractValueInput()
  {
    // The listeners are created once and reused; each holds this input and reads its fields.
    rightListener = new PrimaryScrollListener(this);
    leftListener = new SecondaryScrollListener(this);
    textWatcher = new InputTextWatcher(this);
  }
  
  @Override
  public void attach(Context context, ViewGroup panel, PickerSettings settings)
  {
    range = settings;
    // Order matters here: subclasses look their widgets up through getView(), so the view must
    // exist before the field and sources are created.
    view = createView(context);
    panel.addView(view);
    inputField = createInputField();

    leftSource = createLeftSource();
    rightSource = createRightSource();

    // The field starts at the range minimum, formatted by DecimalValue; the watcher is added only
    // afterwards, so this first setText does not trigger it.
    inputField.setText((new DecimalValue(settings.getMin(), settings)).toString());
    inputField.addTextChangedListener(textWatcher);
    leftSource.setListener(leftListener);

    // the fraction source is only wired up when fraction digits are used
    if (settings.getFractionDigits() <= 0)
    {
      hideExtras();
    }
    else
    {
      rightSource.setListener(rightListener);
    }
  }

  /**
   * Writes only when the fraction differs, and with the listener removed, so the write does not
   * re-enter PrimaryScrollListener.
   */
  void applyRightValue(DecimalValue value)
  {
    if (rightSource.getValue() != value.getFractionValue())
    {
      rightSource.setListener(null);
      rightSource.setValue(value.getFractionValue());
      rightSource.setListener(rightListener);
    }
  }

  void applyLeftValue(DecimalValue value)
  {
    if (leftSource.getValue() != value.getIntegerValue())
    {
      leftSource.setListener(null);
      leftSource.setValue(value.getIntegerValue());
      leftSource.setListener(leftListener);
    }
  }

  @Override
  public double getValue()
  {
    double textValue;
    try
    {
      // Text that does not parse, such as an empty field, "-" or ".", falls to the catch block,
      // which rebuilds the value from the two sources and puts it back into the field.
      textValue = Double.valueOf(inputField.getText().toString()).doubleValue();
    }
    catch (NumberFormatException e)
    {
      DecimalValue decimalValue = new DecimalValue(leftSource.getValue(), rightSource.getValue(), range);

      inputField.setText(decimalValue.toString());
      textValue = decimalValue.getValue();
    }

    return textValue;
  }

  @Override
  public void setValue(double inValue)
  {
    // The bounds are inclusive; a value outside [min, max] is dropped with no update and no
    // notification.
    if (!(inValue > range.getMax()) && !(inValue < range.getMin()))
    {
      // Both source listeners and the text watcher stay off until all three controls hold the new
      // value, then notifyListener runs once.
      leftSource.setListener(null);
      rightSource.setListener(null);

      inputField.removeTextChangedListener(textWatcher);
      inputField.setText((new DecimalValue(inValue, range)).toString());
      applyValue(inValue);
      inputField.addTextChangedListener(textWatcher);

      leftSource.setListener(leftListener);
      rightSource.setListener(rightListener);
      notifyListener();
    }
  }

  /**
   * Splits the value once through DecimalValue and sets both sources; callers detach the listeners
   * before calling this.
   */
  void applyValue(double inValue)
  {
    DecimalValue decimalValue = new DecimalValue(inValue, range);
    rightSource.setValue(decimalValue.getFractionValue());
    leftSource.setValue(decimalValue.getIntegerValue());
  }

  @Override
  public void reset()
  {
  }

  public abstract View createView(Context context);

  public abstract PickerController createRightSource();

  public abstract PickerController createLeftSource();

  public abstract EditText createInputField();

  public View getView()
  {
    return view;
  }

  public PickerSettings getRange()
  {
    return range;
  }

  /**
   * Hook that attach calls when the settings have no fraction digits; it does nothing by default.
   */
  public void hideExtras()
  {
  }
}
