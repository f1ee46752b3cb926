/*
 * Shows one channel's screen with a banner ad and a full-screen ad, and opens the channel's live
 * web page from a button. onCreate loads both ads, shows a styled toast and hooks the button to
 * openlivestream. That method either opens the page at once, when no full-screen ad is loaded, or
 * shows the ad and leaves opening to its close callback; either way the intent comes from
 * watchlive. The full-screen ad field is made in onCreate and shared with both of those paths.
 * Back goes to the home screen.
 */
package com.priberel.vnlivetv;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class Pretv5Activity extends AppCompatActivity {
    public Button watchstream;
    public PublisherAdView mPublisherAdView;
    /**
     * Made in onCreate for this screen alone, and dropped with it.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pretv5);
        // Loading starts as soon as the screen is made, so an ad may be ready by the first press;
        // until then presses open the page directly.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the ad opens the page, then requests a new ad for the next press.
                startActivity(watchlive(Pretv5Activity.this));
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mPublisherAdView = findViewById(R.id.publisherAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);
        // The toast's own view is restyled: its message becomes white text at 18 sp on a black
        // background.
        Toast toast= Toast.makeText(this,"Searching live stream...", Toast.LENGTH_LONG);
        TextView v = toast.getView().findViewById(android.R.id.message);
        v.setTextColor(Color.WHITE);
        v.setTextSize(18);
        toast.getView().setBackgroundColor(Color.BLACK);
        toast.show();

        watchstream = findViewById(R.id.live);
        watchstream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openlivestream();
            }
        });

    }
    @Override
    public void onBackPressed() {
        Intent a = new Intent(Pretv5Activity.this, HomeActivity.class);
        // CLEAR_TOP returns to a home screen already in the task, dropping the screens above it.
        a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        a.addCategory(Intent.ACTION_MAIN);
        startActivity(a);
        finish();
        System.exit(0);
    }
    private void openlivestream() {
        // With no ad loaded the page opens now; a shown ad opens it once it closes.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            startActivity(watchlive(Pretv5Activity.this));
        }
    }
// open the channel's live page
    public static Intent watchlive(Pretv5Activity context) {
        // A missing package makes the lookup throw, yet both branches return the same view intent
        // for the same page.
        try
        {
            context.getPackageManager().getPackageInfo("com.android.browser", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://vtv.vn/truyen-hinh-truc-tuyen/vtv5.htm"));
        } catch (Exception e)
        {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://vtv.vn/truyen-hinh-truc-tuyen/vtv5.htm"));
        }
    }
}
