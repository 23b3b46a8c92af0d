package com.android.isnail.webbridge;

/**
 * What a show call of the offers wall screen came to.
 */
public enum ActionResult {
    UnSupport,
    Success,
    Failure
}
