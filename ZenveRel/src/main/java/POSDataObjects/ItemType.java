/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class ItemType extends DataObject {

	public ItemType(String xml) {
		super(xml);
	}

}
