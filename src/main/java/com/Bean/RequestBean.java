package com.Bean;

import android.app.Activity;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONObject;

/**
 * What a task needs for one request: the screen that receives the answer, the URL, the JSON body
 * (or a multipart body) and whether a loader is shown meanwhile.
 */
public class RequestBean {

	private Activity mActivity;
	private String mURL;
	private JSONObject mJsonObject;
	private boolean mLoader;
	private MultipartEntity mMultipartEntity;

	public RequestBean(Activity activity, String url, JSONObject jsonObject, boolean loader) {
		mActivity = activity;
		mURL = url;
		mJsonObject = jsonObject;
		mLoader = loader;
	}

	public Activity getActivity() {
		return mActivity;
	}

	public String getURL() {
		return mURL;
	}

	public JSONObject getJsonObject() {
		return mJsonObject;
	}

	public boolean isLoader() {
		return mLoader;
	}

	public MultipartEntity getMultipartEntity() {
		return mMultipartEntity;
	}

	public void setMultipartEntity(MultipartEntity multipartEntity) {
		mMultipartEntity = multipartEntity;
	}
}
