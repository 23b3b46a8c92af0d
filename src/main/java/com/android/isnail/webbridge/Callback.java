/*
 * Pairs a view id with a function name so the pair can serve as a map key; equals and hashCode
 * both use the two strings, the hash being the id's hash times 31 plus the function name's hash.
 */
package com.android.isnail.webbridge;

/**
 * A page's JavaScript function, named under the id of the WebView that shows the page.
 */
public class Callback {
    private final String viewId;
    private final String functionName;

    public Callback(String viewId, String functionName) {
        this.viewId = viewId;
        this.functionName = functionName;
    }

    public String getViewId() {
        return viewId;
    }

    public String getFunctionName() {
        return functionName;
    }

    /**
     * True only when both parts are non-null and hold more than whitespace, so an id of "  " makes
     * the callback invalid.
     */
    public boolean isValid() {
        return viewId != null && viewId.trim().length() > 0 && functionName != null && functionName.trim().length() > 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Callback && viewId.equals(((Callback) o).viewId) && functionName.equals(((Callback) o).functionName);
    }

    @Override
    public int hashCode() {
        return viewId.hashCode() * 31 + functionName.hashCode();
    }
}
