/*
 * Forwards four share strings from the request to the inherited listener field when it is a
 * ShareCallback, and answers 0 once share returns. A null listener or one of another type answers
 * 4, and any Throwable leaves the result null.
 */
package com.android.isnail.action.store;

import com.android.isnail.common.json.JsonUtils;
import com.android.isnail.sdk.listener.share.ShareCallback;
import com.android.isnail.webbridge.ActionContext;
import com.android.isnail.webbridge.ActionParams;
import com.android.isnail.webbridge.handler.ParamJsonHandler;

import org.json.JSONObject;

public class FourArgCallbackAction extends ParamJsonHandler {
    @Override
    protected JSONObject buildJsonWithParams(ActionContext context, ActionParams dependency, JSONObject jparams) {
        JSONObject jo = null;

        try {
            if (this.listener == null) {
                jo = this.codeJson(4);
            } else {
                if (this.listener instanceof ShareCallback) {
                    // Keys "a" to "d" hold title, content, link and image URL; absent keys are
                    // passed to share as null.
                    String shareTitle = JsonUtils.getString(jparams, "a", null);
                    String shareContent = JsonUtils.getString(jparams, "b", null);
                    String shareLink = JsonUtils.getString(jparams, "c", null);
                    String shareImgUrl = JsonUtils.getString(jparams, "d", null);
                    ((ShareCallback)this.listener).share(shareTitle, shareContent, shareLink, shareImgUrl);
                    jo = this.codeJson(0);
                } else {
                    jo = this.codeJson(4);
                }
            }
        } catch (Throwable ignored) {
        }

        return jo;
    }
}
