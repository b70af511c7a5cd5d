/*
 * Once constructed, this plugin sits on G's shared observer under its class name, where a later
 * instance replaces it. When the activity's onCreate is passed on, it builds a
 * MethodInvokerTelecomPayment for that activity.
 */
package com.ty.fishing.android.allv3.plugin;

import android.app.Activity;

import com.ty.fishing.G;
import com.ty.fishing.android.allv3.invoke.MethodInvokerTelecomPayment;
import com.ty.fishing.payment.IUnityActivityLifeCirle;
import com.ty.fishing.unity3d.invoke.ICommonPluginMethodInvokerSignature;

public class TelecomPaymentPlugin implements IUnityActivityLifeCirle, ICommonPluginMethodInvokerSignature {

	/**
	 * Constructing the plugin registers it for lifecycle callbacks.
	 */
	public TelecomPaymentPlugin() {
		G.dUALCO().registerUnityActivityLifeCircle(this);
	}

	@Override
	public void onCreate(Activity ctx) {
		G.log("TelecomPaymentPlugin loading....");
		new MethodInvokerTelecomPayment(ctx);
	}
}
