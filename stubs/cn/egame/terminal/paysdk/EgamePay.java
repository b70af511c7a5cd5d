package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for China Telecom's payment SDK, which no registry serves: pay logs what it gets and
 * answers unpaid, exit asks with a plain dialog, moreGame only logs.
 */
public class EgamePay {

	private static final String TAG = "EgamePay";
	/** How pay answers: "failed" (unpaid); only tests set "success" or "cancel". */
	public static String payResult = "failed";

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		// Answers at once from payResult, with no payment screen, whereas the real SDK performs a
		// payment; a failure always has code -1.
		if ("success".equals(payResult))
			listener.paySuccess(params);
		else if ("cancel".equals(payResult))
			listener.payCancel(params);
		else
			listener.payFailed(params, -1);
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit?")
				.setPositiveButton("Exit", (dialog, which) -> listener.exit())
				.setNegativeButton("Cancel", (dialog, which) -> listener.cancel()).show();
	}

	public static void moreGame(Activity activity) {
		Log.i(TAG, "moreGame");
	}
}
