package com.android.isnail.cache;

public interface CacheEntry {
	 
	/**
	 * This method is used to get a uniquely identify the key of the caching data.
	 * 
	 * This method is invoked within the context CacheManager.put used to record any cached data unique identifier.
	 * 
	 * <p>此方法用于获取一个唯一标识缓存数据的键。
	 * <p>此方法是在 CacheManager.put 的上下文中调用，用于记录任意缓存数据的唯一标识。
	 * 
	 * @return
	 * unique key
	 * 
	 * <p>唯一的 key 
	 */
	public abstract String getKey();
	
	/**
	 * Time handed to the storage together with the cached data.
	 * 
	 * <p>写入缓存时一并交给存储引擎的时间。
	 * 
	 * @return
	 */
	public abstract long getTime();
	/**
	 * The data to be cached.
	 * 
	 * <p>被缓存的数据。
	 * 
	 * @return
	 */
	public abstract String getValue();
	
	/**
	 * 
	 * Cache data validation
	 * 
	 * <p>缓存数据验证
	 * 
	 * @param cachedValue
	 * 
	 * <p>从缓存中读取到的数据。
	 * 
	 * @return
	 * 
	 * <p> True , if validation succeeds . CacheManager.matches then returns true .
	 * 
	 * <p> False , if validation fails . CacheManager.matches then returns false .
	 * 
	 * <ul>
	 * 	<li>True , 如果验证成功。则使得 CacheManager.matches 返回 true。</li>
	 *  <li>False , 如果验证失败。则使得 CacheManager.matches 返回 false。</li>
	 * </ul>
	 * 
	 */
	public abstract boolean verify( String cachedValue );
	
}
