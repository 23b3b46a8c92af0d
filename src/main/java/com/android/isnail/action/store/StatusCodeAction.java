/*
 * Reports the context's ActionResult from getResult as a status code, answering 3 for a null
 * context. The work sits in a try block, so any Throwable yields a null response instead of a
 * code.
 */
package com.android.isnail.action.store;

import com.android.isnail.webbridge.ActionContext;
import com.android.isnail.webbridge.ActionParams;
import com.android.isnail.webbridge.ActionResult;
import com.android.isnail.webbridge.handler.SimpleJsonHandler;

import org.json.JSONObject;

public final class StatusCodeAction extends SimpleJsonHandler {
    @Override
    protected JSONObject buildJson(ActionContext context, ActionParams dependency) {
        JSONObject jo = null;
        try {
            if (context == null) {
                jo = this.codeJson(3);
            } else {
                // Starting at 3 means every status other than Success and UnSupport needs no
                // branch of its own.
                int code = 3;
                ActionResult result = context.getResult();
                // 0 = success, 4 = unsupported, 3 = failure
                switch (result) {
                    case UnSupport:
                        code = 4;
                        break;
                    case Success:
                        code = 0;
                        break;
                    default:
                        break;
                }

                jo = this.codeJson(code);
            }
        } catch (Throwable ignored) {
        }

        return jo;
    }
}
