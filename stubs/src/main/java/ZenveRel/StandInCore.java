/*
 * Stand-in for the POS back-end server core. The real core is a full POS database server and is
 * not rebuilt here: this one serves the records of a data folder (<ClassName>.xml holds the
 * records of a class as its top-level elements; Settings.xml holds the settings), keeps the sync
 * control tables in memory and hands each request to the stand-in cloud host.
 */
package ZenveRel;

import AccuCountDataObjects.AdjustmentSession;
import AccuCountDataObjects.PriceChangeSession;
import AccuCountDataObjects.ReceivingSession;
import AccuCountDataObjects.Vendor;

import AccuShiftDataObjects.BreakInfo;
import AccuShiftDataObjects.Employee;

import POSDataObjects.AlternateTax;
import POSDataObjects.BackupInfo;
import POSDataObjects.BarCodeInfo;
import POSDataObjects.ChoiceGroup;
import POSDataObjects.CompanySetupInfo;
import POSDataObjects.Customer;
import POSDataObjects.CustomerTerm;
import POSDataObjects.DisplayPrinter;
import POSDataObjects.EConduitTerminal;
import POSDataObjects.FlexGroup;
import POSDataObjects.FlexGroupDetail;
import POSDataObjects.GratuitySetup;
import POSDataObjects.Item;
import POSDataObjects.ItemCategory;
import POSDataObjects.ItemGroup;
import POSDataObjects.MenuKey;
import POSDataObjects.NoPartialQuantity;
import POSDataObjects.Order;
import POSDataObjects.POSDataContainer;
import POSDataObjects.PriceLevelTime;
import POSDataObjects.PricingSetup;
import POSDataObjects.ProductLine;
import POSDataObjects.ReceiptPrintSetup;
import POSDataObjects.Reset;
import POSDataObjects.ServerLocation;
import POSDataObjects.Table;
import POSDataObjects.TaxAuthority;
import POSDataObjects.TaxCode;
import POSDataObjects.TenderCode;
import POSDataObjects.Till;
import POSDataObjects.User;
import POSDataObjects.UserGroupInfo;
import POSDataObjects.ValueAddedTax;

