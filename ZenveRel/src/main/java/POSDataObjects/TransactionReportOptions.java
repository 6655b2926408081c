/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class TransactionReportOptions extends DataObject {

	public TransactionReportOptions(String xml) {
		super(xml);
	}

}
