/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class ItemTypeSummary extends DataObject {

	public ItemTypeSummary(String xml) {
		super(xml);
	}

}
