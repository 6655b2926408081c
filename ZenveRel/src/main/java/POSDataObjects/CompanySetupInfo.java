/*
 * Reads the SMS auth, SMS phone and time zone elements into public fields that callers may
 * overwrite. toXml then writes each non-null field back over its element in the held record and
 * returns the result, leaving that element as it was when the field is null.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;
import ZenveRelBase.Utility;

public class CompanySetupInfo extends DataObject {

	public String smsAuth1;
	public String smsAuth2;
	public String smsAuth3;
	public String smsPhone;
	public String timeZone;

	public CompanySetupInfo(String xml) {
		super(xml);
		smsAuth1 = element("SmsAuth1");
		smsAuth2 = element("SmsAuth2");
		smsAuth3 = element("SmsAuth3");
		smsPhone = element("SmsPhone");
		timeZone = element("TimeZone");
	}

	public String toXml() {
		String[] tags = {"SmsAuth1", "SmsAuth2", "SmsAuth3", "SmsPhone", "TimeZone"};
		String[] values = {smsAuth1, smsAuth2, smsAuth3, smsPhone, timeZone};
		String companyXml = xml;
		for (int i = 0; i < tags.length; i++) {
			if (values[i] != null) {
				companyXml = Utility.setElement(tags[i], values[i], companyXml);
			}
		}
		return companyXml;
	}

}
