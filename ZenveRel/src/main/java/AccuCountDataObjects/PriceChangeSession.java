/*
 * Wraps one price change session record as a plain DataObject.
 */
package AccuCountDataObjects;

import ZenveRelBase.DataObject;

public class PriceChangeSession extends DataObject {

	public PriceChangeSession(String xml) {
		super(xml);
	}

}
