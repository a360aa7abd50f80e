/*
 * Holds device parameters as a string-to-string map and converts them on read to boolean, number
 * or string, with a caller-given fallback when the key is absent or the text does not parse. The
 * string setters and put overwrite, while the typed setters only fill keys that are still missing.
 * The single-argument getters fall back to false, -1 or null.
 */
package com.mirivo.fiscalprinter.SDK;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * The FiscalResponse class used to store information about configuration 
 * parameters that are how printer was configured and current status info.
 * Translates configuration and status parameters from string values to 
 * appropriate data type values.
 */
public class FiscalResponse {
 
    /**
     * Every value is kept as text, so typed getters parse it again on each read.
     */
    private final HashMap<String, String> parameters;

    public FiscalResponse(int capacity) {
        parameters = new HashMap<>();
    }
    
    /**
     * Returns boolean parameter with a specified key.
     * 
     * @param key key of search parameter
     * @param defaultValue value returned if specified key is not found 
     * @return value of parameter
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        // Boolean.parseBoolean never throws, so any text other than true in any letter case, such
        // as yes, gives false rather than defaultValue.
        if (parameters.containsKey(key)) {
            try {
                return Boolean.parseBoolean(parameters.get(key));
            } catch (Exception e) {
                // okay, leave defaultValue
            }
        }
        return defaultValue;
    }

    public double getDouble(String key, double defaultValue) {
        if (parameters.containsKey(key)) {
            try {
                // Text such as abc or a stored null throws inside the try, so the caller gets
                // defaultValue.
                return Double.parseDouble(parameters.get(key));
            } catch (Exception e) {
                // okay, leave defaultValue
            }
        }
        return defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        if (parameters.containsKey(key)) {
            try {
                return Float.parseFloat(parameters.get(key));
            } catch (Exception e) {
                // okay, leave defaultValue
            }
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        if (parameters.containsKey(key)) {
            try {
                // A stored null reaches parseInt and raises NumberFormatException, so it yields
                // the default, and so does 12.5.
                return Integer.parseInt(parameters.get(key));
            } catch (NumberFormatException e) {
                // okay, leave defaultValue
            }
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        if (parameters.containsKey(key)) {
            try {
                return Long.parseLong(parameters.get(key));
            } catch (Exception e) {
                // okay, leave defaultValue
            }
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        if (parameters.containsKey(key)) {
            // A key mapped to null returns null here, not defaultValue, because only the key's
            // presence is checked.
            return parameters.get(key);
        }
        return defaultValue;
    }

    /**
     * Replaces any existing value, unlike the typed setters below.
     */
    public void set(String key, String value) {
        parameters.put(key, value);
    }

    public void set(String key, int value) {
        // Keeps an existing value: set("a", 5) followed by set("a", 7) leaves "5".
        if (!parameters.containsKey(key)) {
            parameters.put(key, Integer.toString(value));
        }
    }
    
    public void set(String key, float value) {
        if (!parameters.containsKey(key)) {
            parameters.put(key, Float.toString(value));
        }
    }
    
    public void set(String key, double value) {
        if (!parameters.containsKey(key)) {
            parameters.put(key, Double.toString(value));
        }
    }
    
    public void set(String key, char value) {
        if (!parameters.containsKey(key)) {
            parameters.put(key, Character.toString(value));
        }
    }
    
    public void set(String key, boolean value) {
        if (!parameters.containsKey(key)) {
            parameters.put(key, Boolean.toString(value));
        }
    }
    
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public double getDouble(String key) {
        // -1 doubles as the missing marker, so a stored -1 looks the same as an absent key unless
        // contains is checked.
        return getDouble(key, -1.0d);
    }

    public float getFloat(String key) {
        return getFloat(key, -1.0f);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public long getLong(String key) {
        return getLong(key, -1l);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public boolean contains(String key) {
        return parameters.containsKey(key);
    }

    public String get(String key) {
        return getString(key, null);
    }

    public Set getKeys() {
        // HashMap key and value views reflect later changes, and removing through them removes
        // entries from the map.
        return parameters.keySet();
    }

    public Collection getValues() {
        return parameters.values();
    }
    
    public boolean isEmpty() {
        return parameters.isEmpty();
    }
    
    /**
     * Same effect as set(String, String): it always overwrites.
     */
    public void put(String key, String value) {
        parameters.put(key, value);
    }
    
    public int size() {
        return parameters.size();
    }
}
