/*
 * Declares the calls a plug-in makes on the server: log and input lines, registering its cloud
 * data handler, sending host requests and collecting their replies by key, reading and marking the
 * sync control tables and timestamps, and fetching each kind of back-end record. Most record
 * readers return a POSDataContainer; employees and breaks come back as ArrayList, and some
 * settings come back as plain strings or Hashtables.
 */
package ZenveRelBase;

import AccuShiftDataObjects.Employee;

import POSDataObjects.BackupInfo;
import POSDataObjects.BarCodeInfo;
import POSDataObjects.CompanySetupInfo;
import POSDataObjects.GratuitySetup;
import POSDataObjects.Item;
import POSDataObjects.POSDataContainer;
import POSDataObjects.PricingSetup;
import POSDataObjects.ReceiptPrintSetup;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The server core that a plug-in is handed in initialize: the local data, the sync control
 * tables, the log, and the link to the cloud host.
 */
public interface ServerCore {

	public void input(String text);

	public void addToLog(String text);

	public void logText(String text);

	public String getLiteral(String text);

	/**
	 * Takes the exception as an argument rather than declaring it thrown, so a caller hands an
	 * error over instead of letting it propagate.
	 */
	public void raiseException(Exception ex);

	public void setCloudDataHandler(CloudDataBase cloudDataHandler);

	public String getSiteTaxCode();

	public boolean hostSyncActive();

	public boolean hasAccuShift();

	public void forceHostSync(boolean option);

	/**
	 * Returns nothing, so any answer to the request has to be fetched afterwards through
	 * getHostReply with its reply key.
	 */
	public void sendToHost(String request);

	public String getHostReply(String replyKey);

	public Hashtable getHostSyncControlData();

	public void updateHostSyncStatus(String tableName);

	public void updateHostSyncStatus(String tableName, boolean changed, boolean syncing);

	public POSDataContainer getSyncOrders(Timestamp since);

	public void updateOrderCloudTimeStamp(int orderNumber, Timestamp cloudTimeStamp);

	public Timestamp getLastCloudSyncTime();

	public POSDataContainer getItemsSync(Timestamp since);

	/**
	 * Takes a raw Vector, so the compiler does not check what its elements are.
	 */
	public void updateSyncedItemsLastChanged(Vector itemCodes);

	public Item getItemByCode(String code);

	public POSDataContainer getItemGroup(String code);

	public POSDataContainer getAllFlexGroups();

	public POSDataContainer getAllFlexGroupDetail();

	public POSDataContainer getNoPartialQuantityItemsSync(Timestamp since);

	public CompanySetupInfo getCompanySetup();

	public PricingSetup getPricingSetup();

	public ReceiptPrintSetup getReceiptPrintSetup();

	public GratuitySetup getGratuitySetup();

	public BarCodeInfo getBarCodeSetup();

	public BackupInfo getBackupInfo();

	public String getCentralInfo();

	public POSDataContainer getCustomers();

	/**
	 * Returns raw bytes, whereas encrypt below takes its key as a String.
	 */
	public byte[] getEncodedKey2();

	public byte[] encrypt(String key, String text);

	/**
	 * Returns an ArrayList rather than the POSDataContainer most readers here use; getBreaks does
	 * the same.
	 */
	public ArrayList getEmployees();

	public Employee getEmployeePeriodDetailFromTimeRange(Employee employee, Timestamp startDate, Timestamp endDate);

	public POSDataContainer getUserGroups();

	public POSDataContainer getUserList();

	public POSDataContainer getTaxCodes();

	public POSDataContainer getTaxAuthoritiesList();

	public POSDataContainer getTenderCodesList();

	public POSDataContainer getTillsList();

	public POSDataContainer getMenuKeysList();

	public POSDataContainer getChoicesSync(Timestamp since);

	public POSDataContainer getAllVendors();

	public POSDataContainer getVatRecords();

	public POSDataContainer getAdjustmentSessions();

	public POSDataContainer getReceivingSessions();

	public POSDataContainer getPriceChangeSessions();

	public POSDataContainer getAlternateTaxesList();

	public POSDataContainer getCompReasons();

	public POSDataContainer getFoodStampTypes();

	public POSDataContainer getAllItemCategories();

	public POSDataContainer getAllOperatorMessages();

	public String getOperatorMessage(String messageType);

	public POSDataContainer getRegionalServers();

	public ArrayList getBreaks();

	public POSDataContainer getEConduitTerminals();

	public POSDataContainer getProductLines();

	public POSDataContainer getPriceLevelTimes();

	public POSDataContainer getRemoteDisplays();

	public POSDataContainer getResets();

	public POSDataContainer getAllTables();

	public POSDataContainer getCustomerTerms();

	public String getTCControlXml();

	public POSDataContainer getDiscountReasons();

	public POSDataContainer getQualifyingQtyTypes();

	public String getAllPOSStations();

	/**
	 * Returns a raw Hashtable, as do the image sync and tender table readers below, so key and
	 * value types go unchecked by the compiler.
	 */
	public Hashtable getCourseNamesHashtable();

	public POSDataContainer getItemAttributes();

	public POSDataContainer getCustomerDiscounts();

	public Hashtable getImagesSyncControlData();

	public void updateImageSyncStatus(String imageName, boolean synced);

	public Hashtable getTenderTypesTable();

	public Hashtable getTenderDescriptionsTable();

}
