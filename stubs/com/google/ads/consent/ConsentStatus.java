package com.google.ads.consent;

/**
 * Stand-in for the consent library's status, which no registry serves.
 */
public enum ConsentStatus {
    NON_PERSONALIZED, PERSONALIZED
}
