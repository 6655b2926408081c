/*
 * The start: does the POS back-end server's part and no more. It makes the stand-in core on a
 * data folder, loads the cloud-sync plug-in by class name as the server loads its plug-ins, runs
 * one sync pass and each cloud report for all locations, prints what came back and exits.
 * Usage: StartServer <data folder> [Key=Value ...]
 */
package ZenveRel;

import POSDataObjects.LineItem;
import POSDataObjects.Order;
import POSDataObjects.POSDataContainer;
import POSDataObjects.Tender;
import POSDataObjects.TransactionReportOptions;

import ZenveRelBase.CloudDataBase;
import ZenveRelBase.DataObject;
import ZenveRelBase.ServerObject;

import java.io.File;
import java.util.Hashtable;

public class StartServer {

	public static void main(String[] args) throws Exception {
		StandInCore core = new StandInCore(new File(args[0]));
		Hashtable parameters = new Hashtable();
		for (int i = 1; i < args.length; i++) {
			String[] parameter = args[i].split("=", 2);
			parameters.put(parameter[0], parameter.length > 1 ? parameter[1] : "");
		}
		ServerObject plugIn = (ServerObject) Class.forName("TelvaZa.HostDataAccess").getDeclaredConstructor().newInstance();
		plugIn.initialize(core, parameters);
		System.out.println("Server version " + Version.getVersion());
		CloudDataBase cloud = core.getCloudDataHandler();
		if (cloud == null) {
			System.out.println("No cloud data handler registered");
			System.exit(1);
		}
		System.out.println("Cloud data handler registered: " + cloud.getClass().getName());
		cloud.syncData();
		if (!core.hostSyncActive()) {
			System.out.println("Host sync is off in Settings.xml, so nothing is sent");
		} else if (!core.waitForInput("Sync Completed", 10 * 60 * 1000)) {
			System.out.println("Sync did not complete");
		}

		POSDataContainer locations = cloud.getAllLocations();
		StringBuilder selectedLocations = new StringBuilder();
		if (locations == null) {
			System.out.println("No reply from the cloud host for locations");
			locations = new POSDataContainer();
		}
		System.out.println("Locations:");
		for (Object location : locations) {
			System.out.println("  " + location);
			selectedLocations.append(location);
		}
		TransactionReportOptions reportOptions = new TransactionReportOptions("<TransactionReportOptions></TransactionReportOptions>");
		System.out.println("Transactions:");
		for (Object transaction : cloud.getCloudTransactionData(selectedLocations.toString(), reportOptions)) {
			for (Object line : ((Order) transaction).lineItems) {
				LineItem lineItem = (LineItem) line;
				System.out.println("  id " + lineItem.itemId + ", name " + lineItem.itemName + ", description " + lineItem.itemDescription + ", category " + lineItem.itemCategory);
			}
		}
		System.out.println("Item type summary:");
		for (Object summary : cloud.getCloudItemTypeSummaryData(selectedLocations.toString(), reportOptions)) {
			System.out.println("  " + ((DataObject) summary).toXml());
		}
		System.out.println("Item types:");
		for (Object itemType : cloud.getCloudItemTypes(selectedLocations.toString())) {
			System.out.println("  " + ((DataObject) itemType).toXml());
		}
		System.out.println("Item categories:");
		for (Object category : cloud.getCloudItemCategories(selectedLocations.toString())) {
			System.out.println("  " + category);
		}
		System.out.println("Tender summary:");
		for (Object tender : cloud.getCloudTenderSummaryData(selectedLocations.toString(), reportOptions)) {
			Tender thisTender = (Tender) tender;
			System.out.println("  code " + thisTender.code + ", type " + thisTender.type + ", description " + thisTender.description);
		}
		System.exit(0);
	}

}
