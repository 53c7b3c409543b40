/*
 * Shows a screen that takes an email address and asks ForgetPasswordPresenter to handle a
 * forgotten password for it. A click on the forget button, wired by
 * ForgetPasswordFragment_ViewBinding, runs forgetPassword. That method trims the field, checks it
 * with checkInputInfo and only then calls mPresenter.forget. The presenter answers through the
 * contract's View methods: showLoading and hideLoading open and close a shared progress dialog,
 * forgetSuccess shows a toast and goes back, and forgetFailure shows the message it is given as a
 * toast.
 */
package com.zalvozo.mobile.ui.fragment.login;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.common.utils.ToastUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseFragment;
import com.zalvozo.mobile.mvp.contract.login.ForgetPasswordContract;
import com.zalvozo.mobile.mvp.presenter.login.ForgetPasswordPresenter;
import com.zalvozo.mobile.view.dialog.DialogMaker;

public class ForgetPasswordFragment extends BaseFragment<ForgetPasswordPresenter> implements ForgetPasswordContract.View {

    Toolbar mToolbar;

    TextInputEditText inputEmail;

    /**
     * Trimming first means an input of only spaces counts as empty, so checkInputInfo rejects it
     * and no request is sent.
     */
    void forgetPassword() {
        final String email = inputEmail.getText().toString().trim();
        if (checkInputInfo(email)) {
            mPresenter.forget(email);
        }
    }

    public static ForgetPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    protected ForgetPasswordPresenter loadPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    protected void initView() {
        initToolBar(mToolbar, "", true, R.drawable.ic_back_white_24dp);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showLoading() {
        DialogMaker.showProgressDialog(mActivity, getString(R.string.forget_password_ing));
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String info) {

    }

    /**
     * Returns false and marks the email field when the trimmed email is empty; any non-empty text
     * passes, since no format check is made here.
     */
    public boolean checkInputInfo(String email) {
        boolean checkStatus = true;
        if (TextUtils.isEmpty(email)) {
            inputEmail.setError(getString(R.string.email_not_null));
            checkStatus = false;
        }
        return checkStatus;
    }

    @Override
    public void forgetSuccess() {
        ToastUtils.showToast(R.string.forget_password_success);
        // Leaves through the activity's back handling rather than finishing the activity.
        mActivity.onBackPressed();
    }

    @Override
    public void forgetFailure(String info) {
        ToastUtils.showToast(info);
    }

    @Override
    public void complete() {

    }

}
