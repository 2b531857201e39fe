package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

// Stand-in for the ad SDK's ValueSet interface, which can't be had here: only the member that
// this project calls.
public interface ValueSet {
    SparseArray sparseArray();
}
