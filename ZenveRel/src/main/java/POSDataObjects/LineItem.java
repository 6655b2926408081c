/*
 * Copies the ItemId, ItemDescription, ItemName and ItemCategory texts of its XML into fields once,
 * at construction; a missing element leaves null.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;

public class LineItem extends DataObject {

	public String itemId;
	public String itemDescription;
	public String itemName;
	public String itemCategory;

	public LineItem(String xml) {
		super(xml);
		itemId = element("ItemId");
		itemDescription = element("ItemDescription");
		itemName = element("ItemName");
		itemCategory = element("ItemCategory");
	}

}
