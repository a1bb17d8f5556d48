/*
 * Bridges Gson and the app's HttpEncode layer. toJson serializes a request, logs the plain JSON
 * and returns it encoded, while fromJson decodes a reply, maps it onto the requested class and
 * checks its retCode. Each call builds its own Gson and HttpEncode, and only the log tag is
 * shared. fromJson returns null on a decode failure, a finishing Activity, or retCode 13.
 */
package com.tallanex.kaola.jsondto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.LoginActivity;
import com.tallanex.kaola.activity.PayByAccountActivity;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HttpEncode;
import com.tallanex.kaola.widget.CommentTipDialog;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGson {

	static String TAG = "MyGson";

	/***
	 * gson bean 转 jsonStr
	 * 
	 * @param object
	 * @return
	 */
	public static String toJson(Object object) {
		Gson gson = new Gson();
		String data = gson.toJson(object);
		AppLog.i(TAG, "请求：" + data);
		HttpEncode encode = new HttpEncode();
		// Any listed exception leaves this empty, so a failed encoding is returned as "" rather
		// than thrown.
		String encData = "";
		try {
			encData = encode.createEncode(data);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encData;
	}

	/***
	 * gson json转bean ,并处理返回码为13的提示
	 * 
	 * @param context
	 * @param json
	 * @param cls
	 * @return
	 */
	public static <T> T fromJson(final Context context, String json, Class<T> cls) {
		HttpEncode encode = new HttpEncode();
		// Left "" when parseDecode throws, which the check below turns into a parse-error toast
		// and null.
		String retJson = "";
		try {
			retJson = encode.parseDecode(json);
		} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException
				| BadPaddingException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if ("".equals(retJson)) {
			AppToast.showLongText(context, context.getResources().getString(R.string.exception_parse));
			return null;
		}
		AppLog.i(TAG, "返回：" + retJson);

		T entity = null;
		try {

			Gson gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(retJson));
			reader.setLenient(true);
			entity = gson.fromJson(reader, (Type) cls);

			// 会话失效处理
			JSONObject jSONObject = new JSONObject(retJson);
			// Runs after mapping, so a finishing Activity gets null even for a valid reply, and no
			// dialog opens on it.
			if (context instanceof Activity && ((Activity) context).isFinishing()) {
				return null;
			}
			// getInt throws JSONException if retCode is missing or not numeric; the catch then
			// toasts yet still returns the entity mapped above. So {"retCode":0} yields the
			// entity, and {"retCode":13} yields null after the dialog.
			if (jSONObject.getInt("retCode") == 13) {
				final CommentTipDialog dialog = new CommentTipDialog(context, R.style.mydialog);
				dialog.show();
				dialog.setTipInfo("提示", "会话失效，请重新登录", "确定");
				dialog.setClicklistener(new CommentTipDialog.ClickListenerInterface() {
					@Override
					public void doClickListener() {
						// Finishes the activity in BuildConfig.HOME_CONTEXT, opens LoginActivity,
						// then finishes this context, which the cast requires to be an Activity.
						if (BuildConfig.HOME_CONTEXT != null) {
							((Activity) BuildConfig.HOME_CONTEXT).finish();
						}
						// 跳登陆界面
						Intent login = new Intent(context, LoginActivity.class);
						context.startActivity(login);
						((Activity) context).finish();
					}
				});
				if (context instanceof PayByAccountActivity) {
					// 收钞台
					AppToast.showShortText(context, "会话失效，请重新登录");
				}

				return null;
			}

		} catch (JSONException | JsonParseException e) {
			AppToast.showLongText(context, context.getResources().getString(R.string.exception_parse));
		}

		return entity;
	}
}
