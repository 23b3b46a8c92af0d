// Stand-in for a listener of the Dianjoy offer wall SDK.
package com.meinvyaol;

public interface GMListener {
	void gMF(String arg0);

	void gMS(long arg0);
}
