/*
 * Bridges pay and monthGiftBag onto the dcLoader Utils SDK. Each SDK call is posted to the main
 * thread through a static Handler, and outcomes are reported through onResponse. Neither method
 * initializes the SDK: both first check Utils.getInstances().isInit() and, when it is false, only
 * log and send no response. Pay results flow through offLineListener; gift-bag results flow
 * through commandResultListener, which notifies the caller only for success or failure.
 */
package com.ty.fishing.android.allv3.invoke;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ty.fishing.G;
import com.ty.fishing.unity3d.IMethodIdentityId;
import com.ty.fishing.unity3d.invoke.ICommonPluginMethodInvokerSignature;
import com.unicom.dcLoader.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MethodInvokerUnionPayment implements IMethodIdentityId,
		ICommonPluginMethodInvokerSignature {
	Activity ctx;
	Application app;
	/**
	 * Bound to the main looper, so posted runnables run on the UI thread whatever thread calls in.
	 * Because it is static, every instance shares it.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	protected String TAG = "union";
	/**
	 * Holds the last command JSON. The posted runnable reads this field when it runs, not a copy
	 * taken at posting time.
	 */
	private String info = "";

	public MethodInvokerUnionPayment(Activity ctxt) {
		ctx = ctxt;
		G.dr(this, new String[] { "pay", "monthGiftBag" });
	}

	@Override
	public String getId() {
		return MethodInvokerUnionPayment.class.getName();
	}

	private void onResponse(String name, int code, String message) {
		G.onAsyncResponse(this, ctx, name, code, message);
	}

	/**
	 * SDK codes 1, 2 and 3 map to 0, -1 and -2; any other code maps to -3. For example, resultCode
	 * 3 sends ("pay", -2). The SDK description is passed through unchanged as the message.
	 */
	private Utils.UnipayPayResultListener offLineListener = new Utils.UnipayPayResultListener() {
		@Override
		public void PayResult(String pszOrder, int resultCode, int iRmbs,
				String pszDescription) {
			switch (resultCode) {
			case 1:
				onResponse("pay", PayResultStates.Succeed.state,
						pszDescription);
				break;
			case 2:
				onResponse("pay", PayResultStates.Failed.state, pszDescription);
				break;
			case 3:
				onResponse("pay", PayResultStates.Cancel.state, pszDescription);
				break;
			default:
				onResponse("pay", PayResultStates.Exception.state,
						pszDescription);
			}
		}
	};

	public void pay(final String code) {

		if (!Utils.getInstances().isInit()) {
			Log.i(TAG, "union pay ---do not Init");
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Utils.getInstances().pay(ctx, code, offLineListener);
				}
			});
		}

	}

	private Utils.UnipayCommandResultListener commandResultListener = new Utils.UnipayCommandResultListener() {
		@Override
		public void CommandResult(String content) {
			// content is a JSON object with "result" and "msg"
			int result = 0;
			String msg = "";
			try {
				JSONObject js = new JSONObject(content);
				result = js.getInt("result");
				msg = js.getString("msg");
				Log.i(TAG, "commandResultListener-result:" + result + ",msg:"
						+ msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Only results 1 and 2 reach onResponse, as 0 and -1. Result 3 and anything else are
			// logged without notifying the caller.
			switch (result) {
			case 1:
				onResponse("monthGiftBag", PayResultStates.Succeed.state, msg);
				break;
			case 2:
				onResponse("monthGiftBag", PayResultStates.Failed.state, msg);
				break;
			default:
				if (result == 3) {
					Log.i(TAG, "monthGiftBag cancel");
				} else {
					Log.i(TAG, "monthGiftBag ex");
				}
			}
		}
	};

	// Orders the monthly gift bag through a custom SDK command.
	public void monthGiftBag() {
		if (!Utils.getInstances().isInit()) {
			Log.i(TAG, "union pay ---do not Init");
		} else {
			JSONObject object = new JSONObject();
			try {
				object.put("command", "month_order_10");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			info = object.toString();
			Log.i(TAG, "monthGiftBag-info:" + info);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Utils.getInstances().customCommand(ctx, info,
							commandResultListener);
				}
			});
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
