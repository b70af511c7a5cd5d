package cn.egame.terminal.paysdk;

/** Part of the stand-in for China Telecom's payment SDK (see EgamePay). */
public interface EgameExitListener {

	void exit();

	void cancel();
}
