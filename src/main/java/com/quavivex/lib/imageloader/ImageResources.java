/*
 * Gathers drawable resource ids under plain int constants, each copying the R.drawable entry of
 * the same name, so other code can name these images through this class; picture is the fallback
 * ImageLoader shows for an empty url.
 */
package com.quavivex.lib.imageloader;

/**
 * 用来定义一些图片资源，加载图片已经默认通过怎么加载
 */
public final class ImageResources {

    /**
     * Each value is read from R.drawable, so it matches the id generated for that drawable.
     */
    public static final int notification_action_background = R.drawable.notification_action_background;

    public static final int notification_bg = R.drawable.notification_bg;

    public static final int notification_bg_low = R.drawable.notification_bg_low;

    public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;

    public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;

    public static final int notification_bg_normal = R.drawable.notification_bg_normal;

    public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;

    public static final int notification_icon_background = R.drawable.notification_icon_background;

    public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;

    public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;

    public static final int notification_tile_bg = R.drawable.notification_tile_bg;

    public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;


    /**
     * This is the image loadImageWithScale shows when the url is empty and the placeholder is -1.
     */
    public static final int picture = R.drawable.picture;
}
