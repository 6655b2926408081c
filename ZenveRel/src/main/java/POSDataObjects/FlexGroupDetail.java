/*
 * Wraps one flex group detail record, handed unchanged to DataObject.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class FlexGroupDetail extends DataObject {

	public FlexGroupDetail(String xml) {
		super(xml);
	}

}
