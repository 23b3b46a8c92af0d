package com.android.isnail.report;

import com.android.isnail.common.crypto.UrlUtils;

/**
 * One event to report: its type, value and time.
 */
public class EventItem {
    private String type;
    private String value;
    private long time;

    public static EventItem create() {
        return new EventItem();
    }

    public EventItem type(String type) {
        this.type = type;
        return this;
    }

    public EventItem value(String value) {
        this.value = value;
        return this;
    }

    public EventItem time(long time) {
        this.time = time;
        return this;
    }

    public String toQuery() throws Exception {
        return "type=" + UrlUtils.encode(type) + "&value=" + UrlUtils.encode(value) + "&time=" + time;
    }
}
