package com.project.baselibrary.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求的观察者基类：子类实现 onNext 处理结果，实现 onFail 处理已转换为 {@link ExceptionHandle.ResponeThrowable} 的异常
 *
 * @param <T> 结果类型
 */
public abstract class MySubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        onFail(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    /**
     * 请求失败
     *
     * @param e 错误码与提示文字
     */
    protected abstract void onFail(ExceptionHandle.ResponeThrowable e);
}
