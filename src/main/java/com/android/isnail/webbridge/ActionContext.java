package com.android.isnail.webbridge;

import android.app.Activity;
import android.content.Context;

/**
 * The screen a page's action runs in: what it shows, and the last result of showing.
 */
public interface ActionContext {
    Activity getActivity();

    Context getContext();

    int getTitle();

    int getTag();

    ActionResult showPopup(ExtendedItem item);

    ActionResult showActivityPopup(ExtendedItem item);

    ActionResult showItems(ItemList items);

    /** The result of the last show call. */
    ActionResult getResult();

    /** Whether the screen can show now. */
    ActionResult getStatus();
}
