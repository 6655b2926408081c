/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class ItemCategory extends DataObject {

	public ItemCategory(String xml) {
		super(xml);
	}

}
