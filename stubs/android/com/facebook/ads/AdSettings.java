// Stand-in for Facebook Audience Network's com.facebook.ads.AdSettings: keeps the integration error mode.
package com.facebook.ads;

public class AdSettings {
    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE
    }

    private static IntegrationErrorMode integrationErrorMode;

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        integrationErrorMode = mode;
    }
}
