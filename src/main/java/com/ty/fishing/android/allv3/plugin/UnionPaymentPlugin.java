/*
 * Connects the `com.unicom.dcLoader` `Utils` singleton to activity lifecycle callbacks. The
 * constructor registers the instance, `onCreate` stores the activity and initializes `Utils`, and
 * `onResume`/`onPause` forward to `Utils` with that activity.
 */
package com.ty.fishing.android.allv3.plugin;

import android.app.Activity;

import com.ty.fishing.G;
import com.ty.fishing.android.allv3.invoke.MethodInvokerUnionPayment;
import com.ty.fishing.payment.IUnityActivityLifeCirle;
import com.ty.fishing.unity3d.invoke.ICommonPluginMethodInvokerSignature;
import com.unicom.dcLoader.Utils;

public class UnionPaymentPlugin implements IUnityActivityLifeCirle, ICommonPluginMethodInvokerSignature {

	/**
	 * Stays null until `onCreate`, so `onResume` and `onPause` depend on `onCreate` running first.
	 */
	Activity ctx;

	@Override
	public String getIdentifiedId() {
		// Uses the fully qualified class name, so every instance reports the same id.
		return UnionPaymentPlugin.class.getName();
	}

	@Override
	public void onCreate(Activity ctx) {
		G.log("UnionPaymentPlugin loading....");
		this.ctx = ctx;
		Utils.getInstances().init(this.ctx);
		new MethodInvokerUnionPayment(this.ctx);
	}

	public UnionPaymentPlugin() {
		G.dUALCO().registerUnityActivityLifeCircle(this);
	}

	@Override
	public void onDestory() {
	}

	@Override
	public void onResume() {
		Utils.getInstances().onResume(ctx);
	}

	@Override
	public void onPause() {
		Utils.getInstances().onPause(ctx);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onStop() {
	}

}
