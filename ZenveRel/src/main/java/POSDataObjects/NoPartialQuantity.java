/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class NoPartialQuantity extends DataObject {

	public NoPartialQuantity(String xml) {
		super(xml);
	}

}
