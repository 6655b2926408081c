/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class ProductLine extends DataObject {

	public ProductLine(String xml) {
		super(xml);
	}

}
