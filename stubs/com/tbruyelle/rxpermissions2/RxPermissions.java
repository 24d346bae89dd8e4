// Stand-in for the RxPermissions library, which no registry here serves: request(...) emits true
// once every permission is granted, asking the user through a headless Fragment when needed.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";
    private final Activity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits one value, true when all the permissions are granted, then completes. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ask(permissions, emitter);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> ask(permissions, emitter));
            }
        });
    }

    private void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            emit(emitter, true);
        } else if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionsFragment();
                fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            }
            fragment.ask(missing.toArray(new String[0]), granted -> emit(emitter, granted));
        } else {
            // A plain Activity gets no result back here: ask, and report the state as it is now.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0x5150);
            emit(emitter, false);
        }
    }

    private static void emit(ObservableEmitter<Boolean> emitter, boolean granted) {
        if (!emitter.isDisposed()) {
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }

    interface Result {
        void done(boolean granted);
    }

    /** Headless fragment that runs one system permission request at a time. */
    public static class PermissionsFragment extends Fragment {
        private final ArrayDeque<Object[]> queue = new ArrayDeque<>();
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        void ask(String[] permissions, Result result) {
            queue.add(new Object[]{permissions, result});
            if (queue.size() == 1) {
                launcher.launch(permissions);
            }
        }

        private void onResult(Map<String, Boolean> granted) {
            Object[] head = queue.poll();
            if (head != null) {
                boolean all = !granted.isEmpty();
                for (Boolean g : granted.values()) {
                    all &= Boolean.TRUE.equals(g);
                }
                ((Result) head[1]).done(all);
            }
            Object[] next = queue.peek();
            if (next != null) {
                launcher.launch((String[]) next[0]);
            }
        }
    }
}
