package POSDataObjects;

import ZenveRelBase.DataObject;
import ZenveRelBase.Utility;

public class Order extends DataObject {

	public POSDataContainer lineItems = new POSDataContainer();

	/**
	 * The line items are read only when readLineItems is true.
	 */
	public Order(String xml, boolean readLineItems) {
		super(xml);
		if (readLineItems) {
			for (Object lineItemXml : Utility.getElementList("LineItem", xml)) {
				lineItems.add(new LineItem((String) lineItemXml));
			}
		}
	}

}
