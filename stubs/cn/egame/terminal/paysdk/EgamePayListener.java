package cn.egame.terminal.paysdk;

import java.util.Map;

/** Part of the stand-in for China Telecom's payment SDK (see EgamePay). */
public interface EgamePayListener {

	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorCode);

	void payCancel(Map<String, String> params);
}
