/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class TenderCode extends DataObject {

	public TenderCode(String xml) {
		super(xml);
	}

}
