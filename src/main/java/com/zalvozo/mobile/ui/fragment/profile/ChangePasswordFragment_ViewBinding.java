/*
 * Connects ChangePasswordFragment's four view fields and its change button to the inflated layout,
 * and undoes that link when unbind is called. The constructor looks up each id under source and
 * fails if a view is missing or has the wrong type. unbind may run only once.
 */
package com.zalvozo.mobile.ui.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * This field keeps the button so that unbind can later remove its click listener.
   */
  private View changeButtonView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mOldPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_old_password, "field 'mOldPasswordEdit'", AppCompatEditText.class);
    target.mNewPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'mNewPasswordEdit'", AppCompatEditText.class);
    target.mConfirmPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_new_password_confirm, "field 'mConfirmPasswordEdit'", AppCompatEditText.class);
    // The description string only names the method, because the button fills no field and only
    // receives a listener.
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'changePassword'");
    changeButtonView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap does
    // not send two change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // Because target is set to null on the next line, a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mOldPasswordEdit = null;
    target.mNewPasswordEdit = null;
    target.mConfirmPasswordEdit = null;

    // Removing the listener drops the button's reference to the fragment, which the anonymous
    // listener holds through target.
    changeButtonView.setOnClickListener(null);
    changeButtonView = null;
  }
}
