/*
 * Unlike the records beside it, builds its XML from its fields, joining code, quantity and
 * stocking item into one UnitOfMeasure element.
 */
package POSDataObjects;

public class UnitOfMeasure {

	public String code = "";
	public double quantity;
	public String stockingItem = "";

	public UnitOfMeasure() {
	}

	public String toXml() {
		return "<UnitOfMeasure><Code>" + code + "</Code><Quantity>" + quantity + "</Quantity><StockingItem>" + stockingItem + "</StockingItem></UnitOfMeasure>";
	}

}
