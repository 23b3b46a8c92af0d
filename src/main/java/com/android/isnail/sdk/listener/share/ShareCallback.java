package com.android.isnail.sdk.listener.share;

/**
 * Handed in by the SDK's caller to share what the offers wall page asks to share.
 */
public interface ShareCallback {
    void share(String title, String content, String link, String imageUrl);
}
