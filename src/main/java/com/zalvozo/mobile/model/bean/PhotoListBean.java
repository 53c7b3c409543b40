/*
 * Gson-mapped page of a photo list. It holds the images list, a pageEnd flag and an int read from
 * the "numbers" key.
 */
package com.zalvozo.mobile.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoListBean {

    @SerializedName(value = "images")
    private List<PhotoBean> photoList;
    /**
     * Starts false, so the list is treated as not finished until the value is set.
     */
    @SerializedName(value = "pageEnd")
    private boolean pageEnd = false;
    /**
     * An int, so it is 0 until set.
     */
    @SerializedName(value = "numbers")
    private int numbers;

    public List<PhotoBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoBean> photoList) {
        this.photoList = photoList;
    }

    public boolean isPageEnd() {
        return pageEnd;
    }

    public void setPageEnd(boolean pageEnd) {
        this.pageEnd = pageEnd;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }
}
