/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class TaxCode extends DataObject {

	public TaxCode(String xml) {
		super(xml);
	}

}
