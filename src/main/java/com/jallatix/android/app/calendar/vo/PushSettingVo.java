/*
 * Serializable pair of a push type string and its consent flag string, filled by the constructor
 * or by setters.
 */
package com.jallatix.android.app.calendar.vo;

import java.io.Serializable;

/**
 * 푸쉬 설정 데이터 모델 클래스
 */
public class PushSettingVo implements Serializable {
    private String push_Ty; // 푸시구분
    private String push_Yn; // 푸시수신동의여부

    public PushSettingVo() {}

    public PushSettingVo(String push_Ty,String push_Yn) {
        this.push_Ty = push_Ty;
        this.push_Yn = push_Yn;
    }

    /**
     * Blanks both fields to "", so a cleared setting reads as empty text, not null.
     */
    public void clear() {
        push_Ty = "";
        push_Yn = "";
    }

	public String getPush_Ty() {
		return push_Ty;
	}

	public void setPush_Ty(String push_Ty) {
		this.push_Ty = push_Ty;
	}

	public String getPush_Yn() {
		return push_Yn;
	}

	public void setPush_Yn(String push_Yn) {
		this.push_Yn = push_Yn;
	}

}
