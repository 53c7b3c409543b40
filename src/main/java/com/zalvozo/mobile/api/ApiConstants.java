/*
 * Shared API constants: endpoint paths, and the status, order, type, action, gender, comment and
 * vote values sent or read alongside them. Paths that contain {id} are templates, and that
 * placeholder must be filled with an id before a request is made. The other groups are plain int
 * or String values with no behaviour of their own.
 */
package com.zalvozo.mobile.api;

public class ApiConstants {

    /**
     * Unlike the other method paths, this one sits under an "/index" prefix.
     */
    public static final String METHOD_CHECK_SIGN = "/index/checkSign";

    /**
     * Photo status values are not contiguous: 0 and 1, then 8 and 9. Code must compare against
     * these constants and not assume any range between them.
     */
    public static final int PHOTO_STATUS_DISCARD = 0;
    public static final int PHOTO_STATUS_NORMAL = 1;
    public static final int PHOTO_STATUS_UNDER_VOTE = 8;
    public static final int PHOTO_STATUS_NEED_DESC = 9;

    /**
     * Sort orders for search, passed as strings rather than ints.
     */
    public static final String SEARCH_ORDER_LATEST = "latest";
    public static final String SEARCH_ORDER_POPULAR = "popular";
    public static final String SEARCH_ORDER_RANDOM = "random";

    public static final String METHOD_FACEBOOK = "/connect";
    public static final String METHOD_SIGNUP = "/signup";
    public static final String METHOD_LOGIN = "/login";
    public static final String METHOD_FORGET = "/forget";
    public static final String METHOD_INIT = "/init";
    /**
     * The home list is requested at the root path itself.
     */
    public static final String METHOD_HOME_LIST = "/";
    public static final String METHOD_PHOTO_BY_TAG = "/tag";
    public static final String METHOD_PHOTO_BY_CAMERA = "/camera";
    /**
     * {id} is a literal placeholder in the string. It is not substituted here.
     */
    public static final String METHOD_PHOTO_DETAIL = "/image/{id}";

    public static final String METHOD_SEARCH = "/search";

    public static final String METHOD_LIKE = "/image/{id}/like";
    public static final String METHOD_COLLECT = "/image/{id}/collect";
    public static final String METHOD_COLLECTIONS_LIST = "/user/{id}/collections";
    public static final String METHOD_COLLECTIONS_PHOTO_LIST = "/collection/{id}";
    public static final String METHOD_COLLECTIONS_ADD = "/collection/add";
    public static final String METHOD_COLLECTIONS_EDIT = "/collection/{id}/edit";

    public static final String METHOD_COMMENT = "/image/{id}/comment";
    public static final String METHOD_COMMENT_LIST = "/image/{id}/comments";

    public static final String METHOD_USER_INFO = "/user/{id}";
    public static final String METHOD_USER_FOLLOWER_LIST = "/user/{id}/follower";
    public static final String METHOD_USER_FOLLOWING_LIST = "/user/{id}/following";
    public static final String METHOD_USER_IMAGES = "/user/{id}/images";
    public static final String METHOD_USER_FOLLOW = "/user/{id}/follow";
    public static final String METHOD_USER_EDIT = "/user/edit";
    public static final String METHOD_USER_AVATAR = "/user/avatar";
    public static final String METHOD_USER_EDIT_INIT = "/user/editInit";
    public static final String METHOD_USER_CHANGE_PASSWORD = "/user/editPassword";

    public static final String METHOD_MY_FOLLOWER_LIST = "/my/follower";
    public static final String METHOD_MY_FOLLOWING_LIST = "/my/following";
    public static final String METHOD_MY_IMAGES = "/my/images";


    public static final String METHOD_PHOTO_DOWNLOAD = "/image/{id}/get";

    public static final String METHOD_MESSAGE_IN_LIST = "/my/messages";
    /**
     * Same path as the inbox list with a "?outbox" query added, so the two differ only in that
     * query.
     */
    public static final String METHOD_MESSAGE_OUT_LIST = "/my/messages?outbox";
    public static final String METHOD_MESSAGE_SEND = "/user/{id}/pm";
    public static final String METHOD_MESSAGE_DELETE = "/message/{id}/delete";

    public static final String METHOD_QUALITY_VOTING_PHOTO = "/user/qualityVoting";
    public static final String METHOD_QUALITY_PENDING_PHOTO = "/user/qualityPending";

    public static final String METHOD_USER_UPLOAD_LIST = "/my/upload";
    public static final String METHOD_USER_UPLOAD = "/user/upload";
    public static final String METHOD_USER_UPLOAD_DELETE = "/user/upload/delete";
    public static final String METHOD_USER_UPLOAD_COMMIT = "/user/upload/commit";

    public static final String METHOD_NOTIFICATION = "/my/notifications";
    public static final String METHOD_NOTIFICATION_READ = "/my/notification/{id}/read";
    public static final String METHOD_NOTIFICATION_READ_ALL = "/my/notifications/readAll";

    /**
     * Values that tell whether a notification refers to an image or to a user.
     */
    public static final String TYPE_NOTIFICATION_IMAGE = "image";
    public static final String TYPE_NOTIFICATION_USER = "user";

    /**
     * A pair of action values, "do" and "undo", for toggling requests.
     */
    public static final String ACTION_DO = "do";
    public static final String ACTION_UNDO = "undo";

    //个人信息
    public static final int GENDER_SECRET = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public static final int COMMENT_TYPE_UNLIKE = 0;  //不喜欢
    public static final int COMMENT_TYPE_LIKE = 1;    //喜欢

    // 质量评估 vote
    public static final String VOTE_ACTION_NEUTRAL = "neutral";
    public static final String VOTE_ACTION_ACCEPT = "accept";
    public static final String VOTE_ACTION_REJECT = "reject";

}
