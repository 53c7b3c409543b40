/*
 * Abstract fragment base that wires a presenter to this view once the view exists. onViewCreated
 * gets the presenter from loadPresenter, attaches it, then calls initView and initListener.
 * onDestroy detaches the presenter. Unlike the activity base, there is no initData hook.
 */
package com.zalvozo.mobile.base;

import android.os.Bundle;
import android.view.View;

import com.zalvozo.mobile.mvp.base.BasePresenter;
import com.zalvozo.mobile.mvp.base.BaseView;

public abstract class BaseFragment<P extends BasePresenter> extends SimpleFragment implements BaseView {

    protected P mPresenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化Presenter
        mPresenter = loadPresenter();
        // 初始化通用属性
        initCommonData();
        // Runs after attach, so view setup can already call the presenter.
        initView();
        initListener();
    }

    protected abstract P loadPresenter();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Each onViewCreated call replaces mPresenter with a new instance from loadPresenter.
            // Only the instance held at destroy time is detached here.
            mPresenter.detachView();
        }
    }

    private void initCommonData() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected abstract void initView();

    protected abstract void initListener();

}
