// Stand-in for the Boxing image picker library (not served by any registry): only the members this app calls.
package com.bilibili.boxing.loader;

/** Told whether a full-size image load succeeded. */
public interface IBoxingCallback {
    void onSuccess();

    void onFail(Throwable t);
}
