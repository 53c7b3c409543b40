/*
 * Integer result codes for API responses: 200 is success; 1000 and 1001 are errors.
 */
package com.zalvozo.mobile.api;

public class ApiCode {
    public static final String Tag = "ApiCode";

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_PARAMS_ERROR = 1000;
    public static final int CODE_ILLEGAL_REQUEST = 1001;
}
