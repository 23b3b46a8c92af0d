package com.android.isnail.download.manager;

import android.content.Context;

import com.android.isnail.common.cache.CacheDirectory;

import java.io.IOException;

/**
 * Loads the offers' icons into the "icon" folder of the app's cache.
 */
public class IconLoader extends BitmapLoader {

	public IconLoader(Context context) throws IOException {
		super(context, new CacheDirectory(context, "icon"));
	}
}
