// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.utils.gson;

import com.google.gson.Gson;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
