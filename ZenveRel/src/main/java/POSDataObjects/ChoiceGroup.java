/*
 * Holds one choice group XML record with no parsed fields.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class ChoiceGroup extends DataObject {

	public ChoiceGroup(String xml) {
		super(xml);
	}

}
