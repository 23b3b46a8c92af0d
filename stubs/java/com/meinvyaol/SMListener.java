// Stand-in for a listener of the Dianjoy offer wall SDK.
package com.meinvyaol;

public interface SMListener {
	void sMF(String arg0);

	void sMS(long arg0);
}
