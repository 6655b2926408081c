/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class SalePrice extends DataObject {

	public SalePrice(String xml) {
		super(xml);
	}

}
