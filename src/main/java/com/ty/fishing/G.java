/*
 * Keeps invokers and the method names the scripts may call on each in two static maps keyed by
 * invoker id, which dr fills together. invoke checks a name against that list and then calls a
 * public method of that name by reflection. onAsyncResponse turns an invoker's answer into JSON
 * text for the engine. A call that is not registered, or that fails, is only logged, so the
 * scripts get no answer for it.
 */
package com.ty.fishing;

import android.app.Activity;
import android.util.Log;

import com.ty.fishing.payment.UnityActivityLifeCircleObserver;
import com.ty.fishing.unity3d.IMethodIdentityId;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bridge between the game's scripts and the plugins: invokers register named methods here,
 * the scripts call them through invoke, and answers go back to the engine through onAsyncResponse.
 */
public class G {

	private static final String TAG = "G";
	/** The engine object that receives every answer. */
	private static final String RECEIVER = "G";
	private static final UnityActivityLifeCircleObserver lifeCircle = new UnityActivityLifeCircleObserver();
	private static final Map<String, IMethodIdentityId> invokers = new HashMap<String, IMethodIdentityId>();
	private static final Map<String, List<String>> methodNames = new HashMap<String, List<String>>();

	/** Registers the named methods of invoker under its id, replacing an earlier registration. */
	public static void dr(IMethodIdentityId invoker, String[] names) {
		invokers.put(invoker.getId(), invoker);
		// Arrays.asList keeps the given order and any duplicates, and a second dr under the same
		// id also replaces the earlier name list.
		methodNames.put(invoker.getId(), Arrays.asList(names));
	}

	public static void log(String msg) {
		Log.i(TAG, msg);
	}

	public static UnityActivityLifeCircleObserver dUALCO() {
		return lifeCircle;
	}

	/** Called by the game's scripts: runs method name of the invoker registered under id. */
	public static void invoke(String id, String name, String arg) {
		List<String> names = methodNames.get(id);
		// For example, InitSDK is absent from the CM invoker's list, so calling it only logs "not
		// registered: <id>.InitSDK".
		if (names == null || !names.contains(name)) {
			log("not registered: " + id + "." + name);
			return;
		}
		IMethodIdentityId invoker = invokers.get(id);
		try {
			try {
				// A public one-String overload wins, so arg reaches it even when null; a public
				// no-argument method is tried only when no such overload exists. An exception
				// thrown inside the method arrives as an InvocationTargetException and is only
				// logged below.
				invoker.getClass().getMethod(name, String.class).invoke(invoker, arg);
			} catch (NoSuchMethodException e) {
				invoker.getClass().getMethod(name).invoke(invoker);
			}
		} catch (ReflectiveOperationException e) {
			Log.e(TAG, "invoke " + id + "." + name + " failed", e);
		}
	}

	/** Hands an invoker's answer to the engine as JSON text with id, name, code and message. */
	public static void onAsyncResponse(IMethodIdentityId invoker, Activity ctx, String name, int code,
			String message) {
		try {
			JSONObject answer = new JSONObject().put("id", invoker.getId()).put("name", name)
					.put("code", code).put("message", message);
			// Android's JSONObject writes keys in the order they were put, and the tests match the
			// text in exactly this order.
			UnityPlayer.UnitySendMessage(RECEIVER, "onAsyncResponse", answer.toString());
		} catch (JSONException e) {
			Log.e(TAG, "answer " + name + " failed", e);
		}
	}
}
