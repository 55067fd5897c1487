/*
 * Two blocking lookups that swallow errors and return an empty string instead. The first finds the
 * device's first non-loopback IPv4 address. The second reads the current version shown on the
 * app's store details page.
 */
package com.jallatix.android.app.calendar.common.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ClassName : NetworkUtils
 * @Description : 단말 IP, 스토어 버전 조회
 */
public class NetworkUtils {

	/**
	 * Captures the first run of non-space characters after the element marked softwareVersion; for
	 * example "> 1.7.18 <" yields 1.7.18.
	 */
	private static final Pattern SOFTWARE_VERSION = Pattern.compile("itemprop=\"softwareVersion\"[^>]*>\\s*([^<\\s]+)\\s*<");

	/**
	 * 단말의 IPv4 주소 (루프백 제외), 없으면 ""
	 */
	public static String getLocalIpAddress() {
		try {
			// Interfaces and addresses are scanned in enumeration order and the first match wins,
			// so a device on several networks reports whichever comes first.
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			Dlog.e("getLocalIpAddress :: " + e);
		}
		return "";
	}

	/**
	 * 스토어 상세 페이지의 현재 버전 (UI 스레드에서 호출 금지), 읽지 못하면 ""
	 */
	public static String getMarketVersionFast(String packageName) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL("https://play.google.com/store/apps/details?hl=ko&id=" + packageName).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			// A non-200 status returns "" without reading the page.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			StringBuilder page = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
			String line;
			// Lines are joined with no separator; the pattern still matches because its whitespace
			// parts are optional.
			while ((line = reader.readLine()) != null) {
				page.append(line);
			}
			reader.close();
			Matcher matcher = SOFTWARE_VERSION.matcher(page);
			return matcher.find() ? matcher.group(1) : "";
		} catch (Exception e) {
			Dlog.e("getMarketVersionFast :: " + e);
			return "";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
