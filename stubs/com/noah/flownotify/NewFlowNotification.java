/*
 * Stand-in for com.noah.flownotify's notification flow, which no registry serves: it keeps what the live
 * wallpaper told it last.
 */
package com.noah.flownotify;

public class NewFlowNotification {
    public static volatile Boolean inPreview;

    public static void setInPreview(boolean value) {
        inPreview = value;
    }
}
