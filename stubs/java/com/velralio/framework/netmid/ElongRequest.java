package com.velralio.framework.netmid;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.IResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the host's network framework: sends one request as an HTTP GET to
 * {@code api.getUrl() + api.getName() + "?req=" + JSON of the request} off the main thread, and
 * answers on the main thread. A non-2xx status or an I/O failure gives onTaskError.
 */
public class ElongRequest {
    public interface Callback {
        void onTaskPost(ElongRequest request, IResponse response);

        void onTaskError(ElongRequest request, NetFrameworkError error);
    }

    private final boolean showDialog;

    public ElongRequest(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void execute(final Object request, final IHusky api,
            final Class<? extends IResponse> responseClass, final Callback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final IResponse response = responseClass.getDeclaredConstructor().newInstance();
                    response.setContent(get(api.getUrl() + api.getName() + "?req="
                            + URLEncoder.encode(JSON.toJSONString(request), "UTF-8")));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onTaskPost(ElongRequest.this, response);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onTaskError(ElongRequest.this, new NetFrameworkError(e));
                        }
                    });
                }
            }
        }).start();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
