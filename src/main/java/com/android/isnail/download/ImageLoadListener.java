/*
 * Callbacks reporting a loaded bitmap, or a failed load, for a URL.
 */
package com.android.isnail.download;

import android.graphics.Bitmap;

public interface ImageLoadListener {
	void onImageLoaded(String url, Bitmap bitmap);

	void onImageLoadFailed(String url);
}
