/*
 * Shows a popup from a web page's JSON request through ActionContext.showPopup and answers with a
 * status code. The handler needs only a context and a title in "a"; screen metrics come from the
 * context's general Context, so no Activity is checked. It registers an optional cache URL and
 * icon path under the title, then builds an ExtendedItem whose default position sits near the
 * bottom-right corner when the request omits one. The ActionResult maps to 0 for Success, 4 for
 * UnSupport and 3 otherwise.
 */
package com.android.isnail.action.store;

import com.android.isnail.common.device.DimensionHelper;
import com.android.isnail.common.json.JsonUtils;
import com.android.isnail.webbridge.ActionContext;
import com.android.isnail.webbridge.ActionParams;
import com.android.isnail.webbridge.ActionResult;
import com.android.isnail.webbridge.CacheRegistry;
import com.android.isnail.webbridge.ExtendedItem;
import com.android.isnail.webbridge.IconStore;
import com.android.isnail.webbridge.handler.ParamJsonHandler;

import org.json.JSONObject;

public final class ShowPopupAction extends ParamJsonHandler {
    @Override
    protected JSONObject buildJsonWithParams(ActionContext context, ActionParams dependency, JSONObject jparams) {
        JSONObject jo = null;

        try {
            if (context == null) {
                jo = this.codeJson(3);
            } else {
                // Metrics come from context.getContext() rather than an Activity, which is the
                // main difference from the activity-popup handler besides the show call.
                int screenWidth = DimensionHelper.getInstance(context.getContext()).getWidth();
                int screenHeight = DimensionHelper.getInstance(context.getContext()).getHeight();
                float density = DimensionHelper.getInstance(context.getContext()).getDensity();
                String title = JsonUtils.getString(jparams, "a", null);
                if (title == null) {
                    // A missing title answers 3 here, while the share handlers answer 2 for the
                    // same case.
                    jo = this.codeJson(3);
                } else {
                    JSONObject jtips = JsonUtils.getJSONObject(jparams, "b", null);
                    String describe = JsonUtils.getString(jtips, "c", null);
                    String linkUrl = JsonUtils.getString(jtips, "d", null);
                    String cacheUrl = JsonUtils.getString(jtips, "a", null);
                    String iconPath = JsonUtils.getString(jtips, "b", null);
                    String extra = JsonUtils.getString(jparams, "e", null);

                    // Failures in either registry are ignored so the popup is still shown.
                    try {
                        if (cacheUrl != null) {
                            CacheRegistry.getInstance().register(title, cacheUrl);
                        }

                        if (iconPath != null) {
                            IconStore.getInstance().put(title, iconPath);
                        }
                    } catch (Throwable ignored) {
                    }

                    int position = JsonUtils.getInt(jparams, "c", 0);
                    JSONObject jdim = JsonUtils.getJSONObject(jparams, "d", null);
                    int width = JsonUtils.getInt(jdim, "a", -9999);
                    // -9999 marks an absent size; any value of zero or below selects the 40 dp
                    // fallback margin.
                    int height = JsonUtils.getInt(jdim, "b", -9999);
                    int defaultX;
                    int defaultY;
                    if (height > 0) {
                        // Example: screenHeight 2400, height 400 and density 2.75 give 2400 - 400
                        // - 55 = 1945; with no height the result is 2400 - 110 = 2290.
                        defaultY = (int)(screenHeight - height - 20.0F * density);
                    } else {
                        defaultY = (int)(screenHeight - 40.0F * density);
                    }

                    if (width > 0) {
                        // Example: screenWidth 1080, width 200 and density 2.75 give 1080 - 200 -
                        // 55 = 825; with no width the result is 1080 - 110 = 970.
                        defaultX = (int)(screenWidth - width - 20.0F * density);
                    } else {
                        defaultX = (int)(screenWidth - 40.0F * density);
                    }

                    // Explicit "c" and "d" values in jdim override the computed defaults.
                    int x = JsonUtils.getInt(jdim, "c", defaultX);
                    int y = JsonUtils.getInt(jdim, "d", defaultY);
                    int weights = JsonUtils.getInt(jdim, "e", 0);
                    int modal = JsonUtils.getInt(jdim, "f", 1);
                    // modal defaults to 1, so flag is true only when the page sends 0 explicitly.
                    boolean flag = modal == 0;
                    double scale = JsonUtils.getDouble(jdim, "g", 0.0D);
                    double alpha = JsonUtils.getDouble(jdim, "h", 0.0D);
                    ExtendedItem item = new ExtendedItem(context.getTitle(), context.getTag());
                    item.setDescription(describe);
                    item.setLink(linkUrl);
                    item.setTitle(title);
                    item.setType(position);
                    item.setWidth(width);
                    item.setHeight(height);
                    item.setX(x);
                    item.setY(y);
                    item.setScale(scale);
                    item.setAlpha(alpha);
                    item.setPriority(weights);
                    item.setTag(extra);
                    item.setModal(flag);
                    // The response code depends only on this ActionResult.
                    ActionResult result = context.showPopup(item);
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
