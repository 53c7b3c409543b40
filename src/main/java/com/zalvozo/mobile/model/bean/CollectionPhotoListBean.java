/*
 * Gson-mapped page of photos inside one collection. It holds the images list, a pageEnd flag and
 * an "extra" object read into a CollectionsBean with the collection's details.
 */
package com.zalvozo.mobile.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionPhotoListBean {

    @SerializedName(value = "images")
    private List<PhotoBean> photoList;
    /**
     * Starts false, so a page stays not-final until the value is set to true.
     */
    @SerializedName(value = "pageEnd")
    private boolean pageEnd = false;
    @SerializedName(value = "extra")
    private CollectionsBean collectionInfo;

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

    public CollectionsBean getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(CollectionsBean collectionInfo) {
        this.collectionInfo = collectionInfo;
    }
}
