/*
 * Presenter base that holds its view and an ApiStores built from ApiClient's shared Retrofit, and
 * tracks every request it starts in one CompositeSubscription. attachView must run before any
 * request is built from api, which it creates; detachView drops the view and cancels whatever is
 * still running.
 */
package com.example.administrator.xiayidan_rider.utils.base;

import com.example.administrator.xiayidan_rider.utils.api.ApiClient;
import com.example.administrator.xiayidan_rider.utils.api.ApiException;
import com.example.administrator.xiayidan_rider.utils.api.ApiStores;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V> {

    public V mvpView;
    protected ApiStores api;
    private CompositeSubscription mCompositeSubscription;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        // A fresh implementation on each attach; the Retrofit behind it is shared.
        api = ApiClient.retrofit().create(ApiStores.class);
    }

    public void detachView() {
        this.mvpView = null;
        onUnsubscribe();
    }

    /**
     * Runs the request on an io thread and delivers on the main thread. A reply whose status is not
     * 1 is turned into ApiException(status, msg), so SubscriberCallBack routes it to onFailure.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        // Created on first use and kept for all later requests.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        Observable<Object> checked = observable.map(new Func1<Object, Object>() {
            @Override
            public Object call(Object reply) {
                if (reply instanceof HttpResult && ((HttpResult) reply).getStatus() != 1) {
                    HttpResult result = (HttpResult) reply;
                    // Example: status 0 with msg null becomes ApiException(0, "").
                    throw new ApiException(result.getStatus(), result.getMsg() == null ? "" : result.getMsg());
                }
                return reply;
            }
        });
        mCompositeSubscription.add(checked
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void onUnsubscribe() {
        // In RxJava 1 an unsubscribed CompositeSubscription cancels anything added later at once,
        // and this field is never replaced; the hasSubscriptions check leaves an empty one open
        // for reuse.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
