package com.android.isnail.os;

/**
 * An order that earned points, with the message to show for it.
 */
public class PointsOrder {
    private final String orderID;
    private final String message;

    public PointsOrder(String orderID, String message) {
        this.orderID = orderID;
        this.message = message;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getMessage() {
        return message;
    }
}
