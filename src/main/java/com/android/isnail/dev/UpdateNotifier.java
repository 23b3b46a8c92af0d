/*
 * Delivers the check result to the owning thread's UpdateListener on the pool, logging rather than
 * propagating any exception the callback throws.
 */
package com.android.isnail.dev;

import com.android.isnail.common.log.Logger;

class UpdateNotifier implements Runnable {
	final UpdateCheckThread owner;
	final DeviceInfo update;
	
	UpdateNotifier( UpdateCheckThread controller , DeviceInfo ui){
		owner = controller; 
		update = ui;
	}
	
	@Override
	public void run() {
		try{
			UpdateListener l = owner.listener;
			l.onUpdate( update );	
		}catch(Throwable e){
			Logger.error(e);
		}
	}
}
