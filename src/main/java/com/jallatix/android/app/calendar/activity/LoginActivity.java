/*
 * Runs every sign-in path of the app: id and password, PaycoLoginManager login or join, an Apple
 * web page, and the SocialSignIn providers. Each social path ends in checkMember, which stores the
 * account in the m_ fields and either calls reqLogin or starts the email lookup. Requests go out
 * through NetworkManager and return to OnRequestSuccess by request code: REQUEST_LOGIN goes to
 * processLogin, and REQUEST_EXIST_EMAIL then REQUEST_MEM_EMAIL_LIST lead to JoinActivity or to a
 * linking login. processLogin saves the member to m_UserInfoPreference and finishLogin closes the
 * screen.
 */
package com.jallatix.android.app.calendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.json.JSONWrap;
import com.jallatix.android.app.calendar.common.network.NetworkManager;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.StringUtils;
import com.pridalio.android.paycologin.OnLoginListener;
import com.pridalio.android.paycologin.PaycoLoginError;
import com.pridalio.android.paycologin.auth.PaycoLoginManager;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.model.user.PaycoMemberProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import social.signin.SocialSignIn;

/**
 * @ClassName : LoginActivity
 * @Description : 로그인 (아이디/비밀번호, 페이코, 애플, 네이버, 카카오, 구글, 페이스북, 트위터)
 * 소셜 로그인은 그 소셜 계정이 연결된 회원으로 로그인하고, 그런 회원이 없으면 같은 이메일의 회원을 찾아(1017, 1018) 간편 회원가입(JoinActivity)으로 보낸다.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, NetworkManager.OnRequestResponse {

	private static final int REQUEST_LOGIN = 1032;			// 로그인 (Login2.svc slmixjson)
	private static final int REQUEST_EXIST_EMAIL = 1017;	// 이메일 가입 여부
	private static final int REQUEST_MEM_EMAIL_LIST = 1018;	// 이메일로 가입된 계정 목록

	private static final int ACTIVITY_APPLE_LOGIN = 2000;	// 애플 로그인 웹뷰
	private static final int ACTIVITY_FIND_ID_PW = 2001;	// 아이디/비밀번호 찾기 웹뷰

	/**
	 * Sent as the partner code for those accounts. PARTNER_JALLATIX is only written as PCO for
	 * id/password logins (see processLogin).
	 */
	private static final String PARTNER_PAYCO = "1083";
	private static final String PARTNER_APPLE = "1191";
	private static final String PARTNER_JALLATIX = "596";	// 잡포털 아이디 회원

	private static final String LOGIN_URL = "https://mapi.jobportal.example/iPhone.Common/Login2.svc/slmixjson";
	private static final String APPLE_LOGIN_URL = "https://www.jobportal.example/login/applelogin.asp?f=android";
	private static final String JOIN_URL = "https://www.jobportal.example/join/m_join.asp?f=android";
	private static final String FIND_ID_PW_URL = "https://edit.jobportal.example/Support/M_SearchIdPw.asp?PageId=L01&f=android";

	private NetworkManager m_NetworkManager;

	private EditText edt_login_id;
	private EditText edt_login_pw;

	private boolean m_IsNewStart = false;		// 로그인 후 메인을 새로 시작
	private boolean m_IsSocialLink = false;		// 이 소셜 계정으로 로그인하며 가입하려던 소셜 계정을 연결
	/**
	 * The social account to attach, read from the intent. It is passed as reqLogin's partner,
	 * social id and token once the account now signing in matches a member in the email list.
	 */
	private String m_LinkSocialId = "";
	private String m_LinkPartnerCd = "";
	private String m_LinkAccessToken = "";

	// 로그인 중인 계정
	private String m_UserPwd = "";
	/**
	 * checkMember sets these before a request is sent (reqLogin clears them for id/password), and
	 * the response callbacks read them back. Starting a second login before the first answer
	 * arrives overwrites what those callbacks see.
	 */
	private String m_PartnerCd = "";
	private String m_SocialId = "";
	private String m_AccessToken = "";
	private String m_Email = "";
	private String m_Etc = "";
	/**
	 * Trimmed IsExistIncID from the REQUEST_EXIST_EMAIL response. Every checkMember resets it to
	 * "N", so JoinActivity never gets a value left over from an earlier account.
	 */
	private String m_IsExistIncID = "N";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// This activity is the listener, so every answer arrives in OnRequestSuccess or
		// OnRequestFail with the request code it was sent with.
		m_NetworkManager = new NetworkManager(m_Context, m_CustomProgressDialog, this);
		initView();
		processIntent(getIntent());
	}

	private void initView() {
		edt_login_id = (EditText) findViewById(R.id.edt_login_id);
		edt_login_pw = (EditText) findViewById(R.id.edt_login_pw);
		int[] buttons = {R.id.btn_login_back, R.id.btn_login, R.id.btn_login_payco, R.id.btn_login_naver, R.id.btn_login_kakao,
				R.id.btn_login_google, R.id.btn_login_facebook, R.id.btn_login_twitter, R.id.btn_login_apple,
				R.id.tv_login_join, R.id.tv_login_find};
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
	}

	/**
	 * 다른 화면이 요청한 로그인 방법 실행
	 */
	private void processIntent(Intent intent) {
		// These flags are read before any login starts, because checkMember, openJoin and
		// finishLogin read them later when the answers arrive.
		m_IsNewStart = intent.getBooleanExtra("NEW_START_ACTIVITY", false);
		m_IsSocialLink = intent.getBooleanExtra("SOCIAL_LINK_LOGIN", false);
		m_LinkSocialId = StringUtils.nvl(intent.getStringExtra("SOCIAL_LINK_SOCIAL_ID"));
		m_LinkPartnerCd = StringUtils.nvl(intent.getStringExtra("SOCIAL_LINK_PARTNER_CD"));
		m_LinkAccessToken = StringUtils.nvl(intent.getStringExtra("SOCIAL_LINK_ACCESS_TOKEN"));

		// Only one action runs, in this order: web-join login, Payco join, Payco login, Apple,
		// then the social types.
		if (intent.getBooleanExtra("WEBVIEW_JOIN", false)) {
			// 웹 회원가입을 마친 아이디로 로그인
			reqLogin(StringUtils.nvl(intent.getStringExtra("WEBVIEW_JOIN_ID")), StringUtils.nvl(intent.getStringExtra("WEBVIEW_JOIN_PWD")), "", "", "");
		} else if (intent.getBooleanExtra("PAYCO_JOIN", false)) {
			PaycoLoginManager.getInstance().join(this, m_OnPaycoLoginListener);
		} else if (intent.getBooleanExtra("PAYCO_LOGIN", false)) {
			PaycoLoginManager.getInstance().login(this, m_OnPaycoLoginListener);
		} else if (intent.getBooleanExtra("APPLE_LOGIN", false)) {
			doAppleLogin();
		} else {
			// The array order decides which one wins if several flags are set; only the first true
			// flag starts a sign-in.
			for (String loginType : new String[]{"NAVER_LOGIN", "KAKAO_LOGIN", "GOOGLE_LOGIN", "FACEBOOK_LOGIN", "TWITTER_LOGIN"}) {
				if (intent.getBooleanExtra(loginType, false)) {
					doSocialLogin(loginType);
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_login_back:
				finish();
				break;
			case R.id.btn_login:
				// The id is trimmed but the password is not, so spaces typed in the password are
				// sent as part of it.
				String id = edt_login_id.getText().toString().trim();
				String pwd = edt_login_pw.getText().toString();
				if (id.length() == 0) {
					Toast.makeText(this, getString(R.string.easy_login_id_error), Toast.LENGTH_SHORT).show();
				} else if (pwd.length() == 0) {
					Toast.makeText(this, getString(R.string.easy_login_pass_error), Toast.LENGTH_SHORT).show();
				} else {
					reqLogin(id, pwd, "", "", "");
				}
				break;
			case R.id.btn_login_payco:
				PaycoLoginManager.getInstance().login(this, m_OnPaycoLoginListener);
				break;
			case R.id.btn_login_apple:
				doAppleLogin();
				break;
			case R.id.btn_login_naver:
				doSocialLogin("NAVER_LOGIN");
				break;
			case R.id.btn_login_kakao:
				doSocialLogin("KAKAO_LOGIN");
				break;
			case R.id.btn_login_google:
				doSocialLogin("GOOGLE_LOGIN");
				break;
			case R.id.btn_login_facebook:
				doSocialLogin("FACEBOOK_LOGIN");
				break;
			case R.id.btn_login_twitter:
				doSocialLogin("TWITTER_LOGIN");
				break;
			case R.id.tv_login_join:
				// 웹 회원가입 (페이코 가입을 고르면 1001 로 돌아온다)
				Intent join = new Intent(this, WebViewJoinActivity.class);
				join.putExtra("url", JOIN_URL);
				join.putExtra("call_type", "join");
				// The same request code returns either the Payco-join result code or RESULT_OK;
				// onActivityResult tells the two apart.
				startActivityForResult(join, WebViewJoinActivity.ACTIVITY_PACYO_JOIN);
				break;
			case R.id.tv_login_find:
				// 찾기 페이지의 소셜 로그인 선택은 LOGIN_TYPE 으로 돌아온다
				Intent find = new Intent(this, WebViewDefaultActivity.class);
				find.putExtra("url", FIND_ID_PW_URL);
				startActivityForResult(find, ACTIVITY_FIND_ID_PW);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Dlog.e("onActivityResult requestCode :: " + requestCode + " resultCode :: " + resultCode);
		// PaycoLoginManager is offered the result first; when it handles it, the request codes
		// below are not checked.
		if (PaycoLoginManager.getInstance().onActivityResult(requestCode, resultCode, data)) {
			return;
		}
		if (requestCode == ACTIVITY_APPLE_LOGIN && resultCode == RESULT_OK && data != null) {
			// 애플 로그인 페이지의 응답 {"id", "email", "name", "token"}
			try {
				// A missing or unparsable extra becomes "" and throws, as does a missing id or
				// token; each ends in the login_fail toast. etc is sent as {"name": "..."}, and
				// name is "" when absent.
				JSONObject apple = new JSONObject(StringUtils.nvl(data.getStringExtra("APPLE_LOGIN_REQ")));
				checkMember(PARTNER_APPLE, apple.getString("id"), apple.getString("token"), apple.optString("email"),
						new JSONObject().put("name", apple.optString("name")).toString());
			} catch (JSONException e) {
				Toast.makeText(this, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == WebViewJoinActivity.ACTIVITY_PACYO_JOIN) {
			// The Payco-join result starts the Payco join flow. RESULT_OK goes straight to
			// finishLogin without a login request here.
			if (resultCode == WebViewJoinActivity.ACTIVITY_RESULT_CODE_PACYO_JOIN) {
				PaycoLoginManager.getInstance().join(this, m_OnPaycoLoginListener);
			} else if (resultCode == RESULT_OK) {
				// 웹 회원가입 후 로그인까지 마침
				finishLogin();
			}
		} else if (requestCode == ACTIVITY_FIND_ID_PW && resultCode == RESULT_OK && data != null) {
			// Only a non-empty LOGIN_TYPE starts a sign-in; "APPLE_LOGIN" needs the web page, and
			// any other value goes to doSocialLogin.
			String loginType = StringUtils.nvl(data.getStringExtra("LOGIN_TYPE"));
			if (loginType.equals("APPLE_LOGIN")) {
				doAppleLogin();
			} else if (loginType.length() > 0) {
				doSocialLogin(loginType);
			}
		}
	}

	/**
	 * 애플 로그인 웹뷰
	 */
	private void doAppleLogin() {
		Intent intent = new Intent(this, WebViewAppleLoginActivity.class);
		intent.putExtra("url", APPLE_LOGIN_URL);
		startActivityForResult(intent, ACTIVITY_APPLE_LOGIN);
	}

	/**
	 * 네이버, 카카오, 구글, 페이스북, 트위터 로그인
	 *
	 * @param loginType NAVER_LOGIN, KAKAO_LOGIN, GOOGLE_LOGIN, FACEBOOK_LOGIN, TWITTER_LOGIN
	 */
	private void doSocialLogin(String loginType) {
		// "KAKAO_LOGIN" becomes "KAKAO", then "kakao", which is also the provider name passed to
		// SocialSignIn.signIn.
		final String provider = loginType.replace("_LOGIN", "").toLowerCase();
		final String partnerCd;
		switch (provider) {
			case "naver":
				partnerCd = "1008";
				break;
			case "kakao":
				partnerCd = "1007";
				break;
			case "google":
				partnerCd = "1009";
				break;
			case "facebook":
				partnerCd = "468";
				break;
			// "TWITTER_LOGIN" and any type not matched above take this code.
			default:
				partnerCd = "275";
				break;
		}
		SocialSignIn.signIn(this, provider, new SocialSignIn.OnSignInListener() {
			@Override
			public void onSignIn(SocialSignIn.Account account) {
				try {
					// For example, {"name": "...", "gender": "..."}. It is handed on unchanged to
					// JoinActivity as "etc" if no member is found.
					String etc = new JSONObject().put("name", account.name).put("gender", account.gender).toString();
					checkMember(partnerCd, account.id, account.accessToken, account.email, etc);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(String message) {
				// message 가 없으면 사용자가 취소
				if (message != null) {
					Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 페이코 로그인/가입 결과
	 */
	private final OnLoginListener m_OnPaycoLoginListener = new OnLoginListener() {
		@Override
		public void onLogin(final String accessToken) {
			// Both callbacks use runOnUiThread, so the profile handling and the toasts run on the
			// main thread whatever thread the library calls back on.
			PaycoLoginManager.getInstance().requestMemberProfile(new HttpExecutor.OnResponseListener<PaycoMemberProfile>() {
				@Override
				public void onSuccess(final ApiResult<PaycoMemberProfile> result) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							processPaycoProfile(accessToken, result.getData());
						}
					});
				}

				@Override
				public void onFailure(Exception exception) {
					Dlog.e("payco profile fail :: " + exception);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(LoginActivity.this, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
						}
					});
				}
			});
		}

		@Override
		public void onCancel() {
			Dlog.e("payco login cancel");
		}

		@Override
		public void onFail(PaycoLoginError error) {
			Toast.makeText(LoginActivity.this, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * 페이코 회원 정보 → 회원가입 화면이 읽는 {"memberProfile":{idNo, name, sexCode, id, cellphoneNumber, birthday}}
	 */
	private void processPaycoProfile(String accessToken, PaycoMemberProfile profile) {
		try {
			// birthday comes from the extra data map and is sent as "" when absent.
			Object birthday = profile.getExtraData().get("birthday");
			JSONObject memberProfile = new JSONObject()
					.put("idNo", profile.getIdNo())
					.put("name", StringUtils.nvl(profile.getName()))
					.put("sexCode", StringUtils.nvl(profile.getGenderCode()))
					.put("id", StringUtils.nvl(profile.getEmail()))
					.put("cellphoneNumber", StringUtils.nvl(profile.getMobile()))
					.put("birthday", birthday == null ? "" : birthday.toString());
			// The Payco idNo is used as the social id, for the login request and for the email
			// list match.
			checkMember(PARTNER_PAYCO, profile.getIdNo(), accessToken, StringUtils.nvl(profile.getEmail()),
					new JSONObject().put("memberProfile", memberProfile).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 소셜 계정이 연결된 회원이면 로그인 (계정 연결은 이메일로 회원 찾기부터)
	 */
	private void checkMember(String partnerCd, String socialId, String accessToken, String email, String etc) {
		// This is the state the REQUEST_LOGIN and email lookup callbacks read, so it is stored
		// before any request is made.
		m_PartnerCd = partnerCd;
		m_SocialId = socialId;
		m_AccessToken = accessToken;
		m_Email = StringUtils.nvl(email);
		m_Etc = etc;
		m_IsExistIncID = "N";
		// In link mode the social login request is skipped; the account is only accepted if the
		// email list shows it belongs to a member.
		if (m_IsSocialLink) {
			checkMemberEmail();
		} else {
			reqLogin("", "", m_PartnerCd, m_SocialId, m_AccessToken);
		}
	}

	/**
	 * 소셜 계정의 이메일로 가입된 회원 찾기 (1017 → 1018): 연결된 회원이면 로그인, 아니면 회원가입
	 */
	private void checkMemberEmail() {
		// Without an email nothing can be looked up, so it goes straight to sign-up (in link mode,
		// to the not-linked toast).
		if (m_Email.length() == 0) {
			openJoin("N");
			return;
		}
		m_NetworkManager.requestGet(REQUEST_EXIST_EMAIL, String.format("https://mapi.jobportal.example/iPhone.Common/Login2.svc/MemExistEmail?email=%s", StringUtils.encodeURL(m_Email)));
	}

	/**
	 * 간편 회원가입 화면으로
	 */
	private void openJoin(String isEmailExist) {
		// Link mode never opens sign-up: the screen closes after the toast, and finishLogin does
		// not run.
		if (m_IsSocialLink) {
			// 연결하려던 계정이 아니면 연결하지 않는다
			Toast.makeText(this, getString(R.string.login_not_linked), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		Intent intent = new Intent(this, JoinActivity.class);
		intent.putExtra("social_Id", m_SocialId);
		intent.putExtra("partner_code", m_PartnerCd);
		intent.putExtra("access_token", m_AccessToken);
		intent.putExtra("email", m_Email);
		intent.putExtra("etc", m_Etc);
		// "Y" only comes from the email-list path, after the server reported the email as
		// registered.
		intent.putExtra("isEmailExist", isEmailExist);
		intent.putExtra("isExistIncID", m_IsExistIncID);
		startActivity(intent);
		// Finishing here keeps the back button on JoinActivity from returning to this screen.
		finish();
	}

	/**
	 * 로그인 요청 (Login2.svc slmixjson)
	 * 아이디/비밀번호(소셜 계정이면 소셜 아이디/접근토큰)로 회원을 찾고, 소셜 계정을 주면 그 회원에 연결한다.
	 */
	private void reqLogin(String id, String pwd, String partnerCd, String socialId, String accessToken) {
		// The password is kept so processLogin can store it; it is "" for social logins.
		m_UserPwd = pwd;
		// With an empty social id this is an id/password login, so the social fields are cleared.
		// processLogin then stores PCO as PARTNER_JALLATIX and keeps PWD.
		if (socialId.length() == 0) {
			// 아이디/비밀번호 로그인
			m_PartnerCd = "";
			m_SocialId = "";
			m_AccessToken = "";
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("User_Id", id);
			jsonObject.put("User_Pw", pwd);
			jsonObject.put("User_Ip", "");
			jsonObject.put("Partner_Cd", partnerCd);
			jsonObject.put("Sub_Domain", "main");
			jsonObject.put("SocialType", "k");
			jsonObject.put("SocialId", socialId);
			// The token is URL-encoded before it is placed in the JSON body.
			jsonObject.put("AccessToken", StringUtils.encodeURL(accessToken));
			jsonObject.put("Browser_Cd", "04");

			m_NetworkManager.requestPost(REQUEST_LOGIN, LOGIN_URL, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnRequestSuccess(int requestCode, String response) {
		try {
			if (requestCode == REQUEST_EXIST_EMAIL) {
				JSONObject result = new JSONWrap(response).getResult();
				// IsExistIncID is stored before the branch, so openJoin passes the server value on
				// both the "Y" and the "N" path.
				m_IsExistIncID = result.getString("IsExistIncID").trim();
				if (result.getString("IsExistEmail").trim().equals("Y")) {
					m_NetworkManager.requestGet(REQUEST_MEM_EMAIL_LIST, String.format("https://mapi.jobportal.example/iPhone.Common/Login2.svc/MemEmailList?email=%s&pcd=%s",
							StringUtils.encodeURL(m_Email), StringUtils.encodeURL(m_PartnerCd)));
				} else {
					openJoin("N");
				}
			} else if (requestCode == REQUEST_MEM_EMAIL_LIST) {
				JSONArray resultSet = new JSONWrap(response).getResultArray();
				// A row only matches in link mode. Outside it the loop always falls through to
				// openJoin("Y"), even with an empty list.
				for (int i = 0; i < resultSet.length(); i++) {
					JSONObject row = resultSet.getJSONObject(i);
					if (m_IsSocialLink && row.getString("Partner_Cd").equals(m_PartnerCd) && row.getString("Social_User_Id").equals(m_SocialId)) {
						// 이 소셜 계정이 연결된 회원에 가입하려던 계정을 연결 (연결된 회원의 로그인은 checkMember 에서)
						reqLogin(m_SocialId, m_AccessToken, m_LinkPartnerCd, m_LinkSocialId, m_LinkAccessToken);
						return;
					}
				}
				openJoin("Y");
			} else if (requestCode == REQUEST_LOGIN) {
				processLogin(new JSONWrap(response).getResultArray());
			}
		} catch (JSONException e) {
			// Any missing key or malformed body, on any of the three requests, ends here with the
			// login_fail toast.
			e.printStackTrace();
			Toast.makeText(this, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void OnRequestFail(int requestCode, String message) {
		// 서버가 알려준 이유 (예: 비밀번호 불일치)
		Dlog.e("OnRequestFail " + requestCode + " :: " + message);
		// The server's message is shown as given, whatever the request code.
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 로그인한 회원 저장
	 */
	private void processLogin(JSONArray resultSet) throws JSONException {
		// A non-empty m_SocialId marks a social login; reqLogin has already cleared it for
		// id/password logins.
		boolean isSocial = m_SocialId.length() > 0;
		if (resultSet.length() == 0) {
			// An empty result for a social account outside link mode means no member is linked, so
			// the email lookup starts. Every other empty result is a plain failure.
			if (isSocial && !m_IsSocialLink) {
				// 이 소셜 계정이 연결된 회원이 없다
				checkMemberEmail();
			} else {
				Toast.makeText(this, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
			}
			return;
		}
		// Only the first row is used.
		JSONObject json = resultSet.getJSONObject(0);

		JSONObject obj = new JSONObject();
		// getString throws if any of these keys is missing. That happens before setUserInfo, so a
		// partial member is never saved.
		obj.put("USER_ID", json.getString("User_Id"));
		obj.put("COMPANY_NAME", json.getString("Company_Nm"));
		obj.put("COMPANY_NO", json.getString("Company_No"));
		obj.put("EMAIL", json.getString("Email"));
		obj.put("MEM_DET_TY", json.getString("Mem_Det_Ty"));
		obj.put("MEM_NM", json.getString("Mem_Nm"));
		obj.put("MEM_NO_ENCRYPT", json.getString("Mem_No_Encrypt"));
		obj.put("MEM_TY", json.getString("Mem_Ty"));
		obj.put("MOBILE_NO", json.getString("Mobile_No"));
		obj.put("MEM_NO", json.getString("Mem_No"));
		// Social logins store the partner code and no password. Id/password logins store
		// PARTNER_JALLATIX and the typed password.
		obj.put("PCO", isSocial ? m_PartnerCd : PARTNER_JALLATIX);
		obj.put("SOCIAL_ID", m_SocialId);
		obj.put("SOCIAL_ACCESS_TOKEN", m_AccessToken);
		obj.put("PWD", isSocial ? "" : m_UserPwd);

		// The member is saved and marked logged in before tryWebLogin and the welcome toast, which
		// reads the name back from the preference.
		m_UserInfoPreference.setUserInfo(obj);
		m_UserInfoPreference.setIsLogin(true);
		tryWebLogin();

		Toast.makeText(this, m_UserInfoPreference.getUserName() + "님 로그인 하였습니다.", Toast.LENGTH_SHORT).show();
		finishLogin();
	}

	/**
	 * 로그인 후: 링크로 들어왔거나 계정을 연결했으면 메인을 새로 시작, 아니면 부른 화면으로 돌아간다
	 */
	private void finishLogin() {
		// CLEAR_TASK with NEW_TASK starts MainActivity as the only screen, so it rebuilds its menu
		// and calendar for the member. Otherwise the caller gets RESULT_OK.
		if (m_IsNewStart || m_IsSocialLink) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		} else {
			setResult(RESULT_OK);
		}
		finish();
	}
}
