/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class Till extends DataObject {

	public Till(String xml) {
		super(xml);
	}

}
