package com.android.isnail.webbridge.handler;

import com.android.isnail.webbridge.ActionContext;
import com.android.isnail.webbridge.ActionParams;

import org.json.JSONObject;

/**
 * A page action that answers with a JSON object; its parameters are not read.
 */
public abstract class SimpleJsonHandler {
    /** Handed in by the SDK's caller, for the actions that call back into it. */
    protected Object listener;

    public void setListener(Object listener) {
        this.listener = listener;
    }

    protected JSONObject codeJson(int code) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("code", code);
        } catch (Exception e) {
        }
        return jo;
    }

    protected abstract JSONObject buildJson(ActionContext context, ActionParams dependency);

    /**
     * Runs the action with the page's JSON parameters and gives the answer as JSON text, or null.
     */
    public String handle(ActionContext context, ActionParams dependency, String params) {
        return text(buildJson(context, dependency));
    }

    static String text(JSONObject jo) {
        return jo == null ? null : jo.toString();
    }
}
