/*
 * Declares the account-related endpoints as a Retrofit interface whose methods return RxJava
 * Observables that send their request when subscribed. These cover login and sign-up, password and
 * profile changes, collections, likes, comments, follows, notifications, messages, photo voting
 * and uploads. @FormUrlEncoded POSTs send their @Field arguments as form fields, the two
 * @Multipart methods each send one prepared MultipartBody.Part, and GETs pass @Query parameters.
 * Replies are decoded into BaseHttpResult around the type argument's bean, except
 * signUpConnectFacebook, which yields the raw ResponseBody; methods typed with a bare
 * BaseHttpResult declare no payload type.
 */
package com.zalvozo.mobile.http.api;

import com.zalvozo.mobile.api.ApiConstants;
import com.zalvozo.mobile.http.BaseHttpResult;
import com.zalvozo.mobile.model.EditProfileResult;
import com.zalvozo.mobile.model.bean.CollectBean;
import com.zalvozo.mobile.model.bean.CollectionPhotoListBean;
import com.zalvozo.mobile.model.bean.CollectionsBean;
import com.zalvozo.mobile.model.bean.CommentBean;
import com.zalvozo.mobile.model.bean.CommentListBean;
import com.zalvozo.mobile.model.bean.FollowerListBean;
import com.zalvozo.mobile.model.bean.MessageBean;
import com.zalvozo.mobile.model.bean.MessageListBean;
import com.zalvozo.mobile.model.bean.NotificationListBean;
import com.zalvozo.mobile.model.bean.PendingPhotoBean;
import com.zalvozo.mobile.model.bean.PhotoBean;
import com.zalvozo.mobile.model.bean.PhotoListBean;
import com.zalvozo.mobile.model.bean.UserOtherInfoBean;
import com.zalvozo.mobile.model.bean.login.LoginBean;
import com.zalvozo.mobile.model.bean.login.SignUpErrorBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserService {
    /**
     * 登入
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_LOGIN)
    Observable<BaseHttpResult<LoginBean>> login(@Field("email") String email, @Field("password") String password);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_SIGNUP)
    Observable<BaseHttpResult<SignUpErrorBean>> signUp(@Field("email") String email, @Field("username") String username, @Field("password") String password);


    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_FORGET)
    Observable<BaseHttpResult> forget(@Field("email") String email);


    /**
     * Facebook登陆
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_FACEBOOK)
    Observable<BaseHttpResult<LoginBean>> loginFacebook(@Field("uid") String uid, @Field("token") String token, @Field("expires") int expires);


    /**
     * Facebook注册并绑定
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_FACEBOOK)
    Observable<ResponseBody> signUpConnectFacebook(@Field("uid") String uid, @Field("token") String token, @Field("expires") int expires, @Field("username") String username, @Field("password") String password);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_USER_CHANGE_PASSWORD)
    Observable<BaseHttpResult> changePassword(@Field("old_password") String old_password, @Field("password") String password);


    /**
     * 添加图集
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_COLLECTIONS_ADD)
    Observable<BaseHttpResult<CollectionsBean>> addCollections(@Field("title") String title, @Field("description") String description);

    /**
     * 编辑图集
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_COLLECTIONS_EDIT)
    Observable<BaseHttpResult<CollectionsBean>> editCollections(@Path("id") int id, @Field("title") String title, @Field("description") String description);


    /**
     * 图片添加/取消收藏
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_COLLECT)
    Observable<BaseHttpResult<CollectBean>> collect(@Path("id") long id, @Field("collection_id") long collection_id, @Field("action") String action);

    /**
     * 收藏夹图集
     */
    @GET(ApiConstants.METHOD_COLLECTIONS_LIST)
    Observable<BaseHttpResult<List<CollectionsBean>>> getCollectionsList(@Path("id") long id, @Query("image_id") long image_id);

    /**
     * 收藏夹图片列表
     */
    @GET(ApiConstants.METHOD_COLLECTIONS_PHOTO_LIST)
    Observable<BaseHttpResult<CollectionPhotoListBean>> getCollectionPhotoList(@Path("id") long id, @Query("page") int page);

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_USER_EDIT)
    Observable<BaseHttpResult<EditProfileResult>> editUserInfo(@FieldMap Map<String, String> options);


    /**
     * 获取当前登陆用户的个人上传图片列表
     */
    @GET(ApiConstants.METHOD_MY_IMAGES)
    Observable<BaseHttpResult<PhotoListBean>> getMyPhotoList(@Query("page") int page);

    /**
     * 更新头像
     */
    @Multipart
    @POST(ApiConstants.METHOD_USER_AVATAR)
    Observable<BaseHttpResult<String>> uploadAvatar(@Part MultipartBody.Part avatar);

    /**
     * 获取其他可供填写的个人信息
     */
    @GET(ApiConstants.METHOD_USER_EDIT_INIT)
    Observable<BaseHttpResult<UserOtherInfoBean>> getUserOtherInfo();

    /**
     * 喜欢
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_LIKE)
    Observable<BaseHttpResult<Integer>> like(@Path("id") long id, @Field("action") String action);

    /**
     * 获取图片评论列表
     */
    @GET(ApiConstants.METHOD_COMMENT_LIST)
    Observable<BaseHttpResult<CommentListBean>> getCommentList(@Path("id") long id, @Query("page") int page);

    /**
     * 给图片评论
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_COMMENT)
    Observable<BaseHttpResult<CommentBean>> comment(@Path("id") long id, @Field("content") String content, @Field("type") int type);

    /**
     * 关注 取消关注
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_USER_FOLLOW)
    Observable<BaseHttpResult<Integer>> follow(@Path("id") long id, @Field("action") String action);

    /**
     * 获取用户关注的用户列表
     */
    @GET(ApiConstants.METHOD_USER_FOLLOWING_LIST)
    Observable<BaseHttpResult<FollowerListBean>> getUserFollowingList(@Path("id") long id, @Query("page") int page);

    /**
     * 获取用户的粉丝列表
     */
    @GET(ApiConstants.METHOD_USER_FOLLOWER_LIST)
    Observable<BaseHttpResult<FollowerListBean>> getUserFollowerList(@Path("id") long id, @Query("page") int page);

    /**
     * 我关注的用户列表
     */
    @GET(ApiConstants.METHOD_MY_FOLLOWING_LIST)
    Observable<BaseHttpResult<FollowerListBean>> getMyFollowingList(@Query("id") long id, @Query("page") int page);

    /**
     * 我的粉丝用户列表
     */
    @GET(ApiConstants.METHOD_MY_FOLLOWER_LIST)
    Observable<BaseHttpResult<FollowerListBean>> getMyFollowerList(@Query("id") long id, @Query("page") int page);


    /**
     * 获取通知列表
     */
    @GET(ApiConstants.METHOD_NOTIFICATION)
    Observable<BaseHttpResult<NotificationListBean>> getNotificationList(@Query("page") int page);

    /**
     * 标记通知为已读
     */
    @POST(ApiConstants.METHOD_NOTIFICATION_READ)
    Observable<BaseHttpResult> readNotification(@Path("id") long id);

    /**
     * 一键清空通知
     */
    @POST(ApiConstants.METHOD_NOTIFICATION_READ_ALL)
    Observable<BaseHttpResult> readAllNotification();

    /**
     * 获取发出的信件
     */
    @GET(ApiConstants.METHOD_MESSAGE_OUT_LIST)
    Observable<BaseHttpResult<MessageListBean>> getOutMessageList(@Query("page") int page);

    /**
     * 获取收件箱信息
     */
    @GET(ApiConstants.METHOD_MESSAGE_IN_LIST)
    Observable<BaseHttpResult<MessageListBean>> getInMessageList(@Query("page") int page);

    /**
     * 发送信件
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_MESSAGE_SEND)
    Observable<BaseHttpResult<MessageBean>> sendMessage(@Path("id") long id, @Field("content") String content, @Field("rid") long rid);

    /**
     * 删除信件
     */
    @POST(ApiConstants.METHOD_MESSAGE_DELETE)
    Observable<BaseHttpResult> deleteMessage(@Path("id") long id);

    /**
     * 获取待处理图片
     */
    @GET(ApiConstants.METHOD_QUALITY_PENDING_PHOTO)
    Observable<BaseHttpResult<PendingPhotoBean>> getPendingPhoto();

    /**
     * 投票接口
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_QUALITY_VOTING_PHOTO)
    Observable<BaseHttpResult<PendingPhotoBean>> votePhoto(@Field("id") long id, @Field("act") String act, @Field("reason") String reason);

    /**
     * 上传图片
     */
    @Multipart
    @POST(ApiConstants.METHOD_USER_UPLOAD)
    Observable<BaseHttpResult<PhotoBean>> uploadPhoto(@Part MultipartBody.Part photo);

    /**
     * 获取上传的照片
     */
    @GET(ApiConstants.METHOD_USER_UPLOAD_LIST)
    Observable<BaseHttpResult<PhotoListBean>> getUploadPhotoList(@Query("page") int page);

    /**
     * 提交上传的照片
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_USER_UPLOAD_COMMIT)
    Observable<BaseHttpResult> commitUploadPhoto(@Field("id") long id, @Field("content") String content, @Field("tags") String tags);

    /**
     * 删除上传的照片
     */
    @FormUrlEncoded
    @POST(ApiConstants.METHOD_USER_UPLOAD_DELETE)
    Observable<BaseHttpResult> deleteUploadPhoto(@Field("id") long id);



}
