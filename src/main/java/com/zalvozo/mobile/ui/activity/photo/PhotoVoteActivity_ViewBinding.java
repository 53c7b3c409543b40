/*
 * Binds the vote screen's toolbar, photo view, tag list, vote action layout and empty view into
 * the activity. It routes debounced taps on the accept, neutral and reject buttons to the matching
 * click methods. The three buttons are kept in private fields only so unbind() can detach their
 * listeners. unbind() also nulls the activity fields and throws if it is called a second time.
 */
package com.zalvozo.mobile.ui.activity.photo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.photoview.PhotoView;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.view.EmptyView;

public class PhotoVoteActivity_ViewBinding implements Unbinder {
  private PhotoVoteActivity target;

  private View mAcceptBtnView;

  private View mNeutralBtnView;

  private View mRejectBtnView;

  public PhotoVoteActivity_ViewBinding(PhotoVoteActivity target) {
    // Looks views up from the window's decor view, so the content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoVoteActivity_ViewBinding(final PhotoVoteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the requested class; the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'mPhotoView'", PhotoView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain View with no type check; the activity only changes its visibility.
    target.mVoteActionLayout = Utils.findRequiredView(source, R.id.ll_vote_action, "field 'mVoteActionLayout'");
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyView'", EmptyView.class);
    // The vote buttons are bound for clicks only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.btn_vote_accept, "method 'clickVoteAccept'");
    mAcceptBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoteAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vote_neutral, "method 'clickVoteNeutral'");
    mNeutralBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoteNeutral();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vote_reject, "method 'clickVoteReject'");
    mRejectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoteReject();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoVoteActivity target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhotoView = null;
    target.mRecyclerView = null;
    target.mVoteActionLayout = null;
    target.mEmptyView = null;

    // Each listener captures target, so removing them stops later taps from calling vote methods
    // on an unbound activity.
    mAcceptBtnView.setOnClickListener(null);
    mAcceptBtnView = null;
    mNeutralBtnView.setOnClickListener(null);
    mNeutralBtnView = null;
    mRejectBtnView.setOnClickListener(null);
    mRejectBtnView = null;
  }
}
