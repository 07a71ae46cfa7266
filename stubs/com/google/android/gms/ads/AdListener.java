// Stand-in for the ad service's AdListener (an ad service is not rebuilt here): the stand-in ads
// never call it, as no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
