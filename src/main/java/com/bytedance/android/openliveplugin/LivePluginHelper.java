package com.bytedance.android.openliveplugin;

import android.app.Application;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Starts the live-streaming plugin. No anonymous class may stand here: javac would name it
// LivePluginHelper$1, the name of the start task.
public class LivePluginHelper {
    private static final List<ILiveInitCallback> initListeners = new CopyOnWriteArrayList<>();
    private static volatile boolean stopAppLogOnEnterBackground;

    /**
     * Runs LivePluginHelper$1 on a thread of its own. The callback hears the plugin's result
     * through LiveInitCallback.INSTANCE.
     */
    public static void init(Application context, String appId, ILiveHostContextParam.Builder builder, ILiveInitCallback liveInitCallback, boolean runInLiveProcess) {
        new Thread(new LivePluginHelper$1(liveInitCallback, builder, context, appId, runInLiveProcess), "live-plugin-init").start();
    }

    public static void addInitListener(ILiveInitCallback listener) {
        initListeners.add(listener);
    }

    public static boolean getStopAppLogOnEnterBackground() {
        return stopAppLogOnEnterBackground;
    }

    public static void setStopAppLogOnEnterBackground(boolean stop) {
        stopAppLogOnEnterBackground = stop;
    }

    /**
     * Passes each result of the plugin's init on to every listener added.
     */
    public static class LiveInitCallback implements ILiveInitCallback {
        public static final LiveInitCallback INSTANCE = new LiveInitCallback();

        @Override
        public void onLiveInitSuccess() {
            for (ILiveInitCallback listener : initListeners) {
                listener.onLiveInitSuccess();
            }
        }

        @Override
        public void onLiveInitFailed(String reason) {
            for (ILiveInitCallback listener : initListeners) {
                listener.onLiveInitFailed(reason);
            }
        }
    }
}
