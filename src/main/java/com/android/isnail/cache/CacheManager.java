package com.android.isnail.cache;

import android.content.Context;

/**
 *
 * <p>This class provides the API to operate the cache system.
 * Cached data is encrypted with the given key before it is stored.
 * CacheManager 提供了对缓存系统的操作API。
 * <p>缓存数据在存储前使用给定的密钥进行加密。
 */

public class CacheManager {
	
	private CacheEngine engine;
		
	/**
	 * Initialization methods
	 * @param context : The application context
	 * 
	 * @param key : Key used to encrypt the cached data
	 * @param storage : Data Storage Engine
	 * 
	 * <p>构造方法
	 * @param context : 应用上下文信息
	 * 
	 * @param key : 加密缓存数据所用的密钥
	 * @param storage : 数据存储引擎
	 */
	public CacheManager(Context context, String key, Storage storage) {
		engine = new CacheEngine(context, key, storage);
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
	public CacheManager(Context context, String key, Storage storage, int version) {
		engine = new CacheEngine(context, key, storage , version);
	}
	
	/**
	 * Get the version of the cache
	 * 
	 * <p>获取缓存版本号
	 * 
	 * @return The version passed to the constructor, or the default one
	 * 
	 * <p>构造时传入的版本号或默认版本号
	 */
	public int getVersion(){
		return engine.getVersion();
	}
	
	/**
	 * Record the value of the cache
	 * 
	 * <p>记录缓存的值
	 * 
	 * @param entry : A cache data
	 * 
	 * <p>一条缓存数据
	 * 
	 * @return : When successfully recorded logging cache data , it returns true ; otherwise false .
	 * 
	 * <p>当成功记录缓存数据，则返回true，否则返回false。
	 */
	public boolean put( CacheEntry entry){
		boolean retval = false;
		try{
			if( entry == null ) return false;
			String key = entry.getKey();
			if( key == null ) return false;
			String value = entry.getValue();
			long time = entry.getTime();
			retval = engine.put( key , value ,time);
			
		}catch(Throwable e){
		}finally{
		}
		return retval;
	}
	
	/**
	 * Get the storage engine cache database
	 * 
	 * <p>获取缓存所使用的数据存储引擎
	 * 
	 * @return
	 */
	public Storage getStorage(){
		return engine.getStorage();
	}
	
	/**
	 * Verify cache data
	 * 
	 * <p>验证缓存数据
	 * 
	 * @param entry : cache entry
	 * 
	 * <p>缓存条目
	 * 
	 * @return : True , if a cached value exists and the entry verifies it
	 * 
	 * <p>True , 缓存中有值且条目验证通过
	 */
	public boolean matches(CacheEntry entry){
		boolean retval = false;
		try{
			if( entry == null ) return false;
			String key = entry.getKey();
			String value = engine.getString( key , null );
			if( value == null ) return false;
			retval = entry.verify(value);
		}catch(Throwable e){
			
		}finally{
		}
		return retval;
	}
	
	/**
	 * Key used by the cache
	 * 
	 * <p> 获取缓存的密钥
	 * @return : the key
	 * 
	 * <p>密钥
	 */
	public String getKey(){
		return engine.getKey();
	}

	/**
	 * Remove a cache entry
	 * 
	 * <p>删除一条缓存
	 */
	public boolean remove(String key){
		try{
			return engine.remove(key);
		}catch(Throwable e){
		}finally{
		}
		return false;
	}
	
}
