// Stand-in for the MoPub SDK's configuration, which the stand-in SDK does not read.
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

import java.util.Map;

public class SdkConfiguration {

    public static class Builder {
        public Builder(String adUnitId) {
        }

        public Builder withLegitimateInterestAllowed(boolean allowed) {
            return this;
        }

        public Builder withMediatedNetworkConfiguration(String adapterClass, Map<String, String> configuration) {
            return this;
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            return this;
        }

        /**
         * Every builder setting is dropped, so this always returns an empty configuration. MoPub's
         * keeps the ad unit, log level and adapter settings.
         */
        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
