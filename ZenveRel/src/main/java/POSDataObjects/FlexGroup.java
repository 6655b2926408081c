/*
 * Holds one flex group XML record as a plain DataObject.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class FlexGroup extends DataObject {

	public FlexGroup(String xml) {
		super(xml);
	}

}
