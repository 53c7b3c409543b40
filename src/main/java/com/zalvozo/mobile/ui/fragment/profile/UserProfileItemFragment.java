/*
 * Edits one profile item in a single text box, or first and last name in two boxes for NAME. Save
 * trims the input and sends it to UserProfilePresenter. On success the saved values go back to the
 * fragment that opened this one as a fragment result, and this screen pops. On failure the first
 * box shows the error mapped by UserProfileFragment, or else the server message. The argument keys
 * "type", "data" and "last_name" are set by the two factories and read in initView.
 */
package com.zalvozo.mobile.ui.fragment.profile;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.common.utils.ToastUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseFragment;
import com.zalvozo.mobile.data.enums.UserProfileType;
import com.zalvozo.mobile.model.EditProfileResult;
import com.zalvozo.mobile.model.bean.UserOtherInfoBean;
import com.zalvozo.mobile.mvp.contract.my.UserProfileContract;
import com.zalvozo.mobile.mvp.presenter.my.UserProfilePresenter;
import com.zalvozo.mobile.view.UserProfileItemView;
import com.zalvozo.mobile.view.dialog.DialogMaker;

/**
 * Edits one profile item (first and last name together for NAME), saves it through
 * UserProfilePresenter and hands the saved value back to UserProfileFragment as the fragment
 * result: "type", plus "data" or "first_name" and "last_name".
 */
public class UserProfileItemFragment extends BaseFragment<UserProfilePresenter> implements UserProfileContract.View {

    Toolbar mToolbar;
    EditText mContentEdt;
    EditText mLastNameEdt;
    UserProfileType mType;

    /**
     * For NAME, content is the first name; the other factory adds the last name.
     */
    public static UserProfileItemFragment newInstance(UserProfileType type, String content) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putString("data", content);
        UserProfileItemFragment fragment = new UserProfileItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static UserProfileItemFragment newInstance(UserProfileType type, String firstName, String lastName) {
        UserProfileItemFragment fragment = newInstance(type, firstName);
        // getArguments is non-null here because the one-content factory has just set it; the first
        // name stays under "data".
        fragment.getArguments().putString("last_name", lastName);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_profile_item;
    }

    @Override
    protected UserProfilePresenter loadPresenter() {
        return new UserProfilePresenter();
    }

    @Override
    protected void initView() {
        mToolbar = mView.findViewById(R.id.toolbar);
        mContentEdt = mView.findViewById(R.id.edt_content);
        mLastNameEdt = mView.findViewById(R.id.edt_last_name);
        Button saveBtn = mView.findViewById(R.id.btn_save);

        // The type picks the toolbar title, and whether the last-name box is used on save and in
        // the result.
        mType = (UserProfileType) getArguments().getSerializable("type");
        initToolBar(mToolbar, getString(UserProfileItemView.getUserProfileNameResId(mType)));
        mContentEdt.setText(getArguments().getString("data"));
        // For NAME the first box holds the first name and the hidden last-name box is shown and
        // filled.
        if (mType == UserProfileType.NAME) {
            mContentEdt.setHint(R.string.user_profile_first_name);
            mLastNameEdt.setVisibility(View.VISIBLE);
            mLastNameEdt.setText(getArguments().getString("last_name"));
        }
        saveBtn.setOnClickListener(v -> save());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    private void save() {
        // Text is trimmed before saving, so "  Ann " is sent as "Ann".
        String content = mContentEdt.getText().toString().trim();
        if (mType == UserProfileType.NAME) {
            mPresenter.editName(content, mLastNameEdt.getText().toString().trim());
        } else {
            mPresenter.edit(mType, content);
        }
    }

    @Override
    public void editSuccess(UserProfileType type, String content) {
        // The result keys depend on the type: NAME returns "first_name" and "last_name" read again
        // from the boxes, and every other type returns the presenter's content under "data".
        Bundle result = new Bundle();
        result.putSerializable("type", type);
        if (type == UserProfileType.NAME) {
            result.putString("first_name", mContentEdt.getText().toString().trim());
            result.putString("last_name", mLastNameEdt.getText().toString().trim());
        } else {
            result.putString("data", content);
        }
        // Delivered to the fragment that started this one for a result, which then reads the keys
        // above.
        setFragmentResult(Activity.RESULT_OK, result);
        pop();
    }

    @Override
    public void editFailure(UserProfileType type, String message, EditProfileResult result) {
        // A mapped field error wins. When it is empty the server message is shown, always on the
        // first box, even for a last-name error.
        String error = UserProfileFragment.getEditFailure(type, result);
        mContentEdt.setError(TextUtils.isEmpty(error) ? message : error);
    }

    @Override
    public void showUserOtherInfo(UserOtherInfoBean info) {

    }

    @Override
    public void editAvatarSuccess(String url) {

    }

    @Override
    public void editAvatarFailure(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showLoading() {
        // Shown while an edit request runs and closed by hideLoading.
        DialogMaker.showProgressDialog(mActivity, getString(R.string.user_profile_edit_ing));
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }
}
