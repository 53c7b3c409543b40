/*
 * Base host for API requests, held in a static field that is not final.
 */
package com.zalvozo.mobile.api;

public class ApiConfig {

    public static String BASE_HOST = "https://v1-api.photos.example/";

}
