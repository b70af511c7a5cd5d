/*
 * Only onCreate must be written, and the other callbacks do nothing unless overridden. The default
 * id is the class name, so the observer keeps one plugin per class.
 */
package com.ty.fishing.payment;

import android.app.Activity;

/**
 * A plugin that follows the game activity's lifecycle once registered with
 * UnityActivityLifeCircleObserver.
 */
public interface IUnityActivityLifeCirle {

	default String getIdentifiedId() {
		return getClass().getName();
	}

	void onCreate(Activity ctx);

	default void onDestory() {
	}

	default void onResume() {
	}

	default void onPause() {
	}

	default void onStart() {
	}

	default void onRestart() {
	}

	default void onStop() {
	}
}
