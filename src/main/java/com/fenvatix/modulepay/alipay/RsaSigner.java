/*
 * Signs a UTF-8 string with SHA1withRSA using a Base64 PKCS#8 private key and returns the
 * signature as Base64.
 */
package com.fenvatix.modulepay.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

	public static String sign(String content, String priKey) {
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Coder.decode(priKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKeys = keyf.generatePrivate(priPKCS8);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(priKeys);
			signature.update(content.getBytes("UTF-8"));
			byte[] sign = signature.sign();
			return Base64Coder.encode(sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure in decoding the key, building it or signing is caught and printed, and the
		// method returns null.
		return null;
	}

}
