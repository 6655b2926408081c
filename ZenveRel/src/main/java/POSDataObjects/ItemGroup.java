/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class ItemGroup extends DataObject {

	public ItemGroup(String xml) {
		super(xml);
	}

}
