/*
 * Starts the live plugin on a background thread and passes its init result on to every registered
 * listener. init wraps its arguments in an InitTask and starts it on a new thread named
 * "live-plugin-init". The task adds the caller's callback to the shared listener list. It adds the
 * background extra to the builder when the static flag is set, then calls LiveReflectFacade with
 * the single LiveInitCallback instance. That instance forwards success or failure to each listener
 * in the list. No listener is ever removed, so a callback from an earlier init also hears the
 * results of later ones.
 */
package com.bytedance.android.openliveplugin;

import android.app.Application;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;
import com.bytedance.msdk.core.jz.MapHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Starts the live-streaming plugin.
public class LivePluginHelper {
    /**
     * Copy-on-write because init threads add to it while the callback may be iterating it; each
     * broadcast walks a snapshot, so a listener added mid-broadcast misses that result.
     */
    private static final List<ILiveInitCallback> initListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so the init thread sees a value set from another thread; a set made before init is
     * seen by that start.
     */
    private static volatile boolean stopAppLogOnEnterBackground;

    /**
     * Runs InitTask on a thread of its own. The callback hears the plugin's result through
     * LiveInitCallback.INSTANCE.
     */
    public static void init(Application context, String appId, ILiveHostContextParam.Builder builder, ILiveInitCallback liveInitCallback, boolean runInLiveProcess) {
        new Thread(new InitTask(liveInitCallback, builder, context, appId, runInLiveProcess), "live-plugin-init").start();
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

    /**
     * The task that starts the plugin.
     */
    private static class InitTask implements Runnable {
        final Application context;
        final ILiveInitCallback liveInitCallback;
        final ILiveHostContextParam.Builder builder;
        final String appId;
        final boolean runInLiveProcess;

        public InitTask(ILiveInitCallback liveInitCallback, ILiveHostContextParam.Builder builder, Application context, String appId, boolean runInLiveProcess) {
            this.liveInitCallback = liveInitCallback;
            this.builder = builder;
            this.context = context;
            this.appId = appId;
            this.runInLiveProcess = runInLiveProcess;
        }

        @Override
        public void run() {
            // Added before the plugin is invoked so the callback is already listed when the result
            // is broadcast, even if the plugin reports synchronously.
            LivePluginHelper.addInitListener(this.liveInitCallback);
            if (LivePluginHelper.getStopAppLogOnEnterBackground()) {
                // Only "1" is ever written; with the flag off the key is left out entirely rather
                // than set to another value.
                this.builder.addHostInitExtra(MapHelper.mapOf("stop_applog_on_background", "1"));
            }
            LiveReflectFacade.initLiveInPlugin(this.context, this.appId, this.builder, this.runInLiveProcess, LivePluginHelper.LiveInitCallback.INSTANCE);
        }
    }
}
