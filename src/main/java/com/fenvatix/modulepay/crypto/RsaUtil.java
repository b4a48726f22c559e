/*
 * Recovers a UTF-8 string from Base64 data with an RSA public key bundled as an asset.
 * decryptFromAsset opens rsa_public_key.pem. readPublicKey turns its PEM text into a key through
 * readPemBody and parsePublicKey. rsaDecrypt then runs the cipher in decrypt mode with that key.
 * Any failure along this path ends as an empty string from decryptFromAsset, because it catches
 * all exceptions.
 */
package com.fenvatix.modulepay.crypto;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {

	/**
	 * Returns "" whenever a step fails. For example, rsaDecrypt returns null on a bad block, new
	 * String then throws, and the catch leaves result at its initial value.
	 */
	public static String decryptFromAsset(Context context, String str) {
		String result = "";
		try (InputStream in = context.getResources().getAssets()
					.open("rsa_public_key.pem")) {
			PublicKey key = readPublicKey(in);
			byte[] encryptByte = rsaDecrypt(Base64.decode(str.getBytes(),
					Base64.DEFAULT), key);
			String afterencryptByte = new String(encryptByte, "UTF-8");
			result = afterencryptByte;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 从公钥文件流中读取公钥
	 * 
	 * @param inputStream
	 *            公钥文件输入流
	 * @return RSA public key
	 * @throws Exception
	 */
	public static PublicKey readPublicKey(InputStream inputStream)
			throws Exception {
		try {
			String publicKeyPEM = readPemBody(inputStream);
			return parsePublicKey(publicKeyPEM);
		} catch (IOException e) {
			throw new Exception("公钥数据流读取错误");
		} catch (NullPointerException e) {
			throw new Exception("公钥输入流为空");
		}
	}

	/**
	 * 从字符串中读取公钥
	 * 
	 * @param publicKeyStr
	 *            公钥字符串
	 * @return RSA public key
	 * @throws Exception
	 */
	public static PublicKey parsePublicKey(String publicKeyStr) throws Exception {
		Log.i("rsa", "3---publicKeyStr = " + publicKeyStr);
		try {
			byte[] publicKeyByte = Base64.decode(publicKeyStr.getBytes(),
					Base64.DEFAULT);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			// The decoded bytes must be a DER-encoded X.509 SubjectPublicKeyInfo, which is what a
			// PEM "PUBLIC KEY" block holds. A bare PKCS#1 RSA key fails here with
			// InvalidKeySpecException.
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyByte);
			RSAPublicKey publicKey = (RSAPublicKey) keyFactory
					.generatePublic(keySpec);
			return publicKey;
		} catch (NoSuchAlgorithmException e) {
			throw new Exception("无此算法");
		} catch (InvalidKeySpecException e) {
			throw new Exception("公钥非法");
		} catch (NullPointerException e) {
			throw new Exception("公钥数据为空");
		}
	}

	/**
	 * Lines starting with '-' are the BEGIN and END markers and are dropped. The remaining Base64
	 * lines are joined with '\r' between them, not concatenated bare.
	 */
	private static String readPemBody(InputStream inputStream)
			throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(
				inputStream));

		String lineStr, pemContent;
		StringBuilder sb = new StringBuilder();
		while ((lineStr = br.readLine()) != null) {
			if (lineStr.charAt(0) != '-') {
				sb.append(lineStr);
				sb.append('\r');
			}
		}
		pemContent = sb.toString();
		return pemContent;
	}

	/**
	 * 公钥解密
	 */
	public static byte[] rsaDecrypt(byte[] data, PublicKey publicKey) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

			// Decrypting with the public key recovers data that was processed with the matching
			// private key. The PKCS#1 v1.5 padding must match the side that produced the data.
			cipher.init(Cipher.DECRYPT_MODE, publicKey);
			return cipher.doFinal(data);
		} catch (Exception e) {
		}
		return null;
	}
}
