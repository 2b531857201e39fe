package com.bytedance.android.openliveplugin;

import android.app.Application;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;
import com.bytedance.msdk.core.jz.a_2;

import java.util.HashMap;

class LivePluginHelper$1 implements Runnable {
    final /* synthetic */ Application val$context;
    final /* synthetic */ ILiveInitCallback val$liveInitCallback;
    final /* synthetic */ ILiveHostContextParam.Builder val$builder;
    final /* synthetic */ String val$appId;
    final /* synthetic */ boolean val$runInLiveProcess;

    public LivePluginHelper$1(ILiveInitCallback oldCallback, ILiveHostContextParam.Builder builder, Application application, String s, boolean runInLiveProcess) {
        this.val$liveInitCallback = oldCallback;
        this.val$builder = builder;
        this.val$context = application;
        this.val$appId = s;
        this.val$runInLiveProcess = runInLiveProcess;
    }

    @Override
    public void run() {
        // Registers the caller's callback before init starts, so it is already listening when
        // LiveInitCallback.INSTANCE reports the result.
        LivePluginHelper.addInitListener(this.val$liveInitCallback);
        // The background-applog flag is read when the task runs, not when it is built, and must be
        // added to the builder before initLiveInPlugin takes it.
        if (LivePluginHelper.getStopAppLogOnEnterBackground()) {
            HashMap map = a_2.j("stop_applog_on_background", "1");
            this.val$builder.addHostInitExtra(map);
        }
        // Always passes the shared LiveInitCallback.INSTANCE rather than the caller's callback.
        LiveReflectFacade.initLiveInPlugin(this.val$context, this.val$appId, this.val$builder, this.val$runInLiveProcess, LivePluginHelper.LiveInitCallback.INSTANCE);
    }
}
