package ZenveRelBase;

/**
 * A record of the back end, kept as the XML text it was built from; its root element is the
 * name of its class.
 */
public class DataObject {

	protected String xml;

	public DataObject(String xml) {
		this.xml = xml;
	}

	protected String element(String tag) {
		return Utility.getElement(tag, xml);
	}

	public String toXml() {
		return xml;
	}

}
