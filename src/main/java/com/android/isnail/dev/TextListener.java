package com.android.isnail.dev;

/**
 * Result callback of an asynchronous text request.
 * <p>文本异步调用回调处理。
 */
public interface TextListener {
	/**
	 * Called with the text found for the specified key.
	 * <p>根据一个指定的键成功获取到文本时的回调。
	 * 
	 * @param key
	 * 			  Request matching key.
	 *            <p>发起本次请求时的匹配键。
	 *            
	 * @param text
	 *            Text obtained for the key.
	 *            <p>根据key 所获取的数据。
	 */
	public void onSuccess(String key , String text);
	
	/**
	 * According to a specified key, did not succeed in getting to the text.
	 * <p>根据一个指定的键，未能成功获取到文本时的回调。
	 * 
	 * @param key 
	 *            Request matching key.
	 *            <p>本次请求时的匹配键。
	 *            
	 */
	public void onFailure(String key); 
}
