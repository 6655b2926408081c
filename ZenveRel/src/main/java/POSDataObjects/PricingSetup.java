/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class PricingSetup extends DataObject {

	public PricingSetup(String xml) {
		super(xml);
	}

}
