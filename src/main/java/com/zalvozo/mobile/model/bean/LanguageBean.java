package com.zalvozo.mobile.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A language offered by /init. The key is the language code ("en", "zh"); "" means follow the
 * system.
 */
public class LanguageBean implements Serializable {

    /**
     * code : zh
     * name : 简体中文
     */

    @SerializedName(value = "code")
    private String key;
    private String name;

    public LanguageBean(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
