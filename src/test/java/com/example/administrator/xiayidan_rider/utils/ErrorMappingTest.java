/*
 * Checks how ApiException picks its message and how SubscriberCallBack turns each kind of error
 * into calls on an ApiCallback. Every assertion states which callbacks ran and in what order:
 * onCompleted comes first, then at most one onFailure, written as code:message.
 */
package com.example.administrator.xiayidan_rider.utils;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import com.example.administrator.xiayidan_rider.AppTestBase;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.utils.api.ApiException;
import com.example.administrator.xiayidan_rider.utils.rexjava.ApiCallback;
import com.example.administrator.xiayidan_rider.utils.rexjava.SubscriberCallBack;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public class ErrorMappingTest extends AppTestBase {

    /**
     * Hands one error to a new SubscriberCallBack and returns the callbacks it made, in order.
     * onSuccess is recorded as "success", onCompleted as "completed", and onFailure as its code
     * and message joined by a colon, for example "-1:操作失败".
     */
    private static List<String> callsAfter(Throwable error) {
        List<String> calls = new ArrayList<>();
        new SubscriberCallBack<Object>(new ApiCallback<Object>() {
            @Override public void onSuccess(Object model) { calls.add("success"); }
            @Override public void onFailure(int code, String msg) { calls.add(code + ":" + msg); }
            @Override public void onCompleted() { calls.add("completed"); }
        }).onError(error);
        return calls;
    }

    @Test
    public void apiExceptionGivesDefaultMessageOnlyForKnownCodes() {
        // An empty message with code -1 or 4 gets a default text, and a non-empty message is kept.
        // A code with no default, such as 7, gives an empty message even when a message was
        // passed.
        assertEquals("操作失败", new ApiException(-1, "").getMessage());
        assertEquals("登陆失效需要重登录", new ApiException(4, "").getMessage());
        assertEquals("验证码错误", new ApiException(-1, "验证码错误").getMessage());
        assertEquals("", new ApiException(7, "未知").getMessage());
    }

    @Test
    public void subscriberCallBackMapsEachErrorToOneFailure() throws Exception {
        assertEquals(asList("completed", "-1:操作失败"), callsAfter(new ApiException(-1, "")));
        assertEquals(asList("completed", "-2:该手机号已注册"), callsAfter(new ApiException(-2, "该手机号已注册")));
        assertEquals(asList("completed", "0:网络中断，请检查您的网络状态"), callsAfter(new ConnectException()));
        assertEquals(asList("completed", "0:服务器连接超时"), callsAfter(new SocketTimeoutException()));
        // Code 3 is reported as code 0 with a fixed text, not with the message it carried.
        assertEquals(asList("completed", "0:用户名或密码错误"), callsAfter(new ApiException(3, "用户不存在")));
        assertEquals(asList("completed", "0:其他错误"), callsAfter(new IllegalStateException("其他错误")));
        // Code 4 leads to no onFailure call at all.
        assertEquals(singletonList("completed"), callsAfter(new ApiException(4, "")));
        // The sign-in comes first so that the 401 check below starts from a signed-in user.
        signIn("13800000001", "123456");
        // An HTTP 401 gives no onFailure call either. Instead, the stored access token becomes
        // empty and a toast asks the user to log in again.
        assertEquals(singletonList("completed"),
                callsAfter(new HttpException(Response.error(401, ResponseBody.create(null, "")))));
        assertEquals("", MyApplication.getInstance().getUserModel().getAccessToken());
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
