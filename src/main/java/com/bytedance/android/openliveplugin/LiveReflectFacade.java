package com.bytedance.android.openliveplugin;

import android.app.Application;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.lang.reflect.InvocationTargetException;

// Reaches the live plugin by reflection, so that the app runs without it.
public class LiveReflectFacade {
    static final String PLUGIN_ENTRY = "com.bytedance.android.live.plugin.LivePluginEntry";

    /**
     * Hands what it is given to the plugin's init. The callback hears of a failure when the plugin
     * is not there or its init throws.
     */
    public static void initLiveInPlugin(Application context, String appId, ILiveHostContextParam.Builder builder, boolean runInLiveProcess, ILiveInitCallback callback) {
        try {
            // A missing class or a missing init with this exact signature ends in the second
            // catch.
            Class.forName(PLUGIN_ENTRY)
                    .getMethod("init", Application.class, String.class, ILiveHostContextParam.Builder.class, boolean.class, ILiveInitCallback.class)
                    .invoke(null, context, appId, builder, runInLiveProcess, callback);
        } catch (InvocationTargetException e) {
            // This catch must come before ReflectiveOperationException, its supertype. Its cause
            // is what init itself threw.
            callback.onLiveInitFailed("live plugin init failed: " + e.getCause());
        } catch (ReflectiveOperationException e) {
            callback.onLiveInitFailed("live plugin not available: " + e);
        }
    }
}
