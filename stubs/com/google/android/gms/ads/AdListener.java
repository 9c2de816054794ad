package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener, with the method the game overrides.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
