/*
 * Adds popup geometry and display options to a request: pixel width and height, width and height
 * ratios, position, scale, alpha, priority and modality. Both the pixel size and the ratios are
 * stored, and this class does not choose between them. Several setters reuse names from
 * DefaultRequest with other parameter types, so they sit beside the inherited int getters without
 * replacing them.
 */
package com.android.isnail.webbridge;

/**
 * A request shown in a popup or dialog: its size in pixels, or as ratios of the screen when no
 * size is set, its position, and the title and text it shows. The link is the url it loads.
 */
public class ExtendedItem extends DefaultRequest {
    private static final long serialVersionUID = 1L;

    private int mode;
    private int width;
    private int height;
    private double widthRatio;
    private double heightRatio;
    private String itemTitle;
    private String description;
    private String itemTag;
    private int type;
    /**
     * x and y are stored as given, with no unit applied or checked here.
     */
    private int x;
    private int y;
    private int priority;
    private double scale;
    private double alpha;
    private boolean modal;

    public ExtendedItem(int title, int tag) {
        super(title, tag);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(double widthRatio) {
        this.widthRatio = widthRatio;
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    /**
     * This setTitle(String) fills itemTitle, read back by getItemTitle; getTitle still returns the
     * int screen title from the constructor.
     */
    public void setTitle(String title) {
        this.itemTitle = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The link is stored as the inherited url, so getUrl returns it; there is no separate link
     * field.
     */
    public void setLink(String link) {
        setUrl(link);
    }

    /**
     * This setTag(String) fills itemTag, which has no getter; getTag still returns the int tag
     * given to the constructor.
     */
    public void setTag(String tag) {
        this.itemTag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }
}
