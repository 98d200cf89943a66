/*
 * Wraps one CardReader and one CardApi for a single card session. openDevice opens the reader,
 * connects the API to it and resets the card; closeDevice releases the API and then closes the
 * reader. Most calls pass straight to CardApi and return its code. Digest and signature state
 * lives here between calls, so hashInit or signInit must come first, then any number of updates,
 * then the matching final call. Signing reads the signing certificate to size an RSA PKCS#1 type 1
 * block and hands it to api.decryptData with the signing key usage.
 */
package cn.telvotec.api;

import cn.telvotec.card.CardApi;
import cn.telvotec.card.types.CardRole;
import cn.telvotec.card.types.KeyUsage;
import cn.telvotec.card.util.HexUtil;
import cn.telvotec.defines.AbilityInfo;
import cn.telvotec.defines.BoolResult;
import cn.telvotec.defines.ByteResult;
import cn.telvotec.defines.CertInfo;
import cn.telvotec.defines.FinancialCardInfo;
import cn.telvotec.defines.HashAlg;
import cn.telvotec.defines.HashDataFrom;
import cn.telvotec.defines.HashResult;
import cn.telvotec.defines.PinResult;
import cn.telvotec.defines.SignAlg;
import cn.telvotec.defines.SignAlgList;
import cn.telvotec.defines.SignResult;
import cn.telvotec.defines.StringResult;
import cn.telvotec.reader.CardReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

/**
 * 一张卡在一个读卡器上的操作（基于 CardApi）：打开设备、识别卡片、口令、证书、摘要与签名。返回0为成功。
 */
public class DeviceReader {
	/**
	 * Returned for bad parameters, and for any unexpected failure while parsing the certificate or
	 * building a signature.
	 */
	private static final long ERR_PARAM = 3759276037L;
	/** DigestInfo 的算法前缀（PKCS#1：SHA-1） */
	private static final byte[] SHA1_DIGEST_INFO = HexUtil.hexToBytes("3021300906052B0E03021A05000414");

	private final CardReader reader;
	private final CardApi api = new CardApi();
	/**
	 * Digest algorithm from the last hashInit; hashUpdate and hashFinal pass it on, so they only
	 * make sense after the matching init.
	 */
	private HashAlg hashAlg = HashAlg.TEID_ALG_AUTO;
	/**
	 * Set by signInit and null before it; with null, signFinal finishes the digest and then
	 * returns ERR_PARAM.
	 */
	private SignAlg signAlg;

	public DeviceReader(CardReader reader) {
		this.reader = reader;
	}

	public long openDevice() {
		long result = reader.openDevice();
		if (0L == result) {
			result = api.connect(reader);
		}
		// a card newly in the reader: its session starts afresh and no earlier card's certificate is kept
		return 0L == result ? api.resetCard() : result;
	}

	public long closeDevice() {
		// Only the reader's close code is returned; the result of the release is not reported.
		api.release(0);
		return reader.closeDevice();
	}

	/** 卡片应答了主文件的选择与生命周期即为eID卡；结果为是否已激活 */
	public long iseIDCard(BoolResult result) {
		return api.getLifeCycle(result);
	}

	public long getFinancialCardInfo(FinancialCardInfo info) {
		return api.readFinancialCard(info);
	}

	public long login(String pin, PinResult result) {
		return api.verifyPin(CardRole.TEID_ROLE_USER, pin, result, 0);
	}

	public long logout() {
		return api.clearSession(0);
	}

	public long getCardBankNO(StringResult result) {
		return api.readCardNo(result, 0);
	}

	public long getAbilityInfo(AbilityInfo info) {
		return api.queryAbility(info);
	}

	/** 签名证书的信息；证书以卡片的ATS区分版本 */
	public long getCert(CertInfo info) {
		return api.parseCert(cardVersion(), KeyUsage.TEID_SIGN, info);
	}

	private byte[] cardVersion() {
		byte[] ats = reader.getCardATS();
		// An absent ATS becomes an empty array, so parseCert and readCert never receive null from
		// here.
		return ats == null ? new byte[0] : ats;
	}

