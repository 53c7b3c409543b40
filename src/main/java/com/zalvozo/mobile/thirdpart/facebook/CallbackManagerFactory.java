/*
 * Lazily creates one Facebook CallbackManager on the first call and returns that same instance on
 * every later call, so all callers share one manager.
 */
package com.zalvozo.mobile.thirdpart.facebook;

import com.facebook.CallbackManager;

/**
 * <pre>
 *     desc   : fb的回调管理类
 * </pre>
 */
public class CallbackManagerFactory {
    private static CallbackManager instance;

    /**
     * 获取实例
     *
     * @return CallbackManager
     */
    public static CallbackManager getInstance() {
        if (null == instance) {
            instance = CallbackManager.Factory.create();
        }
        return instance;
    }
}
