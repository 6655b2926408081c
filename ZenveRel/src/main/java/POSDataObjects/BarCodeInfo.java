/*
 * Wraps one bar code record; the XML goes straight to DataObject.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class BarCodeInfo extends DataObject {

	public BarCodeInfo(String xml) {
		super(xml);
	}

}
