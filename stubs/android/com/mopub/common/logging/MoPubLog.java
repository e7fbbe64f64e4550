// Stand-in for the MoPub SDK's log levels.
package com.mopub.common.logging;

public class MoPubLog {
    /**
     * Only DEBUG exists here; MoPub also has NONE and INFO.
     */
    public enum LogLevel { DEBUG }
}
