package com.pfu.lib.onlineparam;

/** Part of the replacement for the online-parameter client (see GameOnlineParam). */
public interface CallbackListener {

	void onResult(String result);

	void onResultGJorMM(String gjorMM);
}
