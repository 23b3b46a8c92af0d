/*
 * Moves the parameter parsing into the base entry point: handle parses the page's parameter string
 * and passes the object to buildJsonWithParams, while the inherited parameterless buildJson route
 * passes null.
 */
package com.android.isnail.webbridge.handler;

import com.android.isnail.common.json.JsonUtils;
import com.android.isnail.webbridge.ActionContext;
import com.android.isnail.webbridge.ActionParams;

import org.json.JSONObject;

/**
 * A page action that reads the page's JSON parameters.
 */
public abstract class ParamJsonHandler extends SimpleJsonHandler {

    protected abstract JSONObject buildJsonWithParams(ActionContext context, ActionParams dependency, JSONObject jparams);

    @Override
    protected JSONObject buildJson(ActionContext context, ActionParams dependency) {
        return buildJsonWithParams(context, dependency, null);
    }

    @Override
    public String handle(ActionContext context, ActionParams dependency, String params) {
        // A null params string skips parsing and reaches the subclass as a null object, so
        // implementations have to accept null.
        return text(buildJsonWithParams(context, dependency, params == null ? null : JsonUtils.parse(params)));
    }
}