	private X509Certificate readSignCert(ByteResult der) throws Exception {
		long result = api.readCert(cardVersion(), KeyUsage.TEID_SIGN, der, 0);
		if (0L != result) {
			// The card's code travels as hex text so the catch blocks can turn it back into the
			// same number; for example, code 0x80 becomes "80" and parses back to 0x80.
			throw new IllegalStateException(Long.toHexString(result));
		}
		return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der.data));
	}

	/** 签名证书的公钥为RSA时可做 SHA1withRSA，为SM2（椭圆曲线）时可做 SM3withSM2 */
	public long getSignAlgs(SignAlgList list) {
		try {
			X509Certificate cert = readSignCert(new ByteResult());
			// The list is cleared only after the certificate has been read; a key that is neither
			// RSA nor EC leaves the list empty but still returns 0.
			list.algList.clear();
			if (cert.getPublicKey() instanceof RSAPublicKey) {
				list.algList.add(SignAlg.TEID_ALG_SHA1_WITH_RSA);
			} else if ("EC".equals(cert.getPublicKey().getAlgorithm())) {
				list.algList.add(SignAlg.TEID_ALG_SM3_WITH_SM2);
			}
			return 0L;
		} catch (IllegalStateException e) {
			return Long.parseLong(e.getMessage(), 16);
		} catch (Exception e) {
			return ERR_PARAM;
		}
	}

	public long hashInit(HashAlg alg, HashDataFrom from) {
		// alg is stored before setHashAlg runs, so later updates use it even if that call fails.
		hashAlg = alg;
		return api.setHashAlg(alg, 0);
	}

	public long hashUpdate(byte[] data) {
		return api.hashUpdate(hashAlg, data);
	}

	public long hashFinal(HashResult result) {
		// A 64-byte buffer leaves room for every digest offered here; the card layer reports the
		// real length in one byte, for example 20 for SHA-1, so only buffer[0..20) is kept.
		byte[] buffer = new byte[64];
		ByteResult length = new ByteResult();
		length.data = new byte[1];
		long ret = api.hashFinal(hashAlg, buffer, length);
		if (0L == ret) {
			result.data = Arrays.copyOf(buffer, length.data[0] & 0xFF);
		}
		return ret;
	}

	/** 签名：SHA1withRSA 以 SHA-1 摘要，SM3withSM2 以 SM3 摘要 */
	public long signInit(SignAlg alg, HashDataFrom from) {
		signAlg = alg;
		// SM3withSM2 digests with SM3; every other choice, including AUTO and SHA256withRSA,
		// digests with SHA-1.
		return hashInit(alg == SignAlg.TEID_ALG_SM3_WITH_SM2 ? HashAlg.TEID_ALG_SM3 : HashAlg.TEID_ALG_SHA1, from);
	}

	public long signUpdate(byte[] data) {
		return hashUpdate(data);
	}

	/**
	 * 摘要加上 DigestInfo 前缀，按 PKCS#1 第1类填充到密钥长度，由卡内签名私钥运算得签名值（仅RSA）
	 */
	public long signFinal(SignResult result) {
		HashResult hash = new HashResult();
		// The digest is finished first, so its state is consumed even when the algorithm is then
		// rejected.
		long ret = hashFinal(hash);
		if (0L != ret) {
			return ret;
		}
		if (signAlg != SignAlg.TEID_ALG_SHA1_WITH_RSA && signAlg != SignAlg.TEID_ALG_AUTO) {
			return ERR_PARAM;
		}
		try {
			ByteResult der = new ByteResult();
			X509Certificate cert = readSignCert(der);
			// The key length rounds the modulus bits up to whole bytes, for example 1024 bits
			// gives 128 and 2048 gives 256; a non-RSA key throws ClassCastException, which ends in
			// ERR_PARAM.
			int keyLen = (((RSAPublicKey) cert.getPublicKey()).getModulus().bitLength() + 7) / 8;
			ByteArrayOutputStream info = new ByteArrayOutputStream();
			info.write(SHA1_DIGEST_INFO);
			info.write(hash.data);
			byte[] digestInfo = info.toByteArray();
			// The block is laid out as 00 01 FF..FF 00 DigestInfo. With keyLen 128 and a
			// DigestInfo of length L, bytes 2 to 128-L-2 are FF, byte 128-L-1 stays 00 as the
			// separator, and the last L bytes hold the DigestInfo; byte 0 stays 00.
			byte[] block = new byte[keyLen];
			block[1] = 0x01;
			Arrays.fill(block, 2, keyLen - digestInfo.length - 1, (byte) 0xFF);
			System.arraycopy(digestInfo, 0, block, keyLen - digestInfo.length, digestInfo.length);
			byte[] signature = new byte[keyLen];
			// The DER certificate read above is passed along with the block, and the output buffer
			// is sized to the key length.
			ret = api.decryptData(der.data, true, KeyUsage.TEID_SIGN, block, signature, 0);
			if (0L == ret) {
				result.data = signature;
			}
			return ret;
		} catch (IllegalStateException e) {
			return Long.parseLong(e.getMessage(), 16);
		} catch (Exception e) {
			return ERR_PARAM;
		}
	}
}
