/*
 * Runs UpdateChecker.checkUpdate off the caller's thread and passes its DeviceInfo, possibly null,
 * through an UpdateNotifier on the shared ThreadPool to the listener.
 */
package com.android.isnail.dev;

import android.content.Context;

import com.android.isnail.common.log.Logger;
import com.android.isnail.common.thread.ThreadPool;

public class UpdateCheckThread extends Thread {
	UpdateListener listener;
	private Context context;
	public UpdateCheckThread( Context ctx , UpdateListener l ){
		context=ctx.getApplicationContext();
		// Rejecting a null listener here lets UpdateNotifier call it without checking.
		if( l == null || context == null){
			throw new NullPointerException();
		}
		listener = l;
	}
	
	
	private void notifyResult(DeviceInfo ui){
		try{
			ThreadPool.getInstance().execute( new UpdateNotifier( this , ui ) );
		}catch(Throwable e){
			Logger.error( e);
		} 
	}
	
	@Override
	public void run() {
		super.run();
		try{
			DeviceInfo ui = UpdateChecker.checkUpdate( context );
			notifyResult(ui);
		}catch(Throwable t){
			Logger.error( t );
		}
	}
}
