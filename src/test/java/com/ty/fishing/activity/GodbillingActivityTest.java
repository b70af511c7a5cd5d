/*
 * Starts GodbillingActivity under Robolectric with several SIM operators and checks which carrier
 * invokers G registered. It calls pay on each invoker and reads the answers the UnityPlayer stub
 * logs under the tag "Unity". CarrierInvokersTest reuses the static helpers.
 */
package com.ty.fishing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ty.fishing.G;
import com.ty.fishing.android.allv3.invoke.MethodInvokerCMBilling;
import com.ty.fishing.android.allv3.invoke.MethodInvokerTelecomPayment;
import com.ty.fishing.android.allv3.invoke.MethodInvokerUnionPayment;
import com.ty.fishing.payment.UnityActivityLifeCircleObserver;
import com.unicom.dcLoader.Utils;

import cn.egame.terminal.paysdk.EgamePay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GodbillingActivityTest {

	public static final String CM = MethodInvokerCMBilling.class.getName();
	public static final String UNICOM = MethodInvokerUnionPayment.class.getName();
	public static final String TELECOM = MethodInvokerTelecomPayment.class.getName();

	/** Starts the app from the launcher with a SIM of this operator, as a new process would. */
	public static ActivityController<GodbillingActivity> launch(String simOperator) throws Exception {
		// Robolectric keeps the app's statics from test to test; a new process has none of them.
		((Map<?, ?>) field(G.class, "invokers").get(null)).clear();
		((Map<?, ?>) field(G.class, "methodNames").get(null)).clear();
		((Map<?, ?>) field(UnityActivityLifeCircleObserver.class, "plugins").get(G.dUALCO())).clear();
		// Utils is a singleton, so its private init flag and its result outlive a launch.
		// Resetting them makes isInit false again, as in a new process.
		field(Utils.class, "init").set(Utils.getInstances(), false);
		Utils.getInstances().result = 2;
		EgamePay.payResult = "failed";
		// logs and answered read everything logged since this reset, so each launch starts the
		// checks afresh.
		ShadowLog.reset();
		Context app = RuntimeEnvironment.getApplication();
		ActivityController<GodbillingActivity> controller = Robolectric.buildActivity(GodbillingActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// The operator is set before setup, so onCreate already sees it.
		shadowOf(controller.get().getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
		return controller.setup();
	}

	/**
	 * getDeclaredField finds only fields declared on owner itself, private ones included.
	 */
	private static Field field(Class<?> owner, String name) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	public static void idle() {
		// Robolectric holds tasks posted to the main thread until the looper is idled, so anything
		// posted there shows up only after this call.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String logs(String tag) {
		// Returns the messages of one tag joined by newlines, or the empty string when that tag
		// logged nothing.
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
	}

	/** Whether the engine got this answer. */
	public static boolean answered(String id, String name, int code, String message) {
		// Rebuilds the exact text the stub logs, for example G.onAsyncResponse
		// {"id":"…MethodInvokerCMBilling","name":"pay","code":-2,"message":"pay failed"}, so key
		// order and spacing must match.
		return logs("Unity").contains("G.onAsyncResponse {\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"code\":"
				+ code + ",\"message\":\"" + message + "\"}");
	}

	/** Calls pay on all three invokers and tells which answered. */
	private static String paying() {
		G.invoke(CM, "pay", "1");
		G.invoke(UNICOM, "pay", "1");
		G.invoke(TELECOM, "pay", "1");
		idle();
		// By default the stubs answer unpaid: the CM invoker with -2, Unicom with -1 "result 2",
		// Telecom with -1 "pay failed". An unregistered invoker answers nothing, so a 46001 SIM
		// gives "CM Unicom".
		return (answered(CM, "pay", -2, "pay failed") ? "CM" : "") + (answered(UNICOM, "pay", -1, "result 2") ? " Unicom" : "")
				+ (answered(TELECOM, "pay", -1, "pay failed") ? " Telecom" : "");
	}

	@Test
	public void startsAndRegistersWhatTheCarrierNeeds() throws Exception {
		ActivityController<GodbillingActivity> union = launch("46001");
		assertSame(union.get(), GodbillingActivity.getInstance());
		assertEquals("CM Unicom", paying());
		union.pause();
		// The Unicom stub logs its lifecycle calls, so this shows that setup's resume and this
		// pause both reached it.
		assertEquals("onResume\nonPause", logs("Unicom"));
		launch("46011");
		assertEquals("CM Telecom", paying());
		launch("46000");
		assertEquals("CM", paying());
		launch("31026");
		assertEquals("CM", paying());

		G.invoke(CM, "InitSDK", null);
		assertTrue(logs("G").contains("not registered: " + CM + ".InitSDK"));
		// Only initializeApp logs under this tag, so it ran exactly once during the last launch.
		assertEquals(1, ShadowLog.getLogsForTag("GameInterface").size());
	}
}
