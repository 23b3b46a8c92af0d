package com.android.isnail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.isnail.action.store.ActivityPopupAction;
import com.android.isnail.action.store.ClearHistoryAction;
import com.android.isnail.action.store.FourArgCallbackAction;
import com.android.isnail.action.store.ModeCodeAction;
import com.android.isnail.action.store.MultiShareAction;
import com.android.isnail.action.store.ShareMessageAction;
import com.android.isnail.action.store.ShowPopupAction;
import com.android.isnail.action.store.StatusCodeAction;
import com.android.isnail.action.store.WebShortcutAction;
import com.android.isnail.ads.webbridge.client.registry.ViewRegistry;
import com.android.isnail.c.overlay.OverlayView;
import com.android.isnail.common.thread.ThreadPool;
import com.android.isnail.os.offers.core.points.JsBridge;
import com.android.isnail.os.offers.core.points.PointJsBridge;
import com.android.isnail.sdk.listener.share.ShareCallback;
import com.android.isnail.ui.DialogRunnable;
import com.android.isnail.webbridge.ActionContext;
import com.android.isnail.webbridge.ActionParams;
import com.android.isnail.webbridge.ActionResult;
import com.android.isnail.webbridge.CacheRegistry;
import com.android.isnail.webbridge.DefaultRequest;
import com.android.isnail.webbridge.ExtendedItem;
import com.android.isnail.webbridge.IconStore;
import com.android.isnail.webbridge.ItemList;
import com.android.isnail.webbridge.handler.SimpleJsonHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * The offers wall screen: shows the DefaultRequest it is started with, loading its url in a
 * WebView. The WebView is registered under this screen's view id, so points callbacks reach its
 * page, and the page calls the screen's actions through the "isnail" JavaScript interface, its
 * Bridge. (Activity's getTitle is final, so the Bridge is the screen's ActionContext.)
 */
public class AdManager extends Activity {
    private static ShareCallback sShareCallback = null;
    private DefaultRequest request;
    private WebView webView;
    private final String viewId = Integer.toHexString(System.identityHashCode(this));
    private final Map<String, SimpleJsonHandler> actions = new HashMap<String, SimpleJsonHandler>();
    private ActionResult result = ActionResult.Failure;
    private boolean resumed = false;
    private final Bridge bridge = new Bridge();

    /**
     * Hands in what shares the items the page asks to share.
     */
    public static void setShareCallback(ShareCallback callback) {
        sShareCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = (DefaultRequest) getIntent().getSerializableExtra("");
        CacheRegistry.getInstance().init(this);
        IconStore.getInstance().init(this);
        actions.put("showPopup", new ShowPopupAction());
        actions.put("showActivityPopup", new ActivityPopupAction());
        actions.put("shareMessage", new ShareMessageAction());
        actions.put("multiShare", new MultiShareAction());
        actions.put("share", new FourArgCallbackAction());
        actions.put("statusCode", new StatusCodeAction());
        actions.put("modeCode", new ModeCodeAction());
        actions.put("clearHistory", new ClearHistoryAction());
        actions.put("webShortcut", new WebShortcutAction());
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(bridge, "isnail");
        setContentView(webView);
        webView.loadUrl(request.getUrl());
        ViewRegistry.getInstance().register(viewId, webView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ViewRegistry.getInstance().unregister(viewId);
        super.onDestroy();
    }

    /**
     * The screen as its page's actions see it, and the page's JavaScript interface.
     */
    public class Bridge implements ActionContext, ActionParams {
        /**
         * Runs the named action with the page's JSON parameters on the main thread and gives its
         * JSON answer, or null for an unknown name.
         */
        @JavascriptInterface
        public String call(String action, final String params) throws Exception {
            final SimpleJsonHandler handler = actions.get(action);
            if (handler == null) {
                return null;
            }
            handler.setListener(sShareCallback);
            FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
                @Override
                public String call() {
                    return handler.handle(Bridge.this, Bridge.this, params);
                }
            });
            if (ThreadPool.isMainThread()) {
                task.run();
            } else {
                runOnUiThread(task);
            }
            return task.get();
        }

        @JavascriptInterface
        public void registerPointsCallback(String function) {
            JsBridge.getInstance().register(viewId, function);
        }

        @JavascriptInterface
        public void registerResultCallback(String function) {
            PointJsBridge.getInstance().register(viewId, function);
        }

        @Override
        public Activity getActivity() {
            return AdManager.this;
        }

        @Override
        public Context getContext() {
            return AdManager.this;
        }

        @Override
        public int getTitle() {
            return request.getTitle();
        }

        @Override
        public int getTag() {
            return request.getTag();
        }

        /**
         * Shows the item's title and description above other windows, at the item's position.
         */
        @Override
        public ActionResult showPopup(ExtendedItem item) {
            TextView view = new TextView(AdManager.this);
            view.setText(item.getItemTitle() + (item.getDescription() == null ? "" : "\n" + item.getDescription()));
            view.setTranslationX(item.getX());
            view.setTranslationY(item.getY());
            result = new OverlayView(AdManager.this, view, Gravity.TOP | Gravity.LEFT).show() ? ActionResult.Success : ActionResult.Failure;
            return result;
        }

        @Override
        public ActionResult showActivityPopup(ExtendedItem item) {
            result = webView.post(new DialogRunnable(AdManager.this, item)) ? ActionResult.Success : ActionResult.Failure;
            return result;
        }

        /**
         * Shares the items' text and links through the system's share chooser, titled by the group
         * label; UnSupport when nothing can share text.
         */
        @Override
        public ActionResult showItems(ItemList items) {
            StringBuilder text = new StringBuilder();
            for (DefaultRequest item : items.getItems()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(item.getName()).append(' ').append(item.getText());
                if (item.getUrl() != null) {
                    text.append(' ').append(item.getUrl());
                }
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
            if (send.resolveActivity(getPackageManager()) == null) {
                result = ActionResult.UnSupport;
            } else {
                startActivity(Intent.createChooser(send, items.getGroup()));
                result = ActionResult.Success;
            }
            return result;
        }

        @Override
        public ActionResult getResult() {
            return result;
        }

        @Override
        public ActionResult getStatus() {
            return resumed && !isFinishing() ? ActionResult.Success : ActionResult.Failure;
        }

        @Override
        public void js_SDK_Handler_ClearCurrentBrowserHistory() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.clearHistory();
                }
            });
        }

        @Override
        public boolean js_SDK_Handler_RunOnUIThread(Runnable task) {
            return webView.post(task);
        }
    }
}
