package com.unicom.dcLoader;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for China Unicom's payment SDK, which no registry serves: once initialised, pay and
 * custom commands answer unpaid (result 2); the lifecycle calls only log.
 */
public class Utils {

	private static final String TAG = "Unicom";
	private static final Utils instance = new Utils();
	private boolean init;
	/** The result code of pay and of custom commands: 2 (failed); only tests set another. */
	public int result = 2;

	public interface UnipayPayResultListener {
		void PayResult(String order, int resultCode, int rmb, String description);
	}

	public interface UnipayCommandResultListener {
		void CommandResult(String content);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void init(Activity activity) {
		init = true;
	}

	public boolean isInit() {
		return init;
	}

	public void pay(Activity activity, String code, UnipayPayResultListener listener) {
		// Answers at once with the fixed result, whereas the real Unicom SDK carries out the
		// payment first.
		listener.PayResult(code, result, 0, "result " + result);
	}

	public void customCommand(Activity activity, String command, UnipayCommandResultListener listener) {
		Log.i(TAG, "customCommand " + command);
		listener.CommandResult("{\"result\":" + result + ",\"msg\":\"result " + result + "\"}");
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}
}
