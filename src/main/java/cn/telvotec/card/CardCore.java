/*
 * Builds short ISO 7816 APDUs, sends them through a ReaderAdapter and turns status words into
 * return codes; transmit is the one path every card command takes. Besides the adapter it keeps
 * two pieces of state: an optional PIN length range that pinBlock checks, and a MessageDigest that
 * runs in software from setHashAlg through hashUpdate to hashFinal. clearSession and resetCard
 * drop that digest. Certificate reads, PIN checks and private key operations go to the card;
 * digests and public key encryption run locally.
 */
package cn.telvotec.card;

import cn.telvotec.card.io.reader.ReaderAdapter;
import cn.telvotec.card.types.CardRole;
import cn.telvotec.card.types.KeyData;
import cn.telvotec.card.types.KeyUsage;
import cn.telvotec.card.util.HexUtil;
import cn.telvotec.defines.AbilityInfo;
import cn.telvotec.defines.AppInfo;
import cn.telvotec.defines.BoolResult;
import cn.telvotec.defines.ByteResult;
import cn.telvotec.defines.HashAlg;
import cn.telvotec.defines.PinLenRange;
import cn.telvotec.defines.PinResult;
import cn.telvotec.defines.RandomLen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 卡片命令层：以 ISO/IEC 7816-4、7816-8 的行业间命令与卡片交互（SELECT、READ BINARY、VERIFY、
 * CHANGE REFERENCE DATA、GET CHALLENGE、GET DATA、MSE、PSO）。口令与密钥的引用号取 CipherSwitchMaps
 * 的编号（用户1、管理员2；交换1、签名2），证书文件以短文件标识（SFI）取同一编号。返回0为成功；
 * 卡片的状态字错误为 0xE0100000|SW，参数错误为 0xE0120005。
 */
public class CardCore {
	/**
	 * A status error is this base ORed with the two SW bytes, for example 6A82 gives 0xE0106A82.
	 */
	static final long ERR_SW = 0xE0100000L;
	static final long ERR_PARAM = 3759276037L;
	static final long ERR_NOT_SUPPORTED = 3759276035L;

	ReaderAdapter adapter;

	/**
	 * Null outside a digest run; while it is null, hashUpdate and hashFinal return ERR_PARAM.
	 */
	private MessageDigest digest;
	/**
	 * While this is null, PINs get only the 1 to 14 digit format check.
	 */
	private PinLenRange pinLenRange;

