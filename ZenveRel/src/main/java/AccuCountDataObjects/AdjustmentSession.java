/*
 * Wraps one adjustment session XML record, handed unchanged to DataObject.
 */
package AccuCountDataObjects;

import ZenveRelBase.DataObject;

public class AdjustmentSession extends DataObject {

	public AdjustmentSession(String xml) {
		super(xml);
	}

}
