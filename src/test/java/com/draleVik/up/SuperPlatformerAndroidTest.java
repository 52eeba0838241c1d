package com.draleVik.up;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest {
    private SuperPlatformerAndroid activity;
    private RelativeLayout main;

    @Before
    public void start() {
        // Runs each AsyncTask body on a pool thread and blocks until it ends, so background work
        // is finished, off the main thread, before execute returns.
        ShadowPausedAsyncTask.overrideExecutor(r -> java.util.concurrent.CompletableFuture.runAsync(r).join());
        activity = Robolectric.buildActivity(SuperPlatformerAndroid.class).setup().get();
        main = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The banner's container while it is on the main layout, else null. */
    private ViewGroup banner() {
        // Index 0 holds the GL surface, so a second child is taken to be the banner container.
        return main.getChildCount() > 1 ? (ViewGroup) main.getChildAt(1) : null;
    }

    private static long logged(String tag, String message) {
        return ShadowLog.getLogs().stream().filter(log -> log.tag.equals(tag) && log.msg.equals(message)).count();
    }

    private boolean pressBack() {
        return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startShowsTheGameFullscreen() {
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(1, main.getChildCount());
        assertTrue(main.getChildAt(0) instanceof GLSurfaceView);
    }

    @Test
    public void gameIdsShowAndHideTheLoadedBannerAtTheTop() {
        activity.trackScreen(2);
        idle();
        ViewGroup banner = banner();
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertNotEquals(0, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        // Each pair is an event id and whether the banner then shows: 1, 3 and 104 remove it, 102,
        // 103 and 101 add it back, and a repeated 101 leaves it in place; assertSame demands the
        // very container first added.
        for (int[] idAndShown : new int[][] {{1, 0}, {102, 1}, {3, 0}, {103, 1}, {104, 0}, {101, 1}, {101, 1}}) {
            activity.trackEvent(idAndShown[0]);
            idle();
            assertSame("after " + idAndShown[0], idAndShown[1] == 1 ? banner : null, banner());
        }
    }

    @Test
    public void screen3RequestsOneInterstitialThatBackShows() {
        activity.trackScreen(3);
        // Two asks before idling, a third after the load has answered, and only one logged
        // request: a pending or loaded interstitial is not requested again.
        activity.trackScreen(3);
        idle();
        activity.trackScreen(3);
        idle();
        assertEquals(1, logged("SuperPlatformerAndroid", "initInterstitial"));
        pressBack();
        assertEquals(1, logged("InterstitialAd", "interstitial shown"));

        // With no active network the stub load answers false, so both asks after the shown ad log
        // a request, taking the count from 1 to 3.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.trackScreen(3);
        idle();
        activity.trackScreen(3);
        idle();
        assertEquals(3, logged("SuperPlatformerAndroid", "initInterstitial"));
    }

    @Test
    public void backWithNoInterstitialLoadedOnlyLogsAndKeepsTheGame() {
        assertFalse(pressBack());
        assertFalse(activity.isFinishing());
        assertEquals(1, logged("SuperPlatformerAndroid", "showInterstitials not loaded yet"));
        assertEquals(0, logged("InterstitialAd", "interstitial shown"));
    }

    @Test
    public void startAppAdShowsFromTheSecondAskOn() {
        // Screen 4 alone shows nothing; event 101 and then back each show one ad, two in all.
        activity.trackScreen(4);
        idle();
        assertEquals(0, logged("StartAppAd", "ad shown"));
        activity.trackEvent(101);
        idle();
        pressBack();
        assertEquals(2, logged("StartAppAd", "ad shown"));
    }

    @Test
    public void trackerCallsFromTheGameThreadActOnTheMainThread() throws InterruptedException {
        // The call returns on this thread with no banner yet; the banner appears only after the
        // main looper runs what was posted, where the stub AdView's main-thread check also passes.
        Thread game = new Thread(() -> activity.trackScreen(2));
        game.start();
        game.join();
        assertNull(banner());
        idle();
        assertNotNull(banner());
    }

    @Test
    public void destroyBeforeTheBannerTaskEnds() {
        // Destroyed straight after create with no idle, so any posted ad work runs after destroy;
        // the test passes if nothing throws.
        Robolectric.buildActivity(SuperPlatformerAndroid.class).create().destroy();
    }
}
