package com.android.isnail.cache;

import android.content.Context;

/**
 * <p>
 * This class implements the caching engine encapsulating access
 * to the cache.
 * 
 * <p>
 * 本类实现了缓存引擎，封装了对缓存的访问，提供给上层使用。
 */

public class CacheEngine {
	
	SecureCache store;
	private int version = 1;
	private Context context;
	
	/**
	 * Initialization methods
	 * @param context : The application context
	 * 
	 * @param key : Key used to encrypt the cached data
	 * @param storage : Data Storage Engine
	 * 
	 * <p>构造方法
	 * 
	 * @param context
	 *            : 应用上下文信息
	 * 
	 * @param key
	 *            : 加密缓存数据所用的密钥
	 * @param storage
	 *            : 数据存储引擎
	 */
	public CacheEngine(Context context, String key, Storage storage) {
		this.context = context.getApplicationContext();
		store = new SecureCache(key, storage);
	}

	/**
	 * Initialization methods
	 * @param context : The application context
	 * 
	 * @param key : Key used to encrypt the cached data
	 * 
	 * @param storage : Data Storage Engine
	 * 
	 * @param version : 0 stores data as is, other values compress and encrypt it
	 * 
	 * <p>构造方法
	 * @param context : 应用上下文
	 * 
	 * @param key : 加密缓存数据所用的密钥
	 * 
	 * @param storage : 数据存储引擎
	 * 
	 * @param version : 0 表示原样保存，其它值表示压缩加密后保存
	 */
	public CacheEngine(Context context, String key, Storage storage, int version) {
		this.context = context.getApplicationContext();
		store = new SecureCache(key, storage);

		this.version = version;
	}
	
	/**
	 * Key used by the cache
	 * 
	 * <p>
	 * 获取缓存的密钥
	 * 
	 * @return : the key
	 * 
	 *         <p>
	 *         密钥
	 */
	public String getKey() {
		return store.getKey();
	}

	/**
	 * Load a cache entry and convert it to a UTF-8 string
	 * 
	 * @param key
	 *            : cache entry key
	 * @param defaultValue
	 *            : Returned when nothing is loaded or the text is blank
	 * @return : The trimmed cached text, or the default value
	 * 
	 *         <p>
	 *         加载缓存条目，并按 UTF-8 转换为字符串
	 * 
	 * @param key
	 *            : 缓存条目键
	 * 
	 * @param defaultValue
	 *            : 未加载到数据或内容为空白时返回的默认值
	 * @return : 去除首尾空白后的缓存文本，或默认值
	 */
	public String getString(String key, String defaultValue) {
		try {
			byte[] data = store.load(context, key, version);
			if (data == null) {
				return defaultValue;
			}

			String result = new String(data, "UTF-8");
			if (result == null)
				return defaultValue;
			result = result.trim();
			if (result.length() <= 0) {
				return defaultValue;
			}
			return result;
		} catch (Throwable e) {
		} finally {
		}
		return defaultValue;
	}

	/**
	 * Delete the cache entry
	 * 
	 * @param key
	 *            : Deletion cache entry key
	 * 
	 *            <p>
	 *            删除缓存条目
	 * 
	 * @param key
	 *            : 待删除的缓存条目键
	 */
	public boolean remove(String key) {
		try {
			return store.delete(key);
		} catch (Throwable e) {
		} finally {
		}
		return false;

	}

	/**
	 * Write a cache entry as UTF-8 text.
	 * 
	 * @param key
	 *            : Cache entry key
	 * @param value
	 *            : Cache entry text
	 * @param time
	 *            : Time handed to the storage
	 * 
	 *            <p>
	 *            以 UTF-8 文本写入一条缓存。
	 * 
	 * @param key
	 *            : 缓存条目键值
	 * @param value
	 *            : 缓存条目文本
	 * @param time
	 *            : 交给存储引擎的时间
	 */
	public boolean put(String key, String value , long time) {
		boolean retval = false;
		if( value == null || key == null )
			return false;
		try {
			byte[] data = value.getBytes("UTF-8");
			retval = store.save(context, key, data, time, version);
		} catch (Throwable e) {
		} finally {
		}

		return retval;
	}

	/**
	 * Get the storage engine cache database
	 * 
	 * <p>
	 * 获取缓存所使用的数据存储引擎
	 * 
	 * @return
	 */
	public Storage getStorage() {
		return store.getStorage();
	}

	/**
	 * 
	 * 获取缓存版本号
	 * 
	 * @return 构造时传入的版本号或默认版本号
	 */
	public int getVersion() {
		return version;
	}
	
}
