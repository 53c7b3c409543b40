package com.zalvozo.mobile.http;

import com.zalvozo.mobile.api.ApiCode;

import java.io.Serializable;

/**
 * Envelope of every API answer: code (200 is success), msg and data.
 */
public class BaseHttpResult<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == ApiCode.CODE_SUCCESS;
    }
}
