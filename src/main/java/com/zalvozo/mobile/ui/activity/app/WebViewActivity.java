/*
 * Declares an empty WebViewActivity class with no fields or methods.
 */
package com.zalvozo.mobile.ui.activity.app;

public class WebViewActivity {
}
