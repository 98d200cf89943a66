/*
 * Runs eID card operations over a DeviceReader and maps each native return code to a boolean, a
 * value or an EidCardException; the code is also kept in the public field ret. One static instance
 * and one static reader serve all callers, and newInstance closes and reopens the reader on every
 * call. PIN login, card signing and card hashing are multi-step sessions on the reader. sign and
 * mac close the device when they finish or when a step after login fails. getPinNum depends on the
 * last verifyPIN, and isActivated and getEidCertId rely on getCertInfo returning null when the
 * certificate read fails.
 */
package com.veltefen.sdk.impl;

import android.util.Base64;

import cn.telvotec.api.DeviceReader;
import cn.telvotec.defines.AbilityInfo;
import cn.telvotec.defines.BoolResult;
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

import com.veltefen.sdk.EidCard;
import com.veltefen.sdk.EidCardException;
import com.veltefen.sdk.entity.VelteFenSignAlg;
import com.veltefen.sdk.utils.ConverterUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class EidCardImplForBlue implements EidCard{
	
	private static EidCardImplForBlue instance    = new EidCardImplForBlue();
	private static DeviceReader       deviceReader= null;
	
    private PinResult lastPinResult = null;
    /**
     * Last native return code from any operation; 0 means success, and each call overwrites it.
     */
    public long ret = -1;
	
    public static EidCard newInstance(DeviceReader dr) {
        // The result of opening is not checked, so an open failure shows up on the first card
        // call.
        instance.openDevice(dr);
        return instance;
    }

    protected boolean openDevice(DeviceReader dr) {
    	deviceReader = dr;
        // Any session already open on this reader is closed before it is opened again.
        deviceReader.closeDevice();
        return (0 == deviceReader.openDevice());
    }
    
    @SuppressWarnings("unused")
	@Deprecated
    protected boolean closeDevice() {
    	return (0 == deviceReader.closeDevice());
    }

    @Override
    public boolean isEidCard() {
    	BoolResult is = new BoolResult();
		// True means the reader call returned 0.
		ret = deviceReader.iseIDCard(is);
		return (0 == ret);
    }
    
    @Override
    public boolean isFinancialICCard() throws EidCardException {
    	FinancialCardInfo fc = new FinancialCardInfo();
		if (0 != deviceReader.getFinancialCardInfo(fc)) {
			throw new EidCardException(500, "");
		}
		return fc.isOK();
    }

	@Override
	public boolean isActivated() {
		// A failed certificate read is treated as a card that is not activated.
		CertInfo ci = getCertInfo();
		return (ci != null);
	}
	
	@Override
	public void verifyPIN(String pin) throws EidCardException {
		// Kept so that getPinNum can report the retry count from this login.
		lastPinResult = new PinResult();
		ret = deviceReader.login(pin, lastPinResult);
		boolean isLock = lastPinResult.isLock;
		if (0 != ret) {
			// A locked PIN gives 401; any other login failure gives 400.
			if (isLock) {
				throw new EidCardException(401, "");//Pin lock
			}
			throw new EidCardException(400, "");//PIN error
		}
	}

	@Override
	public String getCarrierNumber() throws EidCardException{
		StringResult result = new StringResult();
		ret = deviceReader.getCardBankNO(result);
		if(0 != ret) {
			throw new EidCardException(101, "获取卡号失败");
		}
		return result.data;
	}	

	@Override
	public String getCarrierId() {
		try
		{
			try
			{
				// This method declares no checked exceptions, so codes 100, 500 and 900 leave it
				// unchecked through sneakyThrow; callers still receive an EidCardException.
				if (!isEidCard())
					throw new EidCardException(100, "非eID卡");

				AbilityInfo stAbilityInfo = new AbilityInfo();
				ret = deviceReader.getAbilityInfo(stAbilityInfo);
				if (0 != ret)
					throw new EidCardException(500, "");//获取公共区域错误

				// Returns the carrier id bytes as unwrapped Base64, or null when none were
				// returned.
				return getBASE64(stAbilityInfo.idCarrier);

			} catch (EidCardException ce)
			{
				throw ce;
			} catch (Throwable e)
			{
				throw new EidCardException(900, e.getMessage());
			}
		} catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}


	@Override
	public String getEidCertId() throws EidCardException {
		
		try
		{
			// When the certificate read fails this is null, and the resulting NullPointerException
			// is reported as code 900.
			CertInfo stCertInfo = getCertInfo();
	        StringBuilder sb = new StringBuilder();
	        sb.append("{");
	        sb.append("\"").append("eid_issuer").append("\"");
	        sb.append(":");
	        // The result has the shape {"eid_issuer":"..","eid_sn":"..","eid_issuer_sn":".."}.
	        sb.append("\"").append(stCertInfo.getIssuer()).append("\"");
	        sb.append(',');
	        sb.append("\"").append("eid_sn").append("\"");
	        sb.append(":");
	        sb.append("\"").append(stCertInfo.getSN()).append("\"");
	        sb.append(',');
	        sb.append("\"").append("eid_issuer_sn").append("\"");
	        sb.append(":");
	        sb.append("\"").append(stCertInfo.getIssuerSN()).append("\"");
	        sb.append("}");
	        return sb.toString();
		}catch (Throwable e){
			if (e instanceof EidCardException) {//throws EidCardException out directly
				throw (EidCardException) e;
			}
			throw new EidCardException(900, e.getMessage());
		}

	}

	@Override
	public byte[] mac(byte[] srcBytes, int algValue) throws EidCardException {

		// Only algorithm value 10 is accepted; any other value gives code 300 before the card is
		// touched.
		if (algValue != 10)
		{
			throw new EidCardException(300, "");//Invalid parameter
		}
		
		// Hashing runs init, update and final in order; each failing step closes the device and
		// throws 500.
		ret = deviceReader.hashInit(HashAlg.TEID_ALG_AUTO, HashDataFrom.EXTERNAL_AND_CARD);
		if(0 != ret)
		{
			deviceReader.closeDevice();
			throw new EidCardException(500, "");//eid card operate fail
		}
                
		ret = deviceReader.hashUpdate(srcBytes);
		if(0 != ret)
		{
			deviceReader.closeDevice();
			throw new EidCardException(500, "");//eid card operate fail
		}
		HashResult hashResult = new HashResult();
		ret = deviceReader.hashFinal(hashResult);
		if(0 != ret)
		{
			deviceReader.closeDevice();
			throw new EidCardException(500, "");//eid card operate fail
		}
		// The device is closed after a successful hash as well.
		deviceReader.closeDevice();
		return hashResult.data;
	}

	@Override
	public byte[] sign(String pin, byte[] srcBytes, int algValue) throws EidCardException {

		// 20 and 21 are the only accepted values; the mapping below turns them into SHA1 with RSA
		// and SM3 with SM2.
		if (algValue != 20 && algValue != 21)
		{
			throw new EidCardException(300, "");//Invalid parameter
		}

		PinResult pinResult = new PinResult();
		// Logs in again with its own PinResult, so signing does not update lastPinResult or
		// getPinNum.
		ret = deviceReader.login(pin, pinResult);
		boolean isLock = pinResult.isLock;
		if(0 != ret)
		{
			if (isLock)
			{
				throw new EidCardException(401, "");//PIN lock
			}
			throw new EidCardException(400, "");//PIN error
		}

		// TEID_ALG_AUTO is only a default; the check above guarantees that one of the two branches
		// replaces it.
		SignAlg enSignAlg = SignAlg.TEID_ALG_AUTO;
		if (algValue == 20)
		{
			enSignAlg = SignAlg.TEID_ALG_SHA1_WITH_RSA;
		} else if (algValue == 21)
		{
			enSignAlg =  SignAlg.TEID_ALG_SM3_WITH_SM2;
		}
		
		// Signing runs init, update, final and logout in order; any failing step closes the device
		// and throws 500.
		ret = deviceReader.signInit(enSignAlg, HashDataFrom.DEFAULT);
		if(0 != ret)
		{
			deviceReader.closeDevice();
			throw new EidCardException(500, "");//eid card operate fail
		}
                
		ret = deviceReader.signUpdate(srcBytes);
		if(0 != ret)
		{
			deviceReader.closeDevice();
			throw new EidCardException(500, "");//eid card operate fail
		}
		SignResult signResult = new SignResult();
		ret = deviceReader.signFinal(signResult);
		if(0 != ret)
		{
			deviceReader.closeDevice();
			throw new EidCardException(500, "");//eid card operate fail
		}
		ret = deviceReader.logout();
		if(0 != ret)
		{
			deviceReader.closeDevice();
			throw new EidCardException(500, "");//eid card operate fail
		}
		// The device is also closed after a successful signature, so the card session ends here.
		deviceReader.closeDevice();
		return signResult.data;
	}

	@Override
	public String getIssuerOrg() throws EidCardException {
		
		AbilityInfo stAbilityInfo = new AbilityInfo();
		ret = deviceReader.getAbilityInfo(stAbilityInfo);
		if(0 != ret) {
			throw new EidCardException(500, "");
		}
		// Hex text of the whole issuerOrg array.
		return ConverterUtil.getHexString(stAbilityInfo.issuerOrg, stAbilityInfo.issuerOrg.length);
	}
	
	public CertInfo getCertInfo() {
		CertInfo certInfo = new CertInfo();

		ret = deviceReader.getCert(certInfo);
		if(0 != ret){//没有激活
			return null;
		}
		return certInfo;
	}
	
	/**
	 * Returns null if SHA-1 is unavailable.
	 */
	public static byte[] SHA1(byte[] srcBytes) {
		
		byte[] SHA1 = null;
		try
		{
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(srcBytes);
			SHA1 = md.digest();
		} catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
		{
		}
		return SHA1;
    }
    
	public String getBASE64(byte[] bytes) {
		if (bytes == null) {
			return null;
		} else
		{
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		}
	}


	@Override
	public String getCarrierIdTen() throws EidCardException {

		AbilityInfo stAbilityInfo = new AbilityInfo();
		ret = deviceReader.getAbilityInfo(stAbilityInfo);
		if (0 != ret)
			throw new EidCardException(500, "");//获取公共区域错误

		byte[] issuerOrg = stAbilityInfo.issuerOrg;
		byte[] carrieId = stAbilityInfo.idCarrier;
		// Issuer org bytes followed by carrier id bytes; for example, 4 issuer bytes and 5 carrier
		// bytes give 9 bytes, or 12 Base64 characters.
		byte[] carreiIDTen = new byte[issuerOrg.length + carrieId.length];
		System.arraycopy(issuerOrg, 0, carreiIDTen, 0, issuerOrg.length);
		System.arraycopy(carrieId, 0, carreiIDTen, issuerOrg.length, carrieId.length);
		return getBASE64(carreiIDTen);
	}

	@Override
	public String getPinNum() {
		// Null until verifyPIN has run; after that, the retry count from the last verifyPIN as
		// text, such as "3".
		return (lastPinResult == null) ? null : lastPinResult.retryNum + "";
	}

	@Override
	public List<VelteFenSignAlg> getSignList() throws EidCardException {

		SignAlgList stSignAlgList = new SignAlgList();
		ret = deviceReader.getSignAlgs(stSignAlgList);
		if(0 != ret) {
			throw new EidCardException(500, "");
		}

		List<VelteFenSignAlg> velteFenSignAlgList = new ArrayList<>();

		for (int i = 0; i < stSignAlgList.algList.size(); i++) {

			VelteFenSignAlg velteFenSignAlg = new VelteFenSignAlg();
			// The name is the enum constant name and the value is its getValue text parsed as an
			// int; a non-numeric value throws NumberFormatException, not EidCardException.
			velteFenSignAlg.setSignAlgName(stSignAlgList.algList.get(i).name());
			velteFenSignAlg.setSignAlgValue(Integer.parseInt(stSignAlgList.algList.get(i).getValue()));

			velteFenSignAlgList.add(velteFenSignAlg);
		}

		return velteFenSignAlgList;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The same erased-cast rethrow as in EidRSAEncrypt, which lets getCarrierId throw
		// EidCardException without declaring it.
		throw (T) thrown;
	}

}
