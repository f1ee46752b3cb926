// Stand-in for the Google Mobile Ads SDK's AdRequest (not served here; ad services are not
// rebuilt). A request carries nothing: there is no ad server to send it to.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
