package com.ralbelix.extras.ui.picker;

/**
 * Base for integer value controls; forwards value changes to an {@link IntValueListener}.
 */
public abstract class PickerController implements ValueSource {
    IntValueListener listener;

    public void setListener(IntValueListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing while no listener is set.
     */
    public void notifyValue(int newValue) {
        if(listener != null) {
            listener.onIntValueChanged(newValue);
        }
    }
}
