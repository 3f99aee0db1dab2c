package com.dp.android.elong;

/**
 * Stand-in for the host's constants: the hotel API base URL, read from the system property
 * {@code vr.server.url} (default: the stand-in hotel API server on this machine, port 8080).
 */
public class AppConstants {
    public static String SERVER_URL = System.getProperty("vr.server.url",
            "http://localhost:8080/");
}
