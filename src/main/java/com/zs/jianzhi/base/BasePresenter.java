/*
 * Holds a presenter's attached view and collects the RxJava Disposables of its requests.
 * attachView stores the view and builds a dynamic proxy over the view class's interfaces that
 * forwards calls only while attached. detachView drops the view and disposes every collected
 * request.
 */
package com.zs.jianzhi.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class BasePresenter<V extends IView> implements InvocationHandler {
    protected V mView;
    private V sProxyView;
    private WeakReference<V> sWeakReference;
    private CompositeDisposable sCompositeDisposable;

    //绑定View
    public void attachView(V view) {
        sWeakReference = new WeakReference<>(view);
        mView = sWeakReference.get();
        Class<?> cals = view.getClass();
        // getInterfaces lists only interfaces declared directly on the view's class, not those of
        // its superclasses, so the proxy implements just those.
        sProxyView = (V) Proxy.newProxyInstance(cals.getClassLoader(), cals.getInterfaces(), this);
    }

    //获取一个代理View
    public V getView() {
        return sProxyView;
    }


    //关联View
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (isAttached()) {
            // While attached, the call goes to the real view; after detachView it returns null
            // without calling anything.
            return method.invoke(mView, args);
        } else {
            return null;
        }
    }

    //判断是否绑定成功
    public boolean isAttached() {
        // detachView nulls mView but keeps the proxy, so this turns false after detach.
        return sProxyView != null && mView != null;
    }

    //解绑View
    public void detachView() {
        // Clears the view references and disposes every request.
        if (sWeakReference != null) {
            sWeakReference.clear();
            sWeakReference = null;
        }
        mView = null;
        clearAllDisposable();
    }

    //添加disposable
    public void addSubscribe(Disposable disposable) {
        if (sCompositeDisposable == null) {
            sCompositeDisposable = new CompositeDisposable();
        }
        sCompositeDisposable.add(disposable);
    }

    //移除disposable
    public void removeDisposable(Disposable disposable) {
        if (sCompositeDisposable != null && sCompositeDisposable.size() > 0) {
            if (disposable != null) {
                try {
                    // CompositeDisposable.remove also disposes the removed disposable.
                    sCompositeDisposable.remove(disposable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //移除全部disposable
    public void clearAllDisposable() {
        if (sCompositeDisposable != null && sCompositeDisposable.size() > 0) {
            sCompositeDisposable.clear();
        }
        // Nulled after clearing, so an addSubscribe after detach starts a fresh container.
        sCompositeDisposable = null;
    }
}
