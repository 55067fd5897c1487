package com.jallatix.android.app.calendar.vo;

import java.io.Serializable;

/**
 * 알림 설정 항목 데이터 모델 클래스
 */
public class AlarmInfoModVo implements Serializable {
    private int seq;         // 순번
    private String alarmId;  // 알림 ID
    private String title;    // 알림명
    private String groupYN;  // 묶음 알림 여부

    public AlarmInfoModVo(int seq, String alarmId, String title, String groupYN) {
        this.seq = seq;
        this.alarmId = alarmId;
        this.title = title;
        this.groupYN = groupYN;
    }
}
