/*
 * Exposes ExtendedData as a field; toXml writes it back into the record, or returns the record
 * unchanged when the field is null.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;
import ZenveRelBase.Utility;

public class Customer extends DataObject {

	public String extendedData;

	public Customer(String xml) {
		super(xml);
		extendedData = element("ExtendedData");
	}

	public String toXml() {
		if (extendedData == null) {
			return xml;
		}
		return Utility.setElement("ExtendedData", extendedData, xml);
	}

}