	CardCore(ReaderAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 发送一条APDU：应答数据放入 pResp，状态字放入 pNext；卡片回 61XX 时以 GET RESPONSE 取回余下数据
	 */
	public final long transmit(byte[] apdu, ByteResult pResp, ByteResult pNext) {
		ByteResult data = new ByteResult();
		int[] sw = new int[1];
		long ret = adapter.send(apdu, data, sw);
		if (0L != ret) {
			return ret;
		}
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		all.write(data.data, 0, data.data.length);
		// Each 61XX status asks for XX more bytes, for example 6110 sends 00 C0 00 00 10. Data
		// from every round is joined, and the last status decides the result.
		while ((sw[0] & 0xFF00) == 0x6100) {
			ret = adapter.send(new byte[]{0x00, (byte) 0xC0, 0x00, 0x00, (byte) (sw[0] & 0xFF)}, data, sw);
			if (0L != ret) {
				return ret;
			}
			all.write(data.data, 0, data.data.length);
		}
		// The response and status are filled even when the final status is an error, so callers
		// can inspect them.
		pResp.data = all.toByteArray();
		pNext.data = new byte[]{(byte) (sw[0] >> 8), (byte) sw[0]};
		return sw[0] == 0x9000 ? 0L : (ERR_SW | sw[0]);
	}

	private long send(byte[] apdu, ByteResult resp) {
		return transmit(apdu, resp, new ByteResult());
	}

	/**
	 * Lc is written only for non-empty data, and an Le of 0 asks for up to 256 bytes. For example,
	 * apdu(0xA4, 0, 4, {3F,00}, 0) gives 00 A4 00 04 02 3F 00 00.
	 */
	private static byte[] apdu(int ins, int p1, int p2, byte[] data, Integer le) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x00);
		out.write(ins);
		out.write(p1);
		out.write(p2);
		if (data != null && data.length > 0) {
			out.write(data.length);
			out.write(data, 0, data.length);
		}
		if (le != null) {
			out.write(le);
		}
		return out.toByteArray();
	}

	/**
	 * 选择主文件（3F00）并读其控制参数中的生命周期（标签8A）：05/07 为已激活可用
	 */
	public final long getLifeCycle(BoolResult pbOK) {
		AppInfo info = new AppInfo();
		long result = queryAppInfo(info);
		if (0L == result) {
			// Clearing bit 1 maps both 05 and 07 to 05.
			pbOK.result = (info.lifeCycle & 0xFD) == 0x05;
		}
		return result;
	}

	public final long queryAppInfo(AppInfo pInfo) {
		ByteResult resp = new ByteResult();
		// P2 04 asks the card to return the FCP template.
		long result = send(apdu(0xA4, 0x00, 0x04, new byte[]{0x3F, 0x00}, 0x00), resp);
		if (0L != result) {
			return result;
		}
		pInfo.fcp = resp.data;
		byte[] lcs = findTag(resp.data, 0x8A);
		// A missing or empty tag 8A gives 0, which getLifeCycle treats as not activated.
		pInfo.lifeCycle = lcs == null || lcs.length == 0 ? 0 : (lcs[0] & 0xFF);
		return 0L;
	}

	/** 在FCP模板（62）中找一个简单标签的值 */
	private static byte[] findTag(byte[] fcp, int tag) {
		if (fcp == null || fcp.length < 2 || (fcp[0] & 0xFF) != 0x62) {
			return null;
		}
		// The walk starts after tag 62 and a one-byte length, and each entry has one tag byte and
		// one length byte. For example, 62 03 8A 01 05 returns {05} for tag 8A.
		int i = 2;
		while (i + 1 < fcp.length) {
			int t = fcp[i] & 0xFF;
			int len = fcp[i + 1] & 0xFF;
			// A length that runs past the end stops the walk with null instead of reading out of
			// range.
			if (i + 2 + len > fcp.length) {
				return null;
			}
			if (t == tag) {
				return Arrays.copyOfRange(fcp, i + 2, i + 2 + len);
			}
			i += 2 + len;
		}
		return null;
	}

	/** 清理会话：丢弃未完成的摘要 */
	public final long clearSession() {
		digest = null;
		return 0L;
	}

	/** 回到主文件，丢弃本端的会话状态 */
	public final long resetCard() {
		clearSession();
		// P2 0C asks for no response data; the digest is dropped even if this SELECT then fails.
		return send(apdu(0xA4, 0x00, 0x0C, new byte[]{0x3F, 0x00}, null), new ByteResult());
	}

	public final long getAppVersion() {
		return getLifeCycle(new BoolResult());
	}

	public final long getChipId() {
		byte[] ats = adapter.getReader().getCardATS();
		// This only checks that the reader has an ATS; no chip identifier is returned.
		return ats == null || ats.length == 0 ? ERR_NOT_SUPPORTED : 0L;
	}

	public final long getDeviceInfo() {
		return adapter.getReader().getDeviceState();
	}

	public final long getSystemInfo() {
		return getDeviceInfo();
	}

	public final long setPinLenRange(PinLenRange range) {
		// Fourteen is the most digits the 8-byte block can carry after its two leading nibbles.
		if (range.minLen < 1 || range.maxLen < range.minLen || range.maxLen > 14) {
			return ERR_PARAM;
		}
		// The object is kept by reference, so later edits to it change the checks.
		pinLenRange = range;
		return 0L;
	}

	/** ISO 9564 第2格式口令块：2L + 各位数字 + F 填充，共8字节 */
	private byte[] pinBlock(String pin) {
		if (pin == null || !pin.matches("[0-9]{1,14}")) {
			return null;
		}
		if (pinLenRange != null && (pin.length() < pinLenRange.minLen || pin.length() > pinLenRange.maxLen)) {
			return null;
		}
		// For example, "123456" becomes 26123456FFFFFFFF, and a 10-digit PIN gets the length
		// nibble A.
		StringBuilder hex = new StringBuilder("2").append(Integer.toHexString(pin.length()).toUpperCase()).append(pin);
		while (hex.length() < 16) {
			hex.append('F');
		}
		return HexUtil.hexToBytes(hex.toString());
	}

	private static int roleRef(CardRole role) {
		// The map is indexed by ordinal, so reordering CardRole changes the reference sent to the
		// card.
		return CipherSwitchMaps.roleMap[role.ordinal()];
	}

	private static int keyRef(KeyUsage usage) {
		return CipherSwitchMaps.keyUsageMap[usage.ordinal()];
	}

	/** 由状态字得出口令结果：63CX 为剩余X次（错误或询问），6983 为已锁 */
	private static void pinStatus(long result, PinResult pResult) {
		// The low 16 bits of a status error are the SW itself. Other errors leave pResult
		// unchanged, and 63C0 counts as locked.
		int sw = (int) (result & 0xFFFF);
		if (0L == result) {
			pResult.isLock = false;
		} else if ((sw & 0xFFF0) == 0x63C0) {
			pResult.retryNum = sw & 0x0F;
			pResult.isLock = pResult.retryNum == 0;
		} else if (sw == 0x6983) {
			pResult.retryNum = 0;
			pResult.isLock = true;
		}
	}

	public final long verifyPin(CardRole role, String pin, PinResult pResult) {
		// An invalid PIN or a null role is rejected before any APDU is sent.
		byte[] block = pinBlock(pin);
		if (null == block || null == role) {
			return ERR_PARAM;
		}
		// 不带数据的 VERIFY 先问卡片剩余次数，口令正确时也有次数
		pinStatus(send(apdu(0x20, 0x00, roleRef(role), null, null), new ByteResult()), pResult);
		// A correct PIN clears isLock but keeps the retry count read by the query above.
		long result = send(apdu(0x20, 0x00, roleRef(role), block, null), new ByteResult());
		pinStatus(result, pResult);
		return result;
	}

	public final long changePin(CardRole role, String pin, String newPin, PinResult pResult) {
		byte[] oldBlock = pinBlock(pin);
		byte[] newBlock = pinBlock(newPin);
		if (null == oldBlock || null == newBlock || null == role) {
			return ERR_PARAM;
		}
		// CHANGE REFERENCE DATA receives 16 bytes: the old block in bytes 0 to 7 and the new block
		// in bytes 8 to 15.
		byte[] data = Arrays.copyOf(oldBlock, 16);
		System.arraycopy(newBlock, 0, data, 8, 8);
		long result = send(apdu(0x24, 0x00, roleRef(role), data, null), new ByteResult());
		pinStatus(result, pResult);
		return result;
	}

	/** 发卡机构（GET DATA 42：发卡者标识号）与载体号（GET DATA 45：发卡者数据） */
	public final long queryAbility(AbilityInfo pAbility) {
		ByteResult resp = new ByteResult();
		long result = send(apdu(0xCA, 0x00, 0x42, null, 0x00), resp);
		if (0L != result) {
			return result;
		}
		pAbility.issuerOrg = resp.data;
		// transmit gives resp a fresh array, so reusing resp here leaves issuerOrg intact.
		result = send(apdu(0xCA, 0x00, 0x45, null, 0x00), resp);
		if (0L != result) {
			return result;
		}
		pAbility.idCarrier = resp.data;
		return 0L;
	}

	private static String digestName(HashAlg alg) {
		switch (alg) {
			case TEID_ALG_SHA256:
				return "SHA-256";
			// Every choice except SHA-256 maps to SHA-1 here; setHashAlg handles SM3 before
			// calling this.
			default:
				return "SHA-1";
		}
	}

	/** 开始一次摘要，AUTO 为 SHA-1 */
	public final long setHashAlg(HashAlg eHashAlg, int dwReserved) {
		try {
			// SM3 comes from a new Bouncy Castle provider instance; if any lookup fails, digest is
			// cleared so later updates fail with ERR_PARAM.
			digest = eHashAlg == HashAlg.TEID_ALG_SM3
					? MessageDigest.getInstance("SM3", new BouncyCastleProvider())
					: MessageDigest.getInstance(digestName(eHashAlg));
			return 0L;
		} catch (Exception e) {
			digest = null;
			return ERR_NOT_SUPPORTED;
		}
	}

	public final long hashUpdate(HashAlg eHashAlg, byte[] pbData) {
		if (null == digest) {
			return ERR_PARAM;
		}
		// The digest created by setHashAlg is used whatever eHashAlg says.
		digest.update(pbData);
		return 0L;
	}

	/** 摘要写入 pbHash，长度写入 pbHashLen.data[0] */
	public final long hashFinal(HashAlg eHashAlg, byte[] pbHash, ByteResult pbHashLen) {
		if (null == digest) {
			return ERR_PARAM;
		}
		byte[] hash = digest.digest();
		// The digest is cleared before the size check, so a buffer that is too small loses the
		// hash and needs a new setHashAlg.
		digest = null;
		if (pbHash.length < hash.length) {
			return ERR_PARAM;
		}
		System.arraycopy(hash, 0, pbHash, 0, hash.length);
		// pbHashLen.data must already hold at least one byte.
		pbHashLen.data[0] = (byte) hash.length;
		return 0L;
	}

	public final long generateRandom(RandomLen eRandomLen, ArrayList<Byte> pResult) {
		ByteResult resp = new ByteResult();
		// GET CHALLENGE uses the requested count as Le; the bytes are appended to pResult, which
		// is not cleared first.
		long result = send(apdu(0x84, 0x00, 0x00, null, eRandomLen.getValue()), resp);
		if (0L == result) {
			pResult.addAll(HexUtil.toByteList(resp.data));
		}
		return result;
	}

	/** 卡片不接受从外部导入密钥 */
	public final long importKey(byte[] sVerHex, KeyUsage eKeyUsage, KeyData pKeyData) {
		return ERR_NOT_SUPPORTED;
	}

	/**
	 * 读证书：READ BINARY 以短文件标识选中证书文件，再按偏移分段读，直到卡片回 6B00（偏移越界）或 6282（已到文件尾）
	 */
	public final long readCert(byte[] sVerHex, KeyUsage eUsage, ArrayList<Byte> cert) {
		ByteResult resp = new ByteResult();
		// Setting bit 8 of P1 puts the short file identifier in its low bits and selects that
		// file; P2 00 reads from offset 0.
		long result = send(apdu(0xB0, 0x80 | keyRef(eUsage), 0x00, null, 0x00), resp);
		int offset = 0;
		while (true) {
			int sw = (int) (result & 0xFFFF);
			// 6282 (end of file) keeps the data read so far. 6B00 is accepted only after a first
			// chunk, meaning the previous read ended exactly at the end of the file. Any other
			// error empties cert.
			if (0L != result && sw != 0x6282 && !(sw == 0x6B00 && offset > 0)) {
				cert.clear();
				return result;
			}
			if (sw == 0x6B00 || resp.data.length == 0) {
				break;
			}
			cert.addAll(HexUtil.toByteList(resp.data));
			offset += resp.data.length;
			// Only a full 256-byte chunk with 9000 asks for more, so a 600-byte file reads 256,
			// 256, then 88 bytes and stops. The 0x7FFF cap keeps the top bit of P1 clear, because
			// a set top bit would mean short file identifier addressing.
			if (0L != result || resp.data.length < 256 || offset > 0x7FFF) {
				break;
			}
			// Later reads carry the 15-bit offset in P1 and P2, against the file selected by the
			// first read.
			result = send(apdu(0xB0, offset >> 8, offset & 0xFF, null, 0x00), resp);
		}
		// An empty result is reported as status 6A82.
		return cert.isEmpty() ? (ERR_SW | 0x6A82) : 0L;
	}

	/** 以证书中的公钥加密（PKCS#1），不经卡片 */
	public final long encryptData(byte[] keyCert, boolean bRSA, KeyUsage eKeyUsage, ArrayList<Byte> oData, ArrayList<Byte> eData) {
		try {
			X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(keyCert));
			// This runs locally; any parse or cipher failure becomes ERR_PARAM, and the output is
			// appended to eData.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, cert.getPublicKey());
			eData.addAll(HexUtil.toByteList(cipher.doFinal(HexUtil.toBytes(oData))));
			return 0L;
		} catch (Exception e) {
			return ERR_PARAM;
		}
	}

	/**
	 * 卡内私钥运算：MSE SET 选定密钥（标签84为引用号），PSO DECIPHER（填充指示字节00）
	 */
	public final long decryptData(byte[] keyCert, boolean bRSA, KeyUsage eKeyUsage, ArrayList<Byte> eData, ArrayList<Byte> oData) {
		// The one-byte Lc must hold the input plus its padding indicator, so at most 254 input
		// bytes fit; a 256-byte input is refused.
		if (eData.size() + 1 > 255) {
			return ERR_PARAM;
		}
		// MSE SET with P1 41 and P2 B8 picks the key for deciphering; keyRef supplies the
		// reference.
		long result = send(apdu(0x22, 0x41, 0xB8, new byte[]{(byte) 0x84, 0x01, (byte) keyRef(eKeyUsage)}, null), new ByteResult());
		if (0L != result) {
			return result;
		}
		// Byte 0 stays 00 as the padding indicator.
		byte[] data = new byte[eData.size() + 1];
		System.arraycopy(HexUtil.toBytes(eData), 0, data, 1, eData.size());
		ByteResult resp = new ByteResult();
		result = send(apdu(0x2A, 0x80, 0x86, data, 0x00), resp);
		if (0L == result) {
			oData.addAll(HexUtil.toByteList(resp.data));
		}
		return result;
	}
}
