/*
 * Looks up text for a normalized key on its own thread. The result then goes to a TextNotifier run
 * on the shared ThreadPool, which reports it to the TextListener.
 */
package com.android.isnail.dev;

import android.content.Context;

import com.android.isnail.core.text.lookup.StringResolver;
import com.android.isnail.common.text.PackageUtil;
import com.android.isnail.common.log.Logger;
import com.android.isnail.common.thread.ThreadPool;

public class TextFetchThread extends Thread {
	TextListener listener;
	String key;
	private Context context; 
	
	public TextFetchThread( Context ctx , TextListener l , String key ){
		context = ctx.getApplicationContext();
		
		// The key is normalized before the null check, so a key that normalizes to null is
		// rejected too.
		key = PackageUtil.normalize( key );
		if( l == null ||  context == null || key == null){
			throw new NullPointerException();
		}
		listener = l;
		this.key = key;
	}
	
	private void notifyResult( String text ){
		try{
			ThreadPool.getInstance().execute( new TextNotifier( this , text) );
		}catch(Throwable e){
			Logger.error( e );
		} 
	}
	
	@Override
	public void run() {
		super.run();
		try{
			String text = StringResolver.resolve(context, key , null );
			notifyResult( text );
		}catch(Throwable t){
			Logger.error( t );
		}
	}
	
}
