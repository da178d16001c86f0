package com.ralbelix.extras.utils;

/**
 * Receives the text entered in DialogHelper's input dialog.
 */
public interface InputCallback {
    void onInput(String value);
}
