package com.zd.tv.mvp;

/**
 * Joins a screen's model and view; the screen hands both in through setVM.
 */
public abstract class BasePresenter<M, V> {

    protected M mModel;
    protected V mView;

    public void setVM(M model, V view) {
        mModel = model;
        mView = view;
        onStart();
    }

    public abstract void onStart();
}
