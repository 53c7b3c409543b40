/*
 * Connects a LoginFragment to its layout. The constructor stores the toolbar, both text fields and
 * the login button in the fragment. It sets debouncing click listeners so the login button calls
 * login, the Facebook view calls loginFacebook, btn_right calls doSignUp and btn_forget calls
 * forgetPassword. Each clicked view is also kept in one of the four view fields so unbind can
 * remove its listener. unbind clears the fragment's fields and listeners and throws
 * IllegalStateException if called a second time.
 */
package com.zalvozo.mobile.ui.fragment.login;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View view2131230803;

  private View view2131231198;

  private View view2131230809;

  private View view2131230800;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'inputEmail'", TextInputEditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'inputPassword'", TextInputEditText.class);
    // btn_login is both stored in a field and given a click handler, so it is looked up once as a
    // plain View and then cast to AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    view2131230803 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_facebook, "method 'loginFacebook'");
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'doSignUp'");
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'forgetPassword'");
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the check above catches a repeated
    // unbind.
    this.target = null;

    target.mToolbar = null;
    target.inputEmail = null;
    target.inputPassword = null;
    target.btnLogin = null;

    // Each listener is removed through the view kept at bind time, because the fragment holds no
    // field for the Facebook, sign-up or forget views.
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
  }
}
