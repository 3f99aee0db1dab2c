package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.google.vr.sdk.widgets.common.VrWidgetView;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;

/**
 * Stand-in for Google's VR SDK video widget (not served here, and it needs a device's GL
 * renderer). It decodes and draws nothing: loadVideo really opens the URI and reads the MP4
 * header (moov/mvhd) for the duration, and a playback clock on SystemClock.uptimeMillis stands in
 * for the player, posting onNewFrame every frame while playing and rendering, and onCompletion
 * when the clock reaches the duration.
 */
public class VrVideoView extends VrWidgetView {
    private static final int FRAME_MS = 16;
    private static final int MOOV = 0x6d6f6f76;
    private static final int MVHD = 0x6d766864;

    /**
     * Only inputFormat is here; the SDK's Options also has inputType, for mono or stereo video,
     * and a format for HLS streams.
     */
    public static class Options {
        public static final int FORMAT_DEFAULT = 1;
        public int inputFormat = FORMAT_DEFAULT;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VrVideoEventListener listener = new VrVideoEventListener();
    /** Counts loads and shutdowns: only the newest load reports. */
    private volatile int loadCount;
    private long duration;
    private long position;
    /** Uptime at which playback last started from position, or -1 while paused. */
    private long playingSince = -1;
    private boolean rendering = true;

    /**
     * onNewFrame comes from this fixed 16 ms timer rather than from each decoded frame as in the
     * SDK, so its rate never follows the video's frame rate.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (playingSince < 0 || !rendering) {
                return;
            }
            if (getCurrentPosition() < duration) {
                listener.onNewFrame();
            } else {
                listener.onCompletion();
                if (getCurrentPosition() >= duration) {
                    pauseVideo();
                    return;
                }
            }
            mainHandler.postDelayed(this, FRAME_MS);
        }
    };

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick();
            }
        });
    }

    public void setEventListener(VrVideoEventListener listener) {
        this.listener = listener;
    }

    /**
     * Blocks while it reads the header, so it is called off the main thread. A URI that cannot be
     * opened throws; a file that opens but holds no readable header reports onLoadError.
     */
    public void loadVideo(Uri uri, Options options) throws IOException {
        final int load = ++loadCount;
        long loaded = 0;
        String error = null;
        // options is never read and nothing is decoded, whereas the SDK's widget decodes and plays
        // the video it opens.
        DataInputStream in = new DataInputStream(new BufferedInputStream(
                new URL(uri.toString()).openStream()));
        try {
            loaded = readDurationMs(in);
        } catch (Exception e) {
            error = e.toString();
        } finally {
            in.close();
        }
        final long loadedDuration = loaded;
        final String errorMessage = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (load != loadCount) {
                    return;
                }
                if (errorMessage != null) {
                    listener.onLoadError(errorMessage);
                } else {
                    pauseVideo();
                    duration = loadedDuration;
                    listener.onLoadSuccess();
                }
            }
        });
    }

    private static long readDurationMs(DataInputStream in) throws IOException {
        while (true) {
            long size = in.readInt() & 0xFFFFFFFFL;
            int type = in.readInt();
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            }
            if (type == MVHD) {
                int version = in.readInt() >>> 24;
                skip(in, version == 1 ? 16 : 8);
                long timescale = in.readInt() & 0xFFFFFFFFL;
                long units = version == 1 ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                return units * 1000 / timescale;
            }
            // The boxes inside moov are read next; any other box is skipped whole.
            if (type != MOOV) {
                skip(in, size - header);
            }
        }
    }

    private static void skip(DataInputStream in, long count) throws IOException {
        while (count > 0) {
            int skipped = in.skipBytes((int) Math.min(count, Integer.MAX_VALUE));
            if (skipped <= 0) {
                in.readByte();
                skipped = 1;
            }
            count -= skipped;
        }
    }

    public void playVideo() {
        if (playingSince < 0) {
            playingSince = SystemClock.uptimeMillis();
            scheduleFrame();
        }
    }

    public void pauseVideo() {
        position = getCurrentPosition();
        playingSince = -1;
    }

    public void seekTo(long newPosition) {
        position = newPosition;
        if (playingSince >= 0) {
            playingSince = SystemClock.uptimeMillis();
        }
    }

    public long getCurrentPosition() {
        if (playingSince < 0) {
            return position;
        }
        return Math.min(duration, position + SystemClock.uptimeMillis() - playingSince);
    }

    public long getDuration() {
        return duration;
    }

    public void pauseRendering() {
        rendering = false;
    }

    public void resumeRendering() {
        rendering = true;
        scheduleFrame();
    }

    public void shutdown() {
        loadCount++;
        pauseVideo();
        pauseRendering();
    }

    private void scheduleFrame() {
        mainHandler.removeCallbacks(frame);
        mainHandler.postDelayed(frame, FRAME_MS);
    }
}
