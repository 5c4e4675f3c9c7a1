/*
 * Keeps one company code, vendor number and site ID in static fields, so each new instance
 * overwrites the values that every static getter returns.
 */
package umcm.common.vendor;

public class VendorData {

	private static String companyCode;
	private static int venderNumber;
	private static String siteId;
	public VendorData(String companyCode_,int venderNumber_,String siteId_){
		companyCode = companyCode_;
		venderNumber = venderNumber_;
		siteId = siteId_;
	}
	public static String getCompanyCode() {
		return companyCode;
	}
	public static int getVenderNumber() {
		return venderNumber;
	}
	public static String getSiteId() {
		return siteId;
	}
}
