/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class ReceiptPrintSetup extends DataObject {

	public ReceiptPrintSetup(String xml) {
		super(xml);
	}

}
