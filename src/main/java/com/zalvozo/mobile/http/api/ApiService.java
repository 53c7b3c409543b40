/*
 * Declares the GET endpoints for photo lists, tag, camera and keyword searches, download links and
 * user profiles as a Retrofit interface. Each method returns an RxJava Observable that sends its
 * request when subscribed and decodes the reply into BaseHttpResult wrapping the type argument's
 * bean.
 */
package com.zalvozo.mobile.http.api;

import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.http.BaseHttpResult;
import com.zalvozo.mobile.model.bean.InitDataBean;
import com.zalvozo.mobile.model.bean.PhotoDetailBean;
import com.zalvozo.mobile.model.bean.PhotoListBean;
import com.zalvozo.mobile.model.bean.UserDetailBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * 获取图片列表
     */
    @GET(ApiConstants.METHOD_HOME_LIST)
    public Observable<BaseHttpResult<PhotoListBean>> getPhotoList(@Query("page") int page);


    /**
     * 设置初始化调取数据
     */
    @GET(ApiConstants.METHOD_INIT)
    public Observable<BaseHttpResult<InitDataBean>> getInitData();

    /**
     * 根据标签请求图片列表
     */
    @GET(ApiConstants.METHOD_PHOTO_BY_TAG)
    public Observable<BaseHttpResult<PhotoListBean>> getPhotoListByTag(@Query("id") int id, @Query("q") String key, @Query("color") String color, @Query("page") int page);

    /**
     * 搜素图片/用户
     */
    @GET(ApiConstants.METHOD_SEARCH)
    public Observable<BaseHttpResult<PhotoListBean>> search(@Query("q") String q, @Query("order") String order, @Query("color") String color, @Query("page") int page);

    /**
     * 获取摄像机所拍摄的图片列表
     */
    @GET(ApiConstants.METHOD_PHOTO_BY_CAMERA)
    public Observable<BaseHttpResult<PhotoListBean>> getPhotoListByCamera(@Query("id") long id, @Query("page") int page);

    /**
     * 获取全尺寸图片下载地址
     */
    @GET(ApiConstants.METHOD_PHOTO_DOWNLOAD)
    public Observable<BaseHttpResult<String>> getPhotoDownloadUrl(@Path("id") long id, @Query("size") String size);

    /**
     * 获取用户信息
     */
    @GET(ApiConstants.METHOD_USER_INFO)
    public Observable<BaseHttpResult<UserDetailBean>> getUserInfo(@Path("id") long id);

    /**
     * 获取用户上传的图片
     */
    @GET(ApiConstants.METHOD_USER_IMAGES)
    public Observable<BaseHttpResult<PhotoListBean>> getUserPhotoList(@Path("id") long id, @Query("page") int page);

    /**
     * 获取图片详情
     */
    @GET(ApiConstants.METHOD_PHOTO_DETAIL)
    public Observable<BaseHttpResult<PhotoDetailBean>> getPhotoDetail(@Path("id") long id);
}
