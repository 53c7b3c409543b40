/*
 * Bottom sheet offering camera, photo and submit choices; each choice tells an optional
 * OnChoiceListener and then closes the sheet. The constructor inflates the layout in init and then
 * wires the buttons in initView, which depends on the view init creates. Dragging the sheet to
 * hidden dismisses it, and a tap on the root view also dismisses it.
 */
package com.zalvozo.mobile.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalvozo.mobile.R;

public class UploadChoiceDialog extends BottomSheetDialog {

    Context mContext;
    View view;

    private OnChoiceListener mOnChoiceListener;

    public UploadChoiceDialog(Context context) {
        super(context);
        mContext = context;
        init();
        initView();
    }

    public void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_upload_choice_dialog, null);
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
                    // Collapses the behavior after dismissing so the sheet does not come back
                    // hidden when shown again.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    private void initView() {
        TextView cameraBtn = view.findViewById(R.id.btn_camera);
        TextView photoBtn = view.findViewById(R.id.btn_photo);
        TextView submitBtn = view.findViewById(R.id.btn_to_submit);
        TextView cancelBtn = view.findViewById(R.id.btn_cancel);

        // Handles taps on the root view outside the buttons; the isShowing check keeps it from
        // dismissing a dialog that is already closed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing; a null listener just closes the sheet.
                if (mOnChoiceListener != null) {
                    mOnChoiceListener.onCamera();
                }

                dismiss();
            }
        });

        photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnChoiceListener != null) {
                    mOnChoiceListener.onPhoto();
                }

                dismiss();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnChoiceListener != null) {
                    mOnChoiceListener.onToSubmit();
                }

                dismiss();
            }
        });

        // Cancel never notifies the listener, it only closes the sheet.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Can be called before or after show, because each click reads the field at the moment of the
     * tap.
     */
    public void setOnChoiceListener(OnChoiceListener listener) {
        this.mOnChoiceListener = listener;
    }

    public void show() {
        super.show();
    }

    /**
     * Exactly one of these methods is called for each button tap except cancel.
     */
    public interface OnChoiceListener {
        void onCamera();

        void onPhoto();

        void onToSubmit();
    }
}
