package com.zd.tv.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zd.tv.mvp.BaseModel;
import com.zd.tv.mvp.BasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Inflates getLayoutId, binds its views through ButterKnife, makes the presenter P and the model M
 * named by the subclass's type arguments and joins them with this fragment as the view, then runs
 * viewCreate. A subclass that gives no type arguments has no presenter.
 */
public abstract class BaseFramgent<P extends BasePresenter, M extends BaseModel> extends SupportFragment {

    protected P mPresenter;
    protected Context mContext;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            try {
                mPresenter = ((Class<P>) arguments[0]).newInstance();
                mPresenter.setVM(((Class<M>) arguments[1]).newInstance(), this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        viewCreate(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void viewCreate(Bundle savedInstanceState);
}
