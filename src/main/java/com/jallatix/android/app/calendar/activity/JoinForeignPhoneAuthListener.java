package com.jallatix.android.app.calendar.activity;

import android.content.DialogInterface;
import android.view.View;

import com.jallatix.android.app.calendar.R;

/**
 *  IP가 한국이 아닐때 해외 전화 인증 클릭시
 *
 */
class JoinForeignPhoneAuthListener implements DialogInterface.OnClickListener{

	final JoinActivity activity;

	JoinForeignPhoneAuthListener(JoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 해외거주자 재인증

		// 번호 인증 버튼 감추기
		activity._cont_btn_tel_confirm.setVisibility(View.GONE);

		// 해외 정보
		activity.ll_foreign_view.setVisibility(View.VISIBLE);

		activity._cont_social_warning_tel.setVisibility(View.VISIBLE);
		activity._cont_tv_social_warning_tel.setText(activity.m_Context.getResources().getString(R.string.str_ip_foreing));

		// 번호 인증 동일처리
		activity.m_IsVerificationPhone = true;
		activity.m_IsVerificationPhonePass = true;
	}
}
