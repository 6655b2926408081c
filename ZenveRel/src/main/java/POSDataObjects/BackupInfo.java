/*
 * Holds one backup info XML record, passed unchanged to DataObject.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class BackupInfo extends DataObject {

	public BackupInfo(String xml) {
		super(xml);
	}

}
