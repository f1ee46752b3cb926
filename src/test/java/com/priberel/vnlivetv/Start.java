/*
 * Replays a sequence of taps against the app, keeping a stack of open screens with the current one
 * on top. run reads the taps and resolves each name to a view id, then clicks that view or presses
 * Back. follow then decides whether the started intent becomes a new screen or is only reported,
 * and show prints the top screen. launch is static so JobsTest opens screens the same way. The
 * last screen is rendered to a PNG, which relies on the native graphics mode set on the class.
 */
package com.priberel.vnlivetv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.VideoView;

import com.priberel.vnlivetv.host.ProcessExit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app in its Android host (Robolectric) as a user would: launches the manifest's
 * MAIN/LAUNCHER activity, then taps the view id names of the "taps" property in order ("back"
 * presses Back), printing each screen, and saves a picture of the last one as target/screen.png.
 * Run it with: mvn -q test -Dtest=Start -Dtaps="tv2 live"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Top is the current screen: open pushes, and a Back that finishes the screen pops it; empty
     * means the app has closed.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * Total of toasts already reported, so each toast is printed once even when several screens
     * are shown after it.
     */
    private int toastsSeen;

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show();
        // An unset or blank property splits into one empty string, which the check below skips.
        // For taps "tvone live" the first click opens Prevtvone and the second, with no ad loaded,
        // hands out an ACTION_VIEW intent for its page.
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            // Once every screen is gone, the remaining taps are skipped.
            if (tap.isEmpty() || screens.isEmpty()) {
                continue;
            }
            Activity screen = screens.peek();
            System.out.println("\n> " + tap);
            if (tap.equals("back")) {
                Integer status = ProcessExit.run(screen::onBackPressed);
                // follow runs before the status check so the home intent started by Back is
                // printed even when the process ends.
                follow(screen);
                if (status != null) {
                    System.out.println("the process ended with status " + status);
                    // Later taps are dropped, but the screen on top is still pictured after the
                    // loop.
                    break;
                }
                if (screen.isFinishing()) {
                    screens.pop();
                }
                show();
                continue;
            }
            // getIdentifier returns 0 for an unknown name; fail throws, so view is non-null past
            // this check.
            int id = screen.getResources().getIdentifier(tap, "id", app.getPackageName());
            View view = id == 0 ? null : screen.findViewById(id);
            if (view == null) {
                fail(screen.getClass().getSimpleName() + " has no view with the id " + tap);
            }
            view.performClick();
            follow(screen);
            show();
        }
        if (!screens.isEmpty()) {
            picture(screens.peek());
        }
    }

    /** Shows what the screen started: one of the app's own screens opens, anything else goes out. */
    private void follow(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            return;
        }
        // An intent with no component, such as ACTION_VIEW for a web page, or one naming another
        // package, is only reported.
        if (next.getComponent() != null && next.getComponent().getPackageName().equals(screen.getPackageName())) {
            System.out.println("the app started " + next.getComponent().getShortClassName() + " (flags 0x" + Integer.toHexString(next.getFlags()) + ")");
            // A start made by a finishing screen is printed but not opened; the holding screens'
            // Back finishes the screen before starting nothing further.
            if (!screen.isFinishing()) {
                open(next);
            }
        } else {
            System.out.println("the app handed out " + next.getAction() + " " + next.getDataString());
        }
    }

    private void open(Intent intent) {
        try {
            screens.push(launch(intent));
        } catch (ClassNotFoundException e) {
            // Wrapped as unchecked so callers need not declare ClassNotFoundException.
            throw new IllegalStateException(e);
        }
    }

    /** Creates, starts and shows the app's activity that the intent names, as Android would. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name a component, or this throws; asSubclass rejects a class that is not
        // an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, and visible attaches its
        // window so views get a size for picture.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Prints the current screen: its class, title, buttons, video and any new toast. */
    private void show() {
        if (screens.isEmpty()) {
            System.out.println("the app closed");
            return;
        }
        Activity screen = screens.peek();
        System.out.println("screen " + screen.getClass().getSimpleName() + ", title \"" + screen.getTitle() + "\"");
        printViews(screen.getWindow().getDecorView());
        // shownToastCount counts every toast shown so far, so a larger value means new toasts.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void printViews(View view) {
        // Depth-first walk of the view tree; a Button or VideoView without a resource id would
        // make getResourceEntryName throw.
        if (view instanceof Button) {
            System.out.println("  button " + view.getResources().getResourceEntryName(view.getId()) + ": " + ((Button) view).getText());
        } else if (view instanceof VideoView) {
            VideoView video = (VideoView) view;
            System.out.println("  video " + view.getResources().getResourceEntryName(view.getId()) + ": " + shadowOf(video).getVideoURIString());
            // The prepared callback is fired only while the video is not playing, so showing the
            // same screen again does not rerun it.
            if (!video.isPlaying()) {
                // The media host's part: the stream is prepared, and the app's listener runs.
                shadowOf(video).getOnPreparedListener().onPrepared(null);
                System.out.println("  stream prepared");
            }
            System.out.println("  playing: " + video.isPlaying());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void picture(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the screen must already have been
        // laid out by launch's visible().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // An existing screen.png in that directory is overwritten.
        File file = new File(System.getProperty("buildDir", "target"), "screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("\npicture of " + screen.getClass().getSimpleName() + ": " + file);
    }
}
