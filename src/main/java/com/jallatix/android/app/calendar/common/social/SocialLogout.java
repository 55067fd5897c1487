package com.jallatix.android.app.calendar.common.social;

/**
 * @ClassName : SocialLogout
 * @Description : 소셜 로그인 SDK 로그아웃
 */
public class SocialLogout {
}
