/*
 * Declares the calls the server makes on a plug-in's cloud data handler: starting a sync, setting
 * its start date, and fetching cloud locations, transactions, item type and tender summaries, item
 * types and categories, most for a selected set of locations. Each fetch returns a
 * POSDataContainer and may throw any Exception.
 */
package ZenveRelBase;

import POSDataObjects.POSDataContainer;
import POSDataObjects.TransactionReportOptions;

import java.sql.Timestamp;

/**
 * What the server calls on the cloud data handler that a plug-in registers with
 * ServerCore.setCloudDataHandler.
 */
public interface CloudDataBase {

	public void syncData();

	public void setSyncStartDate(Timestamp syncStartTimestamp);

	public POSDataContainer getAllLocations() throws Exception;

	public POSDataContainer getCloudTransactionData(String selectedLocations, TransactionReportOptions reportOptions) throws Exception;

	public POSDataContainer getCloudItemTypeSummaryData(String selectedLocations, TransactionReportOptions reportOptions) throws Exception;

	public POSDataContainer getCloudItemTypes(String selectedLocations) throws Exception;

	public POSDataContainer getCloudItemCategories(String selectedLocations) throws Exception;

	public POSDataContainer getCloudTenderSummaryData(String selectedLocations, TransactionReportOptions reportOptions) throws Exception;

}
