/*
 * One row of a user profile screen: a title picked from a UserProfileType and a content text,
 * inflated from the row layout and added to this RelativeLayout. initInfo sets the title and
 * decides by type whether the row is clickable, and setContent updates both the text and the value
 * passed to click listeners. The static lookup maps each type to its label string.
 */
package com.zalvozo.mobile.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvozo.mobile.R;
import com.zalvozo.mobile.data.enums.UserProfileType;

public class UserProfileItemView extends RelativeLayout {

    Context mContext;

    View mView;

    TextView titleTv;
    AppCompatTextView contentTv;

    View itemView;

    OnProfileItemClickListener listener;

    UserProfileType type;

    /**
     * Starts empty so a click before setContent reports "" rather than null.
     */
    String content = "";

    public UserProfileItemView(Context context) {
        super(context);
        init(context);
    }

    public UserProfileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // The row is inflated without a parent and then added as the only child, so initView can
        // find its views right away.
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_user_profile, null);

        initView();

        this.addView(mView);
    }

    private void initView() {
        itemView = mView.findViewById(R.id.rl_profile);
        titleTv = mView.findViewById(R.id.tv_title);
        contentTv = mView.findViewById(R.id.tv_content);
    }

    /**
     * type must not be null, because getUserProfileNameResId switches on it and a switch on a null
     * enum throws NullPointerException.
     */
    public void initInfo(UserProfileType type, OnProfileItemClickListener listener) {
        this.type = type;
        this.listener = listener;

        titleTv.setText(getUserProfileNameResId(type));

        // EMAIL rows lose the content's compound drawables and get no click listener; GENDER rows
        // are also left without one.
        if (type == UserProfileType.EMAIL) {
            contentTv.setCompoundDrawables(null, null, null, null);
        } else if (type == UserProfileType.GENDER) {

        } else {
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The type and listener used here are this method's parameters, but
                        // content is the field, so a click reports the latest value from
                        // setContent.
                        listener.onProfileItemClick(type, content);
                    }
                }
            });
        }
    }

    public void setContent(String content) {
        this.content = content;
        contentTv.setText(content);
    }

    /**
     * Types not listed, and any added to the enum later, fall through to the generic profile
     * label.
     */
    public static int getUserProfileNameResId(UserProfileType type) {
        int resId = R.string.user_profile_profile;

        switch (type) {
            case EMAIL:
                resId = R.string.user_profile_email;
                break;
            case GENDER:
                resId = R.string.user_profile_gender;
                break;
            case ABOUT_ME:
                resId = R.string.user_profile_about_me;
                break;
            case INSTAGRAM:
                resId = R.string.user_profile_instagram;
                break;
            case FACEBOOK:
                resId = R.string.user_profile_facebook;
                break;
            case GOOGLE_PLUS:
                resId = R.string.user_profile_google_plus;
                break;
            case TWITTER:
                resId = R.string.user_profile_twitter;
                break;
            case WEIBO:
                resId = R.string.user_profile_weibo;
                break;
            case WEBSITE:
                resId = R.string.user_profile_website;
                break;
            case PAYPAL:
                resId = R.string.user_profile_paypal;
                break;
            default:
                break;
        }

        return resId;
    }

    public interface OnProfileItemClickListener {
        void onProfileItemClick(UserProfileType type, String content);
    }
}
