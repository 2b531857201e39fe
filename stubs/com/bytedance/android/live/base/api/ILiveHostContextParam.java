package com.bytedance.android.live.base.api;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the live SDK's host context parameters, which can't be had here: the host's
// extras that the app adds and the plugin reads.
public interface ILiveHostContextParam {
    Map getHostInitExtra();

    class Builder {
        private final Map hostInitExtra = new HashMap();

        public Builder addHostInitExtra(Map extra) {
            hostInitExtra.putAll(extra);
            return this;
        }

        public ILiveHostContextParam build() {
            Map extra = new HashMap(hostInitExtra);
            return () -> extra;
        }
    }
}
