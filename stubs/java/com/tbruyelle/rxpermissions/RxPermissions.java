// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, the RxJava 1 line), not served by any registry.
// Only the members the app calls. On subscribe it checks each permission with ContextCompat; the ones not yet
// granted are asked of Android through a headless support Fragment added to the activity (which must be a
// FragmentActivity), and the answers come back from onRequestPermissionsResult. Emits on the main thread.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;
    private PermissionFragment fragment;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true once every permission is granted, false otherwise. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> answers) {
                for (Permission p : answers) {
                    if (!p.granted) {
                        return false;
                    }
                }
                // An empty answer list gives false here, whereas the library's request emits
                // nothing for an empty list and only completes.
                return !answers.isEmpty();
            }
        });
    }

    /** Emits one Permission per name, in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        return Observable.unsafeCreate(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(final Subscriber<? super Permission> subscriber) {
                Runnable ask = new Runnable() {
                    @Override
                    public void run() {
                        ask(permissions).subscribe(subscriber);
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ask.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(ask);
                }
            }
        });
    }

    private Observable<Permission> ask(String[] permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toRequest = new ArrayList<>();
        PermissionFragment holder = null;
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(name, true, false)));
                continue;
            }
            if (holder == null) {
                holder = fragment();
            }
            ReplaySubject<Permission> subject = holder.subjects.get(name);
            if (subject == null) {
                subject = ReplaySubject.create();
                holder.subjects.put(name, subject);
                toRequest.add(name);
            }
            answers.add(subject);
        }
        if (!toRequest.isEmpty()) {
            holder.request(toRequest.toArray(new String[0]));
        }
        return Observable.concat(Observable.from(answers));
    }

    private PermissionFragment fragment() {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment found = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (found != null) {
            fragment = found;
        } else if (fragment == null) {
            fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that asks Android and hands the answers to the waiting subjects. */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        final Map<String, ReplaySubject<Permission>> subjects = new HashMap<>();
        private final List<String[]> pending = new ArrayList<>();

        public PermissionFragment() {
            setRetainInstance(true);
        }

        void request(String[] permissions) {
            if (isAdded()) {
                requestPermissions(permissions, REQUEST_CODE);
            } else {
                pending.add(permissions);
            }
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            for (String[] permissions : pending) {
                requestPermissions(permissions, REQUEST_CODE);
            }
            pending.clear();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                ReplaySubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
                subject.onCompleted();
            }
        }
    }
}
