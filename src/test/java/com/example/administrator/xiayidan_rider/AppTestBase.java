package com.example.administrator.xiayidan_rider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.xiayidan_rider.feature.login.model.LoginModel;
import com.example.administrator.xiayidan_rider.feature.login.model.UserModel;
import com.example.administrator.xiayidan_rider.server.RiderServer;
import com.example.administrator.xiayidan_rider.utils.api.ApiClient;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Runs the app in Robolectric against the rider server stand-in on the port the app's setting names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static RiderServer server;
    /**
     * While true, new connections of the HTTP clients built in tests go to a closed port and fail;
     * those to hosts other than the server always do.
     */
    protected static volatile boolean offline;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = RiderServer.start(18080);
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    return Collections.singletonList(offline || !"127.0.0.1".equals(uri.getHost())
                            ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)) : Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
        }
    }

    /**
     * Screens that earlier tests left alive stay subscribed to the app's buses: each test gets its
     * own, and its own API client, built with the switchable proxy selector.
     */
    @Before
    public void resetServerAndBuses() {
        offline = false;
        ReflectionHelpers.setStaticField(ApiClient.class, "mRetrofit", null);
        server.reset();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    /**
     * Lets ButterKnife's click guard, re-enabled by a post to the main looper, open for the next
     * test, and drops Glide's singleton, which holds the previous test's application.
     */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
    }

    /**
     * Once the app's requests under way are answered, its next ones fail to connect, as when the
     * connection drops, until offline is reset.
     */
    protected static void goOffline() throws Exception {
        OkHttpClient client = (OkHttpClient) ApiClient.retrofit().callFactory();
        waitUntil(() -> {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            return client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
        offline = true;
        client.connectionPool().evictAll();
    }

    /** Lets the main looper run until the condition holds (server replies arrive on it). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(10);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs a rider in the way LoginActivity stores it: the token first, then the profile. */
    protected static UserModel signIn(String phone, String password) throws Exception {
        Gson gson = new Gson();
        JsonObject login = post("rider/logincount", "loginCode", phone, "password", password);
        UserModel user = MyApplication.getInstance().getUserModel();
        user.initWithToken(gson.fromJson(login.get("data"), LoginModel.class));
        JsonObject detail = post("rider/detail", "accessToken", user.getAccessToken());
        user.initWithUserModel(gson.fromJson(detail.get("data"), UserModel.class));
        return user;
    }

    /** Posts form fields to the server as another client would, and returns its answer. */
    protected static JsonObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        return new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), JsonObject.class);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
