// Stand-in for the RxPermissions library (not served by any registry): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Asks for runtime permissions and emits one Boolean: true when all of them are granted. Granted
 * permissions answer at once; otherwise the system dialog is shown through a headless fragment
 * and its answer is emitted. Where no permission dialog exists (before Android 6, or when nothing
 * handles the system's request-permissions intent) the current state is the answer.
 */
public class RxPermissions {

    /** The action the system's permission dialog listens for. */
    private static final String ACTION_REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (allGranted(permissions) || Build.VERSION.SDK_INT < 23 || !canAsk()) {
                emitter.onNext(allGranted(permissions));
                emitter.onComplete();
                return;
            }
            FragmentManager fm = mActivity.getFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.mEmitter = emitter;
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
            fragment.requestPermissions(permissions, REQUEST_CODE);
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean canAsk() {
        return mActivity.getPackageManager().resolveActivity(new Intent(ACTION_REQUEST_PERMISSIONS), 0) != null;
    }

    /** Headless fragment that receives the dialog's answer, emits it and removes itself. */
    public static class RequestFragment extends Fragment {
        ObservableEmitter<Boolean> mEmitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (mEmitter != null) {
                mEmitter.onNext(granted);
                mEmitter.onComplete();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
