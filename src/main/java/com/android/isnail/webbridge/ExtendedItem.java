package com.android.isnail.webbridge;

/**
 * A request shown in a dialog: its size in pixels, or as ratios of the screen when no size is
 * set.
 */
public class ExtendedItem extends DefaultRequest {
    private static final long serialVersionUID = 1L;

    private int mode;
    private int width;
    private int height;
    private double widthRatio;
    private double heightRatio;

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
}
