package org.dorvanix.lib;

import android.content.Context;

/**
 * Keeps the context that DorvaNixHelper.init hands it.
 */
public class DorvaNixCstr {
	private static Context sContext = null;

	public static void setContext(Context pContext) {
		sContext = pContext;
	}
}
