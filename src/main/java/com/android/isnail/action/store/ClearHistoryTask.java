/*
 * Runnable that ClearHistoryAction queues on the thread pool; it asks the ActionParams to clear
 * the current browser history and ignores any Throwable that call throws.
 */
package com.android.isnail.action.store;

import com.android.isnail.webbridge.ActionParams;

class ClearHistoryTask implements Runnable {
    ClearHistoryTask(ClearHistoryAction owner, ActionParams handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            this.handler.js_SDK_Handler_ClearCurrentBrowserHistory();
        } catch (Throwable ignored) {
        }

    }

   final ClearHistoryAction owner;
   final ActionParams handler;
}
