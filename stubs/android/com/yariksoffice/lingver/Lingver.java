// Stand-in for the Lingver library: applies the stored locale to the whole app.
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.yariksoffice.lingver.store.PreferenceLocaleStore;

import java.util.Locale;

public class Lingver {

    /**
     * Applies the locale once. Lingver's init also reapplies it on each activity and on
     * configuration changes.
     */
    public static void init(Application application, PreferenceLocaleStore store) {
        Locale locale = store.getLocale();
        Locale.setDefault(locale);
        Resources resources = application.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
