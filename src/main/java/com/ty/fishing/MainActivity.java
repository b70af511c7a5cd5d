/*
 * Maps the SIM operator to a carrier, and passes each lifecycle callback, after the superclass
 * call, to every plugin on G's shared observer.
 */
package com.ty.fishing;

import android.app.Activity;
import android.telephony.TelephonyManager;

/**
 * The game's activity: tells the SIM's carrier and passes its lifecycle on to the plugins
 * registered with G.dUALCO().
 */
public class MainActivity extends Activity {

	public enum PhoneType {
		CM, Union, Telcom, Unknown
	}

	/** The carrier of the SIM, from its operator code (MCC+MNC). */
	public PhoneType getPhoneType() {
		String operator = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSimOperator();
		// A switch on a null String throws, so null is folded into the empty operator (no SIM),
		// which gives Unknown; so does any other code, such as 31026.
		switch (operator == null ? "" : operator) {
		case "46001":
		case "46006":
		case "46009":
			return PhoneType.Union;
		case "46003":
		case "46005":
		case "46011":
			return PhoneType.Telcom;
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return PhoneType.CM;
		default:
			return PhoneType.Unknown;
		}
	}

	/** Creates every registered plugin with this activity; called once they are all registered. */
	public void InitAfterCreate() {
		// Only plugins constructed before this call get onCreate; a plugin constructed later
		// misses it but still gets the later lifecycle calls.
		G.dUALCO().onCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		G.dUALCO().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		G.dUALCO().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		G.dUALCO().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		G.dUALCO().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		G.dUALCO().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		G.dUALCO().onDestory();
	}
}
