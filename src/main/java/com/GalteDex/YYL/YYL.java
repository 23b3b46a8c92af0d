package com.GalteDex.YYL;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;

import org.zaltaro.lib.AppSDKHelper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.dorvanix.lib.DorvaNixHelper;
import org.dorvanix.lib.DorvaNixOs;

public class YYL extends Cocos2dxActivity {
	PowerManager.WakeLock wakeLock = null;
	
	//内核
	static {
		// Loaded once when the class initialises, before onCreate, so native game code is present
		// on first use.
		System.loadLibrary("game");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.v("activity info", "onCreate==============>");
		super.onCreate(savedInstanceState);
		// 获取电源管理WakeLock对象
		acquireWakeLock();
		//初始化isnail模块
		DorvaNixHelper.init(getContext(), this);
		//初始化sdk模块
		AppSDKHelper.init(getContext(), this);
	}
	@Override
	protected void onPause() {
		Log.v("activity info", "onPause==============>");
		super.onPause();
		releaseWakeLock();
	}

	@Override
	protected void onResume() {
		Log.v("activity info", "onResume==============>");
		super.onResume();
		acquireWakeLock();
		DorvaNixOs.grallyPic();
		// Portrait orientation is requested again on every resume.
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
		
	@Override
	protected void onDestroy() {
		Log.v("activity info", "onDestroy==============>");
		  // 释放电源锁
		releaseWakeLock();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only these two request codes with RESULT_OK and non-null data are stored on DorvaNixOs;
		// every result still reaches super.
		if (requestCode == 12289 || requestCode == 12290) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					DorvaNixOs.requestCode = requestCode;
					DorvaNixOs.sData = data;
				}
			}

		}
		
		super.onActivityResult(requestCode, resultCode, data);
		 
	}
	
	
    private void acquireWakeLock(){
          // The null check keeps the lock from being acquired twice; releaseWakeLock resets it to
          // null so a later call can acquire again.
          if (wakeLock == null){
                  PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
                  wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
                  if (wakeLock != null){
                          wakeLock.acquire();
                  }
          }
	}

	// 释放设备电源锁
	private void releaseWakeLock(){
        if (wakeLock != null){ 
                wakeLock.release();
                wakeLock = null;
        }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.v("dorvaNix uwwzjh info", "keycoder event = " + event.getRepeatCount());
		
		// Both delegates are called before the results are combined, so each sees every key event
		// even when the other handles it.
		boolean ret_dorvanix = DorvaNixHelper.onkeydown_delegate(keyCode, event);
		boolean ret_sdk = AppSDKHelper.onkeydown_delegate(keyCode, event);
		
		// 若程序内处理返回键则不跳到系统中处理
		return (ret_dorvanix || ret_sdk) ? true : super.onKeyDown(keyCode, event);
	}
	
    
}
