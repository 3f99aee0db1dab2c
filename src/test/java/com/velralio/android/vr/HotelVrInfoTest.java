/*
 * Covers how the VR activity handles the hotel info request: a missing hotel id, a known hotel, an
 * unknown hotel and a server that cannot be reached. VrActivityTestBase points the activity at the
 * local hotel API server on Wi-Fi before each test. The checks cover the toast, the loading dialog
 * and the retry or error tip the activity shows.
 */
package com.velralio.android.vr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dp.android.elong.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

public class HotelVrInfoTest extends VrActivityTestBase {
    private static final String RETRY_TIP = "当前网络环境不好，是否重新加载？";

    @Test
    public void startWithoutHotelIdToastsAndFinishes() {
        // Built without the hotelid extra, so the activity has no hotel id.
        ElongAndroidVRActivity started = Robolectric.setupActivity(ElongAndroidVRActivity.class);
        assertEquals("酒店ID为空", ShadowToast.getTextOfLatestToast());
        assertTrue(started.isFinishing());
    }

    @Test
    public void knownHotelLoadsItsPrimaryVideoBehindALoadingDialog() {
        start("10001");
        // Taken before any waiting, while the request is still running.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        waitUntil(() -> video().getDuration() > 0);
        assertFalse(loading.isShowing());
        assertEquals("酒店大堂", text(R.id.tv_vr_title));
        assertEquals(12000, video().getDuration());
    }

    @Test
    public void unknownHotelOffersToAskAgain() {
        start("99999");
        waitUntil(() -> RETRY_TIP.equals(tip()));
        Dialog first = ShadowDialog.getLatestDialog();
        clickTip(R.id.pop_left_tv);
        // Confirming the retry tip sends the request again, which opens a new loading dialog.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        waitUntil(() -> RETRY_TIP.equals(tip()));
    }

    @Test
    public void unreachableServerTipLeavesByConfirmOrClose() throws Exception {
        // Port 0 gets a free port, and closing the socket leaves nothing listening on it, so every
        // request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            AppConstants.SERVER_URL = "http://localhost:" + socket.getLocalPort() + "/";
        }
        // Both the confirm button and the close button of the error tip must finish the activity.
        for (int button : new int[] {R.id.pop_left_tv, R.id.pop_close}) {
            start("10001");
            waitUntil(() -> "网络连接错误,请检查网络后重试！".equals(tip()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            clickTip(button);
            assertTrue(activity.isFinishing());
        }
    }
}
