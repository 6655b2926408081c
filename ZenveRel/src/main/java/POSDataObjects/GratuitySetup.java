/*
 * Wraps one gratuity setup XML record as a plain DataObject.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class GratuitySetup extends DataObject {

	public GratuitySetup(String xml) {
		super(xml);
	}

}
