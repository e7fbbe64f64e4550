/*
 * Reads the night mode kept under "mode" in the default shared preferences and makes it
 * AppCompat's default before returning it.
 */
package com.brirarel.movietrailerss.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

public class ModeStorage {

    /**
     * Applies the stored day/night mode and returns it. With none stored, the app follows the
     * system.
     */
    public static int getMode(Context context) {
        int mode = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppCompatDelegate.setDefaultNightMode(mode);
        return mode;
    }
}
