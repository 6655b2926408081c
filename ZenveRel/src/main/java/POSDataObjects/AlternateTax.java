/*
 * Wraps one alternate tax XML record as a plain DataObject.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class AlternateTax extends DataObject {

	public AlternateTax(String xml) {
		super(xml);
	}

}
