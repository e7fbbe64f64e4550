/*
 * Sets up process-wide state when the app starts. It restores a stored mode, loads the saved
 * locale, and starts the ad setup chain. In that chain, AdHelper's completion callback initializes
 * Google Mobile Ads, and the callback from that step in turn creates the app-open ad manager.
 */
package com.brirarel.movietrailerss.utils;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.brirarel.movietrailerss.ads.AdHelper;
import com.brirarel.movietrailerss.ads.AppOpenManager;
import com.yariksoffice.lingver.Lingver;
import com.yariksoffice.lingver.store.PreferenceLocaleStore;

import java.util.Locale;

public class BaseApplication extends Application {

    public static final String TAG = "BaseApplication";

    private static BaseApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();

        ModeStorage.getMode(this);

        mInstance = this;

        // A failure to restore the locale is swallowed, so startup continues.
        try {
            // Get Language
            Lingver.init(this, new PreferenceLocaleStore(this, Locale.getDefault()));

        } catch (Exception ignore) {
        }

        AdHelper.getInstance().init(getApplicationContext(), new Runnable() {
            @Override
            public void run() {
                MobileAds.initialize(BaseApplication.this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // Creates the manager only when AdHelper reports it is initialized and its
                        // app-open ad id is present and not blank, so a missing or blank id leaves
                        // app-open ads off.
                        if (AdHelper.getInstance().getInitialized() && AdHelper.getInstance().getApp().getAppOpenAd() != null && !AdHelper.getInstance().getApp().getAppOpenAd().trim().isEmpty()) {
                            new AppOpenManager(BaseApplication.this, AdHelper.getInstance().getApp().getAppOpenAd());
                        }
                    }
                });
            }
        }, false);
    }
}
