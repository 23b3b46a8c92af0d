// Stand-in for the Limei (immob) SDK's ad types.
package cn.immob.sdk;

public enum AdType {
	WALL
}
