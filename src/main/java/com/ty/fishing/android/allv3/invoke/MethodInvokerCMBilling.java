/*
 * Bridges three calls, pay, exit and Type, onto the GameInterface billing SDK and a
 * GameOnlineParam server-parameter lookup, and reports their outcomes through onResponse. The
 * constructor stores the activity, passes this object and the three names to G.dr, then
 * initializes the SDK, so every later call relies on ctx being set. pay and exit move onto the UI
 * thread before touching the SDK. Pay results come back through the shared payCallback, which maps
 * SDK result codes to 0, -1, -2 or -3. Type fetches a JSON array from the server and sends its
 * first object's eighteen fields back as one flattened string.
 */
package com.ty.fishing.android.allv3.invoke;

import android.app.Activity;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.pfu.lib.onlineparam.CallbackListener;
import com.pfu.lib.onlineparam.GameOnlineParam;
import com.ty.fishing.G;
import com.ty.fishing.unity3d.IMethodIdentityId;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MethodInvokerCMBilling implements IMethodIdentityId {

	/**
	 * Activity used for every SDK call, for UI-thread posting and for finish on exit; set once in
	 * the constructor.
	 */
	Activity ctx;
	/**
	 * gameId and channel are only read by Type, which passes both to getServerParameter and also
	 * uses channel as its log tag.
	 */
	String gameId = "YOUR_GAME_ID";
	String channel = "qq1";

	public MethodInvokerCMBilling(Activity c) {
		ctx = c;
		G.dr(this, new String[] { "pay", "exit", "Type" });
		// Runs after ctx is assigned, because initializeApp needs the activity.
		InitSDK();
	}

	@Override
	public String getId() {
		return MethodInvokerCMBilling.class.getName();
	}

	public void InitSDK() {
		GameInterface.initializeApp(ctx);
	}

	/**
	 * Forwards the entry-point name ("pay", "exit" or "Type"), the result code and the message,
	 * together with this invoker and ctx, to G.onAsyncResponse.
	 */
	public void onResponse(String name, int code, String message) {
		G.onAsyncResponse(this, ctx, name, code, message);

	}

	/**
	 * One listener shared by every pay call. Result code 1 counts as success unless obj's string
	 * is "10": for example, (1, obj "0") sends ("pay", 0), while (1, obj "10") sends ("pay", -1)
	 * with a timeout message. Code 2 sends -2, and any other code sends -3.
	 */
	GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			switch (resultCode) {
			case 1:
				if ("10".equals(obj.toString())) {
					onResponse("pay", -1, "SMS billing timeout");
					break;
				} else
					onResponse("pay", 0, "pay success");
				break;
			case 2:
				onResponse("pay", -2, "pay failed");
				break;
			default:
				onResponse("pay", -3, "pay exception");
			}
		}

	};

	/**
	 * Returns at once. The outcome arrives later through payCallback, and index is handed to
	 * doBilling unchanged.
	 */
	public void pay(final String index) {
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameInterface.doBilling(ctx, true, true, index, null,
						payCallback);
			}
		});
	}

	/**
	 * Only a confirmed exit finishes the activity; onCancelExit is empty, so a cancelled exit
	 * sends no response.
	 */
	public void exit() {
		ctx.runOnUiThread(new Runnable() {
			public void run() {
				GameInterface.exit(ctx, new GameInterface.GameExitCallback() {
					public void onConfirmExit() {
						ctx.finish();
						System.exit(0);
						// 执行退出的动作
						onResponse("exit", 0, "exit");
					}

					public void onCancelExit() {
					}
				});
			}
		});
	}

	/**
	 * Asynchronous: the lookup calls onResult with the raw server string, and the parsed message
	 * goes out through onResponse rather than a return value.
	 */
	public void Type() {
		GameOnlineParam.getServerParameter(gameId, channel, ctx,
				new CallbackListener() {
					@Override
					public void onResultGJorMM(String gjorMM) {
					}

					@Override
					public void onResult(String result) {
						// Every field starts empty, so the message can still be built when parsing
						// fails.
						String chaozhi_jidi = "";
						String chaozhi_union = "";
						String chaozhi_telcom = "";
						String failure_jidi = "";
						String failure_union = "";
						String failure_telcom = "";
						String lingqu_jidi = "";
						String lingqu_union = "";
						String lingqu_telcom = "";
						String sdk_jidi = "";
						String sdk_union = "";
						String sdk_telcom = "";
						String tuhao_jidi = "";
						String tuhao_union = "";
						String tuhao_telcom = "";
						String zuanbuzu_jidi = "";
						String zuanbuzu_union = "";
						String zuanbuzu_telcom = "";
						try {
							// getString throws on the first missing key. That key and every key
							// read after it keep their empty defaults, while the keys read before
							// it keep their parsed values.
							JSONArray jsonArr = new JSONArray(result);
							JSONObject jsonObj = jsonArr.getJSONObject(0);
							chaozhi_jidi = jsonObj.getString("chaozhi_jidi");
							chaozhi_union = jsonObj.getString("chaozhi_union");
							chaozhi_telcom = jsonObj
									.getString("chaozhi_telcom");
							failure_jidi = jsonObj.getString("failure_jidi");
							failure_union = jsonObj.getString("failure_union");
							failure_telcom = jsonObj
									.getString("failure_telcom");
							lingqu_jidi = jsonObj.getString("lingqu_jidi");
							lingqu_union = jsonObj.getString("lingqu_union");
							lingqu_telcom = jsonObj.getString("lingqu_telcom");
							sdk_jidi = jsonObj.getString("sdk_jidi");
							sdk_union = jsonObj.getString("sdk_union");
							sdk_telcom = jsonObj.getString("sdk_telcom");
							tuhao_jidi = jsonObj.getString("tuhao_jidi");
							tuhao_union = jsonObj.getString("tuhao_union");
							tuhao_telcom = jsonObj.getString("tuhao_telcom");
							zuanbuzu_jidi = jsonObj.getString("zuanbuzu_jidi");
							zuanbuzu_union = jsonObj
									.getString("zuanbuzu_union");
							zuanbuzu_telcom = jsonObj
									.getString("zuanbuzu_telcom");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Joins key:value pairs with commas in a fixed order. It is sent with code
						// 0 even when parsing failed.
						String msg = "chaozhi_jidi:" + chaozhi_jidi + ","
								+ "chaozhi_union:" + chaozhi_union + ","
								+ "chaozhi_telcom:" + chaozhi_telcom + ","
								+ "failure_jidi:" + failure_jidi + ","
								+ "failure_union:" + failure_union + ","
								+ "failure_telcom:" + failure_telcom + ","
								+ "lingqu_jidi:" + lingqu_jidi + ","
								+ "lingqu_union:" + lingqu_union + ","
								+ "lingqu_telcom:" + lingqu_telcom + ","
								+ "sdk_jidi:" + sdk_jidi + "," + "sdk_union:"
								+ sdk_union + "," + "sdk_telcom:" + sdk_telcom
								+ "," + "tuhao_jidi:" + tuhao_jidi + ","
								+ "tuhao_union:" + tuhao_union + ","
								+ "tuhao_telcom:" + tuhao_telcom + ","
								+ "zuanbuzu_jidi:" + zuanbuzu_jidi + ","
								+ "zuanbuzu_union:" + zuanbuzu_union + ","
								+ "zuanbuzu_telcom:" + zuanbuzu_telcom;
						Log.i(channel, "msg:" + msg);
						onResponse("Type", 0, msg);
					}
				});
	}
}
