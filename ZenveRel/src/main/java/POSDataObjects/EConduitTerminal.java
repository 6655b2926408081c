/*
 * Wraps one EConduitTerminal XML record with no fields of its own.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class EConduitTerminal extends DataObject {

	public EConduitTerminal(String xml) {
		super(xml);
	}

}
