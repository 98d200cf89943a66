/*
 * Signs a request string with SHA256withRSA: sign256 loads the private key from an asset on every
 * call, signs the UTF-8 bytes of the content and returns the signature as single-line Base64.
 */
package com.brirovo.trade.util;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 请求签名：SHA256withRSA，私钥为渠道的PKCS#8密钥（assets/kwl_trade_private_key.pem）
 */
public class RSASignature {
	public static final String KEY_FILE = "kwl_trade_private_key.pem";

	public static String sign256(Context context, String content) throws Exception {
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initSign(loadKey(context));
		signature.update(content.getBytes("UTF-8"));
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}

	private static PrivateKey loadKey(Context context) throws Exception {
		InputStream in = context.getAssets().open(KEY_FILE);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; (n = in.read(buf)) > 0; ) {
			bytes.write(buf, 0, n);
		}
		in.close();
		// Strips the "-----BEGIN ... -----" style marker lines and all whitespace, leaving only
		// the Base64 body that decodes to the PKCS#8 bytes the key spec expects.
		String pem = bytes.toString("UTF-8").replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT)));
	}
}
