/*
 * Gives callers one entry point to a smart card reached through a CardReader. connect builds a
 * CoreFactory and a CardCore, and every other public call passes the request on to that core. Each
 * call first checks that the core, the factory and the core's adapter exist; card operations also
 * need verifyReady, which asks the core for the lifecycle flag. Results are long codes where 0
 * means success. Certificate bytes are kept in a static cache shared by all instances; parseCert
 * turns them into CertInfo fields via a JSON string. Call connect first, because release drops the
 * core and every later call then fails its init check.
 */
package cn.telvotec.card;

import cn.telvotec.card.util.HexUtil;
import cn.telvotec.card.util.Logger;
import cn.telvotec.card.types.CardRole;
import cn.telvotec.card.types.KeyData;
import cn.telvotec.card.types.KeyUsage;
import cn.telvotec.defines.AbilityInfo;
import cn.telvotec.defines.AppInfo;
import cn.telvotec.defines.BoolResult;
import cn.telvotec.defines.ByteResult;
import cn.telvotec.defines.CertInfo;
import cn.telvotec.defines.FinancialCardInfo;
import cn.telvotec.defines.HashAlg;
import cn.telvotec.defines.PinLenRange;
import cn.telvotec.defines.PinResult;
import cn.telvotec.defines.RandomLen;
import cn.telvotec.defines.StringResult;
import cn.telvotec.reader.CardReader;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CardApi {

	public CardApi() {

	}

	/**
	 * 测试卡接入库是否可用
	 */
	final long verifyReady() {
		// Succeeds only when the init check passes and the core reports the lifecycle flag as
		// true. A false flag gives a fixed nonzero code, and an error from either step is passed
		// back unchanged.
		long result = checkInit();
		if (0L == result) {
			BoolResult boolResult = new BoolResult();
			result = this.core.getLifeCycle(boolResult);
			if (0L == result) {
				if (boolResult.result) {
					return 0L;
				} else {
					return 3759276096L;
				}
			}
		}

		return result;
	}

	private long checkInit() {
		// Gives the same result as initError; methods that must work before the lifecycle check
		// use this, not verifyReady.
		long result = initError();
		if (0L != result) {
			return result;
		}
		return 0L;
	}

	/**
	 * 释放资源
	 */
	public final long release(int dwReserved) {
		long result = initError();
		if (0L != result) {
			return result;
		}
		// The session is cleared while the core still exists; after the two fields are nulled,
		// initError fails until connect runs again. The static certificate cache is left as is,
		// but its key holds the old core, so a new connection will not match it.
		this.core.clearSession();
		this.core = null;
		this.factory = null;
		return 0L;
	}

	/**
	 * 获取版本号
	 */
	public final long getAppVersion(int dwReserved) {
		// Needs only a connected core; the lifecycle test of verifyReady is not made here, nor in
		// getChipId or getDeviceInfo.
		long result = initError();
		if (0L != result) {
			return result;
		}
		return this.core.getAppVersion();
	}

	/**
	 * 获取设备ID
	 */
	public final long getChipId(int dwReserved) {
		long result = initError();
		if (0L != result) {
			return result;
		}
		return this.core.getChipId();
	}

	/**
	 * 获取设备信息
	 */
	public final long getDeviceInfo(int dwReserved) {
		long result = initError();
		if (0L != result) {
			return result;
		}
		return this.core.getDeviceInfo();
	}

	/**
	 * 清理会话
	 */
	public final long clearSession(int dwReserved) {
		long result = checkInit();
		if (0L != result) {
			return result;
		}
		return this.core.clearSession();
	}

	/**
	 * 成功后清空证书缓存
	 */
	public final long resetCard() {
		long result = checkInit();
		if (0L != result) {
			return result;
		}
		// Only a successful reset empties the shared certificate cache, forcing the next readCert
		// to read from the card; a failed reset keeps the cached bytes.
		result = this.core.resetCard();
		if (0L == result) {
			if (null != cache && cache.size() > 0) {
				cache.clear();
			}
		}
		return result;
	}

	/**
	 * 获取系统信息
	 */
	public final long getSystemInfo(int dwReserved) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}
		return this.core.getSystemInfo();
	}

	/**
	 * 获取卡生命周期
	 */
	public final long getLifeCycle(BoolResult pbOK) {
		// Uses checkInit rather than verifyReady, since verifyReady itself depends on this
		// lifecycle query.
		long result = checkInit();
		if (0L != result) {
			return result;
		}

		if (null == pbOK) {
			return CardCore.ERR_PARAM;
		}
		return core.getLifeCycle(pbOK);
	}

	/**
	 * 确定密码能否验证通过
	 */
	public final long verifyPin(CardRole role, String pin, PinResult pResult, int dwReserved) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}
		return this.core.verifyPin(role, pin, pResult);
	}

	/**
	 * 更改密码
	 */
	public final long changePin(CardRole role, String pin, String newPin, PinResult pResult, int dwReserved) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}

		// A null result holder is swapped for a local one so the core always gets an object; the
		// caller then sees only the returned code.
		if (null == pResult) {
			pResult = new PinResult();
		}

		return this.core.changePin(role, pin, newPin, pResult);
	}

	/**
	 * 读取金融卡信息
	 */
	public final long readFinancialCard(FinancialCardInfo pInfo) {
		long result = checkInit();
		if (0L != result) {
			return result;
		}

		// pInfo is reset before any command is sent, so on failure it keeps its reset state apart
		// from what a later success sets.
		if (null == pInfo) {
			return CardCore.ERR_PARAM;
		}

		String[] sFinanceSFI = new String[] { "", "" };
		String[] sFinanceAID = new String[] { "", "",
				"", "" };

		ByteResult pTemp = new ByteResult();
		ByteResult pNext = new ByteResult();

		boolean bDone = false;
		pInfo.reset();
		result = 0L;

		// Up to two selection commands are tried in order; after one succeeds, the four candidate
		// commands are sent, and the index of the first to succeed sets the card type.
		for (int i = 0; i < sFinanceSFI.length && !bDone; i++) {
			byte[] sFinanceSFIAPDU = HexUtil.hexToBytes(sFinanceSFI[i]);

			result = this.core.transmit(sFinanceSFIAPDU, pTemp, pNext);

			if (0L != result) {
				// The low 16 bits of a failing result hold the card status word compared below.
				long s = (result & 0x0000FFFFL);
				// 0x6700: wrong length, retry with Le appended
				if (0x6700L == s) {
					sFinanceSFIAPDU = HexUtil.hexToBytes(sFinanceSFI[i] + "00");
					result = this.core.transmit(sFinanceSFIAPDU, pTemp, pNext);
				}

				// If the retry also fails, the next selection command is tried; failing the second
				// one ends the search with that failure as the result.
				if (0L != result) {
					if ((1) == i) {
						break;
					} else {
						continue;
					}
				}
			}

			for (int j = 0; j < sFinanceAID.length && !bDone; j++) {
				byte[] finance = HexUtil.hexToBytes(sFinanceAID[j]);
				result = this.core.transmit(finance, pTemp, pNext);

				if (0L != result) {
					long s = (result & 0x0000FFFFL);
					if (0x6700L == s) {
						finance = HexUtil.hexToBytes(sFinanceAID[j] + "00");
						result = this.core.transmit(finance, pTemp, pNext);
					}

					if (0L != result) {
						// Failing the last candidate sets bDone, so the outer loop stops and the
						// second selection command is not tried after the first one succeeded.
						if ((sFinanceAID.length - 1) == j) {
							bDone = true;
							break;
						} else {
							continue;
						}
					}
				}

				pInfo.setIsOK(true);

				// Candidate index maps to type: 0 debit, 1 credit, 2 semi-credit, 3 cash.
				if ((0) == j) {
					pInfo.setCardType(FinancialCardInfo.CardType.TYPE_DEBIT_CARD);
				} else if ((1) == j) {
					pInfo.setCardType(FinancialCardInfo.CardType.TYPE_CREDIT_CARD);
				} else if ((2) == j) {
					pInfo.setCardType(FinancialCardInfo.CardType.TYPE_SEMI_CREDIT_CARD);
				} else if ((3) == j) {
					pInfo.setCardType(FinancialCardInfo.CardType.TYPE_CASH_CARD);
				}
				bDone = true;
				break;
			}
		}
		// This is the last transmit result: 0 after a match, otherwise the code of the last
		// failing command.
		return result;
	}

	public final long queryAbility(AbilityInfo pAbility) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}

		if (null == pAbility) {
			return CardCore.ERR_PARAM;
		}

		result = this.core.queryAbility(pAbility);
		if (0L != result) {
			return result;
		}
		return 0L;
	}

	/**
	 * 获取应用信息
	 */
	public final long queryAppInfo(AppInfo pInfo) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}

		if (null == pInfo) {
			return CardCore.ERR_PARAM;
		}
		return this.core.queryAppInfo(pInfo);
	}

	public final long setHashAlg(HashAlg eHashAlg, int dwReserved) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}

		if (null == eHashAlg) {
			return CardCore.ERR_PARAM;
		}
		return this.core.setHashAlg(eHashAlg, 12288);
	}

	/**
	 * 添加摘要数据
	 */
	public final long hashUpdate(HashAlg eHashAlg, byte[] pbData) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}

		if ((null == eHashAlg) || (null == pbData)) {
			return CardCore.ERR_PARAM;
		}

		return this.core.hashUpdate(eHashAlg, pbData);
	}

	public final long hashFinal(HashAlg eHashAlg, byte[] pbHash, ByteResult pbHashLen) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}

		// pbHashLen must carry a data array of at least one element; a zero-length array is
		// rejected with ERR_PARAM before the core is called.
		if ((null == eHashAlg) || (null == pbHash) || (null == pbHashLen) || (null == pbHashLen.data)
				|| (1 > pbHashLen.data.length)) {
			return CardCore.ERR_PARAM;
		}

		return this.core.hashFinal(eHashAlg, pbHash, pbHashLen);
	}

	public final long setPinLenRange(PinLenRange pLenRange, int dwReserved) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}

		if (null == pLenRange) {
			return CardCore.ERR_PARAM;
		}
		return this.core.setPinLenRange(pLenRange);
	}

	/**
	 * 获取随机数
	 */
	public final long generateRandom(RandomLen eRandomLen, ByteResult pbBuffer, int dwReserved) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}

		if ((null == eRandomLen) || (null == pbBuffer)) {
			return CardCore.ERR_PARAM;
		}

		// The core fills a boxed list; it is copied into a new array only on success, so
		// pbBuffer.data is untouched when the core fails.
		ArrayList<Byte> pResult = new ArrayList<Byte>();
		result = this.core.generateRandom(eRandomLen, pResult);
		if (0L == result) {
			pbBuffer.data = new byte[pResult.size()];
			for (int i = 0; i < pResult.size(); i++) {
				pbBuffer.data[i] = pResult.get(i);
			}
		}
		return result;
	}

	/**
	 * 读取卡号
	 */
	public final long readCardNo(StringResult pResult, int dwReserved) {
		long result = checkInit();
		if (0L != result) {
			return result;
		}

		if (null == pResult) {
			return CardCore.ERR_PARAM;
		}

		// Cleared first so a failed search never leaves an earlier card number in the holder.
		pResult.data = "";
		ByteResult pTemp = new ByteResult();
		ByteResult pNext = new ByteResult();
		result = 0L;

		byte[] sCheckAPDU = HexUtil.hexToBytes("");
		byte[] sVal_SFI = new byte[] {};
		// Up to three attempts, each changing the last byte of the command; a failing transmit
		// moves straight on to the next attempt.
		for (int i = 0; i < 3; i++) {
			sCheckAPDU[sCheckAPDU.length - 1] = sVal_SFI[i];
			result = this.core.transmit(sCheckAPDU, pTemp, pNext);
			if (0L != result) {
				continue;
			}

			sCheckAPDU = HexUtil.hexToBytes("");

			result = this.core.transmit(sCheckAPDU, pTemp, pNext);
			if (0L != result) {
				continue;
			}

			String sTemp = HexUtil.bytesToHex(pTemp.data);
			String swV = "";
			// The reply is searched as hex text for the first 57; the next two hex digits give the
			// value length in bytes. For example, length 08 gives nLen 8, so 16 hex characters
			// follow. Lengths above 20 skip to the next attempt.
			int nPos = sTemp.indexOf("57");
			if (-1 != nPos) {
				String sLen = sTemp.substring(nPos + 2, nPos + 4);
				int nLen = Integer.valueOf(sLen, 16);
				if (20 < nLen) {
					continue;
				}

				String sValue = sTemp.substring(nPos + 4, nPos + 4 + nLen * 2);
				int nEnd = sValue.indexOf("");
				if (-1 != nEnd) {
					swV = sValue.substring(0, nEnd);
					if (!swV.equals("")) {
						pResult.data = swV;
						break;
					}
				}
			}

			// Runs only when the first reply gave no number; a second command is sent and its
			// reply parsed the same way.
			if (swV.equals("")) {
				sCheckAPDU = HexUtil.hexToBytes("");
				result = this.core.transmit(sCheckAPDU, pTemp, pNext);
				if (0L != result) {
					continue;
				}

				sTemp = HexUtil.bytesToHex(pTemp.data);
				nPos = sTemp.indexOf("");
				if (-1 != nPos) {
					String sLen = sTemp.substring(nPos + 2, nPos + 4);
					int nLen = Integer.valueOf(sLen, 16);
					if (20 < nLen) {
						continue;
					}

					String sValue = sTemp.substring(nPos + 4, nPos + 4 + nLen * 2);
					swV = sValue.substring(0, sValue.indexOf(""));
					if (!swV.equals("")) {
						pResult.data = swV;
						break;
					}
				}
			}
		}
		// A return of 0 does not by itself mean a number was found, because a successful transmit
		// followed by a failed parse keeps result at 0; check pResult.data.
		return result;
	}

	/**
	 * 连接服务
	 */
	public final long connect(CardReader cardReader) {
		if (null == cardReader) {
			return CardCore.ERR_PARAM;
		}
		// Each call builds a new factory and core, replacing any earlier pair without clearing its
		// session.
		this.factory = new CoreFactory(cardReader);
		this.core = this.factory.createCore();
		if (null == this.core) {
			return 3759276035L;
		}
		return 0L;
	}

	/**
	 * Both fields are set together by connect and cleared together by release.
	 */
	private CardCore core = null;
	private CoreFactory factory = null;

	private long initError() {
		// All three references must exist; a core whose adapter is null counts as not initialized.
		if (null == this.core || null == this.factory || null == this.core.adapter) {
			return 3759276053L;
		}
		return 0L;
	}

	public final long importKey(byte[] sVerHex, KeyUsage eKeyUsage, KeyData pKeyData, int dwReserved) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}

		// Only pKeyData is checked here; the version bytes and usage are passed to the core as
		// given.
		if (null == pKeyData) {
			return CardCore.ERR_PARAM;
		}

		return this.core.importKey(sVerHex, eKeyUsage, pKeyData);
	}

	/**
	 * Static, so every instance in the JVM shares one copy: the bytes of the most recently read
	 * certificate.
	 */
	private static ArrayList<Byte> cache = new ArrayList<Byte>();
	/** 缓存的证书读自哪个连接（卡）、哪个版本与用途 */
	private static List<Object> cacheKey = null;

	static {
		CardApi.class.getName();
	}

	/**
	 * 读取证书
	 */
	public final long readCert(byte[] sVerHex, KeyUsage eUsage, ByteResult pCert, int dwReserved) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}

		if ((null == sVerHex) || (sVerHex.length == 0) || (null == eUsage) || (null == pCert)) {
			return CardCore.ERR_PARAM;
		}

		// Arrays.asList compares element by element, so a different core (compared by its equals),
		// version hex or usage forces a fresh read.
		List<Object> key = Arrays.asList(this.core, HexUtil.bytesToHex(sVerHex), eUsage);
		if (0 == cache.size() || !key.equals(cacheKey)) {
			// The list is emptied so the core appends into a clean buffer; cacheKey changes only
			// after a successful read.
			cache.clear();
			result = this.core.readCert(sVerHex, eUsage, cache);
			if (0L != result) {
				return result;
			}
			cacheKey = key;
		}

		// Each call copies into a new array, so changing pCert.data cannot alter the cache.
		pCert.data = new byte[cache.size()];
		for (int i = 0; i < cache.size(); i++) {
			pCert.data[i] = cache.get(i);
		}

		return 0L;
	}

	/**
	 * 获取证书相关信息，返回版本、发布者，主题名，序列号。
	 */
	private static String certToJson(byte[] cert) {
		// Any exception is logged and leaves json empty, which parseCert reports as failure.
		String json = "";
		try {

			ByteArrayInputStream pIn = new ByteArrayInputStream(cert);

			java.security.cert.CertificateFactory f = java.security.cert.CertificateFactory.getInstance("", "");
			java.security.cert.Certificate c = f.generateCertificate(pIn);

			javax.security.cert.X509Certificate pCert = javax.security.cert.X509Certificate.getInstance(c.getEncoded());

			String sVersion = null;
			int version = pCert.getVersion();
			// This getVersion returns the raw encoded value 0, 1 or 2; any other value becomes its
			// decimal text below.
			switch (version) {
			case 0: {
				sVersion = "";
				break;
			}
			case 1: {
				sVersion = "";
				break;
			}
			case 2: {
				sVersion = "";
				break;
			}
			}

			if (null == sVersion) {
				sVersion = String.valueOf(version);
			}

			// Locale.CHINA sets the language of the weekday name that the E pattern appends to
			// each date.
			SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss E", Locale.CHINA);

			// NotBefore
			java.util.Date bDate = pCert.getNotBefore();
			String before = mSimpleDateFormat.format(bDate);

			// NotAfter
			java.util.Date aDate = pCert.getNotAfter();
			String after = mSimpleDateFormat.format(aDate);

			// serial number
			String serial = pCert.getSerialNumber().toString(16);

			// key parameters
			String sigAlgName = pCert.getSigAlgName();
			String sigAlgOid = pCert.getSigAlgOID();
			byte[] sigAlgParams = pCert.getSigAlgParams();

			// subject name
			String subjectName = pCert.getSubjectDN().toString();

			// issuer name
			String issuerName = pCert.getIssuerDN().toString();

			// These keys must match the ones parseCert reads with getString. The null signature
			// name and parameters become empty text so those reads do not throw, and the serial is
			// lowercase hex, for example 255 as ff.
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("VERSION", sVersion);
			jsonObj.put("SERIAL_NUMBER", serial);
			jsonObj.put("NOT_BEFORE", before);
			jsonObj.put("NOT_AFTER", after);
			jsonObj.put("SIGALGOID", sigAlgOid);
			jsonObj.put("SIGALGNAME", sigAlgName != null ? sigAlgName : "");
			jsonObj.put("SIGALGPARAMS", sigAlgParams != null ? HexUtil.bytesToHex(sigAlgParams) : "");
			jsonObj.put("SUBJECT_DN", subjectName);
			jsonObj.put("ISSUER_DN", issuerName);
			Logger.log("cert info in JSON string: \"" + jsonObj.toString() + "\"");

			json = jsonObj.toString();
		} catch (Exception exp) {
			Logger.log(exp.toString());
		}

		return json;
	}

	/**
	 * 解析证书信息
	 */
	public final long parseCert(byte[] sVerHex, KeyUsage eUsage, CertInfo pCertInfo) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}

		if ((null == sVerHex) || (sVerHex.length == 0) || (null == pCertInfo)) {
			return CardCore.ERR_PARAM;
		}

		ByteResult sCert = new ByteResult();
		// Goes through readCert, so a certificate already cached for the same core, version and
		// usage is not read again; readCert also rejects a null usage.
		result = this.readCert(sVerHex, eUsage, sCert, 0);
		if (0L != result) {
			return result;
		}

		String sCertInfoJson = CardApi.certToJson(sCert.data);
		if (null == sCertInfoJson || sCertInfoJson.length() <= 0) {
			return 3759276115L;
		}
		String sVersion = "", sSN = "", sNotBefore = "", sNotAfter = "", sSigAlgName = "", sSigAlgOID = "",
				sSigAlgParams = "", sSubject = "", sIssuer = "", sIssuerSN = "";

		try {
			// getString throws when any key is missing, and that gives the fixed code below.
			JSONObject cert = new JSONObject(sCertInfoJson);
			sVersion = cert.getString("VERSION");
			sSN = cert.getString("SERIAL_NUMBER");
			sNotBefore = cert.getString("NOT_BEFORE");
			sNotAfter = cert.getString("NOT_AFTER");
			sSigAlgOID = cert.getString("SIGALGOID");
			sSigAlgName = cert.getString("SIGALGNAME");
			sSigAlgParams = cert.getString("SIGALGPARAMS");
			sIssuerSN = cert.getString("ISSUER_DN");
			sSubject = cert.getString("SUBJECT_DN");
		} catch (JSONException exception) {
			Logger.log(exception.toString());
			return 3759276116L;
		}

		// The issuer DN is split on commas; a DN with fewer than two parts is rejected.
		String[] sIssuerSNs = sIssuerSN.split(",");
		if (2 > sIssuerSNs.length) {
			return 3759276117L;
		}

		int nPos;

		// The loop does not break, so the last part containing the marker wins; if none does, the
		// whole issuer DN is used.
		for (int i = 0; i < sIssuerSNs.length; i++) {
			nPos = sIssuerSNs[i].indexOf("");
			if (-1 != nPos) {
				sIssuer = sIssuerSNs[i].substring(nPos + "".length());
			}
		}
		if (sIssuer.length() <= 0) {
			sIssuer = sIssuerSN;
		}

		String sSerial = "";
		for (int i = 0; i < sIssuerSNs.length; i++) {
			nPos = sIssuerSNs[i].indexOf("");
			if (-1 != nPos) {
				sSerial = sIssuerSNs[i].substring(nPos + "".length());
			}

			nPos = sIssuerSNs[i].indexOf("SERIALNUMBER=");
			if (-1 != nPos) {
				sSerial = sIssuerSNs[i].substring(nPos + "".length());
			}
		}
		// When a serial part was found it replaces the issuer DN as the IssuerSN value; otherwise
		// IssuerSN keeps the full issuer DN.
		if (sSerial.length() > 0) {
			sIssuerSN = sSerial;
		}

		String sSubjectPart = "";
		String[] sSubjects = sSubject.split(",");
		if (sSubjects.length <= 0) {
			return 3759276118L;
		}

		// Last match wins here too; the first branch also drops the final character of the part.
		for (int i = 0; i < sSubjects.length; i++) {
			nPos = sSubjects[i].indexOf("");
			if (-1 != nPos) {
				sSubjectPart = sSubjects[i].substring(nPos + "".length(), sSubjects[i].length() - 1);
			}

			nPos = sSubjects[i].indexOf("");
			if (-1 != nPos) {
				sSubjectPart = sSubjects[i].substring(nPos + "".length());
			}
		}
		if (sSubjectPart.length() > 0) {
			sSubject = sSubjectPart;
		}

		// The fields are written only after every parse step has passed, so an error return leaves
		// pCertInfo unchanged.
		pCertInfo.setIssuer(sIssuer);
		pCertInfo.setIssuerSN(sIssuerSN);
		pCertInfo.setSubject(sSubject);
		pCertInfo.setSN(sSN);
		pCertInfo.setVersion(sVersion);
		pCertInfo.setNotBefore(sNotBefore);
		pCertInfo.setNotAfter(sNotAfter);
		pCertInfo.setSigAlgName(sSigAlgName);
		pCertInfo.setSigAlgOID(sSigAlgOID);
		pCertInfo.setSigAlgParams(sSigAlgParams);
		return 0L;
	}

	public final long encryptData(byte[] keyCert, boolean bRSA, KeyUsage eKeyUsage, byte[] pucData, byte[] pucOutput,
			int dwReserved) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}

		// The core returns its output as a boxed list that is copied out below.
		ArrayList<Byte> oData = HexUtil.toByteList(pucData);
		ArrayList<Byte> eData = new ArrayList<Byte>();

		result = this.core.encryptData(keyCert, false, eKeyUsage, oData, eData);
		if (0L != result) {
			return result;
		}

		// A null output is allowed only when no bytes come back, and a non-null buffer must hold
		// at least eData.size() bytes. In that case ERR_PARAM is returned although the core has
		// already run.
		if (((null == pucOutput) && (0 < eData.size()))
				|| ((null != pucOutput) && (pucOutput.length < eData.size()))) {
			return CardCore.ERR_PARAM;
		}

		// Only the first eData.size() bytes are written; the rest of the buffer keeps its earlier
		// contents, and the length is not returned.
		for (int i = 0; i < eData.size(); i++) {
			pucOutput[i] = eData.get(i);
		}
		return 0L;
	}

	public final long decryptData(byte[] keyCert, boolean bRSA, KeyUsage eKeyUsage, byte[] pucData, byte[] pucOutput,
			int dwReserved) {
		long result = verifyReady();
		if (0L != result) {
			return result;
		}

		if (null == keyCert) {
			return CardCore.ERR_PARAM;
		}

		ArrayList<Byte> eData = HexUtil.toByteList(pucData);
		ArrayList<Byte> oData = new ArrayList<Byte>();

		result = this.core.decryptData(keyCert, true, eKeyUsage, eData, oData);
		if (0L != result) {
			return result;
		}

		// Unlike encryptData, a null output is rejected here even when the result is empty.
		if ((null == pucOutput) || (pucOutput.length < oData.size())) {
			return CardCore.ERR_PARAM;
		}
		for (int i = 0; i < oData.size(); i++) {
			pucOutput[i] = oData.get(i);
		}
		return 0L;
	}

}
