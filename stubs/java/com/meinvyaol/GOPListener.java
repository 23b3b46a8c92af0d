// Stand-in for a listener of the Dianjoy offer wall SDK.
package com.meinvyaol;

public interface GOPListener {
	void oPR(String arg0);
}
