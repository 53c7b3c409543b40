/*
 * Connects a ForgetPasswordFragment to its layout. The constructor looks up the toolbar and email
 * field by id, stores them in the fragment, and hooks the forget button to forgetPassword through
 * a debouncing click listener. unbind reverses this and may be called once; a second call throws
 * IllegalStateException.
 */
package com.zalvozo.mobile.ui.fragment.login;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  /**
   * Kept so unbind can remove the click listener from the forget button.
   */
  private View view2131230800;

  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'inputEmail'", TextInputEditText.class);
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
    ForgetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mToolbar = null;
    target.inputEmail = null;

    view2131230800.setOnClickListener(null);
    view2131230800 = null;
  }
}
