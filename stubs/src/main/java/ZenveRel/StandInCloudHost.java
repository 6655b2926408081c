/*
 * Stand-in for the cloud host, which is not rebuilt here. It answers each request from the
 * request itself, from the orders synced to it, and from the cloud records (Location, ItemType,
 * ItemTypeSummary, Category, Tender) of the core's data folder. Each reply names its key in a
 * Reply element; a request that is not well-formed XML is answered with a false status.
 */
package ZenveRel;

import ZenveRelBase.Utility;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

class StandInCloudHost {

	/**
	 * Report request, reply key, and the element of each record the reply holds.
	 */
	static final String[][] REPORTS = {{"GetLocations", "AllLocations", "Location"},
		{"GetTransactions", "Transactions", "Order"}, {"GetItemTypeSummary", "ItemTypeSummary", "ItemTypeSummary"},
		{"GetItemTypes", "ItemTypes", "ItemType"}, {"GetItemCategories", "ItemCategories", "Category"},
		{"GetTenderSummary", "TenderSummary", "Tender"}};

	StandInCore core;
	Vector orders = new Vector();

	StandInCloudHost(StandInCore core) {
		this.core = core;
	}

	static boolean isWellFormed(String request) {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			builder.parse(new InputSource(new StringReader("<HostRequest>" + request + "</HostRequest>")));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The reply to a request, or null for a request the host does not know.
	 */
	String answer(String request) {
		String name = Utility.getElement("Request", request);
		boolean status = isWellFormed(request);
		if (name.equals("SyncOrders")) {
			StringBuilder reply = new StringBuilder("<Reply>SyncedOrders</Reply>");
			for (Object order : status ? Utility.getElementList("Order", request) : new Vector()) {
				orders.add(order);
				reply.append("<SyncedOrders><OrderNumber>" + Utility.getElement("OrderNumber", (String) order) + "</OrderNumber></SyncedOrders>");
			}
			return reply.toString();
		}
		if (name.equals("SyncItems")) {
			String segment = Utility.getElement("ItemsSegment", request);
			if (segment == null) {
				segment = "1";
			}
			StringBuilder reply = new StringBuilder("<Reply>SyncedItems-" + segment + "</Reply><SyncedItemsSegment>" + segment
					+ "</SyncedItemsSegment><SyncedItemsStatus>" + status + "</SyncedItemsStatus>");
			for (Object item : status ? Utility.getElementList("Item", request) : new Vector()) {
				reply.append("<ItemCode>" + Utility.getElement("Code", (String) item) + "</ItemCode>");
			}
			return reply.toString();
		}
		if (name.equals("SyncImage")) {
			return "<Reply>SyncedImage" + Utility.getElement("ImageName", request) + "</Reply><SyncedImageStatus>" + status + "</SyncedImageStatus>";
		}
		if (name.startsWith("Sync")) {
			String key = "Synced" + name.substring(4);
			if (name.equals("SyncFollowOns")) {
				key = "SyncedFollowOnItems";
			} else if (name.equals("SyncUOMs")) {
				key = "SyncedUnitOfMeasures";
			}
			return "<Reply>" + key + "</Reply><" + key + ">" + status + "</" + key + ">";
		}
		for (String[] report : REPORTS) {
			if (name.equals(report[0])) {
				Vector records = report[1].equals("Transactions") ? orders : core.elements(report[2]);
				StringBuilder reply = new StringBuilder("<Reply>" + report[1] + "</Reply>");
				for (Object record : records) {
					reply.append(record);
				}
				return reply.toString();
			}
		}
		return null;
	}

}
