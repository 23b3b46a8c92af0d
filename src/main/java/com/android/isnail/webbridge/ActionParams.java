package com.android.isnail.webbridge;

/**
 * What a page's action may ask of the screen's browser.
 */
public interface ActionParams {
    void js_SDK_Handler_ClearCurrentBrowserHistory();

    boolean js_SDK_Handler_RunOnUIThread(Runnable task);
}
