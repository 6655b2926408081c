/*
 * Copies the Code, Type and Description texts of its XML into fields at construction, null where
 * absent.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class Tender extends DataObject {

	public String code;
	public String type;
	public String description;

	public Tender(String xml) {
		super(xml);
		code = element("Code");
		type = element("Type");
		description = element("Description");
	}

}
