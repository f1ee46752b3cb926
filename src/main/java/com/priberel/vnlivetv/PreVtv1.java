/*
 * Puts an interstitial ad in front of the in-app Vtv1Activity player. onCreate begins loading the
 * interstitial and a banner, shows a black "Searching live stream..." toast and wires the watch
 * button to openlivestream. Each press either shows the ready interstitial or starts Vtv1Activity
 * at once. When the interstitial closes, its callback starts Vtv1Activity and loads a fresh ad.
 * Back returns to HomeActivity and then ends the process.
 */
package com.priberel.vnlivetv;

import android.content.Intent;
import android.graphics.Color;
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

public class PreVtv1 extends AppCompatActivity {
        public Button watchstream;
        public PublisherAdView mPublisherAdView;
        /**
         * Made in onCreate for this screen alone, and dropped with it.
         */
        private InterstitialAd mInterstitialAd;


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_pre_vtv1);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Only onAdClosed is handled, and it comes after show(). A failed load is not handled:
            // isLoaded stays false and presses go straight to the player.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    // Closing the ad opens the player, then requests a new ad for the next press.
                    startActivity(new Intent(PreVtv1.this,Vtv1Activity.class));
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mPublisherAdView = findViewById(R.id.publisherAdView);
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mPublisherAdView.loadAd(adRequest);

            String text = "Searching live stream...";
            Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
            View view = toast.getView();
            // Restyles the default toast text found through android.R.id.message: white 18sp text
            // on a black background.
            TextView textView = view.findViewById(android.R.id.message);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(18);
            view.setBackgroundColor(Color.BLACK);
            toast.show();

            watchstream = findViewById(R.id.live);
            watchstream.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {openlivestream();
                }
            });
        }
        /**
         * Starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP so screens above an existing home
         * instance are cleared, finishes this screen, then System.exit(0) stops the whole process.
         */
        @Override
        public void onBackPressed() {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.ACTION_MAIN);
            startActivity(intent);
            finish();
            System.exit(0);
        }
        private void openlivestream(){
            // With no ad loaded the player opens now; a shown ad opens it once it closes.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                // This screen is not finished here, so it stays beneath the player.
                startActivity(new Intent(this,Vtv1Activity.class));
            }

        }
    }
