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

/**
 * Holding screen for the vtv1 web page. It shows a banner, preloads a full-screen ad, and opens
 * the page in a browser on button press. A separate screen from PreVtv1, which opens the in-app
 * player.
 */
public class Prevtvone extends AppCompatActivity {
        public Button watchstream;
        public PublisherAdView mPublisherAdView;
        /**
         * Made in onCreate for this screen alone, and dropped with it.
         */
        private InterstitialAd mInterstitialAd;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_prevtvone);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // Loads in the background. The ad is shown only if this request has completed by the
            // time of the press.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    // Closing the ad opens the page, then requests a new ad for the next press.
                    startActivity(watchlive(Prevtvone.this));
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mPublisherAdView = findViewById(R.id.publisherAdView);
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mPublisherAdView.loadAd(adRequest);

            String text = "Searching live stream...";
            Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
            // The toast is restyled through its own view: white 18sp text on black.
            View view = toast.getView();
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
        @Override
        public void onBackPressed() {
            Intent intent = new Intent(this, HomeActivity.class);
            // CLEAR_TOP brings back an existing HomeActivity and drops the screens above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.ACTION_MAIN);
            startActivity(intent);
            finish();
            // Terminates the process right after the home screen is requested.
            System.exit(0);
        }
        private void openlivestream(){
            // With no ad loaded the page opens now; a shown ad opens it once it closes.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                startActivity(watchlive(Prevtvone.this));
            }

        }
        // Opens the live page in a browser whether or not the stock browser is installed
        public static Intent watchlive( Prevtvone context){
            Intent result = null;
            try {
                context.getPackageManager().getPackageInfo("com.android.browser", 0);
                result = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vtv.vn/truyen-hinh-truc-tuyen/vtv1.htm"));
            } catch (Exception e) {
                result = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vtv.vn/truyen-hinh-truc-tuyen/vtv1.htm"));

            }

            return result;
        }
    }
