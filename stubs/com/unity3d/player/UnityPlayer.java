package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine, which no registry serves: it only logs each message that the
 * engine would receive, under the tag "Unity".
 */
public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Only logs, unlike Unity, which calls the named method on the named GameObject.
		Log.i("Unity", gameObject + "." + method + " " + message);
	}
}
