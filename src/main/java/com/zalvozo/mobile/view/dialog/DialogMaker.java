/*
 * Keeps one shared indeterminate progress dialog in a static field, built for one Activity and
 * reused while callers pass that same Activity; setMessage and isShowing act on that instance, and
 * dismissProgressDialog clears it.
 */
package com.zalvozo.mobile.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.common.widget.materialdialogs.MaterialDialog;

/**
 * 对话框工具类
 */
public class DialogMaker {

    private static MaterialDialog progressDialog;

    public static MaterialDialog showProgressDialog(Activity context) {
        return showProgressDialog(context, null, "", false, null);
    }

    public static MaterialDialog showProgressDialog(Activity context, String message) {
        return showProgressDialog(context, null, message, false, null);
    }

    public static MaterialDialog showProgressDialog(Activity context, String message, boolean cancelable) {
        return showProgressDialog(context, null, message, cancelable, null);
    }

    /**
     * A null context returns null; a null message becomes empty.
     */
    public static MaterialDialog showProgressDialog(Activity context, String title, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        if (context == null) {
            return null;
        }
        //content
        if (message == null) {
            message = "";
        }

        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(context)
                    .title(title)
                    .content(message)
                    .progress(true, 0)
                    .cancelable(cancelable)
                    .progressIndeterminateStyle(false)
                    .build();
        } else if (progressDialog.getContext() != context) {
            // A dialog for another Activity is rebuilt; one for the same Activity is reused as
            // built, so a new title or message is not applied to it.
            dismissProgressDialog();
            progressDialog = new MaterialDialog.Builder(context)
                    .title(title)
                    .content(message)
                    .progress(true, 0)
                    .cancelable(cancelable)
                    .progressIndeterminateStyle(false)
                    .build();
        }

        // These are reapplied on each call, so a reused dialog takes this call's cancel settings
        // and listener.
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        progressDialog.setOnCancelListener(cancelListener);
        // A finishing Activity gets no show call, yet the dialog is still returned.
        if (!context.isFinishing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        // A hidden dialog stays in the field for reuse; if dismiss throws, the error is swallowed
        // and the field stays set.
        if (progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Throwable ignored) {

            }
        }
    }

    public static void setMessage(String message) {
        // Empty or null text is ignored.
        if (progressDialog != null && progressDialog.isShowing() && !TextUtils.isEmpty(message)) {
            progressDialog.setContent(message);
        }
    }

    public static boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

}
