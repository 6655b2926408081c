/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class PriceLevelTime extends DataObject {

	public PriceLevelTime(String xml) {
		super(xml);
	}

}
