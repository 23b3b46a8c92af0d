/*
 * Checks for a newer app version. checkUpdate builds a request string that begins with a
 * signature, posts it through HttpClient, and parses the JSON reply into a DeviceInfo. It does so
 * only when the reported version code is higher than the installed one. Every step swallows its
 * errors and yields null, so callers get null both for a failure and for no update.
 */
package com.android.isnail.dev;

import android.content.Context;

import com.android.isnail.base.identity.AppIdProvider;
import com.android.isnail.base.app.AppInfoUtils;
import com.android.isnail.common.json.JsonUtils;
import com.android.isnail.common.crypto.SignUtils;
import com.android.isnail.common.crypto.UrlUtils;
import com.android.isnail.common.log.Logger;
import com.android.isnail.common.net.HttpClient;

import org.json.JSONObject;

/**
 * 应用升级检查器。
 * 向服务端请求升级信息，并解析出可用的新版本。
 *
 */
public class UpdateChecker {

	/**
	 * 构建应用升级请求包
	 * @param ctx 应用上下文
	 * @return 请求包，失败时返回 null
	 */
	public static String buildRequest(Context ctx){
		try{
			String request = null;
			AppIdProvider id = new AppIdProvider( ctx);
			String signature=getSignature();
			// Without a signature no request is built and null is returned, so checkUpdate stops
			// before any network call.
			if( signature != null ){
				StringBuilder sb = new StringBuilder( signature );
				int version = AppInfoUtils.getVersionCode(ctx);
				// A failure while appending is swallowed and the partly built string is still
				// returned, so the request may lack its later fields.
				try{
					sb.append("").append( id.getAppId() );
					sb.append("").append( UrlUtils.encode( id.getDeviceId() ) );
					sb.append("").append(AppInfoUtils.getChannel(ctx));
					sb.append("").append(version);
					sb.append("&app=").append(UrlUtils.encode(AppInfoUtils.getAppName(ctx)));
					// Seconds since the epoch, from integer division of the millisecond clock.
					sb.append("").append( System.currentTimeMillis()/1000 );
				}catch(Throwable e){}
				request = sb.toString();
			}
			return request;
		}catch(Throwable t){}
		return null;
	}
	
	/**
	 * 解析返回数据，并判断是否有可用的新版本。
	 * @param ctx 应用上下文 
	 * @param data 待解析数据
	 * @return 最新的版本信息。如果没有则返回 null
	 */
	private static DeviceInfo parseUpdate(Context ctx,String data){
		DeviceInfo ui = null;
		try{
			int currentVersion = AppInfoUtils.getVersionCode(ctx);
			if(data!=null){
				// The do/while(false) lets each failed check break out early, leaving ui null.
				do{
					
					JSONObject json = JsonUtils.parse(data);
					if(json==null) break;
					
					int errCode = JsonUtils.getInt(json, "", 0);
					if(errCode!=0) break;
					
					JSONObject app = JsonUtils.getJSONObject(json, "", null);
					if(app==null) break;
					
					String url = JsonUtils.getString(app, "url", null);
					if(url==null) break;
					
					int versionCode = JsonUtils.getInt(app, "", 0);
					// Example: with installed version 12, a reply version of 12 or lower stops
					// here and null is returned, while 13 produces a DeviceInfo.
					if(versionCode<=currentVersion) break;

					String description = JsonUtils.getString(app, "", null);
					String tips = JsonUtils.getString(app, "tips", null);
					
					ui=new DeviceInfo();
					ui.setTips(tips);
					ui.setUrl(url);
					ui.setVersionCode(versionCode);
					ui.setDescription(description);
					
				}while(false);
			}
		}catch(Throwable e){}
		return ui;
	}
	
	
	/**
	 * 获取数据签名
	 * @return 签名结果
	 */
	private static String getSignature(){
		try{
			return  SignUtils.sign("", "");
		}catch(Throwable e){}
		return null;
	}
	
	/**
	 * 检查应用是否需要升级
	 * @param ctx 应用上下文
	 * @return 如果有新版本，则返回新版本信息，否则返回 null。
	 * @see UpdateListener
	 */
	public static DeviceInfo checkUpdate(Context ctx ){
		DeviceInfo ui = null;
		String response = null;
		String request = null;
		try{
			request = buildRequest(ctx);
			if(request==null) return null;
			
			response = HttpClient.post(ctx, request );
			if(response==null) return null;
			
			ui = parseUpdate(ctx,response);
			
		}catch(Throwable e){}
		finally{try{
			// This runs in the finally block, so the request and response, either possibly null,
			// are logged even when a step fails or returns early.
			Logger.debug("Check for app update , request : [%s] , response : [%s]", request , response );
		}catch(Throwable e){}}
		return ui;
	}
	
	
}
