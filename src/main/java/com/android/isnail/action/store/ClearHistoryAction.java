/*
 * Queues a browser-history clear on the shared ThreadPool and answers 0 at once, before the task
 * has run, so failures during the clear never reach the response. A null context answers 3 and
 * queues nothing.
 */
package com.android.isnail.action.store;

import com.android.isnail.common.thread.ThreadPool;
import com.android.isnail.webbridge.ActionContext;
import com.android.isnail.webbridge.ActionParams;
import com.android.isnail.webbridge.handler.SimpleJsonHandler;

import org.json.JSONObject;

public final class ClearHistoryAction extends SimpleJsonHandler {
    @Override
    protected JSONObject buildJson(ActionContext context, ActionParams dependency) {
        JSONObject jo = null;

        try {
            if (context == null) {
                jo = this.codeJson(3);
            } else {
                ThreadPool.getInstance().execute(new ClearHistoryTask(this, dependency));
                jo = this.codeJson(0);
            }
        } catch (Throwable ignored) {
        }

        return jo;
    }
}
