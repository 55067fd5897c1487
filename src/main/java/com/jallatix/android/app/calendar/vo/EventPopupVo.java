/*
 * Serializable holder for one event popup: an int sequence, a target type code, an image path, a
 * link URL and content text. It is filled by the five-argument constructor or by setters, and
 * clear() wipes it for reuse.
 */
package com.jallatix.android.app.calendar.vo;

import java.io.Serializable;

/**
 * 이벤트 정보 팝업 데이터 모델 클래스
 */
public class EventPopupVo implements Serializable {
    int seq ; // 이벤트 식별값
    String cont_Ty; // 대상 유형
    String event_Img_Path; // 이벤트 이미지 경로
    String link_Url; // 이벤트 링크 URL
    String cont;

    /**
     * Leaves the strings null and seq at 0, unlike clear(), which sets the strings to empty.
     */
    public EventPopupVo() {}

    public EventPopupVo(int seq ,String cont_Ty,String event_Img_Path,String link_Url,String cont) {
        this.seq = seq;
        this.cont_Ty = cont_Ty;
        this.event_Img_Path = event_Img_Path;
        this.link_Url = link_Url;
        this.cont = cont;
    }

    /**
     * Resets seq to 0 and every string to "", so after this the getters return empty strings, not
     * null.
     */
    public void clear() {
    	seq = 0;
        cont_Ty = "";
        event_Img_Path = "";
        link_Url = "";
        cont = "";
    }

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public String getCont_Ty() {
		return cont_Ty;
	}

	public void setCont_Ty(String cont_Ty) {
		this.cont_Ty = cont_Ty;
	}

	public String getEvent_Img_Path() {
		return event_Img_Path;
	}

	public void setEvent_Img_Path(String event_Img_Path) {
		this.event_Img_Path = event_Img_Path;
	}

	public String getLink_Url() {
		return link_Url;
	}

	public void setLink_Url(String link_Url) {
		this.link_Url = link_Url;
	}

	public String getCont() {
		return cont;
	}

	public void setCont(String cont) {
		this.cont = cont;
	}

}
