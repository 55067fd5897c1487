package com.jallatix.android.app.calendar.vo;

/**
 * 직종 소분류 (JOB_S)
 */
public class JobSVo extends HopeJobVo {
}
