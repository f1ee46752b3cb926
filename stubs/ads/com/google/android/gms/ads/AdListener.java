// Stand-in for the Google Mobile Ads SDK's AdListener (not served here; ad services are not
// rebuilt). No ad is ever shown, so no callback is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
