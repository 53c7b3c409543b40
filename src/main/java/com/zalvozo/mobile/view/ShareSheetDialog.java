/*
 * Bottom sheet that inflates the collections layout and gives its RecyclerView a vertical list
 * layout. It dismisses when dragged to hidden, the same way as the other sheets in this package.
 */
package com.zalvozo.mobile.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zalvozo.mobile.R;

public class ShareSheetDialog extends BottomSheetDialog {

    RecyclerView mRecyclerView;
    View view;

    Context mContext;

    /**
     * The constructor calls init before initRecyclerView because the recycler is looked up inside
     * the view that init inflates.
     */
    public ShareSheetDialog(Context context) {
        super(context);
        mContext = context;

        init();
        initRecyclerView();
    }

    public void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_collections_dialog, null);
        setContentView(view);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior
                .from(getDelegate().findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    // Puts the behavior back to collapsed after dismissing so a later show does
                    // not reopen it in the hidden state.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    public void initRecyclerView() {
        // Only a layout manager is set here; no adapter is assigned in this class.
        mRecyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void show() {
        super.show();
    }
}
