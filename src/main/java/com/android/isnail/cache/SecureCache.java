package com.android.isnail.cache;

import android.content.Context;

import com.android.isnail.common.text.PackageUtil;

/**
 * Secure content storage
 * <p>
 * Provides encrypted storage of plain content.
 * 
 * 
 * 安全数据存储器
 * <p>
 * 用于提供对明文内容的加密存储功能。
 */
public class SecureCache {

	private Storage storage;

	private String key;

	/**
	 * Transform content according to the operation: 0 keeps the content,
	 * any other value compresses and encrypts it.
	 * 
	 * <p>按操作类型转换内容：0 保持原内容，其它值压缩并加密。失败时返回 null。
	 */
	public static byte[] transform(byte[] content, String key, int op) {
		switch (op) {
		// compress and encrypt
		case 1:
			try {
				return PayloadCodec.encode(content, key);
			} catch (Throwable e) {
			}
			return null;
		// keep content as is
		case 0:
			return content;
		default:
			try {
				return PayloadCodec.encode(content, key);
			} catch (Throwable e) {
			}
		}
		return null;
	}

	/**
	 * Cache data key
	 * <p>
	 * 
	 * 缓存数据密钥
	 * 
	 * @return
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Initialization methods
	 * 
	 * @param key
	 *            : Key used to encrypt the cached data
	 * @param store
	 *            : Storage the data is written to
	 * 
	 * <p>
	 * 构造方法
	 * 
	 * @param key
	 *            : 加密缓存数据所用的密钥
	 * @param store
	 *            : 数据存储引擎
	 */
	SecureCache(String key, Storage store) {
		this.key = key;
		storage = store;
	}

	/**
	 * Save data
	 * 
	 * @param context
	 *            : Application context
	 * @param key
	 *            : Cache data key
	 * @param data
	 *            : The content data
	 * @param expireDate
	 *            : Time handed to the storage
	 * @param version
	 *            : 0 stores the data as is, other values compress and encrypt it
	 * @return : True if the storage wrote the data, otherwise false.
	 * 
	 * <p>
	 * 保存数据
	 * 
	 * @param context
	 *            : 应用上下文
	 * @param key
	 *            : 缓存数据键
	 * @param data
	 *            : 被缓存的内容数据
	 * @param expireDate
	 *            : 交给存储引擎的时间
	 * @param version
	 *            : 0 表示原样保存，其它值表示压缩加密后保存
	 * @return : 保存成功返回 true，否则返回 false。
	 */
	protected boolean save(Context context, String key, byte[] data, long expireDate, int version) {
		try {
			if (data != null && this.key != null && storage != null && !PackageUtil.isEmpty(key)) {
				switch (version) {
				case 0:
					break;
				case 1:
					data = PayloadCodec.encode(data, this.key);
					break;
				default:
					data = PayloadCodec.encode(data, this.key);
					break;
				}

				return storage.write(key, data, expireDate);

			}
			return false;
		} catch (Throwable e) {

		} finally {

		}
		return false;

	}

	/**
	 * Get the data from cache
	 * 
	 * @param context
	 *            : Application context
	 * @param key
	 *            : Key data
	 * @param version
	 *            : 0 returns the stored data as is, other values decrypt and decompress it
	 * 
	 *            <p>
	 * 
	 *            从缓存中获取数据
	 * 
	 * @param context
	 *            : 应用上下文
	 * @param key
	 *            : 缓存数据键
	 * @param version
	 *            : 0 表示原样返回，其它值表示解密解压后返回
	 */
	protected byte[] load(Context context, String key, int version) {
		try {
			if (storage != null && this.key != null && !PackageUtil.isEmpty(key)) {
				byte[] retval = storage.read(key);
				if (retval != null) {
					switch (version) {
					case 0:
						break;
					case 1:
						retval = PayloadCodec.decode(retval, this.key);
						break;
					default:
						retval = PayloadCodec.decode(retval, this.key);
						break;
					}
					if (retval == null) {
						return null;
					}

					return retval;
				}
			}
			return null;
		} catch (Throwable e) {
		} finally {
		}
		return null;
	}

	/**
	 * Remove data from the storage
	 * 
	 * @param fileid
	 *            : Cache data key
	 * @return
	 * 
	 *         <p>
	 *         清除存储中的某一块数据
	 * 
	 * @param fileid
	 *            : 缓存数据键
	 * @return
	 */
	protected boolean delete(String fileid) {
		try {
			return storage.remove(fileid);
		} catch (Throwable e2) {
		}
		return false;
	}

	/**
	 * <p>
	 * Get the byte array storage
	 * 
	 * @return : the storage passed to the constructor.
	 * 
	 * <p>
	 * 获取字节数组存储系统
	 * 
	 * @return : 构造时传入的存储系统。
	 */
	public Storage getStorage() {
		return storage;
	}

}
