/*
 * Holds certificate fields as plain strings; DeviceReader.getCert passes an instance to
 * api.parseCert to be filled. No parsing or checking happens here, and each getter returns null
 * until its setter has been called. Dates, serial numbers and signature algorithm details are kept
 * in whatever text form the caller supplies.
 */
package cn.telvotec.defines;

/** 证书信息 */
public class CertInfo {
	private String version;
	private String SN;
	private String notBefore;
	private String notAfter;
	private String sigAlgName;
	private String sigAlgOID;
	private String sigAlgParams;
	private String subject;
	private String issuer;
	private String issuerSN;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSN() {
		return SN;
	}

	public void setSN(String SN) {
		this.SN = SN;
	}

	public String getNotBefore() {
		return notBefore;
	}

	public void setNotBefore(String notBefore) {
		this.notBefore = notBefore;
	}

	public String getNotAfter() {
		return notAfter;
	}

	public void setNotAfter(String notAfter) {
		this.notAfter = notAfter;
	}

	public String getSigAlgName() {
		return sigAlgName;
	}

	public void setSigAlgName(String sigAlgName) {
		this.sigAlgName = sigAlgName;
	}

	public String getSigAlgOID() {
		return sigAlgOID;
	}

	public void setSigAlgOID(String sigAlgOID) {
		this.sigAlgOID = sigAlgOID;
	}

	public String getSigAlgParams() {
		return sigAlgParams;
	}

	public void setSigAlgParams(String sigAlgParams) {
		this.sigAlgParams = sigAlgParams;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public String getIssuerSN() {
		return issuerSN;
	}

	public void setIssuerSN(String issuerSN) {
		this.issuerSN = issuerSN;
	}
}
