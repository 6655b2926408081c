/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class User extends DataObject {

	public User(String xml) {
		super(xml);
	}

}
