package com.jallatix.android.app.calendar.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @ClassName : SecurityUtils
 * @Description : 기기 식별값, 저장 비밀번호 암복호화 (설치마다 만든 키, 암호화마다 새 IV)
 */
public class SecurityUtils {

	private static final String SECRET_KEY = "jallatixCalendar";	// 이전 버전이 저장한 값의 AES-128 키 (읽기만)
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final String KEY_PREF_NAME = "SecurityUtils";	// 이 설치의 AES-128 키 저장소
	private static final String KEY_VERSION = "2:";	// "2:IV:암호문" 설치 키와 새 IV 로 암호화한 값

	/**
	 * 기기 고유 UUID (ANDROID_ID 기반)
	 */
	public static String getDeviceUUID(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return UUID.nameUUIDFromBytes(StringUtils.nvl(androidId, Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8)).toString();
	}

	public static String encrypt(Context context, String plain) throws Exception {
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, installKey(context), iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
		return KEY_VERSION + Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	public static String decrypt(Context context, String encrypted) throws Exception {
		byte[] plain;
		if (encrypted.startsWith(KEY_VERSION)) {
			String[] ivAndEncrypted = encrypted.substring(KEY_VERSION.length()).split(":");
			plain = cipher(Cipher.DECRYPT_MODE, installKey(context), Base64.decode(ivAndEncrypted[0], Base64.NO_WRAP))
					.doFinal(Base64.decode(ivAndEncrypted[1], Base64.NO_WRAP));
		} else {
			// 이전 버전이 고정 키로 저장한 값
			byte[] key = SECRET_KEY.getBytes(StandardCharsets.UTF_8);
			plain = cipher(Cipher.DECRYPT_MODE, key, key).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
		}
		return new String(plain, StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode, byte[] key, byte[] iv) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher;
	}

	/**
	 * 이 설치의 키 (처음 쓸 때 만들어 앱 전용 저장소에 둔다)
	 */
	private static synchronized byte[] installKey(Context context) {
		SharedPreferences pref = context.getSharedPreferences(KEY_PREF_NAME, Context.MODE_PRIVATE);
		String key = pref.getString("KEY", "");
		if (key.length() == 0) {
			byte[] newKey = new byte[16];
			new SecureRandom().nextBytes(newKey);
			key = Base64.encodeToString(newKey, Base64.NO_WRAP);
			pref.edit().putString("KEY", key).commit();
		}
		return Base64.decode(key, Base64.NO_WRAP);
	}
}
