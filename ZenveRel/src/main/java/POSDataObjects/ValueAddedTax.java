/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class ValueAddedTax extends DataObject {

	public ValueAddedTax(String xml) {
		super(xml);
	}

}
