/*
 * Wraps one vendor XML record; all parsing is left to DataObject.
 */
package AccuCountDataObjects;

import ZenveRelBase.DataObject;

public class Vendor extends DataObject {

	public Vendor(String xml) {
		super(xml);
	}

}
