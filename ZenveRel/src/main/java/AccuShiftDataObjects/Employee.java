/*
 * Holds one employee XML record with no fields of its own.
 */
package AccuShiftDataObjects;

import ZenveRelBase.DataObject;

public class Employee extends DataObject {

	public Employee(String xml) {
		super(xml);
	}

}
