package com.android.isnail.sdk.webbridge.shortcut.model;

/**
 * A home-screen shortcut to a web page.
 */
public class ShortcutInfo {
    private String id;
    private String url;
    private String label;
    private String iconUrl;
    private String iconPath;
    private String extra;
    private String remark;

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
