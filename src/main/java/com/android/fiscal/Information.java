/*
 * Turns the service's raw information text into an Information; null input yields null.
 */
package com.android.fiscal;

public class Information {

    private Information() { }
    
    static Information parse(String raw) {
        if (raw == null) {
            return null;
        }

        Information info = new Information();

        return info;
    }
}
