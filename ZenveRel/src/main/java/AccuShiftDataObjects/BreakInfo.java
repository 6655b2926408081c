/*
 * Wraps one break record, passing its XML straight to DataObject.
 */
package AccuShiftDataObjects;

import ZenveRelBase.DataObject;

public class BreakInfo extends DataObject {

	public BreakInfo(String xml) {
		super(xml);
	}

}
