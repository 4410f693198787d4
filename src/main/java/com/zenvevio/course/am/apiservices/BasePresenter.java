/*
 * Holds one view and runs its requests. attachView stores the view and builds the mobile API
 * service. addSubscription subscribes each request on the io thread with results on the main
 * thread and keeps its subscription. detachView clears the view and cancels them all.
 */
package com.zenvevio.course.am.apiservices;

import com.zenvevio.lib.common.Retrofit.RetrofitManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * description: mvp 模式下的presenter基类：持有view（attachView/detachView）和移动端接口，
 * addSubscription 在io线程请求、主线程回调，detachView 时取消所有未完成的请求。
 */
public class BasePresenter<V extends BaseView> {

    /**
     * Null after detachView, so callbacks must check it before use.
     */
    protected V view;
    protected ZenveVioApiInterfaceMobile mobileApiService;
    private CompositeSubscription compositeSubscription;

    public void attachView(V view) {
        this.view = view;
        mobileApiService = RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class);
    }

    public void detachView() {
        view = null;
        // An unsubscribed CompositeSubscription also unsubscribes anything added later, so
        // requests made after detachView never run.
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()) {
            compositeSubscription.unsubscribe();
        }
    }

    /**
     * The observable emits the server's envelope (BaseBean); an ApiCallBack subscriber unwraps it.
     */
    @SuppressWarnings("unchecked")
    protected void addSubscription(Observable observable, Subscriber subscriber) {
        // Created lazily on the first request.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
