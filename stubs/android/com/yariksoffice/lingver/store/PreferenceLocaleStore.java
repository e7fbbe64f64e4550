// Stand-in for the Lingver library's store: the locale kept in SharedPreferences, else the default.
package com.yariksoffice.lingver.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class PreferenceLocaleStore {

    private final SharedPreferences prefs;
    private final Locale defaultLocale;

    public PreferenceLocaleStore(Context context, Locale defaultLocale) {
        this.prefs = context.getSharedPreferences("lingver", Context.MODE_PRIVATE);
        this.defaultLocale = defaultLocale;
    }

    /**
     * Read-only here; Lingver's store can also save a locale.
     */
    public Locale getLocale() {
        String tag = prefs.getString("language", null);
        return tag == null ? defaultLocale : Locale.forLanguageTag(tag);
    }
}
