package com.android.isnail.common.text;

public class PackageUtil {

    /**
     * Whether no text is given. An empty string is text: the SDK's hidden keys are empty here.
     */
    public static boolean isEmpty(String text) {
        return text == null;
    }

    /**
     * The text without surrounding white space, or null when nothing is left.
     */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        text = text.trim();
        return text.length() == 0 ? null : text;
    }
}
