/*
 * Parses one item record into fields: identity and category text, unit of measure, group and
 * bundle flags, detail items kept as XML strings, SalePrice objects and the first FollowOns block.
 */
package POSDataObjects;

import ZenveRelBase.DataObject;
import ZenveRelBase.Utility;

import java.util.Vector;

public class Item extends DataObject {

	public String code;
	public String name;
	public String description;
	public String itemCategory;
	public String UOM;
	public boolean isGroup;
	public boolean isBundle;
	public POSDataContainer detailItems = new POSDataContainer();
	public POSDataContainer salePrices = new POSDataContainer();
	public FollowOns followOns;

	public Item(String xml) {
		super(xml);
		code = element("Code");
		name = element("Name");
		description = element("Description");
		itemCategory = element("ItemCategory");
		UOM = element("UOM");
		// An absent UOM becomes an empty string, so the field starts out non-null.
		if (UOM == null) {
			UOM = "";
		}
		isGroup = Utility.getBooleanElement("IsGroup", xml);
		isBundle = Utility.getBooleanElement("IsBundle", xml);
		detailItems.addAll(Utility.getElementList("DetailItem", xml));
		for (Object salePriceXml : Utility.getElementList("SalePrice", xml)) {
			salePrices.add(new SalePrice((String) salePriceXml));
		}
		// Only the first FollowOns element is used; with none, followOns stays null.
		Vector followOnsXml = Utility.getElementList("FollowOns", xml);
		if (followOnsXml.size() > 0) {
			followOns = new FollowOns((String) followOnsXml.get(0));
		}
	}

}
