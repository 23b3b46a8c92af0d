// Stand-in for a listener of the Dianjoy offer wall SDK.
package com.meinvyaol;

public interface STMListener {
	void sTMF(String arg0);

	void sTMS(String arg0, long arg1);
}
