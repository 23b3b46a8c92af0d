package com.android.isnail.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;

import com.android.isnail.os.OfferDialogListener;
import com.android.isnail.webbridge.ExtendedItem;

/**
 * A dialog that loads the item's url in a WebView, sized as the item asks (its content's size
 * when it asks none).
 */
public class OfferDialog extends Dialog implements DialogInterface.OnDismissListener {
    private final ExtendedItem item;
    private OfferDialogListener listener;

    private OfferDialog(Context context, ExtendedItem item) {
        super(context);
        this.item = item;
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(item.getUrl());
        setContentView(webView);
        setOnDismissListener(this);
    }

    public static OfferDialog create(Context context, ExtendedItem item) {
        return new OfferDialog(context, item);
    }

    public void setListener(OfferDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int width = item.getWidth() > 0 ? item.getWidth()
                : item.getWidthRatio() > 0 ? (int) (dm.widthPixels * item.getWidthRatio()) : LayoutParams.WRAP_CONTENT;
        int height = item.getHeight() > 0 ? item.getHeight()
                : item.getHeightRatio() > 0 ? (int) (dm.heightPixels * item.getHeightRatio()) : LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(width, height);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDialogClosed();
        }
    }
}
