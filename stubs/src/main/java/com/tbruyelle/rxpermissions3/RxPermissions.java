// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3): grant state from the context, and requests through the system dialog.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class RxPermissions {
    private final Context mContext;
    private final FragmentManager mFragmentManager;

    public RxPermissions(FragmentActivity activity) {
        mContext = activity;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        mContext = fragment.requireContext();
        mFragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return mContext.getPackageManager().isPermissionRevokedByPolicy(permission, mContext.getPackageName());
    }

    /** Emits once: true when every permission is granted, asking the user for those not yet granted. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            // Unlike RxPermissions, which throws IllegalArgumentException when no permission is
            // given, an empty list here leaves all true and emits true.
            boolean all = true;
            for (String permission : permissions) {
                all &= isGranted(permission);
            }
            if (all) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            PermissionFragment fragment = new PermissionFragment();
            fragment.mPermissions = permissions;
            fragment.mEmitter = emitter;
            mFragmentManager.beginTransaction().add(fragment, "RxPermissions").commitNowAllowingStateLoss();
        });
    }

    /** Headless fragment that asks for the permissions and hands back the answer. */
    public static class PermissionFragment extends Fragment {
        String[] mPermissions;
        ObservableEmitter<Boolean> mEmitter;
        private final ActivityResultLauncher<String[]> mLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    if (mEmitter != null) {
                        mEmitter.onNext(!result.isEmpty() && !result.containsValue(false));
                        mEmitter.onComplete();
                    }
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions != null) {
                mLauncher.launch(mPermissions);
            } else {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
