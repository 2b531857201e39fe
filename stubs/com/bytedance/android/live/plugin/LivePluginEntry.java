package com.bytedance.android.live.plugin;

import android.app.Application;
import android.util.Log;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

// Stand-in for the live-streaming plugin, which can't be had here: its entry class, reached by
// name through LiveReflectFacade. It logs what reached it and reports success.
public class LivePluginEntry {
    public static void init(Application context, String appId, ILiveHostContextParam.Builder builder, boolean runInLiveProcess, ILiveInitCallback callback) {
        Log.i("LivePlugin", "appId=" + appId + " runInLiveProcess=" + runInLiveProcess + " hostInitExtra=" + builder.build().getHostInitExtra());
        callback.onLiveInitSuccess();
    }
}
