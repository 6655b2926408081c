/*
 * Wraps one customer term XML record as a plain DataObject.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class CustomerTerm extends DataObject {

	public CustomerTerm(String xml) {
		super(xml);
	}

}
