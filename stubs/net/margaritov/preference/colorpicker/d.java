// Stand-in for the colour picker's OnColorChangedListener.
package net.margaritov.preference.colorpicker;

public interface d {
    // onColorChanged
    void a(int color);
}
