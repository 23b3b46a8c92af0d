/*
 * Holds one request for the offers wall screen, with the screen's title and tag fixed at
 * construction and everything else filled in afterward through setters. Unset fields stay null or
 * zero, and only some of them have getters. As a Serializable class whose state is all in fields,
 * it and its subclasses keep every field when serialized, under a serialVersionUID pinned at 1.
 */
package com.android.isnail.webbridge;

import com.android.isnail.os.offers.data.OfferConfig;

import java.io.Serializable;

/**
 * What the offers wall screen shows: the page url and its display settings, under the title and
 * tag of the screen that made it.
 */
public class DefaultRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Title and tag are final: each request stays tied to the screen that built it.
     */
    private final int title;
    private final int tag;
    private String url;
    private int style;
    /**
     * Because config is a non-transient field, serializing a request with a non-null config needs
     * OfferConfig to be Serializable too.
     */
    private OfferConfig config;
    private String name;
    private String text;
    private String icon;
    private String extra;
    private int position;
    private int flag;

    public DefaultRequest(int title, int tag) {
        this.title = title;
        this.tag = tag;
    }

    public int getTitle() {
        return title;
    }

    public int getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setConfig(OfferConfig config) {
        this.config = config;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
