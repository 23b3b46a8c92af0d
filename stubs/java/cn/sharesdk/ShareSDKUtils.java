// Stand-in for ShareSDK's set-up call: sharing is not rebuilt here, so it does nothing.
package cn.sharesdk;

public class ShareSDKUtils {
	public static void prepare() {
	}
}
