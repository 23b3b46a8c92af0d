package com.android.isnail.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.android.isnail.common.crypto.CipherUtils;

public class PayloadCodec {
	/**
	 * Encoding data
	 * @param content : The original document
	 * @param key : Encoding key
	 * @return : Return the compressed and encrypted result, or null on failure
	 * 
	 * <p>编码数据
	 * 
	 * @param content : 原始数据内容
	 * @param key : 编码秘钥
	 * @return : 返回经压缩、加密和包装之后的结果数据，失败时返回 null
	 */
	public static byte[] encode(byte[] content, String key) {
		byte[] retval=null;
		if(content==null || content.length==0) return retval;
		ByteArrayOutputStream bufferOutput = null;
		ByteArrayOutputStream resultOutput = null;
		GZIPOutputStream gzipOutput = null;
		try{
			bufferOutput = new ByteArrayOutputStream();
			gzipOutput = new GZIPOutputStream(bufferOutput);
			gzipOutput.write(content);
			gzipOutput.flush();
			gzipOutput.close();  
			gzipOutput = null;
			byte[] iv = CipherUtils.generateKey();
			content = CipherUtils.encrypt(bufferOutput.toByteArray() , key , iv);
			bufferOutput.close();
			bufferOutput = null;
			
			// iv followed by the encrypted gzip data
			resultOutput =new ByteArrayOutputStream();
			resultOutput.write(iv);
			resultOutput.flush();
			resultOutput.write(content);
			resultOutput.flush();
			content = null;
			retval = resultOutput.toByteArray();
		}catch(Throwable e){}finally{
			if(resultOutput!=null)
				try{ resultOutput.close();}catch(Throwable code){}
			content=null;
			if(bufferOutput!=null)
				try{bufferOutput.close();}catch(Throwable code){}
			if(gzipOutput!=null)
				try{gzipOutput.close();}catch(Throwable code){}
		}
		return retval;
	}
	
	
	/**
	 * Decoding data
	 * @param data : The encoded document
	 * @param key : Decoding key
	 * @return : Return decrypted and decompressed data, or null on failure
	 * 
	 * <p>解码数据
	 * 
	 * @param data : 编码后的数据内容
	 * @param key : 解码秘钥
	 * @return : 返回解密解压之后的结果数据，失败时返回 null
	 */
	public static byte[] decode(byte[] data, String key) {
		byte[] retval = null;
		if(data==null || data.length==0) return retval;
		
		ByteArrayInputStream packageEncrypInput = null;
		ByteArrayInputStream bufferInput = null;
		GZIPInputStream gzipInput = null;
		ByteArrayOutputStream resultOutput = null;
		try{
			packageEncrypInput = new ByteArrayInputStream(data);  
			// the first 8 bytes hold the iv
			byte[] iv = new byte[ 8 ];
			byte[] destBuffer = new byte[ data.length - 8 ];
			packageEncrypInput.read( iv , 0 , 8 );
			packageEncrypInput.read( destBuffer);
			packageEncrypInput.close();
			packageEncrypInput = null;
			data = null;
			
			data = CipherUtils.decrypt(destBuffer , key  , iv );
			 
			bufferInput = new ByteArrayInputStream( data );
			gzipInput = new GZIPInputStream(  bufferInput );
			resultOutput=new ByteArrayOutputStream();
			byte[] bufferOutput = new byte[1024];
			int offset = 0;
			while((offset = gzipInput.read(bufferOutput))>0){
				resultOutput.write(bufferOutput, 0, offset);
			}
			resultOutput.flush(); 
			gzipInput.close();
			gzipInput = null;
			 
			retval = resultOutput.toByteArray();
		}catch(Throwable e){}
		finally{
			if(resultOutput!=null)
				try{
					resultOutput.close();	
				}catch(Throwable t){}
			if(gzipInput !=null) 
				try{
					gzipInput.close();	
				}catch(Throwable t){}
			if(bufferInput !=null) 
				try{
					bufferInput.close();	
				}catch(Throwable t){}
			if(packageEncrypInput !=null) 
				try{
					packageEncrypInput.close();	
				}catch(Throwable t){}
		}
		return retval;
	}
	
}
