/*
 * Drives each carrier invoker through G.invoke, steers the outcome through the stubs' public
 * fields, and checks the exact answers that reach the Unity stub's log. Every test begins with
 * launch, which clears the statics that earlier tests left behind.
 */
package com.ty.fishing.android.allv3.invoke;

import static com.ty.fishing.activity.GodbillingActivityTest.CM;
import static com.ty.fishing.activity.GodbillingActivityTest.TELECOM;
import static com.ty.fishing.activity.GodbillingActivityTest.UNICOM;
import static com.ty.fishing.activity.GodbillingActivityTest.answered;
import static com.ty.fishing.activity.GodbillingActivityTest.idle;
import static com.ty.fishing.activity.GodbillingActivityTest.launch;
import static com.ty.fishing.activity.GodbillingActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sun.net.httpserver.HttpServer;
import com.ty.fishing.G;
import com.unicom.dcLoader.Utils;

import cn.egame.terminal.paysdk.EgamePay;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class CarrierInvokersTest {

	private static void press(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// AlertDialog delivers a button click through a Handler, so the listener runs only after
		// the idle below.
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void chinaMobilePay() throws Exception {
		MethodInvokerCMBilling invoker = new MethodInvokerCMBilling(launch("46000").get());
		G.invoke(CM, "pay", "001");
		// Calling the callback directly covers results the stub never gives. The assertions fix
		// the mapping: stub result 2 gives -2, 1 with "0" gives 0, 1 with "10" gives -1, and 4
		// gives -3.
		invoker.payCallback.onResult(1, "001", "0");
		invoker.payCallback.onResult(1, "001", "10");
		invoker.payCallback.onResult(4, "001", null);
		assertTrue(answered(CM, "pay", -2, "pay failed"));
		assertTrue(answered(CM, "pay", 0, "pay success"));
		assertTrue(answered(CM, "pay", -1, "SMS billing timeout"));
		assertTrue(answered(CM, "pay", -3, "pay exception"));
	}

	@Test
	public void chinaMobileExitCancelled() throws Exception {
		launch("46000");
		G.invoke(CM, "exit", null);
		press(DialogInterface.BUTTON_NEGATIVE);
		// Cancelling the CM exit dialog sends no answer at all.
		assertEquals("", logs("Unity"));
	}

	@Test
	public void telecomPayExitAndMoreGame() throws Exception {
		launch("46003");
		G.invoke(TELECOM, "pay", "t7");
		EgamePay.payResult = "success";
		G.invoke(TELECOM, "pay", "t7");
		EgamePay.payResult = "cancel";
		G.invoke(TELECOM, "pay", "t7");
		assertTrue(answered(TELECOM, "pay", -1, "pay failed"));
		assertTrue(answered(TELECOM, "pay", 0, "pay succeed"));
		assertTrue(answered(TELECOM, "pay", -2, "pay cancel"));
		// (?s) lets . cross newlines. The log must start with init directly followed by a pay, and
		// the lookaheads accept the three entries in any order.
		assertTrue(logs("EgamePay").matches("(?s)init\npay \\{(?=.*toolsAlias=t7)(?=.*priority=sms)(?=.*useSmsPay=true).*"));

		G.invoke(TELECOM, "exit", null);
		press(DialogInterface.BUTTON_POSITIVE);
		G.invoke(TELECOM, "exit", null);
		press(DialogInterface.BUTTON_NEGATIVE);
		// Telecom's exit answers both buttons: 1 on confirm, 2 on cancel.
		assertTrue(answered(TELECOM, "exit", 1, "exit confirmed!"));
		assertTrue(answered(TELECOM, "exit", 2, "exit cancel!"));
		G.invoke(TELECOM, "moreGame", null);
		assertTrue(logs("EgamePay").endsWith("moreGame"));
	}

	@Test
	public void unicomPayAndMonthGiftBag() throws Exception {
		new MethodInvokerUnionPayment(launch("46000").get());
		G.invoke(UNICOM, "pay", "1");
		G.invoke(UNICOM, "monthGiftBag", null);
		idle();
		// On a 46000 SIM, even a Unicom invoker constructed directly answers neither call.
		assertEquals("", logs("Unity"));

		launch("46001");
		// For pay, result 2 gives -1, 1 gives 0, 3 gives -2 and 9 gives -3. monthGiftBag goes out
		// as custom command month_order_10; there 2 gives -1 and 1 gives 0, but 3 never gives -2.
		for (int result : new int[] { 2, 1, 3, 9 }) {
			Utils.getInstances().result = result;
			G.invoke(UNICOM, "pay", "1");
			G.invoke(UNICOM, "monthGiftBag", null);
			idle();
		}
		assertTrue(answered(UNICOM, "pay", -1, "result 2"));
		assertTrue(answered(UNICOM, "pay", 0, "result 1"));
		assertTrue(answered(UNICOM, "pay", -2, "result 3"));
		assertTrue(answered(UNICOM, "pay", -3, "result 9"));
		assertTrue(logs("Unicom").contains("customCommand {\"command\":\"month_order_10\"}"));
		assertTrue(answered(UNICOM, "monthGiftBag", -1, "result 2"));
		assertTrue(answered(UNICOM, "monthGiftBag", 0, "result 1"));
		assertFalse(logs("Unity").contains("\"monthGiftBag\",\"code\":-2"));
	}

	@Test
	public void typeFetchesTheOnlineParameters() throws Exception {
		JSONObject params = new JSONObject();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = ("[" + params + "]").getBytes();
			// The body is built per request, so later edits to params show up. Any other query
			// gets 400, which makes the stub's fetch throw, so no answer comes.
			exchange.sendResponseHeaders("gameId=YOUR_GAME_ID&channel=qq1".equals(exchange.getRequestURI().getQuery()) ? 200 : 400, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Port 0 made the server take a free port, and this points the GameOnlineParam stub at it.
		System.setProperty("onlineparam.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		String all = "", lacking = "";
		for (String item : "chaozhi failure lingqu sdk tuhao zuanbuzu".split(" "))
			for (String carrier : "jidi union telcom".split(" ")) {
				all += "," + item + "_" + carrier + ":" + params.length();
				// Each key gets its insertion index, 0 to 17, as its value, so all reads
				// "chaozhi_jidi:0,chaozhi_union:1,…,zuanbuzu_telcom:17". lacking keeps numbers
				// only below 4, because failure_union (index 4) is removed below and every entry
				// from it on is expected empty.
				lacking += "," + item + "_" + carrier + ":" + (params.length() < 4 ? params.length() : "");
				params.put(item + "_" + carrier, params.length());
			}
		launch("46000");
		G.invoke(CM, "Type", null);
		awaitType(all.substring(1));
		params.remove("failure_union");
		G.invoke(CM, "Type", null);
		awaitType(lacking.substring(1));
		server.stop(0);
	}

	private static void awaitType(String message) throws InterruptedException {
		// The fetch runs on the stub's own thread, so this polls for up to 100 × 50 ms = 5 s and
		// then fails, showing the Unity log.
		for (int i = 0; i < 100 && !answered(CM, "Type", 0, message); i++)
			Thread.sleep(50);
		assertTrue(logs("Unity"), answered(CM, "Type", 0, message));
	}
}
