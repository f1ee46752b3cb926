/*
 * Builds the app's channel menu. onCreate inflates the home layout and sends a banner ad request.
 * It then looks up each channel button and gives it a listener that calls one private opener. Each
 * opener starts one separate screen with an explicit intent and leaves this activity running
 * beneath it. The "more" button is the exception: it uses this activity's own onClick, which only
 * shows a red "Coming soon..." toast. Every button must exist in activity_home, because each
 * lookup result is used with no null check.
 */
package com.priberel.vnlivetv;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * The OnClickListener interface serves only the "more" button. The channel buttons each get their
 * own anonymous listener, so a change to onClick below touches nothing else.
 */
public class HomeActivity extends AppCompatActivity implements  View.OnClickListener {
    public  Button tvtay,nambo,more;
    public Button tv9,tv8,tv7,tv6,tv5,tv4,tvthree,tvtwo,tvone,vnews,quochoitv,nhandan,vtv1;
    public PublisherAdView mPublisherAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The banner gets one plain request each time the screen is created; nothing here reloads
        // it or listens for its result.
        mPublisherAdView = findViewById(R.id.publisherAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);
        more =findViewById(R.id.more);
        // Passing this sends presses to onClick at the bottom of the class rather than to a
        // channel screen.
        more.setOnClickListener(this);
        // Several field names differ from their view ids: tvtay/tay, tvthree/tv3, tvtwo/tv2,
        // vnews/vnewtv, quochoitv/quochoi, nhandan/nhandantv and vtv1/tv1. Match on the id when
        // editing the layout.
        tvtay = findViewById(R.id.tay);
        tvtay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opentvtay();
            }
        });
        nambo = findViewById(R.id.nambo);
        nambo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opentvnambo();
            }
        });
        tv9 = findViewById(R.id.tv9);
        tv9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opentv9();
            }
        });
        tv8 = findViewById(R.id.tv8);
        tv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opentv8();
            }
        });
        tv7 = findViewById(R.id.tv7);
        tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               opentv7();
            }
        });
        tv6 = findViewById(R.id.tv6);
        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opentv6();
            }
        });
        tv5 = findViewById(R.id.tv5);
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opentv5();
            }
        });
        tv4 = findViewById(R.id.tv4);
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opentv4();
            }
        });
        tvthree = findViewById(R.id.tv3);
        tvthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opentv3();
            }
        });
        tvtwo = findViewById(R.id.tv2);
        tvtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opentv2();
            }
        });
        tvone = findViewById(R.id.tvone);
        tvone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opentvone();
            }
        });
        vnews = findViewById(R.id.vnewtv);
        vnews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openvnewtv();
            }
        });
        quochoitv = findViewById(R.id.quochoi);
        quochoitv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openquochoi();
            }
        });
        nhandan = findViewById(R.id.nhandantv);
        nhandan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opennhandan();
            }
        });
        vtv1 = findViewById(R.id.tv1);
        vtv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openprevtv1();
            }
        });
    }

    /**
     * Each opener below has the same shape: an explicit intent naming one screen class, started
     * without finishing this one. The nambo opener leads to NamboActivity, which hands the user to
     * a web page rather than an in-app player.
     */
    private void opentvtay() {
        Intent intent = new Intent(this, TayActivity.class);
        startActivity(intent);
    }
    private void opentvnambo() {
        Intent intent = new Intent(this, NamboActivity.class);
        startActivity(intent);
    }
    /**
     * The numbered buttons tv9 down to tv2 map onto Pretv9Activity down to Pretv2Activity by their
     * digit. Of these, Pretv2Activity puts an interstitial ad in front of a browser page.
     */
    private void opentv9() {
        Intent intent = new Intent(this, Pretv9Activity.class);
        startActivity(intent);
    }
    private void opentv8() {
        Intent intent = new Intent(this, Pretv8Activity.class);
        startActivity(intent);
    }
    private void opentv7() {
        Intent intent = new Intent(this, Pretv7Activity.class);
        startActivity(intent);
    }
    private void opentv6() {
        Intent intent = new Intent(this, Pretv6Activity.class);
        startActivity(intent);
    }
    private void opentv5() {
        Intent intent = new Intent(this, Pretv5Activity.class);
        startActivity(intent);
    }
    private void opentv4() {
        Intent intent = new Intent(this, Pretv4Activity.class);
        startActivity(intent);
    }
    private void opentv3() {
        Intent intent = new Intent(this, Pretv3Activity.class);
        startActivity(intent);
    }
    private void opentv2() {
        Intent intent = new Intent(this, Pretv2Activity.class);
        startActivity(intent);
    }
    /**
     * The remaining openers break the Pretv naming: tvone, vnewtv, quochoi and nhandan start
     * Prevtvone, Prevnewtv, Prequochoi and Prenhandan. Prequochoi and Prenhandan each show an
     * interstitial before their in-app player.
     */
    private void opentvone() {
        Intent intent = new Intent(this, Prevtvone.class);
        startActivity(intent);
    }
    private void openvnewtv() {
        Intent intent = new Intent(this, Prevnewtv.class);
        startActivity(intent);
    }
    private void openquochoi() {
        Intent intent = new Intent(this, Prequochoi.class);
        startActivity(intent);
    }
    private void opennhandan()
    {
        Intent intent = new Intent(this, Prenhandan.class);
        startActivity(intent);
    }
    /**
     * Reached from the button with id tv1, not tvone; PreVtv1 leads on to Vtv1Activity.
     */
    private void openprevtv1()
    {
        Intent intent = new Intent(this,PreVtv1.class);
        startActivity(intent);
    }

    /**
     * Shows a long toast and returns without opening any screen. setBackgroundColor is called
     * directly on the toast's view, so getView() must return a view here.
     */
    @Override
    public void onClick(View v) {
        Toast toast =  Toast.makeText(this, "Coming soon...", Toast.LENGTH_LONG);
        View view = toast.getView();
        view.setBackgroundColor(Color.RED);
        toast.show();

    }
}
