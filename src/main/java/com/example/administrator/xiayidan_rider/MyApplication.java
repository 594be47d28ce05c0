/*
 * Application singleton that sets up third-party SDKs, the user session, a local image folder and
 * an activity list when the process starts, and hands them to the rest of the app through
 * getInstance. Network code reads the logged-in user's access token through
 * getDefaultParamsUseToken, and showLogin clears that user and resets the task to the login
 * screen. Alert sounds go through a first-in first-out queue: addWaringQueue adds a type,
 * playWaring takes the next one, and playVoice vibrates and plays each sound twice before its
 * completion listener moves on. Activities register in mList so removeOtherActivity and exit can
 * finish them together.
 */
package com.example.administrator.xiayidan_rider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.example.administrator.xiayidan_rider.feature.login.model.UserModel;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.utils.util.GlideUtils;
import com.maitianer.kisstools.KissTools;
import com.maitianer.kisstools.utils.MsgToastUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static MyApplication instance;
    /**
     * Filled from local storage in onCreate and replaced by setUser; its access token feeds
     * getDefaultParamsUseToken.
     */
    private UserModel user;

    private String token;

    /**
     * Activities added through addActivity; the scan there keeps each one in the list once.
     */
    private List<Activity> mList;


    /**
     * Starts false in onCreate and changes only through setHaveMainActivity.
     */
    private boolean haveMainActivity;

    private String imgPath;

    private String localPath;

    /**
     * Holds at most one player, because playWaring releases the previous one before it creates the
     * next.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Pending alert types, taken from the front by playWaring.
     */
    private LinkedList<String> mediaLinkedList = new LinkedList<>();

    /**
     * Plays left for the current sound; playWaring sets it to 2 and each completion takes one off.
     */
    private int mediaCount;

    @Override
    public void onCreate() {
        super.onCreate();
        KissTools.setContext(this);
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        SDKInitializer.initialize(this);
        initWechatPay();
        initJPush();
        this.mList = new LinkedList<Activity>();

        user = new UserModel();
        // The new UserModel is filled through loadInfoFromLocal before any request can read its
        // token.
        user.loadInfoFromLocal();

        // External storage is used only when it is mounted; otherwise files go under the app's
        // data folder, e.g. /data/data/<package>/xiayidanrider, and in both cases imgPath ends in
        // /images/.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            localPath = Environment.getExternalStorageDirectory()
                    + "/xiayidanrider";
        } else {
            localPath = "/data/data/" + getPackageName()
                    + "/xiayidanrider";
        }
        imgPath = localPath + "/images/";
        File f = new File(imgPath);
        // mkdirs also creates missing parent folders, so the whole chain up to images/ is created
        // here; its result is not checked.
        if(!f.exists()){
            f.mkdirs();
        }
        //初始化图片加载工具
        GlideUtils.init(this);
        //等登陆的时候再更改mainActivity状态
        haveMainActivity = false;


    }

    //设置状态栏透明
    public void setTransparentStatusBar(Activity activity) {
        // On Lollipop and later the layout flags let content draw behind the status bar and the
        // bar gets a color; on KitKat only the translucent-status flag is OR'd into the window
        // attributes, so the flags already set are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(getResources().getColor(R.color.sys_tatleback)); //可自定义颜色
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
    }

    /**
     * Static variant that takes the color resource from the caller; below Lollipop it does
     * nothing, and any exception, such as a missing resource, is printed and not thrown.
     */
    public static void setTransparentStatusBar(Activity activity, int colorResId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // Let the window draw the system bar background
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化极光推送
     */
    private void initJPush() {
        //开启debug模式，这样才能显示log
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //关闭极光的崩溃日志上报
        JPushInterface.stopCrashHandler(this);
    }

    private IWXAPI iwxapi;

    /**
     * The IWXAPI created here is not stored, so getIwxapi returns null until setIwxapi is called.
     */
    private void initWechatPay() {
        // 将该app注册到微信，创建的对象不保存
        WXAPIFactory.createWXAPI(this, null).registerApp("WECHAT_APP_ID");
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    public void setIwxapi(IWXAPI iwxapi) {
        this.iwxapi = iwxapi;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    //用于获取默认所有网络请求都需要带的参数
    public Map<String, String> getDefaultParams() {

        Map<String, String> params = new HashMap<String, String>();
        return params;

    }
    /**
     * Same as getDefaultParams plus the current user's access token; HashMap also accepts a null
     * token as the value.
     */
    public Map<String, String> getDefaultParamsUseToken() {

        Map<String, String> params = new HashMap<>();
        params.put("accessToken",user.getAccessToken());
        return params;

    }

    public UserModel getUserModel() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
    public boolean isHaveMainActivity() {
        return haveMainActivity;
    }

    public void setHaveMainActivity(boolean haveMainActivity) {
        this.haveMainActivity = haveMainActivity;
    }

    /**
     * The stored user is cleared before the login screen opens; NEW_TASK is needed to start an
     * activity from the Application context, and CLEAR_TASK removes the existing activities so
     * Back cannot return to them.
     */
    public void showLogin(){
        MsgToastUtil.MsgBox(this, "登录失效，请重新登录");
        user.clear();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * True only for state 4.
     */
    public static boolean isOutOfLine(int state) {
        return 4 == state ;
    }

    public String getImgPath() {
        return imgPath;
    }

    //加入语音提示队列，当前没有在播放时立即开始播放
    public void addWaringQueue(String type) {
        mediaLinkedList.add(type);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return;
        }
        playWaring();
    }

    //播放通知消息
    public void playWaring() {
        if(mediaLinkedList.size() == 0){
            return;
        }
        String type = mediaLinkedList.removeFirst();
        // A null or empty type is removed and plays nothing, like an unknown type below.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // The previous alert's player is done with: only the newest one is kept.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Only "assigned" and "qiangdan" have sounds; any other type, or a MediaPlayer.create that
        // returns null, leaves mediaPlayer null and stops here, so later entries stay in the queue
        // until the next addWaringQueue call.
        switch (type) {
            case "assigned":
                mediaPlayer = MediaPlayer.create(MyApplication.getInstance(), R.raw.assigned);
                break;
            case "qiangdan":
                mediaPlayer = MediaPlayer.create(MyApplication.getInstance(), R.raw.qiangdan);
                break;
            default:
                mediaPlayer = null;
                break;
        }
        if (mediaPlayer == null) {
            return;
        }
        // Each alert plays twice: the count starts at 2, the first completion leaves 1 and plays
        // again, and the second leaves 0 and moves on to the next queued type.
        mediaCount = 2;
        playVoice();
    }

    private void playVoice() {
        //首先震动一下
        Vibrator vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The vibrator reads the array as alternating off and on times in milliseconds, which
        // gives three 200 ms pulses with 50 ms pauses; -1 plays the pattern once.
        long[] pattern = {50, 200, 50, 200, 50, 200};   // 停止 开启 停止 开启
        vb.vibrate(pattern, -1);                // 不重复

        mediaPlayer.start();
        // The listener is set again on each call, and it drives both the repeat and the queue, so
        // it alone moves playback forward.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer player) {
                mediaCount -- ;
                if(mediaCount >0){
                    playVoice();
                }else{
                    playWaring();
                }
            }
        });
    }

    /**
     * Empties the queue and halts the current sound; the player is not released here but by the
     * next playWaring.
     */
    public void stopWaring() {
        if (mediaPlayer == null) {
            return;
        }
        mediaLinkedList.clear();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public boolean checkSelfPermission(String[] permissions) {
        // Below Android M permissions are granted at install, so the method returns true;
        // otherwise it returns false at the first permission not granted, and true for an empty
        // array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 把该Activity加到list中已回收
     * @param activity
     */
    public void addActivity(Activity activity) {
        // Uses equals, so an activity added twice stays in the list once.
        boolean isIN = false;
        for (Activity a : mList) {
            if (a.equals(activity)) {
                isIN = true;
            }
        }
        if (isIN == false) {
            mList.add(activity);
        }
    }

    /**
     * 移除某Activity
     * @param activity
     */
    public void removeActivity(Activity activity) {
        // List.remove drops the first equal entry, which is the only one because of the check in
        // addActivity.
        boolean isIN = false;
        for (Activity a : mList) {
            if (a.equals(activity)) {
                isIN = true;
            }
        }
        if (isIN ) {
            mList.remove(activity);
        }
    }

    /**
     * 除了某个Activity，其余全部销毁
     * @param c
     */
    public void removeOtherActivity(Activity c) {
        // Finishes every listed activity except c; no entries are removed from the list here, and
        // an exception is printed and ends the loop.
        try {
            for(Activity activity : mList) {
                if (activity != null
                        && !activity.equals(c)) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 除了某个Activity销毁
     * @param c
     */
    public void removeActivityExcept(Activity c) {
        // Finishes all listed activities other than c; the first exception is printed and stops
        // the loop.
        try {
            for(Activity activity : mList) {
                if (activity != null
                        && !activity.equals(c)) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭所有页面,退出程序
     */
    public void exit() {
        // Finishes each listed activity, then System.exit(0) in finally ends the process even if
        // finishing throws.
        try {
            for(Activity activity : mList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }


}
