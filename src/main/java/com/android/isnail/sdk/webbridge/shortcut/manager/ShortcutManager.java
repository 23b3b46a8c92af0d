package com.android.isnail.sdk.webbridge.shortcut.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.isnail.sdk.webbridge.shortcut.model.ShortcutInfo;

/**
 * Asks the launcher for a home-screen shortcut that opens a url, with the app's icon.
 */
public class ShortcutManager {
    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    private final Context context;

    private ShortcutManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ShortcutManager getInstance(Context context) {
        return new ShortcutManager(context);
    }

    public void createShortcut(ShortcutInfo info) {
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()));
        Intent install = new Intent(ACTION_INSTALL_SHORTCUT);
        install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, open);
        install.putExtra(Intent.EXTRA_SHORTCUT_NAME, info.getLabel());
        install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, context.getApplicationInfo().icon));
        context.sendBroadcast(install);
    }
}
