/*
 * Replaces mapped characters in a string; the constructor maps Ł to L and ł to l.
 */
package com.ralbelix.extras.utils.pdf;

import java.util.HashMap;
import java.util.Map;

public class CharReplacer {
    private Map<Character, Character> replacements = new HashMap<Character, Character>();

    public CharReplacer() {
        replacements.put('Ł','L');
        replacements.put('ł','l');
    }

    public String replaceChars(String original) {
        for (Character l : replacements.keySet()) {
            // String.replace returns a new string, so original is reassigned on each pass, and
            // null input throws.
            original = original.replace(l, replacements.get(l));
        }
        return original;
    }
}
