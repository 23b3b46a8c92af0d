/*
 * Runs on the thread pool and calls the owner's listener: onSuccess with the key and text when
 * text is non-null, otherwise onFailure.
 */
package com.android.isnail.dev;

import com.android.isnail.common.log.Logger;

class TextNotifier implements Runnable {
	final TextFetchThread owner;
	final String text;
	
	TextNotifier( TextFetchThread controller , String text ){
		owner = controller;
		this.text = text; 
	}
	
	@Override
	public void run() {
		try{
			if( text != null ){
				owner.listener.onSuccess( owner.key , text );
			}else{
				owner.listener.onFailure( owner.key );
			}
		}catch(Throwable e){
			Logger.error(e);
		}
	}
}
