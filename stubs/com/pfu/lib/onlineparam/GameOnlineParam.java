package com.pfu.lib.onlineparam;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Replacement for the online-parameter service's client, which no registry serves: fetches a
 * game's parameters over HTTP from the server that the system property onlineparam.url names,
 * on a thread of its own, and hands the response body unchanged to onResult.
 */
public class GameOnlineParam {

	public static void getServerParameter(String gameId, String channel, Context ctx, CallbackListener listener) {
		new Thread(() -> {
			try {
				URL url = new URL(System.getProperty("onlineparam.url", "http://localhost:8080/onlineparam")
						+ "?gameId=" + URLEncoder.encode(gameId, "UTF-8") + "&channel=" + URLEncoder.encode(channel, "UTF-8"));
				try (InputStream in = url.openStream()) {
					listener.onResult(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				}
			} catch (IOException e) {
				Log.e("GameOnlineParam", "fetch failed", e);
			}
		}).start();
	}
}
