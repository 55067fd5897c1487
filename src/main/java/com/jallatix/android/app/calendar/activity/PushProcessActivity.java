/*
 * Relays a push notification into the app. It reads an optional PUSH_DATA string from the
 * launching intent. It then restarts the task at MainActivity when AppConstans.IS_APP_RUNNED is
 * set, or at SplashActivity otherwise, forwarding the push data, and closes itself without
 * animation. Push-log update responses, under request code 1028, are only logged.
 */
package com.jallatix.android.app.calendar.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.network.NetworkManager;
import com.jallatix.android.app.calendar.common.util.Dlog;

import org.json.JSONObject;

public class PushProcessActivity extends BaseActivity implements NetworkManager.OnRequestResponse{

	private String mIndexingUrl = "";

	/**
	 * 트랜잭션 처리
	 */
	private NetworkManager m_NetworkManager;

	/**
	 * 푸시 데이터
	 */
	private String mPushData = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init()
	{
		m_NetworkManager = new NetworkManager(m_Context, m_CustomProgressDialog, this);

		try
		{
			Intent intent = getIntent();

			if (intent != null)
			{
				Bundle extras = intent.getExtras();

				if (extras != null && extras.getString("PUSH_DATA") != null)
				{
					mPushData = intent.getStringExtra("PUSH_DATA");
					Dlog.e("=== intent push data === ");
				} 
			}
		}  
		catch (Exception e)
		{
			e.printStackTrace();
		} 
		finally
		{
			// Runs in finally so the redirect and finish happen even if reading the extras throws;
			// makeRestartActivityTask clears the existing task so the chosen screen becomes its
			// root.
			Intent pushIntent = null;

			if (AppConstans.IS_APP_RUNNED) {
				pushIntent = Intent.makeRestartActivityTask(new ComponentName(
						m_Context, MainActivity.class));
			} else {
				pushIntent = Intent.makeRestartActivityTask(new ComponentName(
						m_Context, SplashActivity.class));
			}

			if (pushIntent != null) {
				// An empty string, the default when no extra was found, is not forwarded.
				if (mPushData != null && mPushData.length() > 0) {
					pushIntent.putExtra("PUSH_DATA", mPushData);

				}
			}

			startActivity(pushIntent);

			overridePendingTransition(0, 0);

			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Dlog.e("onNewIntent intent ::" + intent);
	}
	
	/**
	 * 푸시로그 업데이트
	 * 
	 * @param websiteId
	 *            프로그램 ID
	 * @param logId
	 *            푸시 순번
	 */
	private void reqPushLogUpdate(String websiteId, String logId)
	{
		try {
			// The body carries service id 004, the program id, the push sequence and the stored
			// member number; failures in building or sending are only printed.
			JSONObject paramObject = new JSONObject();
			paramObject.put("Svc_Id", "004");
			paramObject.put("Program_Id", websiteId);
			paramObject.put("Push_Seq", logId);
			paramObject.put("Mem_No", m_UserInfoPreference.getMemNumber());

			m_NetworkManager.requestPost(
					1028,
					"https://mapi.recruit-app.example/Mobile.Log/PushLog.svc/LogUpdate", paramObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnRequestSuccess(int requestCode, String result) {
		if (requestCode == 1028) {
			Dlog.e("nREQUEST_PUSH_LOG_UPDATE ");
		}
	}

	@Override
	public void OnRequestFail(int requestCode, String result) {
		if (requestCode == 1028) {
			Dlog.e("nREQUEST_PUSH_LOG_UPDATE ");
		}
	}
}
