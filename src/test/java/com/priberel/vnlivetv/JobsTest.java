/*
 * Drives the app end to end under Robolectric by launching the manifest's launcher screen through
 * Start.launch, clicking buttons, and checking the intents the screens hand to Android. The static
 * tables map each home-screen button id to the holding screen it opens, and then to either the web
 * page its live button opens or the player activity and stream it leads to. The tests loop over
 * those tables. tap chains a click to the launch of whatever that click started, so one expression
 * can walk from home to a holding screen to a player. No ad ever loads here, so the ad-shown path
 * is forced by swapping the screen's interstitial.
 */
package com.priberel.vnlivetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.priberel.vnlivetv.host.ProcessExit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/** The app's jobs, each run through HomeActivity as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Insertion-ordered so loops visit buttons in the order the static block lists them; keyed by
     * button id, so registering an id twice keeps only the last screen.
     */
    private static final Map<Integer, Class<?>> SCREENS = new LinkedHashMap<>();
    /**
     * Button id to the exact data string the holding screen's live button must open; filled only
     * by page.
     */
    private static final Map<Integer, String> PAGES = new LinkedHashMap<>();
    /**
     * Filled only by player, together with STREAMS, for buttons whose live button starts an in-app
     * player; those buttons get no PAGES entry.
     */
    private static final Map<Integer, Class<?>> PLAYERS = new LinkedHashMap<>();
    private static final Map<Integer, String> STREAMS = new LinkedHashMap<>();

    static {
        // Shared prefix of most page URLs; three entries spell out full addresses because their
        // paths don't share it.
        String vtv = "https://vtv.vn/truyen-hinh-truc-tuyen/";
        page(R.id.tay, TayActivity.class, vtv + "vtv5-tay-nguyen.htm");
        page(R.id.nambo, NamboActivity.class, vtv + "vtv5-tay-nam-bo.htm");
        page(R.id.tv9, Pretv9Activity.class, vtv + "vtv9.htm");
        page(R.id.tv8, Pretv8Activity.class, "https://vtv.vn/vtv8/truyen-hinh-truc-tuyen.htm");
        page(R.id.tv7, Pretv7Activity.class, vtv + "vtv7.htm");
        page(R.id.tv6, Pretv6Activity.class, "https://vtv.vn/vtv6/truyen-hinh-truc-tuyen.htm");
        page(R.id.tv5, Pretv5Activity.class, vtv + "vtv5.htm");
        page(R.id.tv4, Pretv4Activity.class, vtv + "vtv4.htm");
        page(R.id.tv3, Pretv3Activity.class, vtv + "vtv3.htm");
        page(R.id.tv2, Pretv2Activity.class, vtv + "vtv2.htm");
        page(R.id.tvone, Prevtvone.class, vtv + "vtv1.htm");
        page(R.id.vnewtv, Prevnewtv.class, "https://vnews.gov.vn/");
        // Player entries also register their holding screen in SCREENS, so the button and back
        // tests cover them too.
        player(R.id.quochoi, Prequochoi.class, QuochoiActivity.class, "https://live.quochoitv.vn/quochoitv/playlist.m3u8");
        player(R.id.nhandantv, Prenhandan.class, NhandanActivity.class,
                "https://video.nhandan.thienvietjsc.net/live/nhandan720/chunklist_w839658078.m3u8");
        player(R.id.tv1, PreVtv1.class, Vtv1Activity.class, "https://live.vtv.vn/vtv1/playlist.m3u8");
    }

    /**
     * Records a button whose live press leaves the app: its holding screen, and the data of the
     * ACTION_VIEW intent expected from it.
     */
    private static void page(int button, Class<?> screen, String url) {
        SCREENS.put(button, screen);
        PAGES.put(button, url);
    }

    /**
     * Records a button whose live press stays in the app: its holding screen, the player class,
     * and the exact URI the player's VideoView must receive.
     */
    private static void player(int button, Class<?> screen, Class<?> player, String stream) {
        SCREENS.put(button, screen);
        PLAYERS.put(button, player);
        STREAMS.put(button, stream);
    }

    /**
     * Starts from the package's launch intent, as the launcher would, so the tests also depend on
     * the manifest naming HomeActivity as the launcher.
     */
    private static Activity home() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        return Start.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Taps the view on the screen and opens the screen that the app started. */
    private static Activity tap(Activity screen, int view) throws ClassNotFoundException {
        screen.findViewById(view).performClick();
        // getNextStartedActivity removes the intent it returns, so later checks on the same screen
        // see only newer starts; if the click started nothing, the null intent makes launch fail.
        return Start.launch(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Puts a loaded ad in place of the screen's own (no ad server here loads one), taps live, checks
     * that nothing opens under the ad, then closes it and returns what the screen started.
     */
    private static Intent liveWithAdLoaded(Activity screen) throws Exception {
        // The field is private, so reflection is needed; the screen's own listener is read before
        // the ad object is replaced because its onAdClosed is what opens the page or player.
        Field ad = screen.getClass().getDeclaredField("mInterstitialAd");
        Field listener = InterstitialAd.class.getDeclaredField("adListener");
        ad.setAccessible(true);
        listener.setAccessible(true);
        AdListener closing = (AdListener) listener.get(ad.get(screen));
        // The replacement only reports itself loaded, which sends openlivestream down the show()
        // branch instead of starting anything directly.
        ad.set(screen, new InterstitialAd(screen) {
            @Override
            public boolean isLoaded() {
                return true;
            }
        });
        screen.findViewById(R.id.live).performClick();
        // Null here shows the start waits for the ad; the direct start from the caller's earlier
        // click was already consumed.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Acts as the user closing the ad: the listener starts the page or player and requests
        // another ad through the field, which now holds the replacement.
        closing.onAdClosed();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void launcherShowsTheMenuWithBannerAndLabelledButtons() throws Exception {
        Activity home = home();
        assertTrue(home instanceof HomeActivity);
        assertTrue(home.findViewById(R.id.publisherAdView) instanceof PublisherAdView);
        // Every registered channel button must be on the home screen with a visible label; a
        // missing id ends in a NullPointerException rather than an assertion failure.
        for (int id : SCREENS.keySet()) {
            assertFalse(((Button) home.findViewById(id)).getText().toString().isEmpty());
        }
        assertFalse(((Button) home.findViewById(R.id.more)).getText().toString().isEmpty());
    }

    @Test
    public void moreShowsLongRedComingSoonAndStays() throws Exception {
        Activity home = home();
        home.findViewById(R.id.more).performClick();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Coming soon...", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        // Read back as a ColorDrawable, which is what setting a plain background color installs.
        assertEquals(Color.RED, ((ColorDrawable) toast.getView().getBackground()).getColor());
        // More only shows the toast: no screen starts and home keeps running.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void eachChannelButtonStartsItsOwnScreen() throws Exception {
        Activity home = home();
        // One home instance serves all clicks; each started intent is consumed before the next
        // click, and only the target class is checked, without launching it.
        for (Map.Entry<Integer, Class<?>> screen : SCREENS.entrySet()) {
            home.findViewById(screen.getKey()).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screen.getValue().getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void liveOpensEachChannelPageWithOrWithoutTheStockBrowser() throws Exception {
        // false runs first because the installed package stays for the rest of the test; the two
        // passes drive watchlive through its catch branch, then its try branch, which must yield
        // the same URL.
        for (boolean browser : new boolean[] {false, true}) {
            if (browser) {
                PackageInfo info = new PackageInfo();
                info.packageName = "com.android.browser";
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            }
            Activity home = home();
            for (Map.Entry<Integer, String> page : PAGES.entrySet()) {
                // Each pass launches a fresh holding screen, so the toast checked below is the one
                // its onCreate just showed.
                Activity screen = tap(home, page.getKey());
                Toast toast = ShadowToast.getLatestToast();
                assertEquals("Searching live stream...", ShadowToast.getTextOfLatestToast());
                TextView message = toast.getView().findViewById(android.R.id.message);
                assertEquals(Color.WHITE, message.getCurrentTextColor());
                assertEquals(Color.BLACK, ((ColorDrawable) toast.getView().getBackground()).getColor());
                // No ad has loaded, so this click starts the ACTION_VIEW intent at once.
                screen.findViewById(R.id.live).performClick();
                Intent started = shadowOf(screen).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(page.getValue(), started.getDataString());
                // The same page must also come through the ad-closed path.
                assertEquals(page.getValue(), liveWithAdLoaded(screen).getDataString());
            }
        }
    }

    @Test
    public void liveStartsEachPlayerWithNoAdLoadedOrOnceTheAdCloses() throws Exception {
        Activity home = home();
        for (Map.Entry<Integer, Class<?>> player : PLAYERS.entrySet()) {
            // Both paths must start the same player class: the direct start with no ad, and the
            // start from onAdClosed.
            Activity screen = tap(home, player.getKey());
            screen.findViewById(R.id.live).performClick();
            assertEquals(player.getValue().getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertEquals(player.getValue().getName(), liveWithAdLoaded(screen).getComponent().getClassName());
        }
    }

    @Test
    public void eachPlayerStreamsItsChannelOncePrepared() throws Exception {
        Activity home = home();
        for (Map.Entry<Integer, String> stream : STREAMS.entrySet()) {
            // With no ad loaded, live starts the player, which is then launched here like any
            // other screen.
            Activity player = tap(tap(home, stream.getKey()), R.id.live);
            VideoView video = player.findViewById(R.id.pnntv);
            assertEquals(stream.getValue(), shadowOf(video).getVideoURIString());
            // Setting the URI alone must not start playback; only the prepared callback does.
            assertFalse(video.isPlaying());
            // The listener calls videoView.start() without using its argument, so null is enough.
            shadowOf(video).getOnPreparedListener().onPrepared(null);
            assertTrue(video.isPlaying());
        }
    }

    @Test
    public void backFromAHoldingScreenStartsTheMenuAndEndsTheProcess() throws Exception {
        Activity home = home();
        // A sample of page and player holding screens, all expected to behave alike on Back.
        for (int button : new int[] {R.id.tv2, R.id.tv3, R.id.nambo, R.id.quochoi}) {
            Activity screen = tap(home, button);
            // The expected 0 is the status onBackPressed passes to System.exit.
            assertEquals(Integer.valueOf(0), ProcessExit.run(screen::onBackPressed));
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
            // setFlags replaces all flags and addCategory adds none, so the flags must be exactly
            // CLEAR_TOP.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
            // finish() runs before the exit call, so the screen is already finishing.
            assertTrue(screen.isFinishing());
        }
    }
}
