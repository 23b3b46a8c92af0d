/*
 * Creates a web shortcut from request data and reports whether it could be scheduled. It needs a
 * context with a Context (else 3) and an id in "a" (else 2), and gathers URL, label, icon URL and
 * path, extra and remark into a ShortcutInfo. When PermissionUtils reports the permission, it
 * posts a ShortcutCreateTask through ActionParams to the UI thread. The response reflects only
 * whether the posting succeeded (0) or failed (3), not whether the shortcut was created.
 */
package com.android.isnail.action.store;

import android.content.Context;

import com.android.isnail.common.device.PermissionUtils;
import com.android.isnail.common.json.JsonUtils;
import com.android.isnail.webbridge.ActionContext;
import com.android.isnail.webbridge.ActionParams;
import com.android.isnail.webbridge.handler.ParamJsonHandler;
import com.android.isnail.sdk.webbridge.shortcut.model.ShortcutInfo;

import org.json.JSONObject;

public final class WebShortcutAction extends ParamJsonHandler {
    @Override
    protected JSONObject buildJsonWithParams(ActionContext context, ActionParams dependency, JSONObject jparams) {
        JSONObject jo = null;

        try {
            if (context == null) {
                jo = this.codeJson(3);
            } else {
                Context ctx = context.getContext();
                if (ctx == null) {
                    jo = this.codeJson(3);
                } else {
                    String id = JsonUtils.getString(jparams, "a", null);
                    if (id == null) {
                        jo = this.codeJson(2);
                    } else {
                        String url = JsonUtils.getString(jparams, "b", null);
                        // Without "c", a built-in default label string is used.
                        String label = JsonUtils.getString(jparams, "c", "网页快捷方式");
                        String iconUrl = null;
                        String iconPath = null;

                        try {
                            JSONObject jtips = JsonUtils.getJSONObject(jparams, "d", null);
                            if (jtips == null) {
                                iconUrl = null;
                                iconPath = null;
                            } else {
                                // The icon path is read only when an icon URL is present, so a
                                // path sent without a URL is dropped.
                                iconUrl = JsonUtils.getString(jtips, "a", null);
                                if (iconUrl == null) {
                                    iconPath = null;
                                } else {
                                    iconPath = JsonUtils.getString(jtips, "b", null);
                                }
                            }
                        } catch (Throwable ignored) {
                        }

                        String extra = JsonUtils.getString(jparams, "e", null);
                        String remark = JsonUtils.getString(jparams, "f", null);
                        ShortcutInfo info = new ShortcutInfo();
                        info.setExtra(extra);
                        info.setIconUrl(iconUrl);
                        info.setIconPath(iconPath);
                        info.setUrl(url);
                        info.setLabel(label);
                        info.setId(id);
                        info.setRemark(remark);
                        // Without the permission the method returns null instead of a status code,
                        // the same outcome as an exception.
                        if (!PermissionUtils.hasPermission(ctx)) {
                            return null;
                        } else {
                            // The boolean reports only whether the task was accepted for the UI
                            // thread; creation runs later, and its errors are swallowed inside
                            // ShortcutCreateTask.
                            boolean flag = dependency.js_SDK_Handler_RunOnUIThread(new ShortcutCreateTask(this, ctx, info));
                            if (flag) {
                                jo = this.codeJson(0);
                            } else {
                                jo = this.codeJson(3);
                            }

                            return jo;
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        return jo;
    }
}
