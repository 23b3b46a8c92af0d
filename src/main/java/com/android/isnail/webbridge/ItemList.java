/*
 * Collects requests in the order they are added under a nullable group label; duplicates and null
 * entries are kept as given.
 */
package com.android.isnail.webbridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Items to share together, under an optional group label.
 */
public class ItemList {
    private final List<DefaultRequest> items = new ArrayList<DefaultRequest>();
    private String group;

    public void addItem(DefaultRequest item) {
        items.add(item);
    }

    /**
     * Returns the backing list itself, so whatever a caller adds to it lands in this ItemList.
     */
    public List<DefaultRequest> getItems() {
        return items;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
