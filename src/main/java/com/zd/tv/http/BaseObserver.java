package com.zd.tv.http;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Routes an HttpResult: success with data to onSuccess(T), success with only a message to
 * onSuccess(String), a failed result or a network error to onFailure(code, msg).
 */
public abstract class BaseObserver<T> implements Observer<HttpResult<T>> {

    public static final int SUCCESS = 200;
    /**
     * The code onFailure gets when no answer arrived.
     */
    public static final int NETWORK_ERROR = -1;
    private static final String TAG = "BaseObserver";

    public abstract void onSuccess(T data);

    public void onSuccess(String msg) {
        Log.d(TAG, "success: " + msg);
    }

    public void onFailure(int code, String msg) {
        Log.e(TAG, "failure " + code + ": " + msg);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HttpResult<T> result) {
        if (result.getCode() != SUCCESS) {
            onFailure(result.getCode(), result.getMsg());
        } else if (result.getData() != null) {
            onSuccess(result.getData());
        } else {
            onSuccess(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(NETWORK_ERROR, e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
    }
}
