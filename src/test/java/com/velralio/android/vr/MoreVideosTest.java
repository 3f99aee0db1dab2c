/*
 * Covers the player's controls other than playback: the more-videos popup, the hotel detail link,
 * back, the gyroscope button and the show event recorded on each resume. Events are checked as
 * ShadowLog entries under the MVT tag. The popup's list is checked through item views built by its
 * adapter.
 */
package com.velralio.android.vr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.widget.Adapter;
import android.widget.TextView;

import com.velralio.android.vr.ui.HorizontalListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MoreVideosTest extends VrActivityTestBase {

    /**
     * Builds a fresh item view for the position and reads its title text.
     */
    private String spaceName(Adapter adapter, int position) {
        return ((TextView) adapter.getView(position, null, null).findViewById(R.id.video_title))
                .getText().toString();
    }

    @Test
    public void moreVideosListsTheOthersAndLoadsTheOneTapped() {
        startLoaded("10001");
        click(R.id.vr_more_video);
        // Opening the list pauses playback.
        assertFalse(playing());
        // The button is highlighted while the list is open and turns white again once a video is
        // chosen.
        assertEquals(0xFFF9CC8D, ((TextView) activity.findViewById(R.id.vr_more_video)).getCurrentTextColor());
        HorizontalListView list = popup().getContentView().findViewById(R.id.vr_video_list);
        // The list leaves out the video that is playing, so after a tap the video that was playing
        // takes position 0.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("客房", spaceName(list.getAdapter(), 0));
        list.performItemClick(null, 0, 0);
        assertEquals("豪华大床房", text(R.id.tv_vr_title));
        assertEquals("大堂", spaceName(list.getAdapter(), 0));
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.vr_more_video)).getCurrentTextColor());
        assertTrue(logged("MVT", "info vrPlayerPage morevideo {vrname=豪华大床房, hid=10001}"));
        // The chosen video is 15000 ms long, unlike the 12000 ms first video.
        waitUntil(() -> video().getDuration() == 15000);
    }

    @Test
    public void singleVideoHotelHasNoMoreVideos() {
        // Hotel 10002 has a single video, so the tap only shows a toast.
        startLoaded("10002");
        click(R.id.vr_more_video);
        assertEquals("没有更多视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotelDetailOpensTheHotelPluginWhenInstalled() {
        create("10001");
        click(R.id.vr_hotel_detail);
        // With no hotel package installed, the tap neither starts anything nor finishes the
        // activity.
        assertFalse(activity.isFinishing());
        PackageInfo hotel = new PackageInfo();
        hotel.packageName = "com.velralio.android.hotel";
        hotel.applicationInfo = new ApplicationInfo();
        hotel.applicationInfo.packageName = hotel.packageName;
        // Registers a package with the hotel package name, so the activity finds it installed.
        shadowOf(activity.getPackageManager()).installPackage(hotel);
        click(R.id.vr_hotel_detail);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velralio.hotel.activity.HotelDetailsActivity", started.getComponent().getClassName());
        // The hotel id goes to the detail screen as a JSON string extra.
        assertEquals("{\"HotelId\":\"10001\"}", started.getStringExtra("HotelInfoRequestParam"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backRecordsAndFinishes() {
        create("10001");
        click(R.id.iv_vr_back);
        assertTrue(logged("MVT", "click vrPlayerPage back"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gyroscopeTapIsRecordedOnceLoaded() {
        startLoaded("10001");
        click(R.id.vr_tuoluoyi);
        assertTrue(logged("MVT", "click vrPlayerPage gyroscope"));
    }

    @Test
    public void eachResumeRecordsTheShowEvent() {
        create("10001");
        // setup already resumed once, so pausing and resuming gives two show records.
        controller.pause().resume();
        assertEquals(2, ShadowLog.getLogsForTag("MVT").stream()
                .filter(item -> item.msg.equals("show vrPlayerPage")).count());
    }
}
