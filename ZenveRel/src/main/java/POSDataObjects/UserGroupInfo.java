/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class UserGroupInfo extends DataObject {

	public UserGroupInfo(String xml) {
		super(xml);
	}

}
