/*
 * Holds one FollowOns XML block, as Item takes it from its record.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class FollowOns extends DataObject {

	public FollowOns(String xml) {
		super(xml);
	}

}
