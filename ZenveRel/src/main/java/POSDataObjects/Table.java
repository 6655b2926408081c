/*
 * Adds nothing to DataObject; it only passes its XML to that constructor.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class Table extends DataObject {

	public Table(String xml) {
		super(xml);
	}

}
