package com.android.isnail.cache;

/**
 * Where the cache keeps its bytes, by key.
 */
public interface Storage {
	byte[] read(String key);

	boolean write(String key, byte[] data, long time);

	boolean remove(String key);
}
