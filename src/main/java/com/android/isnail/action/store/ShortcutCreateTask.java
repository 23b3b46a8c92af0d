/*
 * Runnable that WebShortcutAction posts to the UI thread; it asks the ShortcutManager for the
 * stored Context to create the shortcut described by the ShortcutInfo, and ignores any Throwable
 * so creation errors never reach the action's response.
 */
package com.android.isnail.action.store;

import android.content.Context;

import com.android.isnail.sdk.webbridge.shortcut.manager.ShortcutManager;
import com.android.isnail.sdk.webbridge.shortcut.model.ShortcutInfo;

class ShortcutCreateTask implements Runnable {

    ShortcutCreateTask(WebShortcutAction owner, Context context, ShortcutInfo shortcut) {
        this.owner = owner;
        this.context = context;
        this.shortcut = shortcut;
    }

    @Override
    public void run() {
        try {
            ShortcutManager.getInstance(this.context).createShortcut(this.shortcut);
        } catch (Throwable ignored) {
        }

    }

    final WebShortcutAction owner;
    final Context context;
    final ShortcutInfo shortcut;
}
