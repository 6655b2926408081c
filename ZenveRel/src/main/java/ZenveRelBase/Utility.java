package ZenveRelBase;

import java.util.Vector;

/**
 * Reads elements out of XML text by their tag.
 */
public class Utility {

	/**
	 * Returns each whole tag element, its tags included, in the order they stand.
	 */
	public static Vector getElementList(String tag, String xml) {
		Vector elements = new Vector();
		String openTag = "<" + tag + ">";
		String closeTag = "</" + tag + ">";
		int start = xml.indexOf(openTag);
		while (start >= 0) {
			int end = xml.indexOf(closeTag, start + openTag.length());
			if (end < 0) {
				break;
			}
			end += closeTag.length();
			elements.add(xml.substring(start, end));
			start = xml.indexOf(openTag, end);
		}
		return elements;
	}

	/**
	 * Returns the text inside the first tag element, or null when there is none.
	 */
	public static String getElement(String tag, String xml) {
		String openTag = "<" + tag + ">";
		int start = xml.indexOf(openTag);
		if (start < 0) {
			return null;
		}
		start += openTag.length();
		int end = xml.indexOf("</" + tag + ">", start);
		if (end < 0) {
			return null;
		}
		return xml.substring(start, end);
	}

	/**
	 * Returns the element as a number, 0 when it is absent or not a number.
	 */
	public static int getIntElement(String tag, String xml) {
		try {
			return Integer.parseInt(getElement(tag, xml).trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * True only when the element holds true, case ignored.
	 */
	public static boolean getBooleanElement(String tag, String xml) {
		return "true".equalsIgnoreCase(getElement(tag, xml));
	}

	/**
	 * Returns the xml with the text of the first tag element replaced by value, or with the
	 * element added before the closing tag of the root when there is none.
	 */
	public static String setElement(String tag, String value, String xml) {
		String openTag = "<" + tag + ">";
		String closeTag = "</" + tag + ">";
		int start = xml.indexOf(openTag);
		int end = start < 0 ? -1 : xml.indexOf(closeTag, start);
		if (end < 0) {
			int rootEnd = xml.lastIndexOf("</");
			return xml.substring(0, rootEnd) + openTag + value + closeTag + xml.substring(rootEnd);
		}
		return xml.substring(0, start + openTag.length()) + value + xml.substring(end);
	}

}
