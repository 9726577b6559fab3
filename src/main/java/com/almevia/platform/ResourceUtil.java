/*
 * Looks up resource ids by name and type within the app's own package, so layouts, views,
 * drawables, styles and strings can be reached by name.
 */
package com.almevia.platform;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 按名字查找资源，SDK 不依赖 R 类
 */
class ResourceUtil {
    private static int getIdentifier(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource with that name and type exists. The helpers
        // pass that 0 on, and getString then throws Resources.NotFoundException.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    static String getString(Context context, String name) {
        return context.getString(getIdentifier(context, name, "string"));
    }

    static View findView(Activity activity, String name) {
        return activity.findViewById(getId(activity, name));
    }
}
