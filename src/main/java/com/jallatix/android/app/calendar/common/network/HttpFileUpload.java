/*
 * Sends one local file to a URL as a single-part multipart/form-data POST under the field name
 * uploadedfile, then reads the whole response body into a string that is only logged. The three
 * fields hold the CRLF, the hyphen pair and the boundary text that frame the body. The boundary
 * must match the one sent in the Content-Type header. The method returns true once the body is
 * sent and the response fully read, and false on any exception. Either way, it closes the file
 * stream and disconnects.
 */
package com.jallatix.android.app.calendar.common.network;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFileUpload {
	String lineEnd = "\r\n";
	String twoHyphens = "--";
	String boundary = "*****";
	/**
	 * Performs blocking network I/O, so it must run off Android's main thread; there the
	 * connection throws NetworkOnMainThreadException, which is caught and returns false.
	 */
	public boolean HttpFileUpload(String urlString, String params, String filepath){
		FileInputStream mFileInputStream = null;
		HttpURLConnection conn = null;
		try {
			mFileInputStream = new FileInputStream(filepath);
			URL connectUrl = new URL(urlString);

			Log.d("Test", "mFileInputStream  is " + mFileInputStream);
			// open connection
			conn = (HttpURLConnection)connectUrl.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			// The boundary named here must equal the one written between parts, or the server
			// cannot split the body.
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
			// write data
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			dos.writeBytes(twoHyphens + boundary + lineEnd);
			// The filename sent is the full local path exactly as passed in, not just its last
			// segment.
			dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"" + filepath + "\"" + lineEnd);
			dos.writeBytes(lineEnd);

			int bytesAvailable = mFileInputStream.available();
			int maxBufferSize = 1024;
			// Each pass copies at most 1024 bytes, sized by available(). A 2500-byte file moves
			// 1024, 1024 and 452 bytes, then a zero-length read returns 0 and the loop stops; an
			// empty file writes no bytes.
			int bufferSize = Math.min(bytesAvailable, maxBufferSize);
			byte[] buffer = new byte[bufferSize];

			int bytesRead = mFileInputStream.read(buffer, 0, bufferSize);
			Log.d("Test", "image byte is " + bytesRead);
			// read file and write it into form...
			while (bytesRead > 0) {
				dos.write(buffer, 0, bytesRead);
				bytesAvailable = mFileInputStream.available();
				bufferSize = Math.min(bytesAvailable, maxBufferSize);
				bytesRead = mFileInputStream.read(buffer, 0, bufferSize);
			}
			dos.writeBytes(lineEnd);
			// The closing boundary carries two trailing hyphens, marking the end of the multipart
			// body.
			dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
			Log.e("Test", "File is written");
			mFileInputStream.close();
			dos.flush(); // finish upload...
			// get response
			InputStream is = conn.getInputStream();
			StringBuffer b = new StringBuffer();
			while (true) {
				int ch = is.read();
				if (ch == -1) {
					break;
				}
				// Each byte is cast straight to a char, so multi-byte UTF-8 text appears as
				// separate characters in the log.
				b.append((char) ch);
			}
			Log.e("Test", "result = " + b.toString());
			is.close();
			dos.close();
			return true;
		} catch (Exception e) {
			Log.d("Test", "exception " + e.getMessage());
			return false;
		} finally {
			// 실패해도 파일과 연결은 닫는다
			try {
				if (mFileInputStream != null) mFileInputStream.close();
			} catch (IOException ignored) {
			}
			if (conn != null) conn.disconnect();
		}
	}
}
