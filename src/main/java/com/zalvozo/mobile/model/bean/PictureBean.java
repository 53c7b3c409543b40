/*
 * Declares a class with no fields or methods.
 */
package com.zalvozo.mobile.model.bean;

public class PictureBean {
}
