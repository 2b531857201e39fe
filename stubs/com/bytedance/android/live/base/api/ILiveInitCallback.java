package com.bytedance.android.live.base.api;

// Stand-in for the live SDK's init callback, which can't be had here: told whether the live
// plugin started.
public interface ILiveInitCallback {
    void onLiveInitSuccess();

    void onLiveInitFailed(String reason);
}
