/*
 * Binds the upload screen's toolbar and preview image into the activity and routes debounced taps
 * on the upload button to uploadPhoto(). unbind() nulls those two fields, removes the listener,
 * and throws if it is called a second time.
 */
package com.zalvozo.mobile.ui.activity.photo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvozo.mobile.R;

public class PhotoUploadActivity_ViewBinding implements Unbinder {
  private PhotoUploadActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity has no field for the button.
   */
  private View mUploadBtnView;

  public PhotoUploadActivity_ViewBinding(PhotoUploadActivity target) {
    // Looks views up from the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoUploadActivity_ViewBinding(final PhotoUploadActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ImageView.class);
    // Throws if the layout has no view with this id; the text names the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'uploadPhoto'");
    mUploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoUploadActivity target = this.target;
    // The first unbind clears target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.photoIv = null;

    // The listener reaches the activity through target; removing it stops later taps from calling
    // into an unbound activity.
    mUploadBtnView.setOnClickListener(null);
    mUploadBtnView = null;
  }
}
