// Stand-in for a listener of the Dianjoy offer wall SDK.
package com.meinvyaol;

public interface GTMListener {
	void gTMF(String arg0);

	void gTMS(String arg0, long arg1);
}
