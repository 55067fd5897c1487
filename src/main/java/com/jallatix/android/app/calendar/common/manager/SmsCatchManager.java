/*
 * Holds one process-wide string, the phone authentication number caught from an SMS, in an eagerly
 * created singleton that every caller shares.
 */
package com.jallatix.android.app.calendar.common.manager;

/**
 * @ClassName : SmsCatchManager
 * @Description : 문자로 받은 휴대폰 인증번호 보관
 */
public class SmsCatchManager {

	private static final SmsCatchManager sInstance = new SmsCatchManager();

	private String m_SmsCatchMessage = "";

	public static SmsCatchManager getInstance() {
		return sInstance;
	}

	public void setSmsCatchMessage(String authNumber) {
		m_SmsCatchMessage = authNumber;
	}
}
