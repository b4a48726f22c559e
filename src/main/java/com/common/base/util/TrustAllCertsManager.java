/*
 * Checks X509 certificate chains by passing them to the platform's default X509 trust manager.
 * That manager is found once per instance, when the field is initialised. If no default X509
 * manager can be found, every client and server check throws and the accepted issuers list is
 * empty.
 */
package com.common.base.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认的证书校验
 */
class TrustAllCertsManager implements X509TrustManager {
	/**
	 * May be null; each check method tests it before delegating.
	 */
	private final X509TrustManager defaultManager = findDefaultManager();

	private static X509TrustManager findDefaultManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system's default trust store.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					// The first X509 manager returned by the factory is used and any others are
					// ignored.
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// 没有可用的默认校验器时，所有证书都会被拒绝
		}
		return null;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] cert, String s) throws CertificateException {
		if (defaultManager == null) {
			throw new CertificateException("No default trust manager");
		}
		defaultManager.checkClientTrusted(cert, s);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] cert, String s) throws CertificateException {
		if (defaultManager == null) {
			throw new CertificateException("No default trust manager");
		}
		defaultManager.checkServerTrusted(cert, s);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// Returns an empty array rather than null when no default manager exists.
		return defaultManager != null ? defaultManager.getAcceptedIssuers() : new X509Certificate[0];
	}
}
