/*
 * Adapts an RxJava Subscriber to an ApiCallback. Each emitted item goes to onSuccess. An error
 * first calls onCompleted on the callback and is then turned into an onFailure code and message, a
 * login prompt, or nothing.
 */
package com.example.administrator.xiayidan_rider.utils.rexjava;

import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.utils.api.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class SubscriberCallBack<T> extends Subscriber<T> {
    private ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        apiCallback.onCompleted();
        
        if (e instanceof ApiException) {
        	
            ApiException apiException = (ApiException) e;
            
            // Only codes -1 and -2 keep their own code in onFailure; every other ApiException is
            // matched below by its message and reported with code 0.
            if (apiException.getCode() == -1 || apiException.getCode()== -2) {
                apiCallback.onFailure( apiException.getCode(),e.getMessage());
                System.out.println("--------------------SubscriberCallBack---getMessage-----"+e.getMessage());
                return;
            }

        }
        // 其余的 ApiException 按下面的通用规则处理
        if (e instanceof SocketTimeoutException) {
            apiCallback.onFailure(0, "服务器连接超时");
        } else if (e instanceof HttpException||e instanceof UnknownHostException) {

            // HTTP errors and unresolved hosts produce no onFailure call; the application's login
            // screen is shown instead.
            MyApplication.getInstance().showLogin();

        } else if (e instanceof ConnectException) {
            apiCallback.onFailure(0, "网络中断，请检查您的网络状态");
        
        }else if("用户名或密码错误".equals(e.getMessage())){
            apiCallback.onFailure(0, "用户名或密码错误");
            }else if("用户不存在".equals(e.getMessage())){
            apiCallback.onFailure(0, "用户名或密码错误");
        }else if("登陆失效需要重登录".equals(e.getMessage())){
            // 登陆失效时不回调失败
        }
        else{
            // Reached by any other error, including an ApiException with an unknown code, whose
            // message is empty, so callers can receive code 0 with an empty text.
            apiCallback.onFailure(0, e.getMessage());
        }

    }

    @Override
    public void onNext(T t) {
        apiCallback.onSuccess(t);
    }
}
