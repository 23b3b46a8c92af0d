/*
 * Turns a web page's JSON request into an activity popup shown through the ActionContext, and
 * answers with a status object built by codeJson. The handler needs a context, its Activity and a
 * title in key "a". It then registers an optional cache URL and icon path under that title in the
 * shared CacheRegistry and IconStore singletons. Next it fills an ExtendedItem with text, size,
 * position and display settings, placing the popup near the bottom-right corner from the
 * Activity's screen metrics when no position is given. The ActionResult from showActivityPopup
 * maps to 0 for Success, 4 for UnSupport and 3 otherwise.
 */
package com.android.isnail.action.store;

import android.app.Activity;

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

public final class ActivityPopupAction extends ParamJsonHandler {
    @Override
    protected JSONObject buildJsonWithParams(ActionContext context, ActionParams dependency, JSONObject jparams) {
        // jo stays null if any Throwable escapes below, so the method then returns null rather
        // than a status object.
        JSONObject jo = null;

        try {
            if (context == null) {
                jo = this.codeJson(3);
            } else {
                Activity activity = context.getActivity();
                if (activity == null) {
                    jo = this.codeJson(3);
                } else {
                    // Width, height and density come from the Activity, so the default position
                    // computed later follows that window's metrics.
                    int screenWidth = DimensionHelper.getInstance(activity).getWidth();
                    int screenHeight = DimensionHelper.getInstance(activity).getHeight();
                    float density = DimensionHelper.getInstance(activity).getDensity();
                    // A missing title answers 3, the same code as a missing context; the title is
                    // also the key for the cache and icon registrations below.
                    String title = JsonUtils.getString(jparams, "a", null);
                    if (title == null) {
                        jo = this.codeJson(3);
                    } else {
                        // jtips may be null when "b" is absent; the four reads below then all
                        // yield their null default.
                        JSONObject jtips = JsonUtils.getJSONObject(jparams, "b", null);
                        String cacheUrl = JsonUtils.getString(jtips, "a", null);
                        String iconPath = JsonUtils.getString(jtips, "b", null);
                        String describe = JsonUtils.getString(jtips, "c", null);
                        String linkUrl = JsonUtils.getString(jtips, "d", null);
                        String extra = JsonUtils.getString(jparams, "e", null);

                        // Registration failures are swallowed so that a failing cache or icon
                        // store does not stop the popup from being shown.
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
                        // -9999 marks an absent size; any value not above zero selects the larger
                        // fallback margin below.
                        int width = JsonUtils.getInt(jdim, "a", -9999);
                        int height = JsonUtils.getInt(jdim, "b", -9999);
                        int defaultX;
                        int defaultY;
                        if (height > 0) {
                            // Example: screenHeight 1920, height 300 and density 3.0 give 1920 -
                            // 300 - 60 = 1560; with no height the result is 1920 - 120 = 1800.
                            defaultY = (int)(screenHeight - height - 20.0F * density);
                        } else {
                            defaultY = (int)(screenHeight - 40.0F * density);
                        }

                        if (width > 0) {
                            // Example: screenWidth 1080, width 200 and density 3.0 give 1080 - 200
                            // - 60 = 820; with no width the result is 1080 - 120 = 960.
                            defaultX = (int)(screenWidth - width - 20.0F * density);
                        } else {
                            defaultX = (int)(screenWidth - 40.0F * density);
                        }

                        // The computed defaults apply only when jdim lacks "c" or "d"; explicit
                        // coordinates from the page take precedence.
                        int x = JsonUtils.getInt(jdim, "c", defaultX);
                        int y = JsonUtils.getInt(jdim, "d", defaultY);
                        int weights = JsonUtils.getInt(jdim, "e", 0);
                        // Modal defaults to 1, which makes flag false; only an explicit 0 makes
                        // flag true, so setModal receives the inverse of the numeric field.
                        int modal = JsonUtils.getInt(jdim, "f", 1);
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
                        // The context shows the popup, and its ActionResult is the only input to
                        // the response code.
                        ActionResult result = context.showActivityPopup(item);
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
            }
        } catch (Throwable ignored) {
        }

        return jo;
    }
}
