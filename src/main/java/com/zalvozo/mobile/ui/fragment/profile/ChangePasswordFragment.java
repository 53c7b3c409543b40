/*
 * Collects the old, new and confirmed passwords from three text fields, checks them on the device,
 * and passes the old and new password to the presenter. The presenter answers through the view
 * callbacks, which show or dismiss a progress dialog and toast the outcome. On success the
 * fragment closes itself by sending a back press to the host activity.
 */
package com.zalvozo.mobile.ui.fragment.profile;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.utils.ToastUtils;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.base.BaseFragment;
import com.zalvozo.mobile.mvp.contract.my.ChangePasswordContract;
import com.zalvozo.mobile.mvp.presenter.my.ChangePasswordPresenter;
import com.zalvozo.mobile.view.dialog.DialogMaker;

public class ChangePasswordFragment extends BaseFragment<ChangePasswordPresenter>
    implements ChangePasswordContract.View {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.edit_old_password) AppCompatEditText mOldPasswordEdit;
  @BindView(R.id.edit_new_password) AppCompatEditText mNewPasswordEdit;
  @BindView(R.id.edit_new_password_confirm) AppCompatEditText mConfirmPasswordEdit;

  @OnClick(R.id.btn_change)
  void changePassword(){
    // All three texts are read when the button is clicked. An empty field or a mismatch stops here
    // with a toast, so the presenter only ever gets non-empty input whose new password matches its
    // confirmation.
    String oldPass = mOldPasswordEdit.getText().toString();
    String newPass = mNewPasswordEdit.getText().toString();
    String confirmPass = mConfirmPasswordEdit.getText().toString();
    if (TextUtils.isEmpty(oldPass) || TextUtils.isEmpty(newPass) || TextUtils.isEmpty(confirmPass)) {
      ToastUtils.showToast(R.string.change_password_content_not_null);
      return;
    }
    // The comparison is exact and case-sensitive. For example, "abc" and "ABC" count as a
    // mismatch.
    if (!newPass.equals(confirmPass)) {
      ToastUtils.showToast(R.string.change_password_confirm_is_wrong);
      return;
    }
    // Only the old and new passwords go on; the confirmation is used only for the check above.
    mPresenter.changePassword(oldPass, newPass);

  }

  public static ChangePasswordFragment newInstance() {
    Bundle args = new Bundle();
    ChangePasswordFragment fragment = new ChangePasswordFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected ChangePasswordPresenter loadPresenter() {
    return new ChangePasswordPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_change_password;
  }

  @Override protected void initView() {
    initToolBar(mToolbar,getString(R.string.change_password_head));
  }

  @Override protected void initData() {

  }

  @Override protected void initListener() {

  }

  @Override public void showLoading() {
    DialogMaker.showProgressDialog(mActivity,getString(R.string.change_password_ing));
  }

  @Override public void hideLoading() {
    DialogMaker.dismissProgressDialog();
  }

  @Override public void showError(String errorMsg) {

  }

  @Override public void complete() {

  }

  @Override public void changePasswordSuccess() {
    ToastUtils.showToast(R.string.change_password_success);
    // After a success the user goes back to the previous screen, using the same path as the system
    // back key.
    mActivity.onBackPressed();
  }

  @Override public void changePasswordFailure(String error) {
    // The failure text from the presenter is shown exactly as it was received.
    ToastUtils.showToast(error);
  }
}
