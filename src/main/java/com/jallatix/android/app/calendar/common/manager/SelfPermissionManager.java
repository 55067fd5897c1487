/*
 * Checks the calendar and storage runtime permissions against the activity given at construction
 * and, when one is missing, asks the system for it and returns false so the caller stops. The
 * answer arrives later in that activity's onRequestPermissionsResult with one of the three request
 * codes. processPermissionDenied then turns a refusal into a toast.
 */
package com.jallatix.android.app.calendar.common.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * @ClassName : SelfPermissionManager
 * @Description : 실행 중 권한 확인과 요청 (결과는 Activity.onRequestPermissionsResult 로 전달)
 */
public class SelfPermissionManager {

	public static final int MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 2;
	public static final int MY_PERMISSIONS_READ_CALENDAR = 7;
	public static final int MY_PERMISSIONS_WRITE_CALENDAR = 8;

	private final Activity mActivity;

	public SelfPermissionManager(Activity activity) {
		mActivity = activity;
	}

	/**
	 * 캘린더 읽기/쓰기 권한, 없으면 요청하고 false
	 */
	public boolean isPermissonReadCalendar() {
		// Without read access both calendar permissions are requested together under
		// MY_PERMISSIONS_READ_CALENDAR.
		if (!isGranted(Manifest.permission.READ_CALENDAR)) {
			ActivityCompat.requestPermissions(mActivity,
					new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, MY_PERMISSIONS_READ_CALENDAR);
			return false;
		}
		// Reached only when read access is granted, so write access alone is requested, under its
		// own code.
		if (!isGranted(Manifest.permission.WRITE_CALENDAR)) {
			ActivityCompat.requestPermissions(mActivity,
					new String[]{Manifest.permission.WRITE_CALENDAR}, MY_PERMISSIONS_WRITE_CALENDAR);
			return false;
		}
		return true;
	}

	/**
	 * 파일 저장 권한, 없으면 요청하고 false
	 */
	public boolean isPermissonWriteExternalStorage() {
		if (!isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			ActivityCompat.requestPermissions(mActivity,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE);
			return false;
		}
		return true;
	}

	/**
	 * 권한을 거부한 경우 안내
	 */
	public void processPermissionDenied(int requestCode, Activity activity) {
		String message;
		// Both calendar codes share one message; any unknown code gets the generic one.
		switch (requestCode) {
			case MY_PERMISSIONS_READ_CALENDAR:
			case MY_PERMISSIONS_WRITE_CALENDAR:
				message = "캘린더 권한이 없어 스마트폰 캘린더에 일정을 등록하지 못했습니다. 설정 > 애플리케이션에서 권한을 허용해 주세요.";
				break;
			case MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE:
				message = "저장 권한이 없어 파일을 내려받지 못했습니다. 설정 > 애플리케이션에서 권한을 허용해 주세요.";
				break;
			default:
				message = "권한이 거부되었습니다.";
				break;
		}
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}

	private boolean isGranted(String permission) {
		return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
	}
}
