/*
 * Connects a SignUpFragment to its layout. The constructor stores the toolbar, the three text
 * fields, both buttons, the policy checkbox and the policy text in the fragment. btn_right is
 * wired to doBack and btn_signup to signUp through debouncing click listeners. Those two views are
 * kept in the view fields so unbind can remove the listeners. unbind sets every bound field to
 * null and throws IllegalStateException on a second call.
 */
package com.zalvozo.mobile.ui.fragment.login;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  private View view2131230809;

  private View view2131230812;

  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'inputEmail'", TextInputEditText.class);
    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'inputUsername'", TextInputEditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'inputPassword'", TextInputEditText.class);
    // btn_right is looked up once as a View because it is both stored as headRightBtn and given
    // the doBack handler; castView then converts it to AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'headRightBtn' and method 'doBack'");
    target.headRightBtn = Utils.castView(view, R.id.btn_right, "field 'headRightBtn'", AppCompatButton.class);
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignUp' and method 'signUp'");
    target.btnSignUp = Utils.castView(view, R.id.btn_signup, "field 'btnSignUp'", AppCompatButton.class);
    view2131230812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    // policyCk and policyTv only get fields and no listeners, so unbind has nothing to detach for
    // them.
    target.policyCk = Utils.findRequiredViewAsType(source, R.id.ck_policy, "field 'policyCk'", CheckBox.class);
    target.policyTv = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'policyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.inputEmail = null;
    target.inputUsername = null;
    target.inputPassword = null;
    // headRightBtn and btnSignUp are cleared here; their listeners are removed below through
    // view2131230809 and view2131230812.
    target.headRightBtn = null;
    target.btnSignUp = null;
    target.policyCk = null;
    target.policyTv = null;

    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
  }
}
