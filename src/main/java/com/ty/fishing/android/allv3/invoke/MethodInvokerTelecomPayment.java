/*
 * Bridges pay, exit and moreGame onto the EgamePay SDK and reports pay and exit outcomes through
 * onResponse, using the state codes of the nested enums. The constructor stores the activity,
 * passes the three names to G.dr and calls EgamePay.init, so init runs once per instance before
 * any payment. Results arrive later in listeners, never as return values.
 */
package com.ty.fishing.android.allv3.invoke;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.ty.fishing.G;
import com.ty.fishing.unity3d.IMethodIdentityId;
import com.ty.fishing.unity3d.invoke.ICommonPluginMethodInvokerSignature;

import java.util.HashMap;
import java.util.Map;

public class MethodInvokerTelecomPayment implements IMethodIdentityId,
		ICommonPluginMethodInvokerSignature {

	Activity ctx;

	public MethodInvokerTelecomPayment(Activity ctxt) {
		ctx = ctxt;
		G.dr(this, new String[] { "pay", "exit", "moreGame" });
		init();

	}

	@Override
	public String getId() {
		return MethodInvokerTelecomPayment.class.getName();
	}

	private void onResponse(String name, int code, String message) {
		G.onAsyncResponse(this, ctx, name, code, message);
	}

	public void moreGame() {
		EgamePay.moreGame(ctx);

	}

	public void init() {
		EgamePay.init(ctx);
	}

	/**
	 * code goes to the SDK as toolsAlias, with SMS requested as the priority. The listener maps
	 * success to 0, failure to -1 and cancel to -2; it discards the SDK's failure int and
	 * parameter map.
	 */
	public void pay(String code) {
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", code);
		payParams.put("priority", "sms");
		payParams.put("useSmsPay", "true");
		EgamePay.pay(ctx, payParams, new EgamePayListener() {

			@Override
			public void payFailed(Map<String, String> paramMap, int paramInt) {
				onResponse("pay", PayResultStates.Failed.state, "pay failed");
			}

			@Override
			public void paySuccess(Map<String, String> paramMap) {
				onResponse("pay", PayResultStates.Succeed.state, "pay succeed");
			}

			@Override
			public void payCancel(Map<String, String> paramMap) {
				onResponse("pay", PayResultStates.Cancel.state, "pay cancel");

			}

		});
	}

	/**
	 * Unlike pay, this posts to the UI thread first. Confirm reports 1 and cancel reports 2, both
	 * under "exit".
	 */
	public void exit() {
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EgamePay.exit(ctx, new EgameExitListener() {

					@Override
					public void exit() {
						onResponse("exit", ExitStates.Confirm.state,
								"exit confirmed!");
					}

					@Override
					public void cancel() {
						onResponse("exit", ExitStates.Cancel.state,
								"exit cancel!");
					}
				});

			}
		});
	}

	public enum ExitStates {
		Confirm(1), Cancel(2);
		int state;

		ExitStates(int s) {
			state = s;
		}
	}

	public enum PayResultStates {
		Succeed(0), Failed(-1), Cancel(-2), Exception(-3);
		public int state;

		PayResultStates(int s) {
			state = s;
		}
	}
}
