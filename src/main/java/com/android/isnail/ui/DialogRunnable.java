package com.android.isnail.ui;

import android.app.Activity;

import com.android.isnail.webbridge.ExtendedItem;

/**
 * Each run builds and shows the dialog for the held item; any error while building or showing is
 * dropped.
 */
public class DialogRunnable implements Runnable{
	    private Activity activity;
	    private ExtendedItem info;
	    public DialogRunnable(Activity activity, ExtendedItem info) {
	        this.activity = activity;
	        this.info = info;
	    }

	    @Override
	    public void run() {
	        try {
	            OfferDialog.create(activity, info).show();
	        } catch (Throwable e) {
	        }
	    }
	}
