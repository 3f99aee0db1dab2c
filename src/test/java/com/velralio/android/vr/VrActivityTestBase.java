/*
 * Shared setup for the activity tests: one hotel API server for the whole run, a Wi-Fi network
 * before each test, and an image loader destroyed after each test. Tests start the activity with
 * create, start or startLoaded, which add window focus and then wait for the video, each building
 * on the one before. The helpers drive the main looper. controller and activity are replaced on
 * each start, so the helpers always act on the latest activity.
 */
package com.velralio.android.vr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dp.android.elong.AppConstants;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;
import com.velralio.hotelapi.HotelApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the activity as the host does, against the stand-in hotel API server, on Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public abstract class VrActivityTestBase {
    /**
     * Static, so the server is started once on a free port and shared by every test in the run.
     */
    private static HttpServer server;
    protected ActivityController<ElongAndroidVRActivity> controller;
    protected ElongAndroidVRActivity activity;

    @Before
    public void pointAtServerOnWifi() throws Exception {
        if (server == null) {
            server = HotelApiServer.start(0);
        }
        // Set again before every test because a test may point SERVER_URL at another address.
        AppConstants.SERVER_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        setNetwork(ConnectivityManager.TYPE_WIFI, "WIFI");
    }

    @After
    public void destroyImageLoader() {
        // Destroyed so the next activity sets up the image loader afresh; the isInited check skips
        // runs where nothing set it up.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    protected void setNetwork(int type, String name) {
        // A connected, available network of the given type with subtype 0.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED);
        // The type name is set through reflection because newInstance takes no name.
        ReflectionHelpers.setField(info, "mTypeName", name);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /** Started, without window focus: the info request waits for it. */
    protected void create(String hotelId) {
        controller = Robolectric.buildActivity(ElongAndroidVRActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElongAndroidVRActivity.class)
                        .putExtra("hotelid", hotelId)).setup();
        activity = controller.get();
    }

    protected void start(String hotelId) {
        create(hotelId);
        // Window focus is what starts the info request.
        controller.windowFocusChanged(true);
    }

    protected void startLoaded(String hotelId) {
        start(hotelId);
        waitUntil(() -> video().getDuration() > 0);
    }

    /**
     * Runs the main looper's ready tasks, then checks the condition, sleeping 20 ms of real time
     * between tries so responses from other threads can arrive. It fails after 10 s.
     */
    protected void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void idleFor(long millis) {
        // Moves the looper clock forward and runs every delayed task that falls due, such as the 6
        // s timer that hides the bars.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected VrVideoView video() {
        return activity.findViewById(R.id.video_view);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
    }

    protected boolean playing() {
        // Takes 500 ms of looper time on each call, so it also moves playback and timers forward.
        long before = video().getCurrentPosition();
        idleFor(500);
        return video().getCurrentPosition() > before;
    }

    protected PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The title of the tip on show, or null. */
    protected String tip() {
        PopupWindow window = popup();
        // Null when there is no popup, or when the latest popup is closed.
        View title = window == null || !window.isShowing() ? null
                : window.getContentView().findViewById(R.id.pop_title);
        return title == null ? null : ((TextView) title).getText().toString();
    }

    protected void clickTip(int id) {
        popup().getContentView().findViewById(id).performClick();
        // Idles afterwards so the work the click posts has run before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Needs an exact match of the whole message.
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
