package com.jallatix.android.app.calendar.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @ClassName : SecurityUtils
 * @Description : 기기 식별값, 저장 비밀번호 암복호화
 */
public class SecurityUtils {

	private static final String SECRET_KEY = "jallatixCalendar";	// AES-128 키 (16자)
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	/**
	 * 기기 고유 UUID (ANDROID_ID 기반)
	 */
	public static String getDeviceUUID(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return UUID.nameUUIDFromBytes(StringUtils.nvl(androidId, Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8)).toString();
	}

	public static String encrypt(String plain) throws Exception {
		byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	public static String decrypt(String encrypted) throws Exception {
		byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
		return new String(plain, StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode) throws Exception {
		byte[] key = SECRET_KEY.getBytes(StandardCharsets.UTF_8);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
		return cipher;
	}
}
