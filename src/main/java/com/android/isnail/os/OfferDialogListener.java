package com.android.isnail.os;

/**
 * Told when an offers dialog closes.
 */
public interface OfferDialogListener {
    void onDialogClosed();
}
