// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served here; ad services are not
// rebuilt). There is no ad server, so no ad ever loads: isLoaded() is false, show() has nothing
// to show and the listener, which it keeps, is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
