/*
 * Reports the context's current ActionResult from getStatus as a code: 0 for Success, 4 for
 * UnSupport, and 3 for any other status or a null context. This handler has no try block, so an
 * exception from getStatus propagates to the caller instead of producing a null response.
 */
package com.android.isnail.action.store;

import com.android.isnail.webbridge.ActionContext;
import com.android.isnail.webbridge.ActionParams;
import com.android.isnail.webbridge.ActionResult;
import com.android.isnail.webbridge.handler.SimpleJsonHandler;

import org.json.JSONObject;

public final class ModeCodeAction extends SimpleJsonHandler {
    @Override
    protected JSONObject buildJson(ActionContext context, ActionParams dependency) {
        // Starting at 3 lets the null-context case and the default branch need no assignment.
        int code = 3;
        if (context != null) {
            ActionResult status = context.getStatus();
            switch (status) {
                case UnSupport:
                    code = 4;
                    break;
                case Success:
                    code = 0;
                    break;
                default:
                    break;
            }
        }

        return this.codeJson(code);
    }
}
