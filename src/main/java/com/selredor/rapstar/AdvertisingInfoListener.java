package com.selredor.rapstar;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Callback that receives the advertising ID info from AdvertisingIdClient.
 */
public interface AdvertisingInfoListener {
    void onInfoReceived(AdvertisingIdClient.Info info);
}
