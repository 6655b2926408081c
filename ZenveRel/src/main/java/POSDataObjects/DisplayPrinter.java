/*
 * Holds one display printer record, passing its XML to DataObject.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class DisplayPrinter extends DataObject {

	public DisplayPrinter(String xml) {
		super(xml);
	}

}
