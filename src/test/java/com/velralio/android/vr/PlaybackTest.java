/*
 * Covers playback: autoplay on Wi-Fi, the play and pause controls, seeking, bars that hide
 * themselves, reload after a failed video, the mobile data prompt, VR mode, looping at the end,
 * the lifecycle and recreation. Most tests begin with startLoaded. The base class's playing()
 * decides that the video is running when its position moves on during 500 ms of idle looper time,
 * so every call also moves the clock forward.
 */
package com.velralio.android.vr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

public class PlaybackTest extends VrActivityTestBase {

    /**
     * Returns the resource id the button's drawable was made from, to compare with R.drawable.play
     * or R.drawable.pause.
     */
    private int image(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loadedVideoPlaysOnWifi() {
        startLoaded("10001");
        // The 12000 ms duration shows as 00:12.
        assertEquals("00:12", text(R.id.status_end_time));
        assertEquals(View.GONE, activity.findViewById(R.id.vr_progressbar).getVisibility());
        // 2100 ms of looper time moves playback past 2 s, so the elapsed label reads 00:02.
        idleFor(2100);
        assertEquals("00:02", text(R.id.status_text));
        assertTrue(((SeekBar) activity.findViewById(R.id.seek_bar)).getProgress() >= 2000);
    }

    @Test
    public void playButtonsAndTapToggleOnlyOnceLoaded() {
        create("10001");
        // Before window focus nothing is loaded, so the tap leaves the play icon and logs no
        // pause.
        click(R.id.iv_bt_play);
        assertEquals(R.drawable.play, image(R.id.iv_bt_play));
        assertFalse(logged("MVT", "click vrPlayerPage pause"));
        controller.windowFocusChanged(true);
        waitUntil(() -> video().getDuration() > 0);
        assertTrue(playing());
        assertEquals(R.drawable.pause, image(R.id.iv_bt_play));
        click(R.id.iv_bt_play);
        assertFalse(playing());
        // Pausing also shows the play button in the middle of the screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_md_play).getVisibility());
        click(R.id.iv_md_play);
        assertTrue(playing());
        // While the bars are showing, a tap on the video pauses it.
        video().performClick();
        assertFalse(playing());
        assertEquals(R.drawable.play, image(R.id.iv_bt_play));
    }

    @Test
    public void draggingTheSeekBarSeeks() {
        startLoaded("10001");
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        // fromUser true makes it count as a drag, and 7000 ms shows as 00:07.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 7000, true);
        assertEquals("00:07", text(R.id.status_text));
        assertTrue(video().getCurrentPosition() >= 7000);
    }

    @Test
    public void barsHideAfterSixSecondsAndReturnOnTap() {
        startLoaded("10001");
        // At 5.5 s the bars are still shown; a second later, at 6.5 s, they are hidden.
        idleFor(5500);
        assertTrue(activity.isShow);
        idleFor(1000);
        assertFalse(activity.isShow);
        // With the bars hidden, a tap only brings them back and playback goes on.
        video().performClick();
        assertTrue(activity.isShow);
        assertTrue(playing());
    }

    @Test
    public void videoThatFailsToLoadOffersReload() {
        // Hotel 10003's video fails to load.
        start("10003");
        waitUntil(() -> "当前网络环境不好，是否重新加载？".equals(tip()));
        assertEquals(View.GONE, activity.findViewById(R.id.vr_progressbar).getVisibility());
        PopupWindow first = popup();
        clickTip(R.id.pop_left_tv);
        // A different popup with the same tip means the reload was tried and failed again.
        waitUntil(() -> popup() != first && "当前网络环境不好，是否重新加载？".equals(tip()));
    }

    @Test
    public void mobileDataWaitsForTheUser() {
        String mobileTip = "当前网络环境为移动数据，是否继续观看？";
        // The network is set to mobile before start, so the prompt appears as soon as the video
        // loads.
        setNetwork(ConnectivityManager.TYPE_MOBILE, "MOBILE");
        startLoaded("10001");
        assertEquals(mobileTip, tip());
        assertFalse(playing());
        // Closing the prompt also goes on with playback.
        clickTip(R.id.pop_close);
        assertTrue(playing());

        setNetwork(ConnectivityManager.TYPE_WIFI, "WIFI");
        startLoaded("10001");
        // Switching to mobile during playback and broadcasting the change pauses the video and
        // shows the prompt.
        setNetwork(ConnectivityManager.TYPE_MOBILE, "MOBILE");
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(100);
        assertEquals(mobileTip, tip());
        assertFalse(playing());
        clickTip(R.id.pop_left_tv);
        assertTrue(playing());
        // Once the user has accepted mobile data, a further connectivity broadcast brings no
        // prompt and playback goes on.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(100);
        assertNull(tip());
        assertTrue(playing());
    }

    @Test
    public void vrButtonPutsTheWidgetInVrMode() {
        startLoaded("10001");
        click(R.id.vr_vrmode);
        assertTrue(logged("VrWidgetView", "entered VR mode"));
        assertTrue(logged("MVT", "click vrPlayerPage vrglass"));
    }

    @Test
    public void endOfVideoRewindsToStart() {
        startLoaded("10001");
        // Seeks to 100 ms before the 12000 ms end; 500 ms later the video has started again near 0
        // and is still playing.
        video().seekTo(11900);
        idleFor(500);
        assertTrue(video().getCurrentPosition() < 1000);
        assertTrue(playing());
    }

    @Test
    public void lifecyclePausesResumesAndShutsDown() {
        startLoaded("10001");
        controller.pause();
        assertFalse(playing());
        // Pausing releases the wake lock, and resuming takes it again.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
        // Resuming asks for landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(playing());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // After a user pause, destroy leaves the video stopped.
        click(R.id.iv_bt_play);
        assertFalse(playing());
        controller.destroy();
        assertFalse(playing());
    }

    @Test
    public void recreatedActivityReloadsTheSameVideoFromItsPosition() {
        startLoaded("10001");
        // Position 0 of the list is the 15000 ms video.
        activity.onItemClick(null, null, 0, 0);
        waitUntil(() -> video().getDuration() == 15000);
        idleFor(3000);
        controller.recreate();
        // recreate makes a new activity instance, so the field must be fetched again and given
        // focus again to start loading.
        activity = controller.get();
        controller.windowFocusChanged(true);
        waitUntil(() -> video().getDuration() > 0);
        assertEquals("豪华大床房", text(R.id.tv_vr_title));
        assertEquals(15000, video().getDuration());
        // The recreated activity reloads the same video and resumes at 3000 ms or later.
        assertTrue(video().getCurrentPosition() >= 3000);
    }
}