import ZenveRelBase.CloudDataBase;
import ZenveRelBase.ServerCore;
import ZenveRelBase.Utility;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInCore implements ServerCore {

	/**
	 * The rows of the host sync control table: every name the plug-in checks or marks.
	 */
	static final String[] SYNC_CONTROL_NAMES = {"apinms", "FlexGroups", "FlexGroupDetail", "UnitOfMeasure",
		"FollowOnItems", "NoPartialQuantityItems", "ItemGroups", "SalePrice", "Customers", "Employees", "apusrgrp",
		"apuser", "aptxcode", "aptxauth", "aptndcd", "aptill", "apcskeys", "ChoiceKeys", "Vendors", "VatCode",
		"AdjustmentSessions", "ReceivingSessions", "PriceChangeSessions", "ApAltTax", "CompReasons", "FoodStampTypes",
		"ItemCategories", "OperatorMessages", "ServerLocations", "Breaks", "EConduitTerminals", "ProductLines",
		"PriceLevelTimes", "RemoteDisplays", "Resets", "Tables", "Terms", "TCcontrol", "DiscountReasons",
		"QualifyingQtyTypes", "POSStations", "CourseNames", "ItemAttributes", "Logo", "apcscent", "Control",
		"InventoryCounts", "ReceivingCounts", "PriceChanges", "RemoteDisplayItems", "CustomerDiscounts"};

	File folder;
	String settings;
	StandInCloudHost host = new StandInCloudHost(this);
	CloudDataBase cloudDataHandler = null;
	Hashtable syncControl = new Hashtable();
	Hashtable hostReplies = new Hashtable();
	Hashtable orderCloudTimeStamps = new Hashtable();
	Hashtable itemsSynced = new Hashtable();
	Timestamp lastCloudSyncTime = null;
	Hashtable imagesSynced = new Hashtable();
	Vector inputLines = new Vector();
	int inputLinesSeen = 0;

	public StandInCore(File folder) {
		this.folder = folder;
		settings = read("Settings");
		for (String name : SYNC_CONTROL_NAMES) {
			Vector entry = new Vector();
			entry.add(Boolean.TRUE);
			entry.add(null);
			syncControl.put(name, entry);
		}
	}

	/**
	 * The text of <folder>/<name>.xml, empty when there is no such file.
	 */
	String read(String name) {
		try {
			return new String(Files.readAllBytes(new File(folder, name + ".xml").toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	POSDataContainer elements(String name) {
		POSDataContainer elements = new POSDataContainer();
		elements.addAll(Utility.getElementList(name, read(name)));
		return elements;
	}

	POSDataContainer records(Class recordClass) {
		POSDataContainer records = new POSDataContainer();
		try {
			for (Object recordXml : elements(recordClass.getSimpleName())) {
				records.add(recordClass.getConstructor(String.class).newInstance(recordXml));
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return records;
	}

	Object firstRecord(Class recordClass) {
		POSDataContainer records = records(recordClass);
		return records.isEmpty() ? null : records.get(0);
	}

	/**
	 * The text inside each top-level element of <folder>/<name>.xml.
	 */
	POSDataContainer texts(String name) {
		POSDataContainer texts = new POSDataContainer();
		for (Object element : elements(name)) {
			texts.add(Utility.getElement(name, (String) element));
		}
		return texts;
	}

	String setting(String name) {
		return Utility.getElement(name, settings);
	}

	static Timestamp now() {
		return new Timestamp(System.currentTimeMillis());
	}

	public synchronized void input(String text) {
		System.out.println(text);
		inputLines.add(text);
		notifyAll();
	}

	/**
	 * Waits until a line that starts with prefix has come through input since the last line this
	 * found; false when millis pass first.
	 */
	public synchronized boolean waitForInput(String prefix, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			for (int i = inputLinesSeen; i < inputLines.size(); i++) {
				if (((String) inputLines.get(i)).startsWith(prefix)) {
					inputLinesSeen = i + 1;
					return true;
				}
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return false;
			}
			wait(left);
		}
	}

	public void addToLog(String text) {
		System.out.println("[log] " + text);
	}

	public void logText(String text) {
		System.out.println("[log] " + text);
	}

	public String getLiteral(String text) {
		return text;
	}

	public void raiseException(Exception ex) {
		ex.printStackTrace();
	}

	public void setCloudDataHandler(CloudDataBase cloudDataHandler) {
		this.cloudDataHandler = cloudDataHandler;
	}

	public CloudDataBase getCloudDataHandler() {
		return cloudDataHandler;
	}

	public String getSiteTaxCode() {
		return setting("SiteTaxCode");
	}

	public boolean hostSyncActive() {
		return Utility.getBooleanElement("HostSync", settings);
	}

	public boolean hasAccuShift() {
		return Utility.getBooleanElement("AccuShift", settings);
	}

	/**
	 * Flags every control entry as changed and lets every item go out again.
	 */
	public synchronized void forceHostSync(boolean option) {
		for (Object entry : syncControl.values()) {
			((Vector) entry).set(0, Boolean.TRUE);
		}
		lastCloudSyncTime = null;
	}

	public void sendToHost(String request) {
		System.out.println("To the cloud host: " + Utility.getElement("Request", request));
		String reply = host.answer(request);
		if (reply != null) {
			hostReplies.put(Utility.getElement("Reply", reply), reply);
		}
	}

	public String getHostReply(String replyKey) {
		return (String) hostReplies.remove(replyKey);
	}

	public synchronized Hashtable getHostSyncControlData() {
		Hashtable copy = new Hashtable();
		for (Object name : syncControl.keySet()) {
			copy.put(name, new Vector((Vector) syncControl.get(name)));
		}
		return copy;
	}

	/**
	 * The entry whose name matches ignoring case, as a database table name does; null for none.
	 */
	Vector syncControlEntry(String tableName) {
		for (Object name : syncControl.keySet()) {
			if (((String) name).equalsIgnoreCase(tableName)) {
				return (Vector) syncControl.get(name);
			}
		}
		return null;
	}

	public synchronized void updateHostSyncStatus(String tableName) {
		Vector entry = syncControlEntry(tableName);
		if (entry != null) {
			System.out.println("Host sync status marked: " + tableName);
			entry.set(0, Boolean.FALSE);
			entry.set(1, now());
		}
	}

	public synchronized void updateHostSyncStatus(String tableName, boolean changed, boolean syncing) {
		Vector entry = syncControlEntry(tableName);
		if (entry != null) {
			entry.set(0, changed);
		}
	}

	/**
	 * The orders with no cloud timestamp, less those dated before since when it is set.
	 */
	public POSDataContainer getSyncOrders(Timestamp since) {
		POSDataContainer orders = new POSDataContainer();
		for (Object orderXml : elements("Order")) {
			String orderDate = Utility.getElement("OrderDate", (String) orderXml);
			if (orderCloudTimeStamps.containsKey(Utility.getIntElement("OrderNumber", (String) orderXml))
					|| (since != null && orderDate != null && Timestamp.valueOf(orderDate).before(since))) {
				continue;
			}
			orders.add(new Order((String) orderXml, true));
		}
		return orders;
	}

	public void updateOrderCloudTimeStamp(int orderNumber, Timestamp cloudTimeStamp) {
		System.out.println("Order " + orderNumber + " cloud timestamp " + cloudTimeStamp);
		orderCloudTimeStamps.put(orderNumber, cloudTimeStamp);
	}

	public Timestamp getLastCloudSyncTime() {
		return lastCloudSyncTime;
	}

	/**
	 * Every item when since is null, else the items the host has not yet confirmed.
	 */
	public POSDataContainer getItemsSync(Timestamp since) {
		POSDataContainer items = new POSDataContainer();
		for (Object item : records(Item.class)) {
			if (since == null || !itemsSynced.containsKey(((Item) item).code)) {
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Takes the ItemCode elements of a host reply.
	 */
	public synchronized void updateSyncedItemsLastChanged(Vector itemCodes) {
		lastCloudSyncTime = now();
		for (Object itemCode : itemCodes) {
			itemsSynced.put(Utility.getElement("ItemCode", (String) itemCode), lastCloudSyncTime);
		}
	}

	public Item getItemByCode(String code) {
		for (Object item : records(Item.class)) {
			if (((Item) item).code.equals(code)) {
				return (Item) item;
			}
		}
		return null;
	}

	public POSDataContainer getItemGroup(String code) {
		POSDataContainer itemGroups = new POSDataContainer();
		for (Object itemGroup : records(ItemGroup.class)) {
			if (code.equals(Utility.getElement("GroupCode", ((ItemGroup) itemGroup).toXml()))) {
				itemGroups.add(itemGroup);
			}
		}
		return itemGroups;
	}

	public POSDataContainer getAllFlexGroups() {
		return records(FlexGroup.class);
	}

	public POSDataContainer getAllFlexGroupDetail() {
		return records(FlexGroupDetail.class);
	}

	public POSDataContainer getNoPartialQuantityItemsSync(Timestamp since) {
		return records(NoPartialQuantity.class);
	}

	public CompanySetupInfo getCompanySetup() {
		return (CompanySetupInfo) firstRecord(CompanySetupInfo.class);
	}

	public PricingSetup getPricingSetup() {
		return (PricingSetup) firstRecord(PricingSetup.class);
	}

	public ReceiptPrintSetup getReceiptPrintSetup() {
		return (ReceiptPrintSetup) firstRecord(ReceiptPrintSetup.class);
	}

	public GratuitySetup getGratuitySetup() {
		return (GratuitySetup) firstRecord(GratuitySetup.class);
	}

	public BarCodeInfo getBarCodeSetup() {
		return (BarCodeInfo) firstRecord(BarCodeInfo.class);
	}

	public BackupInfo getBackupInfo() {
		return (BackupInfo) firstRecord(BackupInfo.class);
	}

	public String getCentralInfo() {
		return setting("CentralInfo");
	}

	public POSDataContainer getCustomers() {
		return records(Customer.class);
	}

	public byte[] getEncodedKey2() {
		return setting("EncryptionKey").getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * AES with the key's UTF-8 bytes, which must be 16, 24 or 32 of them.
	 */
	public byte[] encrypt(String key, String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
			return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public ArrayList getEmployees() {
		return new ArrayList(records(Employee.class));
	}

	/**
	 * The employee with a PeriodDetail element that holds its TimeCard records clocked in from
	 * startDate to endDate.
	 */
	public Employee getEmployeePeriodDetailFromTimeRange(Employee employee, Timestamp startDate, Timestamp endDate) {
		String code = Utility.getElement("Code", employee.toXml());
		StringBuilder periodDetail = new StringBuilder();
		for (Object timeCard : elements("TimeCard")) {
			Timestamp clockIn = Timestamp.valueOf(Utility.getElement("ClockIn", (String) timeCard));
			if (code.equals(Utility.getElement("EmployeeCode", (String) timeCard)) && !clockIn.before(startDate) && !clockIn.after(endDate)) {
				periodDetail.append(timeCard);
			}
		}
		return new Employee(Utility.setElement("PeriodDetail", periodDetail.toString(), employee.toXml()));
	}

	public POSDataContainer getUserGroups() {
		return records(UserGroupInfo.class);
	}

	public POSDataContainer getUserList() {
		return records(User.class);
	}

	public POSDataContainer getTaxCodes() {
		return records(TaxCode.class);
	}

	public POSDataContainer getTaxAuthoritiesList() {
		return records(TaxAuthority.class);
	}

	public POSDataContainer getTenderCodesList() {
		return records(TenderCode.class);
	}

	public POSDataContainer getTillsList() {
		return records(Till.class);
	}

	public POSDataContainer getMenuKeysList() {
		return records(MenuKey.class);
	}

	public POSDataContainer getChoicesSync(Timestamp since) {
		return records(ChoiceGroup.class);
	}

	public POSDataContainer getAllVendors() {
		return records(Vendor.class);
	}

	public POSDataContainer getVatRecords() {
		return records(ValueAddedTax.class);
	}

	public POSDataContainer getAdjustmentSessions() {
		return records(AdjustmentSession.class);
	}

	public POSDataContainer getReceivingSessions() {
		return records(ReceivingSession.class);
	}

	public POSDataContainer getPriceChangeSessions() {
		return records(PriceChangeSession.class);
	}

	public POSDataContainer getAlternateTaxesList() {
		return records(AlternateTax.class);
	}

	public POSDataContainer getCompReasons() {
		return texts("CompReason");
	}

	public POSDataContainer getFoodStampTypes() {
		return texts("FoodStampType");
	}

	public POSDataContainer getAllItemCategories() {
		return records(ItemCategory.class);
	}

	/**
	 * The Type of each OperatorMessage record.
	 */
	public POSDataContainer getAllOperatorMessages() {
		POSDataContainer messageTypes = new POSDataContainer();
		for (Object message : elements("OperatorMessage")) {
			messageTypes.add(Utility.getElement("Type", (String) message));
		}
		return messageTypes;
	}

	public String getOperatorMessage(String messageType) {
		for (Object message : elements("OperatorMessage")) {
			if (messageType.equals(Utility.getElement("Type", (String) message))) {
				return Utility.getElement("Message", (String) message);
			}
		}
		return null;
	}

	public POSDataContainer getRegionalServers() {
		return records(ServerLocation.class);
	}

	public ArrayList getBreaks() {
		return new ArrayList(records(BreakInfo.class));
	}

	public POSDataContainer getEConduitTerminals() {
		return records(EConduitTerminal.class);
	}

	public POSDataContainer getProductLines() {
		return records(ProductLine.class);
	}

	public POSDataContainer getPriceLevelTimes() {
		return records(PriceLevelTime.class);
	}

	public POSDataContainer getRemoteDisplays() {
		return records(DisplayPrinter.class);
	}

	public POSDataContainer getResets() {
		return records(Reset.class);
	}

	public POSDataContainer getAllTables() {
		return records(Table.class);
	}

	public POSDataContainer getCustomerTerms() {
		return records(CustomerTerm.class);
	}

	public String getTCControlXml() {
		return setting("TCControl");
	}

	public POSDataContainer getDiscountReasons() {
		return texts("DiscountReason");
	}

	public POSDataContainer getQualifyingQtyTypes() {
		return texts("QualifyingQtyType");
	}

	public String getAllPOSStations() {
		return setting("POSStations");
	}

	/**
	 * Course number to name, from the CourseName records.
	 */
	public Hashtable getCourseNamesHashtable() {
		Hashtable courseNames = new Hashtable();
		for (Object courseName : elements("CourseName")) {
			courseNames.put(Utility.getIntElement("CourseNumber", (String) courseName), Utility.getElement("Name", (String) courseName));
		}
		return courseNames;
	}

	public POSDataContainer getItemAttributes() {
		return elements("ItemAttribute");
	}

	public POSDataContainer getCustomerDiscounts() {
		return elements("CustomerDiscount");
	}

	public Hashtable getImagesSyncControlData() {
		return new Hashtable(imagesSynced);
	}

	public void updateImageSyncStatus(String imageName, boolean synced) {
		if (synced) {
			imagesSynced.put(imageName, now());
		}
	}

	/**
	 * Tender code to the Type, or to the Description, of each TenderCode record that has one.
	 */
	Hashtable tenderCodesTable(String element) {
		Hashtable table = new Hashtable();
		for (Object tenderCode : records(TenderCode.class)) {
			String value = Utility.getElement(element, ((TenderCode) tenderCode).toXml());
			if (value != null) {
				table.put(Utility.getElement("Code", ((TenderCode) tenderCode).toXml()), value);
			}
		}
		return table;
	}

	public Hashtable getTenderTypesTable() {
		return tenderCodesTable("Type");
	}

	public Hashtable getTenderDescriptionsTable() {
		return tenderCodesTable("Description");
	}

}
