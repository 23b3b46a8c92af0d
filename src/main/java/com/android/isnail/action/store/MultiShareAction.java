/*
 * Builds a group of share entries from a JSON array and shows them together through
 * ActionContext.showItems, answering with a status code. It needs a context with an Activity (else
 * 3) and an array in "a" (else 2), and takes an optional group label from "b". Each object entry
 * registers its cache URL and icon path under its title in CacheRegistry and IconStore before it
 * is wrapped in a DefaultRequest. The showItems result maps to 0, 4 or 3.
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

import org.json.JSONArray;
import org.json.JSONObject;

public final class MultiShareAction extends ParamJsonHandler {
    @Override
    protected JSONObject buildJsonWithParams(ActionContext context, ActionParams dependency, JSONObject jparams) {
        JSONObject jo = null;

        try {
            if (context == null) {
                jo = this.codeJson(3);
            } else if (context.getActivity() == null) {
                jo = this.codeJson(3);
            } else {
                // A missing or non-array "a" answers 2, unlike the 3 given for a missing context
                // or Activity.
                JSONArray list = JsonUtils.getJSONArray(jparams, "a", null);
                if (list == null) {
                    jo = this.codeJson(2);
                } else {
                    // The group is created before the loop so that entries are appended in array
                    // order.
                    ItemList group = new ItemList();
                    String controlText = JsonUtils.getString(jparams, "b", null);
                    if (controlText != null) {
                        group.setGroup(controlText);
                    }

                    // entries that are not objects are skipped
                    for (int index = 0; index < list.length(); ++index) {
                        JSONObject jmsg = JsonUtils.getJSONObject(list, index, null);
                        if (jmsg != null) {
                            String title = JsonUtils.getString(jmsg, "a", null);
                            if (title == null) {
                                // A titleless entry ends the whole call with 2 and nothing is
                                // shown, but registrations already made for earlier entries stay
                                // in place; for example, [{"a":"x","b":{"a":"u"}}, {}] registers
                                // "x" and then returns 2 at index 1.
                                return this.codeJson(2);
                            }

                            JSONObject jtips = JsonUtils.getJSONObject(jmsg, "b", null);
                            String cacheUrl = JsonUtils.getString(jtips, "a", null);
                            String iconPath = JsonUtils.getString(jtips, "b", null);
                            String msgLink = JsonUtils.getString(jtips, "c", null);
                            String describe = JsonUtils.getString(jtips, "d", null);
                            // text defaults to an empty string, while the other optional fields
                            // default to null.
                            String text = JsonUtils.getString(jmsg, "e", "");
                            String extra = JsonUtils.getString(jmsg, "f", null);
                            int position = JsonUtils.getInt(jmsg, "c", 0);
                            JSONObject jdim = JsonUtils.getJSONObject(jmsg, "d", null);
                            // flag stays 0 unless a "d" object exists and holds "a".
                            int flag = 0;
                            if (jdim != null) {
                                flag = JsonUtils.getInt(jdim, "a", 0);
                            }

                            try {
                                if (cacheUrl != null) {
                                    CacheRegistry.getInstance().register(title, cacheUrl);
                                }

                                if (iconPath != null) {
                                    IconStore.getInstance().put(title, iconPath);
                                }
                            } catch (Throwable ignored) {
                            }

                            DefaultRequest item = new DefaultRequest(context.getTitle(), context.getTag());
                            item.setText(text);
                            item.setExtra(extra);
                            item.setUrl(msgLink);
                            // The tips value under "d" goes to setIcon and the one under "c" to
                            // setUrl; the icon path from "b" is used only for IconStore.
                            item.setIcon(describe);
                            item.setName(title);
                            item.setPosition(position);
                            item.setFlag(flag);
                            group.addItem(item);
                        }
                    }

                    // If every array entry was skipped as a non-object, showItems still receives
                    // an empty group.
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
