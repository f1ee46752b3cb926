/*
 * Plays one live HLS stream from a fixed address in a full-screen VideoView with media controls,
 * under a banner ad. onCreate shows a restyled "Loading..." toast, requests the banner, sets the
 * immersive flags on the video view and then hands off to Videoplay. Videoplay wires the
 * controller and stream address into the view and starts playback only once the player reports it
 * is prepared.
 */
package com.priberel.vnlivetv;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class QuochoiActivity extends AppCompatActivity {
    /**
     * An HLS playlist address; VideoView passes it to the platform media player, which fetches the
     * stream itself.
     */
    private String videoUrl ="https://live.quochoitv.vn/quochoitv/playlist.m3u8";
     VideoView videoView;
    private ProgressBar progressBar;
    public PublisherAdView mPublisherAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quochoi);
        String text = "Loading...";
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        // The restyle relies on the toast carrying a default view with a TextView
        // android.R.id.message.
        View view = toast.getView();
        TextView textView = view.findViewById(android.R.id.message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(18);
        view.setBackgroundColor(Color.BLACK);
        toast.show();
        mPublisherAdView = findViewById(R.id.publisherAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);
        // pnntv is the same view stored in videoView below; sticky immersive mode hides the bars
        // again after a swipe reveals them.
        findViewById(R.id.pnntv).setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        progressBar= findViewById(R.id.ProgressBar);
        videoView = findViewById(R.id.pnntv);
       progressBar.setVisibility(View.INVISIBLE);
        setTitle("???????????????...");
        progressBar.setVisibility(View.GONE);
        setTitle("OK");
        // Must run after videoView is found above, since Videoplay reads that field.
        Videoplay();

    }
    private void Videoplay(){
        try {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            MediaController mediaController =new MediaController(this);
            // Anchoring places the control bar over the video view.
            mediaController.setAnchorView(videoView);
            Uri video = Uri.parse(videoUrl);
            videoView.setMediaController (mediaController);
            videoView.setVideoURI(video);
            videoView.requestFocus();
            // Preparation runs in the background after setVideoURI, so start waits for this
            // callback.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared (MediaPlayer player){
                    videoView.start();
                }
            });
        }catch(Exception error){
            // Prefixing "" shows "null" when the exception has no message; only errors thrown
            // during setup reach here, not later playback errors.
            Toast.makeText(this,""+error.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    }
