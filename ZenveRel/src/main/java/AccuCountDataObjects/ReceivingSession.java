/*
 * Holds one receiving session XML record with no fields beyond DataObject.
 */
package AccuCountDataObjects;

import ZenveRelBase.DataObject;

public class ReceivingSession extends DataObject {

	public ReceivingSession(String xml) {
		super(xml);
	}

}
