/*
 * Builds an SSL socket factory that trusts one CA certificate bundled in the app's assets, not the
 * system trust store, and hands out SSLSockets made from it. The constructor compares the current
 * time to the cutoff in AppConstans.SSL_CRT_UPDATE to pick which asset to load. It puts that
 * certificate into an in-memory KeyStore and derives a TrustManagerFactory and a TLS SSLContext
 * from it. It keeps that context's socket factory in the factory field. Every createSocket
 * overload delegates to that field, so the constructor must have finished its setup without error
 * before any socket is made.
 */
package com.jallatix.android.app.calendar.common.network;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.util.Dlog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class HTTPSSocketFactory extends SSLSocketFactory {

	/**
	 * Socket factory of the TLS context built in the constructor; it stays null if any setup step
	 * threw, and every createSocket overload dereferences it.
	 */
	private SSLSocketFactory factory;
	/**
	 * Returned by this class's getDefaultCipherSuites and getSupportedCipherSuites only; the
	 * createSocket overloads enable the inner factory's defaults instead of this list.
	 */
	private String       [] suites = {
			"TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305",
			"TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305",
			"TLS_ECDHE_ECDSA_WITH_CHACHA20_SHA",
			"TLS_ECDHE_RSA_WITH_CHACHA20_SHA",
			"TLS_DHE_RSA_WITH_CHACHA20_POLY1305",
			"TLS_RSA_WITH_CHACHA20_POLY1305",
			"TLS_DHE_RSA_WITH_CHACHA20_SHA",
			"TLS_RSA_WITH_CHACHA20_SHA",
			"TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384",
			"TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384",
			"TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256",
			"TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
			"TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
			"TLS_DHE_DSS_WITH_AES_256_GCM_SHA384",
			"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
			"TLS_DHE_DSS_WITH_AES_128_GCM_SHA256",
			"TLS_DHE_RSA_WITH_AES_256_CBC_SHA384",
			"TLS_DHE_DSS_WITH_AES_256_CBC_SHA256",
			"TLS_DHE_RSA_WITH_AES_128_CBC_SHA",
			"TLS_DHE_DSS_WITH_AES_128_CBC_SHA",
			"TLS_DHE_RSA_WITH_3DES_EDE_CBC_SHA",
			"TLS_DHE_DSS_WITH_3DES_EDE_CBC_SHA",
			"SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA",
			"SSL_DH_DSS_WITH_3DES_EDE_CBC_SHA",
			"TLS_RSA_WITH_AES_256_CBC_SHA256",
			"TLS_RSA_WITH_AES_256_CBC_SHA",
			"TLS_RSA_WITH_AES_128_CBC_SHA256",
			"TLS_RSA_WITH_AES_128_CBC_SHA"
	};

	/**
	 * Every exception during setup is printed and swallowed, so construction itself never throws,
	 * but the instance may be left with a null factory.
	 */
	public HTTPSSocketFactory(Context context){
		try{
			Calendar currentTime = Calendar.getInstance();

			long curTime = currentTime.getTimeInMillis();
			long updateTime = -1;

			// The cutoff is parsed by fixed positions: characters 0-4 year, 4-6 month, 6-8 day,
			// 8-10 hour, 10-12 minute, 12-14 second. A shorter or non-numeric value throws, and
			// the rest of the setup is skipped.
			String CrtUpdateTime = AppConstans.SSL_CRT_UPDATE;
			String fileName="";
			// Starts from the current instant, so fields not set below, such as milliseconds, keep
			// their current values.
			Calendar updateCal = Calendar.getInstance();
			updateCal.set(Calendar.YEAR, Integer.parseInt(CrtUpdateTime.substring(0, 4)));
			// Calendar months are zero-based, so a month field of 03 becomes 2.
			updateCal.set(Calendar.MONTH, Integer.parseInt(CrtUpdateTime.substring(4, 6))-1);
			updateCal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(CrtUpdateTime.substring(6, 8)));
			updateCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(CrtUpdateTime.substring(8, 10)));
			updateCal.set(Calendar.MINUTE, Integer.parseInt(CrtUpdateTime.substring(10, 12)));
			updateCal.set(Calendar.SECOND, Integer.parseInt(CrtUpdateTime.substring(12, 14)));

			updateTime = updateCal.getTimeInMillis();

			Dlog.e("update currentTime : " + curTime + ", updateCal : " + updateTime);
			Dlog.e("current Time : " + currentTime.getTime() + ", updateCal : " + updateCal.getTime());

			// Before the cutoff the single-CA asset is trusted; at or after it, the chain bundle
			// asset is.
			if(curTime < updateTime){
				Dlog.d("SSL 인증서 업데이트 전");
				fileName="GLOBALSIGN_RSA_OV_SSL_CA_2018.crt";
			}else{
				Dlog.d("SSL 인증서 업데이트 후");
				fileName="ChainBundle.crt";
			}

			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			AssetManager am = context.getAssets();
			// AssetManager.open throws IOException when the asset is missing, which lands in the
			// outer catch and leaves factory null.
			InputStream caInput = new BufferedInputStream(am.open(fileName));

			Certificate ca = null;
			try {
				// generateCertificate reads a single certificate from the stream, so for a bundle
				// only the first one becomes the trusted CA; a parse failure is only logged and
				// leaves ca null.
				ca = cf.generateCertificate(caInput);
				System.out.println(" ca="+ ((X509Certificate) ca).getSubjectDN());
			} catch(Exception e){
				Log.e("TEST", " ========= Certificate Exception!!! =============");
				e.printStackTrace();
			}finally {
				caInput.close();
			}

			// Create a KeyStore containing our trusted CAs
			String keyStoreType = KeyStore.getDefaultType();
			KeyStore keyStore = KeyStore.getInstance(keyStoreType);
			// A KeyStore must be loaded before entries can be added; a null stream and password
			// create an empty one.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("ca", ca);

			// Create a TrustManager that trusts the CAs in our KeyStore
			String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
			tmf.init(keyStore);

			 // Create an SSLContext that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
			// Passing no key managers means no client certificate is offered; the trust managers
			// accept only chains that end at the loaded certificate.
			sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());

			factory = sslContext.getSocketFactory();

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new instance, and so reads the certificate asset again, on every call.
	 */
	public static SocketFactory getDefault(Context context){
		return new HTTPSSocketFactory(context);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		// Layers TLS over an already connected socket; with autoClose true, closing the SSL socket
		// also closes the underlying one.
		SSLSocket s = (SSLSocket) factory.createSocket(socket, host, port, autoClose);
		// Enables the inner factory's default suites, not the suites field of this class; the
		// other overloads do the same.
		s.setEnabledCipherSuites(factory.getDefaultCipherSuites());
		return s;
	}

	@Override
	public Socket createSocket(InetAddress host, int port,
			InetAddress localHost, int localPort) throws IOException {
		// Connects to the given address, binding the local side to localHost and localPort.
		SSLSocket s = (SSLSocket) factory.createSocket(host, port, localHost, localPort);
		s.setEnabledCipherSuites(factory.getDefaultCipherSuites());
		return s;
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		SSLSocket s = (SSLSocket) factory.createSocket(host, port);
		s.setEnabledCipherSuites(factory.getDefaultCipherSuites());
		return s;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost,
			int localPort) throws IOException {
		SSLSocket s = (SSLSocket) factory.createSocket(host, port, localHost, localPort);
		s.setEnabledCipherSuites(factory.getDefaultCipherSuites());
		return s;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		// Resolves host by name, then connects.
		SSLSocket s = (SSLSocket) factory.createSocket(host, port);
		s.setEnabledCipherSuites(factory.getDefaultCipherSuites());
		return s;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return suites;
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return suites;
	}
}
