/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class TaxAuthority extends DataObject {

	public TaxAuthority(String xml) {
		super(xml);
	}

}
