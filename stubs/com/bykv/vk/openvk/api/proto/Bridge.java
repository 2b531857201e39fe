package com.bykv.vk.openvk.api.proto;

// Stand-in for the ad SDK's Bridge interface, which can't be had here: only the members that
// this project calls.
public interface Bridge {
    Object call(int code, ValueSet valueSet, Class cls);

    ValueSet values();
}
