/*
 * Runs the sign-in screen: email and password login, Facebook login, and links to the sign-up and
 * forgot-password screens. Clicks wired by LoginFragment_ViewBinding call login, loginFacebook,
 * doSignUp and forgetPassword. The first two hand work to LoginPresenter, which answers through
 * loginSuccess, loginFail or loginNeedConnectFacebook. mFacebookSocialHelper is created in
 * initData and must exist before loginFacebook or onActivityResult run, since both call it. When a
 * Facebook account needs linking, SignUpFragment opens with the email, id and token so the user
 * can register and link it.
 */
package com.zalvozo.mobile.ui.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Toast;

import com.common.rxbus.RxBus;
import com.common.utils.ToastUtils;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.api.RxBusCode;
import com.zalvozo.mobile.base.BaseFragment;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.model.bean.login.LoginBean;
import com.zalvozo.mobile.mvp.contract.login.LoginContract;
import com.zalvozo.mobile.mvp.presenter.login.LoginPresenter;
import com.zalvozo.mobile.thirdpart.facebook.FacebookSocialHelper;
import com.zalvozo.mobile.utils.LogUtils;
import com.zalvozo.mobile.view.dialog.DialogMaker;

public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginContract.View {

    Toolbar mToolbar;

    TextInputEditText inputEmail;

    TextInputEditText inputPassword;

    AppCompatButton btnLogin;

    void login() {
        // Both fields are trimmed, so a password of only spaces is treated as empty, and a
        // password with leading or trailing spaces is sent without them.
        final String email = inputEmail.getText().toString().trim();
        final String password = inputPassword.getText().toString().trim();
        if (checkLoginInfo(email, password)) {
            mPresenter.login(email, password);
        }
    }

    void loginFacebook() {
        // onActivityResult below forwards every result to this same helper, which is how the
        // Facebook SDK delivers the outcome to this callback.
        mFacebookSocialHelper.login(this, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                final String token = accessToken.getToken();
                final String fbUserId = accessToken.getUserId();
                LogUtils.d("Login", "fbUserId : " + fbUserId);
                // Only the Facebook user id and token go to the presenter; nothing is stored
                // locally at this point.
                mPresenter.loginFacebook(fbUserId, token);
            }

            @Override
            public void onCancel() {
                // A cancelled Facebook login is only logged, with no message to the user.
                LogUtils.d("Login", "onCancel");
            }

            @Override
            public void onError(FacebookException e) {
                LogUtils.d("Login", "FacebookException ：" + e.getMessage());
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    void doSignUp() {
        start(SignUpFragment.newInstance());
    }

    void forgetPassword() {
        start(ForgetPasswordFragment.newInstance());
    }

    /**
     * Null until initData runs; loginFacebook and onActivityResult both dereference it.
     */
    FacebookSocialHelper mFacebookSocialHelper;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected LoginPresenter loadPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        initToolBar(mToolbar, "", true, R.drawable.ic_back_white_24dp);
    }

    @Override
    protected void initData() {
        mFacebookSocialHelper = new FacebookSocialHelper(mActivity);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 登录成功
     */
    @Override
    public void loginSuccess(LoginBean loginBean) {
        // The user is stored before CODE_LOGIN is sent, so anything reacting to it can already read the
        // new user. finish closes the whole activity, not only this fragment.
        DataManager.setUserInfo(loginBean);
        ToastUtils.showToast(R.string.login_success);
        RxBus.get().send(RxBusCode.CODE_LOGIN);
        mActivity.finish();
    }

    /**
     * 登录失败
     */
    @Override
    public void loginFail(String info) {
        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 需要用户账号连接Facebook
     */
    @Override
    public void loginNeedConnectFacebook(String email, String uid, String token) {
        // Opens sign-up in Facebook-link mode: the non-empty email makes SignUpFragment lock its
        // email field and send the id and token with the new username and password.
        start(SignUpFragment.newInstance(email, uid, token));
    }

    @Override
    public void complete() {

    }

    @Override
    public void showLoading() {
        DialogMaker.showProgressDialog(mActivity, getString(R.string.login_ing));
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String info) {

    }

    /**
     * Checks the fields in order and stops at the first empty one, so only one error shows at a
     * time. For example, with both fields empty, only the email field is marked.
     */
    public boolean checkLoginInfo(String email, String password) {
        boolean checkStatus = true;
        if (TextUtils.isEmpty(email)) {
            inputEmail.setError(getString(R.string.email_not_null));
            checkStatus = false;
        } else if (TextUtils.isEmpty(password)) {
            inputPassword.setError(getString(R.string.password_not_null));
            checkStatus = false;
        }
        return checkStatus;
    }

    /**
     * Fragment对用户不可见时回调，收起软键盘
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the soft keyboard whenever another screen covers this one, for example after
        // sign-up is started.
        hideSoftInput();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("Login", "onActivityResult : requestCode : " + requestCode + "; resultCode : " + resultCode);
        // Every activity result is passed to the Facebook helper before the base class handles it.
        mFacebookSocialHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
