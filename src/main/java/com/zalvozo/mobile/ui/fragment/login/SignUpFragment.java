/*
 * Runs the registration screen in two modes chosen by the arguments: plain sign-up, or sign-up
 * that links a Facebook account when newInstance got an email, uid and token. initData reads those
 * arguments into fbEmail, fbUid and fbToken, and a non-empty fbEmail switches the form to link
 * mode. signUp checks the fields and the terms checkbox, then calls either signUp or
 * signUpToConnectFacebook on SignUpPresenter. Results come back through signUpSuccess,
 * signUpFailure and signUpToConnectFacebookSuccess. In the last of these, the linked account is
 * saved and CODE_LOGIN is sent, as in a normal login.
 */
package com.zalvozo.mobile.ui.fragment.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.common.rxbus.RxBus;
import com.common.utils.Spanny;
import com.common.utils.ToastUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.api.RxBusCode;
import com.zalvozo.mobile.base.BaseFragment;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.model.bean.login.LoginBean;
import com.zalvozo.mobile.model.bean.login.SignUpErrorBean;
import com.zalvozo.mobile.mvp.contract.login.SignUpContract;
import com.zalvozo.mobile.mvp.presenter.login.SignUpPresenter;
import com.zalvozo.mobile.view.dialog.DialogMaker;

public class SignUpFragment extends BaseFragment<SignUpPresenter> implements SignUpContract.View {

    Toolbar mToolbar;

    TextInputEditText inputEmail;

    TextInputEditText inputUsername;

    TextInputEditText inputPassword;

    AppCompatButton headRightBtn; //登录按钮

    AppCompatButton btnSignUp;  //注册按钮

    /**
     * Bound to headRightBtn, which initData hides in link mode, so this path is reachable only in
     * plain sign-up.
     */
    void doBack() {
        mActivity.onBackPressed();
    }

    void signUp() {
        final String email = inputEmail.getText().toString().trim();
        final String username = inputUsername.getText().toString().trim();
        final String password = inputPassword.getText().toString().trim();
        if (checkInputInfo(email, username, password)) {
            // The terms checkbox is checked only after all three fields pass, so an empty field is
            // reported before the terms toast.
            if (!policyCk.isChecked()) {
                ToastUtils.showToast(R.string.please_confirm_terms);
                return;
            }
            if (!TextUtils.isEmpty(fbEmail)) { //需要连接Facebook
                // The email is not passed here; the presenter gets the Facebook id and token plus
                // the typed username and password.
                mPresenter.signUpToConnectFacebook(fbUid, fbToken, username, password);
            } else {    //正常注册
                mPresenter.signUp(email, username, password);
            }
        }
    }

    CheckBox policyCk;

    TextView policyTv;

    /**
     * Facebook
     */
    String fbEmail = "";
    /**
     * Sent to signUpToConnectFacebook in link mode; like fbEmail, they start empty and are
     * overwritten in initData.
     */
    String fbUid = "";
    String fbToken = "";

    public static SignUpFragment newInstance() {
        Bundle args = new Bundle();
        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The keys "email", "uid" and "token" must match the ones initData reads back.
     */
    public static SignUpFragment newInstance(String email, String uid, String token) {
        Bundle args = new Bundle();
        args.putString("email", email);
        args.putString("uid", uid);
        args.putString("token", token);
        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signup;
    }

    @Override
    protected SignUpPresenter loadPresenter() {
        return new SignUpPresenter();
    }

    @Override
    protected void initView() {
        initToolBar(mToolbar, "", true, R.drawable.ic_back_white_24dp);

        // The consent text is one TextView: plain lead-in text followed by a blue, underlined,
        // clickable span.
        Spanny spanny = new Spanny("I have read and agree to the ")
                .append("Terms of Service", new ForegroundColorSpan(getResources().getColor(R.color.primary_blue)), new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Toast.makeText(mContext, "点击了用户协议", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.primary_blue));
                        ds.setUnderlineText(true);
                    }
                });
        policyTv.setText(spanny);
        // A transparent highlight stops the TextView from painting a coloured block over the link
        // when it is tapped.
        policyTv.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would never receive
        // clicks.
        policyTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        // The default of "" covers the no-argument newInstance, whose Bundle has none of these
        // keys, so that path stays in plain sign-up mode.
        fbEmail = getArguments().getString("email", "");
        fbUid = getArguments().getString("uid", "");
        fbToken = getArguments().getString("token", "");

        // Link mode: the email from Facebook is shown but locked, the button text changes, and
        // headRightBtn is hidden.
        if (!TextUtils.isEmpty(fbEmail)) {
            inputEmail.setText(fbEmail);
            inputEmail.setEnabled(false);
            btnSignUp.setText(R.string.sign_up_to_connect);
            headRightBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showLoading() {
        DialogMaker.showProgressDialog(mActivity, getString(R.string.sign_up_ing));
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String info) {

    }

    /**
     * Stops at the first empty field in the order email, username, password. For example, an empty
     * username and password marks only the username field.
     */
    public boolean checkInputInfo(String email, String username, String password) {
        boolean checkStatus = true;
        if (TextUtils.isEmpty(email)) {
            inputEmail.setError(getString(R.string.email_not_null));
            checkStatus = false;
        } else if (TextUtils.isEmpty(username)) {
            inputUsername.setError(getString(R.string.username_not_null));
            checkStatus = false;
        } else if (TextUtils.isEmpty(password)) {
            inputPassword.setError(getString(R.string.password_not_null));
            checkStatus = false;
        }
        return checkStatus;
    }

    /**
     * 注册成功
     */
    @Override
    public void signUpSuccess() {
        ToastUtils.showToast(R.string.sign_up_success);
        // A plain sign-up stores no user; it only returns to the previous screen.
        mActivity.onBackPressed();
    }

    /**
     * 注册失败
     */
    @Override
    public void signUpFailure(String info, SignUpErrorBean signUpErrorBean) {
        // Server errors for individual fields go onto the matching inputs, using only the first
        // message of each array. info is shown as a toast only when no error bean is given.
        if (signUpErrorBean != null) {
            if (signUpErrorBean.getEmail() != null && signUpErrorBean.getEmail().length > 0) {
                inputEmail.setError(signUpErrorBean.getEmail()[0]);
            }
            if (signUpErrorBean.getUsername() != null && signUpErrorBean.getUsername().length > 0) {
                inputUsername.setError(signUpErrorBean.getUsername()[0]);
            }
            if (signUpErrorBean.getPassword() != null && signUpErrorBean.getPassword().length > 0) {
                inputPassword.setError(signUpErrorBean.getPassword()[0]);
            }
        } else {
            ToastUtils.showToast(info);
        }
    }

    @Override
    public void signUpToConnectFacebookSuccess(LoginBean loginBean) {
        // Same ending as LoginFragment.loginSuccess: the user is saved, CODE_LOGIN is sent and the
        // activity is closed.
        DataManager.setUserInfo(loginBean);
        ToastUtils.showToast(R.string.login_success);
        RxBus.get().send(RxBusCode.CODE_LOGIN);
        mActivity.finish();
    }

    @Override
    public void complete() {

    }
}
