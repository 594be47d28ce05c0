/*
 * Handles JPush broadcasts by their action. A new registration ID is saved on the application's
 * user model, and MainActivity.instance.autoUpDeviceInfo is called when the application reports a
 * main activity. A received notification whose JSON extras carry a non-empty message type is added
 * to the application's warning queue and announced inside the app with a local "refreshOrder"
 * broadcast. Custom messages, opened notifications and the "MESSAGE_REGISTRATION_ID" action are
 * only logged or printed, and any other action goes to an "Unhandled" log.
 */
package com.example.administrator.xiayidan_rider.utils.JPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.feature.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: ");

		if (JPushInterface.ACTION_REGISTRATION_ID
				.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			System.out.println("-----------------------regId----------"+regId);
			// Stores the registration ID on the object returned by getUserModel, so later device-info
			// uploads can read it.
			MyApplication.getInstance().getUserModel().setRegistrationId(bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
			// The upload goes through the static MainActivity.instance, so it is only attempted
			// when the application reports a main activity; otherwise the ID just stays on the
			// user model.
			if(MyApplication.getInstance().isHaveMainActivity()){
				MainActivity.instance.autoUpDeviceInfo();
			}
			
		}else if (JPushInterface.ACTION_MESSAGE_RECEIVED
				.equals(intent.getAction())) {
			Log.d("MyReceiver----", "接受到推送下来的自定义消息===" + bundle.getString(JPushInterface.EXTRA_MESSAGE)
			);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "接受到推送下来的通知");
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Log.d("MyReceiver----", "" + extra);
			Gson gson = new Gson();

			// Null or empty extras skip parsing entirely, so a notification without extras adds no
			// queue entry and sends no refresh.
			if (extra != null && extra.length() > 0) {
				JPushModel jpushModel = gson.fromJson(extra,
						new TypeToken<JPushModel>() {
						}.getType());
				System.out.println("------------------------"+jpushModel.getMessageType());
				// A parsed model without a message type is ignored; only typed notifications reach
				// the warning queue and the order refresh.
				if(!TextUtils.isEmpty(jpushModel.getMessageType())){
					MyApplication.getInstance().addWaringQueue(
							jpushModel.getMessageType());
					Intent broadCastIntent = new Intent();
					// Only receivers registered with LocalBroadcastManager for the "refreshOrder"
					// action get this broadcast, and it carries no extras beyond the action.
					broadCastIntent.setAction("refreshOrder");//设置一个广播识别的索引标识符
					//发广播
					LocalBroadcastManager.getInstance(context).sendBroadcast(broadCastIntent);
					
				}
			}
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d(TAG, "用户点击打开了通知");
			String EXTRAString = bundle
					.getString(JPushInterface.EXTRA_EXTRA);
			System.out.println("MyReceiver EXTRAString="+EXTRAString);
		}else if ("MESSAGE_REGISTRATION_ID".equals(intent.getAction())) {
			String regString= JPushInterface.getRegistrationID(context);
			System.out.println("------------rid--------"+regString);
		} 
		else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

}
