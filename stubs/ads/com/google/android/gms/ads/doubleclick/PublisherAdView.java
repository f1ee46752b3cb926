// Stand-in for the Google Mobile Ads SDK's banner view (not served here; ad services are not
// rebuilt). Layouts hold it like the real one; with no ad server it stays empty.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PublisherAdView extends FrameLayout {
    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(PublisherAdRequest request) {
        // No ad server: the banner stays empty.
    }
}
