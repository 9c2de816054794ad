package com.google.ads.consent;

import android.content.Context;

/**
 * Stand-in for the consent library, which no registry serves. It keeps the status set.
 */
public class ConsentInformation {
    private static ConsentInformation instance;
    private ConsentStatus consentStatus;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void setConsentStatus(ConsentStatus status) {
        consentStatus = status;
    }
}
