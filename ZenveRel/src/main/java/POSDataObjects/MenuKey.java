/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class MenuKey extends DataObject {

	public MenuKey(String xml) {
		super(xml);
	}

}
