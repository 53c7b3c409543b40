/*
 * Supplies a Consumer that hands Rx error callbacks to print, as DownloadUtil's subscribe call
 * uses it.
 */
package com.zalvozo.mobile.http.download;

import io.reactivex.functions.Consumer;

public class ErrorAction {
    public static Consumer<Throwable> error() {
        return new Consumer<Throwable>() {
            @Override public void accept(Throwable e) {
                print(e);
            }
        };
    }

    public static void print(Throwable e) {
    }
}
