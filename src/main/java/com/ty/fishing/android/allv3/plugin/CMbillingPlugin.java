/*
 * Constructing the plugin puts it on G's shared observer under its class name, so a second
 * instance replaces the first. Each onCreate passed on then builds a new MethodInvokerCMBilling
 * for that activity.
 */
package com.ty.fishing.android.allv3.plugin;

import android.app.Activity;

import com.ty.fishing.G;
import com.ty.fishing.android.allv3.invoke.MethodInvokerCMBilling;
import com.ty.fishing.payment.IUnityActivityLifeCirle;
import com.ty.fishing.unity3d.invoke.ICommonPluginMethodInvokerSignature;

public class CMbillingPlugin implements IUnityActivityLifeCirle, ICommonPluginMethodInvokerSignature {

	/**
	 * Constructing the plugin registers it for lifecycle callbacks.
	 */
	public CMbillingPlugin() {
		G.dUALCO().registerUnityActivityLifeCircle(this);
	}

	@Override
	public void onCreate(Activity ctx) {
		G.log("CMbillingPlugin loading....");
		new MethodInvokerCMBilling(ctx);
	}
}
