/*
 * Shares one message by reading a title and its tips from the request and registering the cache
 * URL and icon path under the title. It wraps the data in a single DefaultRequest inside an
 * ItemList and passes it to ActionContext.showItems, the same path the multi-entry share uses. A
 * missing context answers 3 and a missing title answers 2, and no Activity is required; the
 * showItems result maps to 0, 4 or 3.
 */
package com.android.isnail.action.store;

import com.android.isnail.common.json.JsonUtils;
import com.android.isnail.webbridge.ActionContext;
import com.android.isnail.webbridge.ActionParams;
import com.android.isnail.webbridge.ActionResult;
import com.android.isnail.webbridge.CacheRegistry;
import com.android.isnail.webbridge.DefaultRequest;
import com.android.isnail.webbridge.IconStore;
import com.android.isnail.webbridge.ItemList;
import com.android.isnail.webbridge.handler.ParamJsonHandler;

import org.json.JSONObject;

public final class ShareMessageAction extends ParamJsonHandler {
    @Override
    protected JSONObject buildJsonWithParams(ActionContext context, ActionParams dependency, JSONObject jparams) {
        JSONObject jo = null;

        try {
            if (context == null) {
                jo = this.codeJson(3);
            } else {
                String title = JsonUtils.getString(jparams, "a", null);
                if (title == null) {
                    jo = this.codeJson(2);
                } else {
                    // When "b" is absent, jtips is null and all four values below fall back to
                    // null.
                    JSONObject jtips = JsonUtils.getJSONObject(jparams, "b", null);
                    String cacheUrl = JsonUtils.getString(jtips, "a", null);
                    String iconPath = JsonUtils.getString(jtips, "b", null);
                    String msgLink = JsonUtils.getString(jtips, "c", null);
                    String describe = JsonUtils.getString(jtips, "d", null);
                    int position = JsonUtils.getInt(jparams, "c", 0);
                    JSONObject jdim = JsonUtils.getJSONObject(jparams, "d", null);
                    int flag = 0;
                    if (jdim != null) {
                        // flag is nonzero only when the "d" object exists and carries a nonzero
                        // "a".
                        flag = JsonUtils.getInt(jdim, "a", 0);
                    }

                    // text falls back to an empty string, while extra falls back to null.
                    String text = JsonUtils.getString(jparams, "e", "");
                    String extra = JsonUtils.getString(jparams, "f", null);

                    // Registry failures are swallowed so they do not block the share from being
                    // shown.
                    try {
                        if (cacheUrl != null) {
                            CacheRegistry.getInstance().register(title, cacheUrl);
                        }

                        if (iconPath != null) {
                            IconStore.getInstance().put(title, iconPath);
                        }
                    } catch (Throwable ignored) {
                    }

                    ItemList group = new ItemList();
                    DefaultRequest item = new DefaultRequest(context.getTitle(), context.getTag());
                    item.setText(text);
                    item.setUrl(msgLink);
                    item.setIcon(describe);
                    item.setName(title);
                    item.setPosition(position);
                    item.setExtra(extra);
                    item.setFlag(flag);
                    group.addItem(item);
                    ActionResult result = context.showItems(group);
                    int code;
                    switch (result) {
                        case UnSupport:
                            code = 4;
                            break;
                        case Success:
                            code = 0;
                            break;
                        default:
                            code = 3;
                            break;
                    }

                    jo = this.codeJson(code);
                }
            }
        } catch (Throwable ignored) {
        }

        return jo;
    }
}
