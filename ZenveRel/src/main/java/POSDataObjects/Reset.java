/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class Reset extends DataObject {

	public Reset(String xml) {
		super(xml);
	}

}
