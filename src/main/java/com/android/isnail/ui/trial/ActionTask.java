package com.android.isnail.ui.trial;

import android.content.Context;

import java.io.Serializable;

/**
 * Running it adds the held action to the shared AdStore; any error is swallowed.
 */
public class ActionTask implements Serializable {
    private Context context = null;
    private AdData action;

    public ActionTask(Context context,AdData action) {
        this.context = context;
        this.action = action;
    }

    /**
     * 执行一个Action
     */
    public void execute() {
        try {
            AdStore.getInstance(context).add(action);
        } catch (Throwable e) {
        }
    }

}
