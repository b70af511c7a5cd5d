/*
 * G holds a single instance for the whole process, so every registered plugin stays reachable from
 * it. Each call reaches the plugins in registration order. An exception from one plugin ends the
 * loop, and the plugins after it miss that call.
 */
package com.ty.fishing.payment;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the lifecycle plugins by their identified id, in the order registered, and passes every
 * lifecycle call on to each of them. A plugin registered again under the same id replaces the
 * earlier one.
 */
public class UnityActivityLifeCircleObserver {

	private final Map<String, IUnityActivityLifeCirle> plugins = new LinkedHashMap<String, IUnityActivityLifeCirle>();

	public void registerUnityActivityLifeCircle(IUnityActivityLifeCirle plugin) {
		// Re-registering an existing id keeps that id's original place in the order, as
		// LinkedHashMap does when a key is inserted again.
		plugins.put(plugin.getIdentifiedId(), plugin);
	}

	public void onCreate(Activity ctx) {
		plugins.values().forEach(p -> p.onCreate(ctx));
	}

	public void onStart() {
		plugins.values().forEach(IUnityActivityLifeCirle::onStart);
	}

	public void onRestart() {
		plugins.values().forEach(IUnityActivityLifeCirle::onRestart);
	}

	public void onResume() {
		plugins.values().forEach(IUnityActivityLifeCirle::onResume);
	}

	public void onPause() {
		plugins.values().forEach(IUnityActivityLifeCirle::onPause);
	}

	public void onStop() {
		plugins.values().forEach(IUnityActivityLifeCirle::onStop);
	}

	public void onDestory() {
		plugins.values().forEach(IUnityActivityLifeCirle::onDestory);
	}
}
