package com.android.isnail.ui.notice;

/**
 * An order's message, shown to the user when the app is not in front.
 */
public class Notice {
    private String orderId;
    private String message;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
