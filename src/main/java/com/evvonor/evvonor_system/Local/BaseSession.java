/*
 * Wraps one private SharedPreferences file with typed string, int and boolean reads and writes,
 * plus a full wipe. Each subclass picks the file by the name it returns from getPreferenceName.
 */
package com.evvonor.evvonor_system.Local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the shared preferences file that the subclass names.
 */
public abstract class BaseSession {

    private final SharedPreferences preferences;

    public BaseSession(Context context) {
        // getPreferenceName runs here, inside the superclass constructor and before a subclass's
        // own fields are assigned, so its result must not depend on those fields.
        preferences = context.getApplicationContext().getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
    }

    protected abstract String getPreferenceName();

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean is(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void save(String key, String value) {
        // Each save opens its own editor. apply() updates the in-memory values at once and writes
        // to disk in the background, so a get right after a save already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void save(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void save(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
