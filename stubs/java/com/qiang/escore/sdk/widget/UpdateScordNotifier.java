// Stand-in for the Yijifen SDK's score notifier.
package com.qiang.escore.sdk.widget;

public interface UpdateScordNotifier {
	void updateScoreSuccess(int type, int currentScore, int changeScore, String unit);

	void updateScoreFailed(int type, int code, String error);
}
