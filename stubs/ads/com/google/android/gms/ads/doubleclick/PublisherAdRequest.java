// Stand-in for the Google Mobile Ads SDK's PublisherAdRequest (not served here; ad services are
// not rebuilt). A request carries nothing: there is no ad server to send it to.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    private PublisherAdRequest() {
    }

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
