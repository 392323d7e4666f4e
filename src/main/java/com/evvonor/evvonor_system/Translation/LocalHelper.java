/*
 * Turns the app's language code into a Locale, makes it the process default and applies it to the
 * given context's resources.
 */
package com.evvonor.evvonor_system.Translation;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the app's language codes ("en", "kh" or "ch") to the resources.
 */
public class LocalHelper {

    public static void setNewLanguage(Context context, String language) {
        Locale locale;
        // Only "kh" and "ch" are recognised; "kh" maps to the ISO code "km", and any other code,
        // null included, falls back to English.
        if ("kh".equals(language)) {
            locale = new Locale("km");
        } else if ("ch".equals(language)) {
            locale = Locale.CHINESE;
        } else {
            locale = Locale.ENGLISH;
        }
        // This changes Locale.getDefault() for the whole process, including the lowercasing done
        // by the list filters.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The current configuration is copied and then changed, so the live object is not edited
        // in place.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
