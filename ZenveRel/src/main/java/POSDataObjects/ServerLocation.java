/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class ServerLocation extends DataObject {

	public ServerLocation(String xml) {
		super(xml);
	}

}
