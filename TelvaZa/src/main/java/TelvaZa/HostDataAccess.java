/*
 * Pushes point-of-sale data held by core to a remote host and reads report data back, using core
 * as the only channel. Each request is a string passed to core.sendToHost, and each answer is
 * found by polling core.getHostReply with a reply key until it returns text or a retry count runs
 * out. syncData starts a SyncThread that sends orders, then company info, then each table flagged
 * in core's sync control data, then the logo and changed images. A true reply calls
 * core.updateHostSyncStatus for that table. Item sync alone moves its sends and waits onto worker
 * threads that share a segment-status table.
 */
package TelvaZa;

import AccuCountDataObjects.AdjustmentSession;
import AccuCountDataObjects.PriceChangeSession;
import AccuCountDataObjects.ReceivingSession;
import AccuCountDataObjects.Vendor;

import ZenveRelBase.CloudDataBase;
import ZenveRelBase.ServerCore;
import ZenveRelBase.ServerObject;
import ZenveRelBase.Utility;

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
import POSDataObjects.ItemType;
import POSDataObjects.ItemTypeSummary;
import POSDataObjects.LineItem;
import POSDataObjects.MenuKey;
import POSDataObjects.NoPartialQuantity;
import POSDataObjects.Order;
import POSDataObjects.POSDataContainer;
import POSDataObjects.PriceLevelTime;
import POSDataObjects.PricingSetup;
import POSDataObjects.ProductLine;
import POSDataObjects.ReceiptPrintSetup;
import POSDataObjects.Reset;
import POSDataObjects.SalePrice;
import POSDataObjects.ServerLocation;
import POSDataObjects.Table;
import POSDataObjects.TaxAuthority;
import POSDataObjects.TaxCode;
import POSDataObjects.Tender;
import POSDataObjects.TenderCode;
import POSDataObjects.Till;
import POSDataObjects.TransactionReportOptions;
import POSDataObjects.UnitOfMeasure;
import POSDataObjects.User;
import POSDataObjects.UserGroupInfo;
import POSDataObjects.ValueAddedTax;

import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Sends local tables, orders and images to the host through core.sendToHost and waits for answers
 * by polling core.getHostReply with a reply key. It also runs report queries against the host.
 * initialize registers it with core as the cloud data handler.
 */
public class HostDataAccess implements ServerObject,CloudDataBase {

    /**
     * Set by initialize. The sync and report methods call through it, so they need initialize to
     * have run before they are used.
     */
    ServerCore core = null;
    String locationCode = "";
    String cloudHost = "";
    String cloudUser = "";
    String cloudPswd = "";
    String cloudInfo = "";
    String siteTaxCode = "";
    /**
     * Lower bound passed to core.getSyncOrders. It stays null unless SyncStartDate or
     * setSyncStartDate supplies a value.
     */
    Timestamp syncStartDate = null;
    /**
     * Set while syncOrders runs. SyncThread.run returns at once while it is true.
     */
    boolean isSyncing = false;
    /**
     * Read only at the end of syncOrders. There, true adds an elapsed-time message, and only for
     * passes that had at least one order to send.
     */
    boolean showSyncTime = false;
    /**
     * Set from the ForceSync parameter in initialize. A true value there also calls
     * core.forceHostSync(false), once, at initialize time only; later runs do not read this field.
     */
    boolean forceSync = false;
    /**
     * Map from image file name to its recorded sync Timestamp, loaded by syncProductImage on first
     * use in each syncImages pass.
     */
    Hashtable syncProductImagesControlData = null;

    /**
     * Takes no arguments and sets nothing. core and every option are supplied later by initialize,
     * which must run before any sync or report call.
     */
    public HostDataAccess(){
    }

    /**
     * Reads the optional ShowSyncTime, SyncStartDate and ForceSync parameters, then registers this
     * object with core as the cloud data handler. A null parameters table skips every option but
     * still registers. An exception raised before the registration call goes to
     * core.raiseException and leaves this object unregistered.
     */
    public void initialize(ServerCore core, Hashtable parameters) {
        try {
            this.core = core;
            if(parameters != null){
                // Parameter values are cast to String, so a non-String value throws
                // ClassCastException. The outer catch reports it, and the registration with core
                // at the end is then skipped.
                String showSyncTimeString = (String) parameters.get("ShowSyncTime");
                if(showSyncTimeString != null && !showSyncTimeString.isEmpty()){
                    // Boolean.parseBoolean gives true only for the text true in any letter case,
                    // so a value such as yes or 1 sets the flag to false.
                    showSyncTime = Boolean.parseBoolean(showSyncTimeString);
                }
                // The site tax code comes from core, not from parameters. It replaces the empty
                // default only when it is non-empty.
                String taxCode = core.getSiteTaxCode();
                if(taxCode != null && !taxCode.isEmpty()){
                    siteTaxCode = taxCode;
                }
                String syncStartDateString = (String) parameters.get("SyncStartDate");
                // SyncStartDate must be exactly eight characters in MMddyyyy form, and any other
                // length is ignored. SimpleDateFormat is lenient by default, so an out-of-range
                // month or day rolls over instead of failing. Only a string that cannot be parsed
                // at all leaves syncStartDate null.
                if(syncStartDateString != null && !syncStartDateString.isEmpty() && syncStartDateString.length() == 8){
                    try{
                        // The formatter uses the JVM default time zone, so the stored start is
                        // local midnight of the parsed day, not midnight in UTC.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddyyyy");
                        Date startDate = dateFormat.parse(syncStartDateString);
                        syncStartDate = new Timestamp(startDate.getTime());
                    }catch(Exception e) {
                        syncStartDate = null;
                    }
                }
                String forceSyncString = (String) parameters.get("ForceSync");
                if(forceSyncString != null && !forceSyncString.isEmpty()){
                    forceSync = Boolean.parseBoolean(forceSyncString);
                    // Only a true ForceSync value reaches core.forceHostSync. A false value just
                    // sets the field.
                    if(forceSync == true){
                        // This call happens before this object is registered with core, which is
                        // done on the line after the parameter block.
                        core.forceHostSync(false);
                        core.input("HostDataAccess has been set to Force Sync all Tables");
                    }
                }
            }
            core.setCloudDataHandler(this);
        } catch (Exception ex) {
            core.raiseException(ex);
        }
    }

    /**
     * A null argument is ignored, so this cannot clear a start date once one is set.
     */
    public void setSyncStartDate(Timestamp syncStartTimestamp){
        if(syncStartTimestamp != null){
            syncStartDate = syncStartTimestamp;
        }
    }

    /**
     * Always returns 0 to callers of the ServerObject interface, whatever parameters were given.
     */
    public int getType(){
        return 0;
    }

    /**
     * Does nothing with its text. checkAllItemsSynced calls it for each finished segment, so those
     * per-segment messages are dropped rather than shown.
     */
    public void output(String output){

    }

    public void shutDown(){

    }

    public void checkDatabase(){

    }

    /**
     * Sends each order from core.getSyncOrders(syncStartDate) to the host, one request per order.
     * The next order is not sent until a reply arrives or the wait runs out. Every order number
     * listed in a reply gets a cloud timestamp.
     */
    private void syncOrders(){
        // Set before core is asked for orders, so a SyncThread that starts while this method runs
        // returns at once from its own check.
        isSyncing = true;
        // Taken before core.getSyncOrders, so the elapsed time reported at the end covers the
        // order query as well as every send and wait.
        Timestamp startTime = new Timestamp(new GregorianCalendar().getTimeInMillis());
        // syncStartDate is passed even when it is still null; which orders come back in that case
        // is decided by core.getSyncOrders.
        POSDataContainer orders = core.getSyncOrders(syncStartDate);
        // A null or empty container skips all sending and all messages; the method then only
        // clears isSyncing below.
        if(orders != null && orders.size() > 0){
            TimeZone timeZone = TimeZone.getDefault();
            // The zone ID is read once per pass and put into every order request of that pass, so
            // a zone change mid-pass does not show.
            String timeZoneString = timeZone.getID();
            int numOrders = orders.size();
            core.input(core.getLiteral("Syncing " + numOrders + " Order(s) with the AccuPOS Cloud"));
            core.addToLog(core.getLiteral("Syncing " + numOrders + " Order(s) with the AccuPOS Cloud"));
            for(int i = 0; i < numOrders; i++){
                // The cast requires the container to hold only Order objects. Any other element
                // throws ClassCastException, which run() catches, ending the whole sync run for
                // this pass.
                Order thisSyncOrder = (Order)orders.get(i);
                String thisSyncOrderXml = thisSyncOrder.toXml();
                // Each request carries the JVM default time zone ID, followed by the order XML,
                // and ends with CRLF.
                String request = "<Request>SyncOrders</Request><ConnectionTimeZone>" + timeZoneString + "</ConnectionTimeZone>" + thisSyncOrderXml + "\r\n";
                // sendToHost is called once per order, and no resend is made if the wait below
                // times out.
                core.sendToHost(request);
                boolean waiting = true;
                // 1000 polls one second apart gives up to about 16.7 minutes per order. After that
                // the order is logged as aborted and the next one is sent.
                int timeout = 1000;
                do{
                    // The reply key does not name the order, so any SyncedOrders reply ends the
                    // wait for the current order, whatever order numbers it lists.
                    String reply = core.getHostReply("SyncedOrders");
                    if(reply != null && !reply.isEmpty()){
                        Timestamp lastUpdateTimeStamp = new Timestamp(new GregorianCalendar().getTimeInMillis());
                        // Each SyncedOrders element in the reply is one entry, and its OrderNumber
                        // child picks the local order that gets the timestamp.
                        Vector ordersList = Utility.getElementList("SyncedOrders",reply);
                        int len = ordersList.size();
                        for(int o = 0;o<len;o++){
                            String thisOrderXml = (String) ordersList.get(o);
                            // A reply may list several order numbers, and all of them get the same
                            // timestamp, taken when the reply arrived.
                            int thisOrderNumber = Utility.getIntElement("OrderNumber",thisOrderXml);
                            core.updateOrderCloudTimeStamp(thisOrderNumber,lastUpdateTimeStamp);
                        }
                        // The wait ends on any non-empty reply, even one with no SyncedOrders
                        // entries; in that case no order is stamped and the loop moves to the next
                        // order.
                        waiting = false;
                    }else{
                        timeout--;
                        if(timeout <= 0){
                            // A timed-out order gets no cloud timestamp. The loop still moves on,
                            // and the completion message below still reports numOrders.
                            waiting = false;
                            core.addToLog(core.getLiteral("Syncing " + numOrders + " Order(s) Aborted!!! Timeout waiting for Host Reply Exceeded"));
                        }else{
                            // An interrupt is swallowed here. Thread.sleep clears the thread's
                            // interrupt status when it throws, and polling continues with the same
                            // count.
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {}
                        }
                    }

                }while(waiting);
            }
            core.input(core.getLiteral("AccuPOS Cloud Sync Completed for") + " " + numOrders + " Order(s)");
            core.addToLog(core.getLiteral("AccuPOS Cloud Sync Completed for") + " " + numOrders + " Order(s)");
            // endTime is taken only after the completion messages are posted, so their cost is
            // part of the reported time.
            Timestamp endTime = new Timestamp(new GregorianCalendar().getTimeInMillis());
            if(showSyncTime){
                // Elapsed milliseconds are divided by 1000 and shown with five decimals, so 2345
                // ms prints as 2.34500.
                NumberFormat formatter = new DecimalFormat("#0.00000");
                core.input(numOrders + " " + core.getLiteral("Order(s) sync'd in") + " " + formatter.format((double)(endTime.getTime() - startTime.getTime()) / 1000) + " " + core.getLiteral("seconds"));
                core.addToLog(numOrders + " " + core.getLiteral("Order(s) sync'd in") + " " + formatter.format((double)(endTime.getTime() - startTime.getTime()) / 1000) + " " + core.getLiteral("seconds"));
            }
        }
        // Cleared only when the method returns normally. If an exception escapes, run()'s catch
        // clears the flag instead.
        isSyncing = false;
    }

    /**
     * Returns without starting anything unless core.hostSyncActive() is true, so callers can
     * invoke it freely on a timer.
     */
    public void syncData(){
        if(!core.hostSyncActive()){
            return;
        }
        // Each call starts a new thread. Overlapping calls are kept apart only by the isSyncing
        // check at the start of run().
        SyncThread syncThread = new SyncThread(10000);
        // start() returns at once, so the caller never waits on the host; all sending happens on
        // the new thread.
        syncThread.start();
    }

    /**
     * One full sync pass. Orders go first, then company info, then each table whose control entry
     * says it changed, then the logo if flagged, then every product image. Table syncs run one
     * after another on this thread, each waiting for its own reply.
     */
    class SyncThread extends Thread{
        int threadSleep = 5000;
        /**
         * Filled once per run, after the order sync, from core.getHostSyncControlData. Keys are
         * control table names and values are Vectors holding the changed flag and last-changed
         * time, read by syncTable and getLastChanged.
         */
        Hashtable syncControlData = null;
        /**
         * A zero or negative argument keeps the default of 5000.
         */
        public SyncThread(int sleep){
            if(sleep > 0){
                threadSleep = sleep;
            }
        }
        public void run(){
            // This guards only against a run that is still inside syncOrders. isSyncing is cleared
            // as soon as syncOrders returns, so the table syncs below can overlap with those of
            // another run.
            if(isSyncing == true){
                return;
            }
            // The start message is posted only after the isSyncing check passes, so a skipped run
            // posts nothing at all.
            core.input("Sync Started " + new Date().toString());
            try{
                // syncOrders blocks this thread until every order has a reply or has timed out, so
                // no table is checked before orders are done.
                syncOrders();
                // syncOrders clears the flag itself on normal return; this repeats that before the
                // table phase begins.
                isSyncing = false;
                // A null or empty control table ends the run once orders are done. No table, logo
                // or image sync happens in that case.
                syncControlData = core.getHostSyncControlData();
                if(syncControlData == null || syncControlData.isEmpty() == true){
                    return;
                }
                // Company info is sent on every run that has control data, without any syncTable
                // check, and this thread waits for its reply before testing any table.
                syncCompanyInfo();
                // The || short-circuits. Once one table reports a change, the rest are not
                // checked, so their updateHostSyncStatus(name, true, true) call is skipped.
                // syncCloudItems still sends all of them.
                if(syncTable("apinms") || syncTable("FlexGroups") || syncTable("FlexGroupDetail") || syncTable("UnitOfMeasure") || syncTable("FollowOnItems") || syncTable("NoPartialQuantityItems") ||
                        syncTable("ItemGroups") || syncTable("SalePrice")){
                    // syncCloudItems returns right after starting its threads, so the tables below
                    // are synced while item segments may still be waiting for replies.
                    syncCloudItems();
                }
                // Each check below calls syncTable first, which posts a status message and, for a
                // flagged table, tells core before that table's own sync runs.
                if(syncTable("Customers")){
                    syncCustomers();
                }
                // Employees pass the control entry's last-changed time on, so period detail is
                // collected only from that point up to now.
                if(core.hasAccuShift() && syncTable("Employees")){
                    Timestamp employeesLastChanged = getLastChanged("Employees");
                    syncEmployees(employeesLastChanged);
                }
                if(syncTable("apusrgrp")){
                    syncUserGroups();
                }
                if(syncTable("apuser")){
                    syncUsers();
                }
                if(syncTable("aptxcode")){
                    syncTaxCodes();
                }
                if(syncTable("aptxauth")){
                    syncTaxAuthorities();
                }
                if(syncTable("aptndcd")){
                    syncTenderCodes();
                }
                if(syncTable("aptill")){
                    syncTills();
                }
                if(syncTable("apcskeys")){
                    syncMenuKeys();
                }
                if(syncTable("ChoiceKeys")){
                    syncChoiceKeys();
                }
                if(syncTable("Vendors")){
                    syncVendors();
                }
                if(syncTable("VatCode")){
                    syncVatCodes();
                }
                // AdjustmentSessions, ReceivingSessions and PriceChangeSessions each update a
                // second control row on success, so those second rows are not tested here on their
                // own.
                if(syncTable("AdjustmentSessions")){
                    syncAdjustmentSessions();
                }
                if(syncTable("ReceivingSessions")){
                    syncReceivingSessions();
                }
                if(syncTable("PriceChangeSessions")){
                    syncPriceChangeSessions();
                }
                if(syncTable("ApAltTax")){
                    syncAlternateTaxes();
                }
                if(syncTable("CompReasons")){
                    syncCompReasons();
                }
                if(syncTable("FoodStampTypes")){
                    syncFoodStampTypes();
                }
                if(syncTable("ItemCategories")){
                    syncItemCategories();
                }
                if(syncTable("OperatorMessages")){
                    syncOperatorMessages();
                }
                if(syncTable("ServerLocations")){
                    syncServerLocations();
                }
                // Breaks uses the same hasAccuShift() guard as Employees, and syncBreaks checks it
                // again itself.
                if(core.hasAccuShift() && syncTable("Breaks")){
                    syncBreaks();
                }
                if(syncTable("EConduitTerminals")){
                    syncEConduitTerminals();
                }
                if(syncTable("ProductLines")){
                    syncProductLines();
                }
                if(syncTable("PriceLevelTimes")){
                    syncPriceLevelTimes();
                }
                if(syncTable("RemoteDisplays")){
                    syncRemoteDisplays();
                }
                if(syncTable("Resets")){
                    syncResets();
                }
                if(syncTable("Tables")){
                    syncTables();
                }
                if(syncTable("Terms")){
                    syncTerms();
                }
                if(core.hasAccuShift() && syncTable("TCcontrol")){
                    syncTCControl();
                }
                if(syncTable("DiscountReasons")){
                    syncDiscountReasons();
                }
                if(syncTable("QualifyingQtyTypes")){
                    syncQualifyingQtyTypes();
                }
                if(syncTable("POSStations")){
                    syncPOSStations();
                }
                if(syncTable("CourseNames")){
                    syncCourseNames();
                }
                if(syncTable("ItemAttributes")){
                    syncItemAttributes();
                }
                // Logo comes after all tables, so a flagged logo waits for every earlier table
                // reply or timeout before it is sent.
                if(syncTable("Logo")){
                    syncLogo();
                }
                // Images are checked on every pass regardless of syncControlData. syncProductImage
                // decides for each file.
                syncImages();
                // Posted only when no exception escaped from any step above.
                core.input("Sync Completed " + new Date().toString());
            }catch(Exception e){
                // Any exception from a step, such as a control key missing from the map, skips
                // every later table, the logo and the images for this run.
                isSyncing = false;
                core.raiseException(e);
            }
        }

        /**
         * Each entry in syncControlData must be a Vector whose element 0 is a Boolean changed flag
         * and whose element 1 is the Timestamp of the last change. A null timestamp forces a sync.
         * A name that is not a key leaves tableData null, and the call throws, which ends run()
         * through its catch.
         */
        private boolean syncTable(String tableName){
            if(syncControlData == null){
                System.out.println("Sync Control is Null");
                return false;
            }
            // Each check posts a message through core.input and also prints a line to standard
            // output.
            core.input(new Date().toString() + " Checking Sync Control Status for Table: " + tableName);
            System.out.println("Checking Sync Control Table Name: " + tableName);
            // The key must match exactly, including letter case, since Hashtable.get compares keys
            // with equals.
            Vector tableData = (Vector)syncControlData.get(tableName);
            // A null element 0 makes the unboxing throw NullPointerException, which ends run()
            // through its catch.
            boolean tableChanged = (Boolean)tableData.get(0);
            Timestamp tableLastChanged = (Timestamp)tableData.get(1);
            if(tableLastChanged == null){
                tableChanged = true;
            }
            if(tableChanged == false){
                core.input(new Date().toString() + " Sync Control Status for Table: " + tableName + " Sync not Required");
            }else{
                core.input(new Date().toString() + " Sync Control Status for Table: " + tableName + " Sync is Required");
                // A table that needs a sync is reported to core with its changed flag and true
                // before the table's own sync runs.
                core.updateHostSyncStatus(tableName,tableChanged,true);
            }
            // A true result makes run() call the table's own sync; false skips that table for this
            // run.
            return tableChanged;
        }

        /**
         * Same lookup as syncTable, but only the timestamp is read. It may be null, and
         * syncEmployees then uses its fixed early start.
         */
        private Timestamp getLastChanged(String tableName){
            if(syncControlData == null){
                System.out.println("Sync Control is Null");
                return null;
            }
            System.out.println("Checking Sync Control Table Name: " + tableName);
            // For Employees, syncTable has already looked this key up and found it before this
            // call, so the entry is present here.
            Vector tableData = (Vector)syncControlData.get(tableName);
            Timestamp tableLastChanged = (Timestamp)tableData.get(1);
            return tableLastChanged;
        }
    }


    /**
     * Pushes items returned by core.getItemsSync for the last cloud sync time, plus their
     * follow-ons, units of measure, item groups and sale prices, to the host. It also sends flex
     * groups, flex group details and no-partial quantities. Item XML goes out in numbered segments
     * on worker threads. The method returns right after starting its threads, and control statuses
     * are updated later by those threads as replies arrive.
     */
    public void syncCloudItems(){
        POSDataContainer itemSync = null;
        StringBuilder itemsXml = new StringBuilder();
        StringBuilder followOnsXml = new StringBuilder();
        StringBuilder uomXml = new StringBuilder();
        StringBuilder itemGroupsXml = new StringBuilder();
        StringBuilder salePricesXml = new StringBuilder();
        StringBuilder flexGroupsXml = new StringBuilder();
        StringBuilder flexGroupDetailXml = new StringBuilder();
        StringBuilder noPartialQuantityXml = new StringBuilder();
        Timestamp lastSyncTime = core.getLastCloudSyncTime();
        // Written by the segment threads and read by the watcher thread through
        // checkAllItemsSynced. Keys are segment numbers from 1; values are empty while a segment
        // waits, then true or false as text.
        Hashtable segmentsStatus = new Hashtable();
        // Stays 0 when getItemsSync returns nothing; otherwise it is reset after the loop to the
        // number of segments actually sent.
        int numSegments = 0;
        itemSync = core.getItemsSync(lastSyncTime);
        if(itemSync != null && itemSync.size() > 0){
            int numItems = itemSync.size();
            // Segment numbers start at 1 and rise by one per flush; each flush thread captures the
            // value current at that moment.
            int currentSegment = 1;
            // Counts items buffered since the last flush, one short of the buffer size. The flush
            // fires when it has reached 500, after that item is appended, so a full segment holds
            // 501 items.
            int numCurrentSegment = 0;
            numSegments = 1;
            // Items are sent to the host in segments of up to 500
            if(numItems > 500){
                // Integer division. 1200 items give 2, 1000 give 2 and 501 give 1, while 500 or
                // fewer keep the 1 set above. This only chooses how the loop below flushes; the
                // number of segments it sends is counted after the loop.
                numSegments = numItems / 500;
            }
            for(int k = 0; k< numItems; k++){
                Item thisItem = (Item) itemSync.get(k);
                // Every item goes into the current segment buffer, while the follow-on, UOM, group
                // and sale-price buffers grow over the whole batch and are each sent once after
                // the loop.
                itemsXml.append(thisItem.toXml());
                // Only a non-null followOns object is added, and its own toXml supplies the
                // element.
                if(thisItem.followOns != null){
                    followOnsXml.append(thisItem.followOns.toXml());
                }
                // UOM is expected as "<quantity> - <stocking item>". For example, "12 - EACH"
                // gives quantity 12.0 and stockingItem "EACH". A value with no separator, or with
                // two, adds no unit of measure entry.
                if(thisItem.UOM.isEmpty() == false){
                    String[] split = thisItem.UOM.split(" - ");
                    if(split.length == 2){
                        UnitOfMeasure thisUOM = new UnitOfMeasure();
                        // Each UOM row is keyed by the owning item's code, so one item yields at
                        // most one UOM entry.
                        thisUOM.code = thisItem.code;
                        if(split[0] != null && !split[0].isEmpty()){
                            // A quantity that does not parse leaves thisUOM.quantity at its
                            // default, and the entry is still sent.
                            try{
                                thisUOM.quantity = Double.parseDouble(split[0]);
                            }catch(Exception e){}
                        }
                        if(split[1] != null && !split[1].isEmpty()){
                            try{
                                thisUOM.stockingItem = split[1];
                            }catch(Exception e){}
                        }
                        uomXml.append(thisUOM.toXml());
                    }
                }
                // Group rows are fetched from core only for group or bundle items that carry
                // detail items.
                if((thisItem.isGroup == true || thisItem.isBundle == true) && thisItem.detailItems != null && thisItem.detailItems.size() > 0){
                    // core.getItemGroup is called once for each qualifying item inside this loop,
                    // on the calling thread, before any segment thread for that item starts.
                    POSDataContainer theseItemGroups = core.getItemGroup(thisItem.code);
                    if(theseItemGroups != null && theseItemGroups.size() > 0){
                       int numGroups = theseItemGroups.size();
                        for(int i = 0; i < numGroups; i++){
                            ItemGroup thisGroup = (ItemGroup)theseItemGroups.get(i);
                            itemGroupsXml.append(thisGroup.toXml());
                        }
                    }
                }
                // Sale prices come from the item object itself, not from a separate core query.
                if(thisItem.salePrices != null && thisItem.salePrices.size() > 0){
                    int numSalePrices = thisItem.salePrices.size();
                    for(int i = 0; i < numSalePrices; i++){
                        SalePrice thisSalePrice = (SalePrice)thisItem.salePrices.get(i);
                        salePricesXml.append(thisSalePrice.toXml());
                    }
                }
                // With more than one segment, items are appended until numCurrentSegment reaches
                // 500. The item that finds it at 500 is appended first, and then the buffer goes
                // out. With 1200 items the sends happen at k = 500, k = 1001 and k = 1199, as
                // segments 1, 2 and 3.
                if(numSegments > 1 && numCurrentSegment < 500 && k < numItems -1){
                    numCurrentSegment++;
                }else{
                    // The last item always flushes whatever is buffered, so a count that is not a
                    // multiple of 500 still goes out. With a single segment this is the only send,
                    // at k = numItems - 1.
                    if(numCurrentSegment >= 500 || k == numItems -1){
                            // itemsXml is replaced after each send, so its text is copied into a
                            // final String that the worker thread can capture.
                            final String sendItemsXml = new String(itemsXml);
                            // Captured before currentSegment is incremented below, so the thread
                            // sends and waits under the number this flush was given.
                            final int syncSegment = currentSegment;
                            // Each segment is sent and awaited on its own thread. Segments are
                            // therefore in flight together, and this loop never blocks on a reply.
                            new Thread(new Runnable(){

                            // Runs independently of the item loop: it sends, marks the segment as
                            // waiting, then polls its own reply key.
                            public void run(){
                                StringBuilder commandXml = new StringBuilder();
                                commandXml.append("<Request>SyncItems</Request>");
                                commandXml.append("<ItemsSegment>" + syncSegment + "</ItemsSegment>");
                                commandXml.append("<Items>" + sendItemsXml + "</Items>");
                                core.sendToHost(commandXml.toString());
                                // An empty string marks the segment as sent but unanswered.
                                // checkAllItemsSynced treats it the same as a missing key until
                                // the reply overwrites it with "true" or "false". Keys are Integer
                                // through autoboxing, which matches the get(i) lookups in
                                // checkAllItemsSynced. segmentsStatus is a Hashtable, so these
                                // writes from several threads are synchronized.
                                segmentsStatus.put(syncSegment,"");
                                boolean waiting = true;
                                int timeout = 1000;
                                do{
                                    // The reply key carries the segment number, so each thread
                                    // polls only for its own segment, e.g. SyncedItems-2.
                                    String reply = core.getHostReply("SyncedItems-" + syncSegment);
                                    if(reply != null && !reply.isEmpty()){
                                        // itemsSegment comes from the reply body and is used both
                                        // in the status message and as the status key.
                                        int itemsSegment = Utility.getIntElement("SyncedItemsSegment",reply);
                                        boolean success = Utility.getBooleanElement("SyncedItemsStatus",reply);
                                        if(success == false){
                                            core.input(core.getLiteral("Items Sync was Not Successful for Segment " + itemsSegment));
                                        }else{
                                            core.input(core.getLiteral("Items Sync was Successful for Segment " + itemsSegment));
                                            Vector itemCodes = Utility.getElementList("ItemCode", reply);
                                            // Only the item codes the host lists in a successful
                                            // reply get their last-changed value updated. A failed
                                            // segment leaves its items as they were.
                                            core.updateSyncedItemsLastChanged(itemCodes);
                                        }
                                        // The status is stored under the segment number read from
                                        // the reply body, not under syncSegment.
                                        segmentsStatus.put(itemsSegment,"" + success);
                                    }else{
                                        timeout--;
                                        // A timeout returns with the empty marker still in place,
                                        // so checkAllItemsSynced never sees every segment
                                        // finished; the watcher then gives up at its own limit and
                                        // apinms stays unmarked.
                                        if(timeout <= 0){
                                            return;
                                        }else{
                                            try {
                                                // Each empty poll waits 30 s, and the thread returns
                                                // after 1000 of them, about 8.3 hours, without
                                                // writing a status. A segment that times out keeps
                                                // its empty marker.
                                                Thread.sleep(30000);
                                            } catch (Exception e) {}
                                        }
                                    }
                                }while(waiting);
                            }
                        }).start();
                            // A new builder starts the next segment. The running thread holds only
                            // its own String copy, so it is unaffected by this reset.
                            itemsXml = new StringBuilder();
                            numCurrentSegment = 0;
                            currentSegment++;
                    }else{
                        // Reached only when numSegments is 1 and the item is not the last. The
                        // count still rises here, so with 501 to 999 items the flush above fires
                        // once it reaches 500: 800 items go out at k = 500 and k = 799, as
                        // segments 1 and 2.
                        if(numCurrentSegment < numItems -1){
                            numCurrentSegment++;
                        }else{
                            final String sendItemsXml = new String(itemsXml);
                            new Thread(new Runnable(){

                                public void run(){
                                    StringBuilder commandXml = new StringBuilder();
                                    commandXml.append("<Request>SyncItems</Request>");
                                    commandXml.append("<Items>" + sendItemsXml + "</Items>");
                                    core.sendToHost(commandXml.toString());
                                    segmentsStatus.put(1,"");
                                    boolean waiting = true;
                                    int timeout = 1000;
                                    do{
                                        String reply = core.getHostReply("SyncedItems-1");
                                        if(reply != null && !reply.isEmpty()){
                                            int itemsSegment = Utility.getIntElement("SyncedItemsSegment",reply);
                                            boolean success = Utility.getBooleanElement("SyncedItemsStatus",reply);
                                            if(success == false){
                                                core.input(core.getLiteral("Items Sync was Not Successful"));
                                            }else{
                                                core.input(core.getLiteral("Items Sync was Successful"));
                                            }
                                            segmentsStatus.put(itemsSegment,"" + success);
                                        }else{
                                            timeout--;
                                            if(timeout <= 0){
                                                return;
                                            }else{
                                                try {
                                                    Thread.sleep(5000);
                                                } catch (Exception e) {}
                                            }
                                        }
                                    }while(waiting);
                                }
                            }).start();
                        }
                    }
                }
            }
            // Each send took the next segment number, so checkAllItemsSynced waits for all of them.
            numSegments = currentSegment - 1;
            // These companion requests go out on their own threads only when items were found.
            // They run in no fixed order relative to each other or to the item segments.
            new Thread(new Runnable(){
                // By the time this thread starts the item loop has finished, so followOnsXml is no
                // longer written by anything else.
                public void run(){
                    StringBuilder commandXml = new StringBuilder();
                    commandXml.append("<Request>SyncFollowOns</Request>");
                    commandXml.append("<FollowOns>" + followOnsXml + "</FollowOns>");
                    // No reply is awaited here; the watcher thread below polls SyncedFollowOnItems
                    // instead.
                    core.sendToHost(commandXml.toString());
                }
            }).start();
            new Thread(new Runnable(){
                public void run(){
                    StringBuilder commandXml = new StringBuilder();
                    commandXml.append("<Request>SyncUOMs</Request>");
                    // uomXml holds only entries whose UOM split into two parts. An empty buffer
                    // still sends an empty UOMs element.
                    commandXml.append("<UOMs>" + uomXml + "</UOMs>");
                    core.sendToHost(commandXml.toString());
                }
            }).start();
            new Thread(new Runnable(){
                public void run(){
                    StringBuilder commandXml = new StringBuilder();
                    commandXml.append("<Request>SyncItemGroups</Request>");
                    // itemGroupsXml is empty when no group or bundle item had rows, and the
                    // request is still sent.
                    commandXml.append("<ItemGroups>" + itemGroupsXml + "</ItemGroups>");
                    core.sendToHost(commandXml.toString());
                }
            }).start();
            new Thread(new Runnable(){
                public void run(){
                    StringBuilder commandXml = new StringBuilder();
                    commandXml.append("<Request>SyncSalePrices</Request>");
                    // The wrapper element here is SalePricesXml rather than a name matching the
                    // request.
                    commandXml.append("<SalePricesXml>" + salePricesXml + "</SalePricesXml>");
                    core.sendToHost(commandXml.toString());
                }
            }).start();
            // Flex groups are read in full rather than by last sync time. The request is sent even
            // when there are none, as an empty FlexGroups element.
            new Thread(new Runnable(){
                public void run(){
                    // The flex group query runs on this worker thread, so it does not delay the
                    // return of syncCloudItems.
                    POSDataContainer flexGroups = core.getAllFlexGroups();
                    if(flexGroups != null && flexGroups.size() > 0){
                        int numFlexGroups = flexGroups.size();
                        for(int i = 0; i < numFlexGroups; i++){
                            FlexGroup thisFlexGroup = (FlexGroup)flexGroups.get(i);
                            flexGroupsXml.append(thisFlexGroup.toXml());
                        }
                    }
                    StringBuilder commandXml = new StringBuilder();
                    commandXml.append("<Request>SyncFlexGroups</Request>");
                    commandXml.append("<FlexGroups>" + flexGroupsXml + "</FlexGroups>");
                    core.sendToHost(commandXml.toString());
                }
            }).start();
            // Flex group details and no-partial quantities are sent only when their container has
            // entries. With none, no request is made and the matching status is left unchanged.
            new Thread(new Runnable(){
                public void run(){
                    // Details are read in full, not filtered by lastSyncTime.
                    POSDataContainer flexGroupDetail = core.getAllFlexGroupDetail();
                    if(flexGroupDetail != null && flexGroupDetail.size() > 0){
                        int numFlexGroupDetail = flexGroupDetail.size();
                        for(int i = 0; i < numFlexGroupDetail; i++){
                            FlexGroupDetail thisFlexGroupDetail = (FlexGroupDetail)flexGroupDetail.get(i);
                            flexGroupDetailXml.append(thisFlexGroupDetail.toXml());
                        }
                        StringBuilder commandXml = new StringBuilder();
                        commandXml.append("<Request>SyncFlexGroupDetails</Request>");
                        commandXml.append("<FlexGroupDetails>" + flexGroupDetailXml + "</FlexGroupDetails>");
                        core.sendToHost(commandXml.toString());
                    }
                }
            }).start();
            new Thread(new Runnable(){
                public void run(){
                    // This uses the lastSyncTime captured before the item query, so items and
                    // no-partial quantities are read against the same cut-off.
                    POSDataContainer noPartialQuantities = core.getNoPartialQuantityItemsSync(lastSyncTime);
                    if(noPartialQuantities != null && noPartialQuantities.size() > 0){
                        int numNoPartialQuantities = noPartialQuantities.size();
                        for(int i = 0; i < numNoPartialQuantities; i++){
                            NoPartialQuantity thisNoPartialQuantity = (NoPartialQuantity)noPartialQuantities.get(i);
                            noPartialQuantityXml.append(thisNoPartialQuantity.toXml());
                        }
                        StringBuilder commandXml = new StringBuilder();
                        commandXml.append("<Request>SyncNoPartialQtys</Request>");
                        commandXml.append("<NoPartialQtys>" + noPartialQuantityXml + "</NoPartialQtys>");
                        core.sendToHost(commandXml.toString());
                    }
                }
            }).start();
        }
        // This thread starts whether or not any items were found. On each pass it polls every
        // companion reply key and marks the matching control table on a true reply.
        new Thread(new Runnable(){
            public void run(){
                boolean waiting = true;
                int timeout = 1000;
                do{
                    // Each pass polls all seven keys in a fixed order without sleeping between
                    // them; the only sleep is tied to the last key.
                    String reply = core.getHostReply("SyncedFollowOnItems");
                    if(reply != null && !reply.isEmpty()){
                        boolean success = Utility.getBooleanElement("SyncedFollowOnItems",reply);
                        if(success == true){
                            // FollowOnItems is marked with the one-argument updateHostSyncStatus,
                            // the same form each table sync uses on success.
                            core.updateHostSyncStatus("FollowOnItems");
                        }else{
                            core.input(core.getLiteral("FollowOnItems Sync was Not Completed Successfully"));
                        }
                    }
                    reply = core.getHostReply("SyncedUnitOfMeasures");
                    if(reply != null && !reply.isEmpty()){
                        boolean success = Utility.getBooleanElement("SyncedUnitOfMeasures",reply);
                        if(success == true){
                            core.updateHostSyncStatus("UnitOfMeasure");
                        }else{
                            core.input(core.getLiteral("UnitOfMeasures Sync was Not Completed Successfully"));
                        }
                    }
                    reply = core.getHostReply("SyncedItemGroups");
                    if(reply != null && !reply.isEmpty()){
                        boolean success = Utility.getBooleanElement("SyncedItemGroups",reply);
                        if(success == true){
                            core.updateHostSyncStatus("ItemGroups");
                        }else{
                            core.input(core.getLiteral("ItemGroups Sync was Not Completed Successfully"));
                        }
                    }
                    reply = core.getHostReply("SyncedSalePrices");
                    if(reply != null && !reply.isEmpty()){
                        boolean success = Utility.getBooleanElement("SyncedSalePrices",reply);
                        if(success == true){
                            core.updateHostSyncStatus("SalePrice");
                        }else{
                            core.input(core.getLiteral("SalePrices Sync was Not Completed Successfully"));
                        }
                    }
                    reply = core.getHostReply("SyncedFlexGroups");
                    if(reply != null && !reply.isEmpty()){
                        boolean success = Utility.getBooleanElement("SyncedFlexGroups",reply);
                        if(success == true){
                            core.updateHostSyncStatus("FlexGroups");
                        }else{
                            core.input(core.getLiteral("FlexGroups Sync was Not Completed Successfully"));
                        }
                    }
                    reply = core.getHostReply("SyncedFlexGroupDetails");
                    if(reply != null && !reply.isEmpty()){
                        boolean success = Utility.getBooleanElement("SyncedFlexGroupDetails",reply);
                        if(success == true){
                            core.updateHostSyncStatus("FlexGroupDetail");
                        }else{
                            core.input(core.getLiteral("FlexGroupDetails Sync was Not Completed Successfully"));
                        }
                    }
                    // A non-empty reply on this key is handled but neither ends the loop nor
                    // counts down, so the loop stops only after 1000 empty polls of
                    // SyncedNoPartialQtys. When no such request was sent, every pass counts, and
                    // the thread runs about 1000 s.
                    reply = core.getHostReply("SyncedNoPartialQtys");
                    if(reply != null && !reply.isEmpty()){
                        boolean success = Utility.getBooleanElement("SyncedNoPartialQtys",reply);
                        if(success == true){
                            core.updateHostSyncStatus("NoPartialQuantityItems");
                        }else{
                            core.input(core.getLiteral("NoPartialQtys Sync was Not Completed Successfully"));
                        }
                    }else{
                        // Only an empty SyncedNoPartialQtys poll counts toward the 1000-try limit
                        // and sleeps one second. The other keys are polled on those same passes.
                        timeout--;
                        if(timeout <= 0){
                            waiting = false;
                        }else{
                            try {
                                Thread.sleep(1000);
                            } catch (Exception e) {}
                        }
                    }

                }while(waiting);
            }
        }).start();
        // numSegments is assigned more than once, so it is copied into a final local that the
        // anonymous thread can capture.
        final int numberOfSegments = numSegments;
        // Started after the watcher above. It checks segmentsStatus every 5 s and marks apinms
        // only when all segments have reported success.
        new Thread(new Runnable(){
            public void run(){
                final boolean allItemsSynced = false;
                int timeout = 1000;
                do{
                    // With numSegments 0 (no items found), checkAllItemsSynced checks no keys and
                    // returns true. In that case apinms is marked on the first pass.
                    boolean success = checkAllItemsSynced(numberOfSegments, segmentsStatus);
                    if(success){
                        // apinms is the key run() tested before calling this method, so marking it
                        // here is what clears the items flag.
                        core.updateHostSyncStatus("apinms");
                        return;
                    }else{
                        // allItemsSynced is a final false, so the loop ends only through a return.
                        // That happens on success, or after 1000 checks 5 s apart, about 83
                        // minutes.
                        timeout--;
                        if(timeout <= 0){
                            // On timeout apinms is left unmarked, and a segment that reported
                            // false keeps the check failing on every pass until then.
                            return;
                        }else{
                            try {
                                Thread.sleep(5000);
                            } catch (Exception e) {}
                        }
                    }

                }while(allItemsSynced == false);
            }
        }).start();
    }

    /**
     * Returns true only when every key from 1 up to numSegments holds a value other than empty
     * or "false" (case ignored). With numSegments 3, keys 1, 2 and 3 are checked.
     */
    public boolean checkAllItemsSynced(int numSegments, Hashtable segmentsStatus){
        // Starts true, so numSegments of 0 or less returns true without any lookup.
        boolean itemsSynced = true;
        String syncStatus;
        for(int i = 1; i <= numSegments ; i++){
            // The cast requires String values; both writers in syncCloudItems put String text.
            syncStatus = (String) segmentsStatus.get(i);
            // The scan stops at the first missing or empty entry, so later segments are not looked
            // at on this call.
            if(syncStatus == null || syncStatus.isEmpty()){
                itemsSynced = false;
                break;
            }
            // compareToIgnoreCase makes FALSE or False count as failure too; any other text, such
            // as true, counts as done.
            if(syncStatus.compareToIgnoreCase("false") == 0){
                itemsSynced = false;
                break;
            }else{
                // output does nothing in this class, so this message is discarded. It is built
                // again for each finished segment on every watcher pass.
                output(core.getLiteral("Items Sync Completed Successfully for Segment ") + i);
            }
        }
        if(itemsSynced == false){
            System.out.println("Items Sync not Yet Completed");
        }
        return itemsSynced;
    }

    /**
     * Sends central info, company setup, pricing, receipt print, gratuity, bar code and backup
     * setup as one CompanyInfo block. Any piece that core returns as null is left out. A true
     * reply marks both apcscent and Control.
     */
    public void syncCompanyInfo(){
        // Pieces are appended in a fixed order: central info, company setup, pricing, receipt
        // print, gratuity, bar code, backup.
        StringBuilder companyInfoXml = new StringBuilder();
        TimeZone timeZone = TimeZone.getDefault();
        // The JVM zone ID read here overrides the stored zone in the company setup that is sent
        // below.
        String timeZoneString = timeZone.getID();
        CompanySetupInfo companySetupInfo = core.getCompanySetup();
        PricingSetup pricingSetup = core.getPricingSetup();
        ReceiptPrintSetup receiptPrintSetup = core.getReceiptPrintSetup();
        GratuitySetup gratuitySetup = core.getGratuitySetup();
        BarCodeInfo barCodeInfo = core.getBarCodeSetup();
        BackupInfo backupInfo = core.getBackupInfo();
        // centralInfo is already text and is appended unchanged, ahead of the object XML.
        String centralInfo = core.getCentralInfo();
        if(companySetupInfo != null){
            // The SMS fields are blanked on the object core returned before toXml, so they are not
            // part of the request. The JVM time zone ID replaces the stored one.
            companySetupInfo.smsAuth1 = "";
            companySetupInfo.smsAuth2 = "";
            companySetupInfo.smsAuth3 = "";
            companySetupInfo.smsPhone = "";
            companySetupInfo.timeZone = timeZoneString;
        }
        if(centralInfo != null){
            companyInfoXml.append(centralInfo);
        }
        if(companySetupInfo != null){
            companyInfoXml.append(companySetupInfo.toXml());
        }
        if(pricingSetup != null){
            companyInfoXml.append(pricingSetup.toXml());
        }
        if(receiptPrintSetup != null){
            companyInfoXml.append(receiptPrintSetup.toXml());
        }
        if(gratuitySetup != null){
            companyInfoXml.append(gratuitySetup.toXml());
        }
        if(barCodeInfo != null){
            companyInfoXml.append(barCodeInfo.toXml());
        }
        if(backupInfo != null){
            companyInfoXml.append(backupInfo.toXml());
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncCompanyInfo</Request>");
        commandXml.append("<CompanyInfo>" + companyInfoXml.toString() + "</CompanyInfo>");
        // The request is sent even if every piece was null, as an empty CompanyInfo element.
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        // Most table syncs below use the same wait: up to 100 polls of the reply key one second
        // apart, about 100 s. A null or empty reply counts as none. A true reply updates the
        // control status, a false one only logs, and a timeout does neither.
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedCompanyInfo");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedCompanyInfo",reply);
                if(success == true){
                    core.updateHostSyncStatus("apcscent");
                    core.updateHostSyncStatus("Control");
                }else{
                    core.input(core.getLiteral("Company Info Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Sends every customer from core.getCustomers, not only changed ones, and marks Customers on a
     * true reply.
     */
    public void syncCustomers(){
        POSDataContainer customersSync = null;
        StringBuilder customersXml = new StringBuilder();
        customersSync = core.getCustomers();
        if(customersSync != null && customersSync.size() > 0){
            Customer thisCustomer;
            int numCustomers = customersSync.size();
            for(int k = 0; k < numCustomers; k++){
                thisCustomer = (Customer)customersSync.get(k);
                // extendedData is replaced on the Customer objects core returned, with the Base64
                // text of core.encrypt output. The key is getEncodedKey2 read as UTF-8.
                if(thisCustomer.extendedData != null && !thisCustomer.extendedData.isEmpty()){
                    try{
                        // The key is rebuilt from getEncodedKey2 for each customer that has
                        // extended data.
                        String encryptKey = new String(core.getEncodedKey2(),"UTF-8");
                        byte[] encryptedExtendedData = core.encrypt(encryptKey,thisCustomer.extendedData);
                        thisCustomer.extendedData = new String(Base64.encode(encryptedExtendedData));
                    }catch(Exception e){}
                }
                // toXml runs after the replacement, so the request carries the encoded text for
                // each customer whose encryption step completed.
                customersXml.append(thisCustomer.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncCustomers</Request>");
        commandXml.append("<Customers>" + customersXml + "</Customers>");
        // One request carries every customer; there is no segmenting as there is for items.
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedCustomers");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                // getBooleanElement reads an element with the same name as the reply key, so the
                // reply must contain a SyncedCustomers element holding the flag.
                boolean success = Utility.getBooleanElement("SyncedCustomers",reply);
                if(success == true){
                    core.updateHostSyncStatus("Customers");
                }else{
                    core.input(core.getLiteral("Customers Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Sends every employee with period detail for the range from lastChanged up to now. A true
     * reply marks Employees.
     */
    public void syncEmployees(Timestamp lastChanged){
        Timestamp startDate = null;
        // endDate is taken once, so every employee is queried with the same range.
        Timestamp endDate = new Timestamp(new java.util.Date().getTime());
        if(lastChanged == null){
            // With no last-changed value, a fixed early start is used. The deprecated Timestamp
            // constructor takes the year as an offset from 1900 and a zero-based month.
            startDate = new Timestamp(103,0,1,0, 0, 0, 0);
        }else{
            startDate = lastChanged;
        }
        ArrayList employeesSync = null;
        StringBuilder employeesXml = new StringBuilder();
        employeesSync = core.getEmployees();
        if(employeesSync != null && employeesSync.size() > 0){
            Employee thisEmployee;
            int numEmployees = employeesSync.size();
            for(int k = 0; k < numEmployees; k++){
                thisEmployee = (Employee)employeesSync.get(k);
                // The Employee returned by core replaces the listed one, and its XML is what goes
                // into the request.
                thisEmployee = core.getEmployeePeriodDetailFromTimeRange(thisEmployee,startDate,endDate);
                employeesXml.append(thisEmployee.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncEmployees</Request>");
        commandXml.append("<Employees>" + employeesXml + "</Employees>");
        // An empty Employees element is sent when core returns no employees.
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedEmployees");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedEmployees",reply);
                if(success == true){
                    core.updateHostSyncStatus("Employees");
                }else{
                    core.input(core.getLiteral("Employees Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Success marks apusrgrp, the same key run() tests before calling this. Keep the two equal, or
     * the table stays flagged.
     */
    public void syncUserGroups(){
        POSDataContainer userGroupsSync = null;
        StringBuilder userGroupsXml = new StringBuilder();
        // Every group from core is sent, not only changed ones.
        userGroupsSync = core.getUserGroups();
        if(userGroupsSync != null && userGroupsSync.size() > 0){
            UserGroupInfo thisUserGroup;
            int numUserGroups = userGroupsSync.size();
            for(int k = 0; k < numUserGroups; k++){
                thisUserGroup = (UserGroupInfo)userGroupsSync.get(k);
                userGroupsXml.append(thisUserGroup.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncUserGroups</Request>");
        commandXml.append("<UserGroups>" + userGroupsXml + "</UserGroups>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
            do{
            String reply = core.getHostReply("SyncedUserGroups");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedUserGroups",reply);
                if(success == true){
                    core.updateHostSyncStatus("apusrgrp");
                }else{
                    core.input(core.getLiteral("User Groups Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Success marks apuser, the key run() tests before calling this.
     */
    public void syncUsers(){
        POSDataContainer usersSync = null;
        StringBuilder usersXml = new StringBuilder();
        // getUserList supplies the whole user list on each sync.
        usersSync = core.getUserList();
        if(usersSync != null && usersSync.size() > 0){
            User thisUser;
            int numUsers = usersSync.size();
            for(int k = 0; k < numUsers; k++){
                thisUser = (User)usersSync.get(k);
                usersXml.append(thisUser.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncUsers</Request>");
        commandXml.append("<Users>" + usersXml + "</Users>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedUsers");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedUsers",reply);
                if(success == true){
                    core.updateHostSyncStatus("apuser");
                }else{
                    core.input(core.getLiteral("Users Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Success marks aptxcode, the key run() tests before calling this.
     */
    public void syncTaxCodes(){
        POSDataContainer taxCodesSync = null;
        StringBuilder taxCodesXml = new StringBuilder();
        // The full tax code list is sent, with no mark of which entries changed.
        taxCodesSync = core.getTaxCodes();
        if(taxCodesSync != null && taxCodesSync.size() > 0){
            TaxCode thisTaxCode;
            int numTaxCodes = taxCodesSync.size();
            for(int k = 0; k < numTaxCodes; k++){
                thisTaxCode = (TaxCode)taxCodesSync.get(k);
                taxCodesXml.append(thisTaxCode.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncTaxCodes</Request>");
        commandXml.append("<TaxCodes>" + taxCodesXml + "</TaxCodes>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedTaxCodes");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedTaxCodes",reply);
                if(success == true){
                    core.updateHostSyncStatus("aptxcode");
                }else{
                    core.input(core.getLiteral("Tax Codes Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Success marks aptxauth, the key run() tests before calling this.
     */
    public void syncTaxAuthorities(){
        POSDataContainer taxAuthoritiesSync = null;
        StringBuilder taxAuthoritiesXml = new StringBuilder();
        // The whole list from getTaxAuthoritiesList goes out in one TaxAuthorities element.
        taxAuthoritiesSync = core.getTaxAuthoritiesList();
        if(taxAuthoritiesSync != null && taxAuthoritiesSync.size() > 0){
            TaxAuthority thisTaxAuthority;
            int numTaxAuthorities = taxAuthoritiesSync.size();
            for(int k = 0; k < numTaxAuthorities; k++){
                thisTaxAuthority = (TaxAuthority)taxAuthoritiesSync.get(k);
                taxAuthoritiesXml.append(thisTaxAuthority.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncTaxAuthorities</Request>");
        commandXml.append("<TaxAuthorities>" + taxAuthoritiesXml + "</TaxAuthorities>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedTaxAuthorities");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedTaxAuthorities",reply);
                if(success == true){
                    core.updateHostSyncStatus("aptxauth");
                }else{
                    core.input(core.getLiteral("Tax Authorities Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Success marks aptndcd, the key run() tests before calling this.
     */
    public void syncTenderCodes(){
        POSDataContainer tenderCodesSync = null;
        StringBuilder tenderCodesXml = new StringBuilder();
        // Tender codes are serialized in the order core returns them.
        tenderCodesSync = core.getTenderCodesList();
        if(tenderCodesSync != null && tenderCodesSync.size() > 0){
            TenderCode thisTenderCode;
            int numTenderCodes = tenderCodesSync.size();
            for(int k = 0; k < numTenderCodes; k++){
                thisTenderCode = (TenderCode)tenderCodesSync.get(k);
                tenderCodesXml.append(thisTenderCode.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncTenderCodes</Request>");
        commandXml.append("<TenderCodes>" + tenderCodesXml + "</TenderCodes>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedTenderCodes");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedTenderCodes",reply);
                if(success == true){
                    core.updateHostSyncStatus("aptndcd");
                }else{
                    core.input(core.getLiteral("Tender Codes Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Success marks aptill, the key run() tests before calling this.
     */
    public void syncTills(){
        POSDataContainer tillsSync = null;
        StringBuilder tillsXml = new StringBuilder();
        // All tills are sent in one Tills element, which is empty when core returns none.
        tillsSync = core.getTillsList();
        if(tillsSync != null && tillsSync.size() > 0){
            Till thisTill;
            int numTills = tillsSync.size();
            for(int k = 0; k < numTills; k++){
                thisTill = (Till)tillsSync.get(k);
                tillsXml.append(thisTill.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncTills</Request>");
        commandXml.append("<Tills>" + tillsXml + "</Tills>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedTills");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedTills",reply);
                if(success == true){
                    core.updateHostSyncStatus("aptill");
                }else{
                    core.input(core.getLiteral("Tills Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Success marks apcskeys, the key run() tests before calling this.
     */
    public void syncMenuKeys(){
        POSDataContainer menuKeysSync = null;
        StringBuilder menuKeysXml = new StringBuilder();
        // Menu keys are read in full from getMenuKeysList on each flagged run.
        menuKeysSync = core.getMenuKeysList();
        if(menuKeysSync != null && menuKeysSync.size() > 0){
            MenuKey thisMenuKey;
            int numMenuKeys = menuKeysSync.size();
            for(int k = 0; k < numMenuKeys; k++){
                thisMenuKey = (MenuKey)menuKeysSync.get(k);
                menuKeysXml.append(thisMenuKey.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncMenuKeys</Request>");
        commandXml.append("<MenuKeys>" + menuKeysXml + "</MenuKeys>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedMenuKeys");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedMenuKeys",reply);
                if(success == true){
                    core.updateHostSyncStatus("apcskeys");
                }else{
                    core.input(core.getLiteral("Menu Keys Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Passes null to getChoicesSync rather than a last sync time. Success marks ChoiceKeys.
     */
    public void syncChoiceKeys(){
        POSDataContainer choiceKeysSync = null;
        StringBuilder choiceKeysXml = new StringBuilder();
        choiceKeysSync = core.getChoicesSync(null);
        if(choiceKeysSync != null && choiceKeysSync.size() > 0){
            ChoiceGroup thisChoiceGroup;
            int numChoiceKeys = choiceKeysSync.size();
            for(int k = 0; k < numChoiceKeys; k++){
                thisChoiceGroup = (ChoiceGroup)choiceKeysSync.get(k);
                choiceKeysXml.append(thisChoiceGroup.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncChoiceKeys</Request>");
        commandXml.append("<ChoiceGroups>" + choiceKeysXml + "</ChoiceGroups>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedChoiceKeys");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedChoiceKeys",reply);
                if(success == true){
                    core.updateHostSyncStatus("ChoiceKeys");
                }else{
                    core.input(core.getLiteral("Choice Keys Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Sends all vendors from core.getAllVendors in one Vendors element and marks Vendors on a true
     * reply, after at most 100 one-second polls. A false reply or a timeout leaves the Vendors
     * status unmarked.
     */
    public void syncVendors(){
        POSDataContainer vendorsSync = null;
        StringBuilder vendorsXml = new StringBuilder();
        vendorsSync = core.getAllVendors();
        if(vendorsSync != null && vendorsSync.size() > 0){
            Vendor thisVendor;
            int numVendors = vendorsSync.size();
            for(int k = 0; k < numVendors; k++){
                thisVendor = (Vendor)vendorsSync.get(k);
                vendorsXml.append(thisVendor.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncVendors</Request>");
        commandXml.append("<Vendors>" + vendorsXml + "</Vendors>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedVendors");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedVendors",reply);
                if(success == true){
                    core.updateHostSyncStatus("Vendors");
                }else{
                    core.input(core.getLiteral("Vendors Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Sends the records from getVatRecords. Success marks VatCode, the key run() tests.
     */
    public void syncVatCodes(){
        POSDataContainer vatCodesSync = null;
        StringBuilder vatCodesXml = new StringBuilder();
        // All VAT records are sent together, whether or not they changed.
        vatCodesSync = core.getVatRecords();
        if(vatCodesSync != null && vatCodesSync.size() > 0){
            ValueAddedTax thisVatCode;
            int numVatCodes = vatCodesSync.size();
            for(int k = 0; k < numVatCodes; k++){
                thisVatCode = (ValueAddedTax)vatCodesSync.get(k);
                vatCodesXml.append(thisVatCode.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncVatCodes</Request>");
        commandXml.append("<VatCodes>" + vatCodesXml + "</VatCodes>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedVatCodes");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedVatCodes",reply);
                if(success == true){
                    core.updateHostSyncStatus("VatCode");
                }else{
                    core.input(core.getLiteral("VatCodes Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Success also marks InventoryCounts, which run() does not test on its own, so one reply
     * updates both control rows.
     */
    public void syncAdjustmentSessions(){
        POSDataContainer adjustmentSessionsSync = null;
        StringBuilder adjustmentSessionsXml = new StringBuilder();
        // Adjustment sessions are read in full from getAdjustmentSessions.
        adjustmentSessionsSync = core.getAdjustmentSessions();
        if(adjustmentSessionsSync != null && adjustmentSessionsSync.size() > 0){
            AdjustmentSession thisAdjustmentSession;
            int numAdjustmentSessions = adjustmentSessionsSync.size();
            for(int k = 0; k < numAdjustmentSessions; k++){
                thisAdjustmentSession = (AdjustmentSession)adjustmentSessionsSync.get(k);
                adjustmentSessionsXml.append(thisAdjustmentSession.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        // The wrapper element name matches the request name without the Sync prefix.
        commandXml.append("<Request>SyncAdjustmentSessions</Request>");
        commandXml.append("<AdjustmentSessions>" + adjustmentSessionsXml + "</AdjustmentSessions>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedAdjustmentSessions");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedAdjustmentSessions",reply);
                if(success == true){
                    core.updateHostSyncStatus("AdjustmentSessions");
                    core.updateHostSyncStatus("InventoryCounts");
                }else{
                    core.input(core.getLiteral("Adjustment Sessions was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Waits up to 1000 one-second polls, about 16.7 minutes, instead of 100. Success also marks
     * ReceivingCounts.
     */
    public void syncReceivingSessions(){
        POSDataContainer receivingSessionsSync = null;
        StringBuilder receivingSessionsXml = new StringBuilder();
        // Receiving sessions are read in full from getReceivingSessions.
        receivingSessionsSync = core.getReceivingSessions();
        if(receivingSessionsSync != null && receivingSessionsSync.size() > 0){
            ReceivingSession thisReceivingSession;
            int numReceivingSessions = receivingSessionsSync.size();
            for(int k = 0; k < numReceivingSessions; k++){
                thisReceivingSession = (ReceivingSession)receivingSessionsSync.get(k);
                receivingSessionsXml.append(thisReceivingSession.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncReceivingSessions</Request>");
        commandXml.append("<ReceivingSessions>" + receivingSessionsXml + "</ReceivingSessions>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 1000;
        do{
            String reply = core.getHostReply("SyncedReceivingSessions");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedReceivingSessions",reply);
                if(success == true){
                    core.updateHostSyncStatus("ReceivingSessions");
                    core.updateHostSyncStatus("ReceivingCounts");
                }else{
                    core.input(core.getLiteral("Receiving Sessions was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Success also marks PriceChanges alongside PriceChangeSessions.
     */
    public void syncPriceChangeSessions(){
        POSDataContainer priceChangeSessionsSync = null;
        StringBuilder priceChangeSessionsXml = new StringBuilder();
        // Price change sessions are read in full from getPriceChangeSessions.
        priceChangeSessionsSync = core.getPriceChangeSessions();
        if(priceChangeSessionsSync != null && priceChangeSessionsSync.size() > 0){
            PriceChangeSession thisPriceChangeSession;
            int numPriceChangeSessions = priceChangeSessionsSync.size();
            for(int k = 0; k < numPriceChangeSessions; k++){
                thisPriceChangeSession = (PriceChangeSession)priceChangeSessionsSync.get(k);
                priceChangeSessionsXml.append(thisPriceChangeSession.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncPriceChangeSessions</Request>");
        commandXml.append("<PriceChangeSessions>" + priceChangeSessionsXml + "</PriceChangeSessions>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedPriceChangeSessions");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedPriceChangeSessions",reply);
                if(success == true){
                    core.updateHostSyncStatus("PriceChangeSessions");
                    core.updateHostSyncStatus("PriceChanges");
                }else{
                    core.input(core.getLiteral("Price Change Sessions was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Success marks ApAltTax, the key run() tests before calling this.
     */
    public void syncAlternateTaxes(){
        POSDataContainer alternateTaxesSync = null;
        StringBuilder alternateTaxesXml = new StringBuilder();
        // Alternate taxes are read in full from getAlternateTaxesList.
        alternateTaxesSync = core.getAlternateTaxesList();
        if(alternateTaxesSync != null && alternateTaxesSync.size() > 0){
            AlternateTax thisAlternateTax;
            int numAlternateTaxes = alternateTaxesSync.size();
            for(int k = 0; k < numAlternateTaxes; k++){
                thisAlternateTax = (AlternateTax)alternateTaxesSync.get(k);
                alternateTaxesXml.append(thisAlternateTax.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncAlternateTaxes</Request>");
        commandXml.append("<AlternateTaxes>" + alternateTaxesXml + "</AlternateTaxes>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedAlternateTaxes");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedAlternateTaxes",reply);
                if(success == true){
                    core.updateHostSyncStatus("ApAltTax");
                }else{
                    core.input(core.getLiteral("Alternate Taxes was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Each reason is a plain String wrapped as is in a CompReason element.
     */
    public void syncCompReasons(){
        POSDataContainer compReasonsSync = null;
        StringBuilder compReasonsXml = new StringBuilder();
        // getCompReasons must supply plain Strings, or the cast in the loop throws and run()'s
        // catch ends the sync run.
        compReasonsSync = core.getCompReasons();
        if(compReasonsSync != null && compReasonsSync.size() > 0){
            String thisCompReason;
            int numCompReasons = compReasonsSync.size();
            for(int k = 0; k < numCompReasons; k++){
                thisCompReason = (String)compReasonsSync.get(k);
                compReasonsXml.append("<CompReason>" + thisCompReason + "</CompReason>");
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncCompReasons</Request>");
        commandXml.append("<CompReasons>" + compReasonsXml + "</CompReasons>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedCompReasons");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedCompReasons",reply);
                if(success == true){
                    core.updateHostSyncStatus("CompReasons");
                }else{
                    core.input(core.getLiteral("Comp Reasons was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Each type is a plain String wrapped as is in a FoodStampType element.
     */
    public void syncFoodStampTypes(){
        POSDataContainer foodStampTypesSync = null;
        StringBuilder foodStampTypesXml = new StringBuilder();
        // getFoodStampTypes must supply plain Strings, as the loop casts each entry.
        foodStampTypesSync = core.getFoodStampTypes();
        if(foodStampTypesSync != null && foodStampTypesSync.size() > 0){
            String thisFoodStampType;
            int numFoodStampTypes = foodStampTypesSync.size();
            for(int k = 0; k < numFoodStampTypes; k++){
                thisFoodStampType = (String)foodStampTypesSync.get(k);
                foodStampTypesXml.append("<FoodStampType>" + thisFoodStampType + "</FoodStampType>");
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncFoodStampTypes</Request>");
        commandXml.append("<FoodStampTypes>" + foodStampTypesXml + "</FoodStampTypes>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedFoodStampTypes");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedFoodStampTypes",reply);
                if(success == true){
                    core.updateHostSyncStatus("FoodStampTypes");
                }else{
                    core.input(core.getLiteral("FoodStampTypes was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Sends every category from core.getAllItemCategories in one ItemCategories element. A true
     * reply marks ItemCategories, a false one posts a message, and a timeout after 100 polls does
     * neither.
     */
    public void syncItemCategories(){
        POSDataContainer itemCategoriesSync = null;
        StringBuilder itemCategoriesXml = new StringBuilder();
        itemCategoriesSync = core.getAllItemCategories();
        if(itemCategoriesSync != null && itemCategoriesSync.size() > 0){
            ItemCategory itemCategory;
            int numItemCategories = itemCategoriesSync.size();
            for(int k = 0; k < numItemCategories; k++){
                itemCategory = (ItemCategory)itemCategoriesSync.get(k);
                itemCategoriesXml.append(itemCategory.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncItemCategories</Request>");
        commandXml.append("<ItemCategories>" + itemCategoriesXml + "</ItemCategories>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedItemCategories");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedItemCategories",reply);
                if(success == true){
                    core.updateHostSyncStatus("ItemCategories");
                }else{
                    core.input(core.getLiteral("ItemCategories was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * getAllOperatorMessages yields message type strings, and the message text for each type is
     * fetched separately with getOperatorMessage.
     */
    public void syncOperatorMessages(){
        POSDataContainer operatorMessagesSync = null;
        StringBuilder operatorMessagesXml = new StringBuilder();
        operatorMessagesSync = core.getAllOperatorMessages();
        if(operatorMessagesSync != null && operatorMessagesSync.size() > 0){
            String messageType;
            String operatorMessage;
            int numOperatorMessages = operatorMessagesSync.size();
            for(int k = 0; k < numOperatorMessages; k++){
                messageType = (String)operatorMessagesSync.get(k);
                // One core.getOperatorMessage call is made per message type, while the request is
                // being built.
                operatorMessage = core.getOperatorMessage(messageType);
                // A null message from core appears in the XML as the text null, since string
                // concatenation converts it.
                operatorMessagesXml.append("<OperatorMessage><ItemType>" + messageType + "</ItemType><Message>" + operatorMessage + "</Message></OperatorMessage>");
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncOperatorMessages</Request>");
        commandXml.append("<OperatorMessages>" + operatorMessagesXml + "</OperatorMessages>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedOperatorMessages");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedOperatorMessages",reply);
                if(success == true){
                    core.updateHostSyncStatus("OperatorMessages");
                }else{
                    core.input(core.getLiteral("OperatorMessages was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * The list comes from getRegionalServers, and success marks ServerLocations.
     */
    public void syncServerLocations(){
        POSDataContainer serverLocationsSync = null;
        StringBuilder serverLocationsXml = new StringBuilder();
        serverLocationsSync = core.getRegionalServers();
        if(serverLocationsSync != null && serverLocationsSync.size() > 0){
            ServerLocation thisServerLocation;
            int numServerLocations = serverLocationsSync.size();
            for(int k = 0; k < numServerLocations; k++){
                thisServerLocation = (ServerLocation)serverLocationsSync.get(k);
                serverLocationsXml.append(thisServerLocation.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncServerLocations</Request>");
        commandXml.append("<ServerLocations>" + serverLocationsXml + "</ServerLocations>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedServerLocations");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedServerLocations",reply);
                if(success == true){
                    core.updateHostSyncStatus("ServerLocations");
                }else{
                    core.input(core.getLiteral("ServerLocations was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * This repeats the hasAccuShift() check that run() makes, so a direct call also does nothing
     * when it is false.
     */
    public void syncBreaks(){
        if(!core.hasAccuShift()){
            return;
        }
        ArrayList breaksSync = null;
        StringBuilder breaksXml = new StringBuilder();
        BreakInfo thisBreak;
        breaksSync = core.getBreaks();
        if(breaksSync != null && breaksSync.size() > 0){
            int numBreaks = breaksSync.size();
            for(int k = 0; k < numBreaks; k++){
                thisBreak = (BreakInfo)breaksSync.get(k);
                breaksXml.append(thisBreak.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncBreaks</Request>");
        // Breaks go in a BreakInfos element, named after the BreakInfo objects.
        commandXml.append("<BreakInfos>" + breaksXml + "</BreakInfos>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedBreaks");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedBreaks",reply);
                if(success == true){
                    core.updateHostSyncStatus("Breaks");
                }else{
                    core.input(core.getLiteral("Breaks was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Success marks EConduitTerminals, the key run() tests before calling this.
     */
    public void syncEConduitTerminals(){
        POSDataContainer eConduitTerminalsSync = null;
        StringBuilder eConduitTerminalsXml = new StringBuilder();
        // Terminals are read in full from getEConduitTerminals.
        eConduitTerminalsSync = core.getEConduitTerminals();
        if(eConduitTerminalsSync != null && eConduitTerminalsSync.size() > 0){
            EConduitTerminal thisEConduitTerminal;
            int numEConduitTerminals = eConduitTerminalsSync.size();
            for(int i = 0; i < numEConduitTerminals; i++){
                thisEConduitTerminal = (EConduitTerminal)eConduitTerminalsSync.get(i);
                eConduitTerminalsXml.append(thisEConduitTerminal.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncEConduitTerminals</Request>");
        commandXml.append("<EConduitTerminals>" + eConduitTerminalsXml + "</EConduitTerminals>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedEConduitTerminals");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedEConduitTerminals",reply);
                if(success == true){
                    core.updateHostSyncStatus("EConduitTerminals");
                }else{
                    core.input(core.getLiteral("EConduitTerminals was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Sends every price level time from core.getPriceLevelTimes in one PriceLevelTimes element and
     * marks PriceLevelTimes on a true reply, after at most 100 one-second polls.
     */
    public void syncPriceLevelTimes(){
        POSDataContainer priceLevelTimesSync = null;
        StringBuilder priceLevelTimesXml = new StringBuilder();
        priceLevelTimesSync = core.getPriceLevelTimes();
        if(priceLevelTimesSync != null && priceLevelTimesSync.size() > 0){
            PriceLevelTime thisPriceLevelTime;
            int numPriceLevelTimes = priceLevelTimesSync.size();
            for(int i = 0; i < numPriceLevelTimes; i++){
                thisPriceLevelTime = (PriceLevelTime)priceLevelTimesSync.get(i);
                priceLevelTimesXml.append(thisPriceLevelTime.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncPriceLevelTimes</Request>");
        commandXml.append("<PriceLevelTimes>" + priceLevelTimesXml + "</PriceLevelTimes>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedPriceLevelTimes");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedPriceLevelTimes",reply);
                if(success == true){
                    core.updateHostSyncStatus("PriceLevelTimes");
                }else{
                    core.input(core.getLiteral("PriceLevelTimes was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Sends every product line from core.getProductLines in one ProductLines element and marks
     * ProductLines on a true reply; a false reply only posts a message.
     */
    public void syncProductLines(){
        POSDataContainer productLinesSync = null;
        StringBuilder productLinesXml = new StringBuilder();
        productLinesSync = core.getProductLines();
        if(productLinesSync != null && productLinesSync.size() > 0){
            ProductLine thisProductLine;
            int numProductLines = productLinesSync.size();
            for(int i = 0; i < numProductLines; i++){
                thisProductLine = (ProductLine)productLinesSync.get(i);
                productLinesXml.append(thisProductLine.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncProductLines</Request>");
        commandXml.append("<ProductLines>" + productLinesXml + "</ProductLines>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedProductLines");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedProductLines",reply);
                if(success == true){
                    core.updateHostSyncStatus("ProductLines");
                }else{
                    core.input(core.getLiteral("ProductLines was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Waits up to 1000 one-second polls, about 16.7 minutes. Success also marks
     * RemoteDisplayItems.
     */
    public void syncRemoteDisplays(){
        POSDataContainer remoteDisplaysSync = null;
        StringBuilder remoteDisplaysXml = new StringBuilder();
        remoteDisplaysSync = core.getRemoteDisplays();
        if(remoteDisplaysSync != null && remoteDisplaysSync.size() > 0){
            DisplayPrinter thisRemoteDisplay;
            int numRemoteDisplays = remoteDisplaysSync.size();
            for(int i = 0; i < numRemoteDisplays; i++){
                thisRemoteDisplay = (DisplayPrinter)remoteDisplaysSync.get(i);
                remoteDisplaysXml.append(thisRemoteDisplay.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncRemoteDisplays</Request>");
        commandXml.append("<RemoteDisplays>" + remoteDisplaysXml + "</RemoteDisplays>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 1000;
        do{
            String reply = core.getHostReply("SyncedRemoteDisplays");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedRemoteDisplays",reply);
                if(success == true){
                    core.updateHostSyncStatus("RemoteDisplays");
                    core.updateHostSyncStatus("RemoteDisplayItems");
                }else{
                    core.input(core.getLiteral("RemoteDisplays was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Waits up to 1000 one-second polls, about 16.7 minutes, instead of 100.
     */
    public void syncResets(){
        POSDataContainer resetsSync = null;
        StringBuilder resetsXml = new StringBuilder();
        // Resets are read in full from getResets on each flagged run.
        resetsSync = core.getResets();
        if(resetsSync != null && resetsSync.size() > 0){
            Reset thisReset;
            int numResets = resetsSync.size();
            for(int i = 0; i < numResets; i++){
                thisReset = (Reset)resetsSync.get(i);
                resetsXml.append(thisReset.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncResets</Request>");
        commandXml.append("<Resets>" + resetsXml + "</Resets>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 1000;
        do{
            String reply = core.getHostReply("SyncedResets");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedResets",reply);
                if(success == true){
                    core.updateHostSyncStatus("Resets");
                }else{
                    core.input(core.getLiteral("Resets was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Sends every table from core.getAllTables in one Tables element and marks the Tables control
     * row on a true reply; a false reply only posts a message.
     */
    public void syncTables(){
        POSDataContainer tablesSync = null;
        StringBuilder tablesXml = new StringBuilder();
        tablesSync = core.getAllTables();
        if(tablesSync != null && tablesSync.size() > 0){
            Table thisTable;
            int numTables = tablesSync.size();
            for(int i = 0; i < numTables; i++){
                thisTable = (Table)tablesSync.get(i);
                tablesXml.append(thisTable.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncTables</Request>");
        commandXml.append("<Tables>" + tablesXml + "</Tables>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedTables");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedTables",reply);
                if(success == true){
                    core.updateHostSyncStatus("Tables");
                }else{
                    core.input(core.getLiteral("Tables was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * This repeats the hasAccuShift() check that run() makes. The XML from getTCControlXml follows
     * the Request element with no wrapper element, and the wait runs up to 1000 one-second polls.
     */
    public void syncTCControl(){
        if(!core.hasAccuShift()){
            return;
        }
        // The XML comes ready-made from core and is appended unchanged; a null value would appear
        // as the text null.
        String tcControlXml = core.getTCControlXml();
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncTCControl</Request>");
        commandXml.append(tcControlXml);
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 1000;
        do{
            String reply = core.getHostReply("SyncedTCControl");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedTCControl",reply);
                if(success == true){
                    core.updateHostSyncStatus("TCControl");
                }else{
                    core.input(core.getLiteral("TCControl was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * The list comes from getCustomerTerms inside a CustomerTerms element, and success marks
     * Terms.
     */
    public void syncTerms(){
        POSDataContainer termsSync = null;
        StringBuilder termsXml = new StringBuilder();
        // Terms are read in full from getCustomerTerms.
        termsSync = core.getCustomerTerms();
        if(termsSync != null && termsSync.size() > 0){
            CustomerTerm thisTerm;
            int numTerms = termsSync.size();
            for(int i = 0; i < numTerms; i++){
                thisTerm = (CustomerTerm)termsSync.get(i);
                termsXml.append(thisTerm.toXml());
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncTerms</Request>");
        commandXml.append("<CustomerTerms>" + termsXml + "</CustomerTerms>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedTerms");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedTerms",reply);
                if(success == true){
                    core.updateHostSyncStatus("Terms");
                }else{
                    core.input(core.getLiteral("Terms was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Each reason is a plain String wrapped as is in a DiscountReason element.
     */
    public void syncDiscountReasons(){
        POSDataContainer discountReasonsSync = null;
        StringBuilder discountReasonsXml = new StringBuilder();
        discountReasonsSync = core.getDiscountReasons();
        if(discountReasonsSync != null && discountReasonsSync.size() > 0){
            String thisDiscountReason;
            int numDiscountReasons = discountReasonsSync.size();
            for(int k = 0; k < numDiscountReasons; k++){
                thisDiscountReason = (String)discountReasonsSync.get(k);
                // Reason text is placed between the tags unchanged.
                discountReasonsXml.append("<DiscountReason>" + thisDiscountReason + "</DiscountReason>");
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncDiscountReasons</Request>");
        commandXml.append("<DiscountReasons>" + discountReasonsXml + "</DiscountReasons>");
        commandXml.toString();
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedDiscountReasons");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedDiscountReasons",reply);
                if(success == true){
                    core.updateHostSyncStatus("DiscountReasons");
                }else{
                    core.input(core.getLiteral("DiscountReasons Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Sends each qualifying quantity type string from core in one request and marks
     * QualifyingQtyTypes on a true reply, after at most 100 polls.
     */
    public void syncQualifyingQtyTypes(){
        POSDataContainer qualifyingQtyTypesSync = null;
        StringBuilder qualifyingQtyTypesXml = new StringBuilder();
        qualifyingQtyTypesSync = core.getQualifyingQtyTypes();
        if(qualifyingQtyTypesSync != null && qualifyingQtyTypesSync.size() > 0){
            String thisQualifyingQtyType;
            int numQualifyingQtyTypes = qualifyingQtyTypesSync.size();
            for(int k = 0; k < numQualifyingQtyTypes; k++){
                thisQualifyingQtyType = (String)qualifyingQtyTypesSync.get(k);
                // Each entry uses the element name QualifyingQtyTypes, the same as the outer
                // wrapper, so entries sit nested inside an element of their own name.
                qualifyingQtyTypesXml.append("<QualifyingQtyTypes>" + thisQualifyingQtyType + "</QualifyingQtyTypes>");
            }
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncQualifyingQtyTypes</Request>");
        commandXml.append("<QualifyingQtyTypes>" + qualifyingQtyTypesXml + "</QualifyingQtyTypes>");
        commandXml.toString();
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedQualifyingQtyTypes");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedQualifyingQtyTypes",reply);
                if(success == true){
                    core.updateHostSyncStatus("QualifyingQtyTypes");
                }else{
                    core.input(core.getLiteral("QualifyingQtyTypes Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * core already returns the stations as a String, which is placed inside POSStations unchanged.
     */
    public void syncPOSStations(){
        String posStationsSync = "";
        // A null from core appears as the text null inside POSStations.
        posStationsSync = core.getAllPOSStations();
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncPOSStations</Request>");
        commandXml.append("<POSStations>" + posStationsSync + "</POSStations>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedPOSStations");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedPOSStations",reply);
                if(success == true){
                    core.updateHostSyncStatus("POSStations");
                }else{
                    core.input(core.getLiteral("POSStations Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Entries follow Hashtable iteration order, not course number order. Keys must be Integer and
     * values String, or the casts throw.
     */
    public void syncCourseNames(){
        Hashtable courseNamesHashtable = null;
        String courseNamesSync = "";
        // A null table from core makes entrySet throw, which ends run() through its catch.
        courseNamesHashtable = core.getCourseNamesHashtable();
        Iterator iterator = courseNamesHashtable.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry)iterator.next();
            int courseNumber = (Integer) pair.getKey();
            String courseName = (String) pair.getValue();
            // The text grows by plain String concatenation, one CourseName element per entry.
            courseNamesSync = courseNamesSync + "<CourseName><Name>" + courseName + "</Name><CourseNumber>" + courseNumber + "</CourseNumber></CourseName>";
        }
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncCourseNames</Request>");
        commandXml.append("<CourseNames>" + courseNamesSync + "</CourseNames>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedCourseNames");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedCourseNames",reply);
                if(success == true){
                    core.updateHostSyncStatus("CourseNames");
                }else{
                    core.input(core.getLiteral("CourseNames Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * The container is appended through its string conversion, not through a toXml call for each
     * element.
     */
    public void syncItemAttributes(){
        POSDataContainer itemAttributesSync = null;
        itemAttributesSync = core.getItemAttributes();
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncItemAttributes</Request>");
        // A null container is written as the text null, since string concatenation converts it.
        commandXml.append("<ItemAttributes>" + itemAttributesSync + "</ItemAttributes>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedItemAttributes");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedItemAttributes",reply);
                if(success == true){
                    core.updateHostSyncStatus("ItemAttributes");
                }else{
                    core.input(core.getLiteral("ItemAttributes Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * The container is appended through its string conversion, not through a toXml call for each
     * element. Success marks CustomerDiscounts.
     */
    public void syncCustomerDiscounts(){
        POSDataContainer customerDiscountsSync = null;
        // run() has no step that calls this method, so customer discounts go out only when some
        // other caller invokes it.
        customerDiscountsSync = core.getCustomerDiscounts();
        StringBuilder commandXml = new StringBuilder();
        commandXml.append("<Request>SyncCustomerDiscounts</Request>");
        commandXml.append("<CustomerDiscounts>" + customerDiscountsSync + "</CustomerDiscounts>");
        core.sendToHost(commandXml.toString());
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("SyncedCustomerDiscounts");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                boolean success = Utility.getBooleanElement("SyncedCustomerDiscounts",reply);
                if(success == true){
                    core.updateHostSyncStatus("CustomerDiscounts");
                }else{
                    core.input(core.getLiteral("CustomerDiscounts Sync was Not Completed Successfully"));
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {}
                }
            }
        }while(waiting);
    }

    /**
     * Reads images/logo.png under the working directory, Base64-encodes it and sends it. Logo is
     * marked only on a true reply.
     */
    public void syncLogo(){
        File file = null;
        FileInputStream fis = null;
        int readNum;
        byte[] bytes = null;
        String encodedfile = "";
        try {
            // The path is built from the user.dir property, so it depends on the process's working
            // directory.
            file = new File(System.getProperty("user.dir") + "/images/logo.png");
            // A file whose length is exactly 15659 or 34511 bytes is not sent. A missing file
            // reports length 0, passes this check, and is then caught by the exists() test.
            if(file != null && (file.length() == 15659 || file.length() == 34511)){
                return;
            }
            if (file.exists()) {
                // The stream is opened only for an existing file; otherwise fis stays null and no
                // bytes are read.
                fis = new FileInputStream(file);
            }
            if (fis != null) {
                ByteArrayOutputStream bos = null;
                byte[] buf = new byte[4096];
                bos = new ByteArrayOutputStream();
                // The file is read in 4096-byte chunks into memory, so all of it is held before
                // encoding.
                while ((readNum = fis.read(buf)) != -1) {
                    bos.write(buf, 0, readNum);
                }
                fis.close();
                bytes = bos.toByteArray();
            }
            if (bytes != null && bytes.length > 0) {
                // Base64 text is ASCII, so turning it into bytes and back as UTF-8 leaves it
                // unchanged.
                encodedfile = new String(Base64.encode(bytes).getBytes(),"UTF-8");
            }
        }catch (Exception ex) {
            // After a reported exception encodedfile is still empty, so the check below sends
            // nothing.
            core.raiseException(ex);
        }
        // Nothing is sent when the file is missing, unreadable or empty, and the Logo status is
        // then left unchanged.
        if(!encodedfile.isEmpty()){
            StringBuilder commandXml = new StringBuilder();
            commandXml.append("<Request>SyncLogo</Request>");
            commandXml.append("<Logo>" + encodedfile + "</Logo>");
            core.sendToHost(commandXml.toString());
            boolean waiting = true;
            int timeout = 100;
            do{
                String reply = core.getHostReply("SyncedLogo");
                if(reply != null && !reply.isEmpty()){
                    waiting = false;
                    boolean success = Utility.getBooleanElement("SyncedLogo",reply);
                    if(success == true){
                        core.updateHostSyncStatus("Logo");
                    }else{
                        core.input(core.getLiteral("Logo Sync was Not Completed Successfully"));
                    }
                }else{
                    timeout--;
                    if(timeout <= 0){
                        waiting = false;
                    }else{
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {}
                    }
                }
            }while(waiting);

        }
    }

    /**
     * Sends every file in the images folder under the working directory whose last-modified time
     * is after its recorded sync time. accupos.png is skipped, and so is logo.png, which syncLogo
     * sends separately.
     */
    public void syncImages(){
        File folder = null;
        File file = null;
        FileInputStream fis = null;
        int readNum;
        byte[] bytes = null;
        String encodedfile = "";
        String imageName;
        try {
            folder = new File(System.getProperty("user.dir") + "/images");
            File[] images = folder.listFiles();
            // A missing folder makes listFiles return null, and an empty one returns no entries;
            // both end the call without any request.
            if(images == null || images.length <= 0){
                return;
            }
            int numImages = images.length;
            // The count includes logo.png, accupos.png and any file later skipped for size or age.
            core.input("Number of Images:" + numImages);
            syncProductImagesControlData = null;
            for(int i = 0; i < numImages; i++){
                file = images[i];
                bytes = null;
                encodedfile = "";
                // Name checks ignore letter case, so a file named LOGO.PNG is skipped as well.
                if(file.getName().compareToIgnoreCase("accupos.png") == 0){
                    continue;
                }
                if(file.getName().compareToIgnoreCase("logo.png") == 0){
                    continue;
                }
                core.input("Processing Image file - " + file.getName());
                long fileLength = file.length();
                // Files over 100000 bytes are skipped on every pass, and their sync status is not
                // recorded.
                if ( fileLength > 100000) {
                    core.input("Image file - "+ file.getName() + "  skipped due to excessive size: " + file.length());
                    continue;
                }
                // exists() is checked before syncProductImage. A file that does not need a sync is
                // skipped without being opened.
                if (file.exists() && syncProductImage(file.getName(),new Timestamp(file.lastModified()))) {
                    // fis is set only here; a file that fails the test continues before the read,
                    // so each opened stream belongs to the current file.
                    fis = new FileInputStream(file);
                }else{
                    continue;
                }
                if (fis != null) {
                    ByteArrayOutputStream bos = null;
                    byte[] buf = new byte[4096];
                    bos = new ByteArrayOutputStream();
                    while ((readNum = fis.read(buf)) != -1) {
                        bos.write(buf, 0, readNum);
                    }
                    fis.close();
                    bytes = bos.toByteArray();
                }
                if (bytes != null && bytes.length > 0) {
                    encodedfile = new String(Base64.encode(bytes).getBytes(),"UTF-8");
                }
                if(!encodedfile.isEmpty()){
                    imageName = file.getName();
                    StringBuilder commandXml = new StringBuilder();
                    commandXml.append("<Request>SyncImage</Request>");
                    // The file name goes into the request and also forms the reply key polled
                    // below.
                    commandXml.append("<ImageName>" + imageName + "</ImageName>");
                    commandXml.append("<ImageData>" + encodedfile + "</ImageData>");
                    core.input("Syncing Image file - " + imageName);
                    core.sendToHost(commandXml.toString());
                    try {
                        // Each send is followed by a fixed 5 s pause before polling, so every
                        // image costs at least 5 s plus up to 100 one-second polls.
                        Thread.sleep(5000);
                    } catch (Exception e) {}
                    boolean waiting = true;
                    // Up to 100 polls one second apart follow the initial pause.
                    int trys = 100;
                    do{
                        // The reply key is SyncedImage followed directly by the file name, e.g.
                        // SyncedImagephoto.png.
                        String reply = core.getHostReply("SyncedImage" + imageName);
                        if(reply != null && !reply.isEmpty()){
                            waiting = false;
                            // Success is read from the SyncedImageStatus element, not from an
                            // element named after the reply key.
                            boolean success = Utility.getBooleanElement("SyncedImageStatus",reply);
                            if(success == true){
                                // Success is recorded through core. The next pass reloads
                                // syncProductImagesControlData from it.
                                core.updateImageSyncStatus(imageName,true);
                                core.logText(core.getLiteral("Image Sync Completed Successfully for ") + imageName);
                                core.input(core.getLiteral("Image Sync Completed Successfully for ") + imageName);
                            }else{
                                // A false reply records nothing, so the file still counts as
                                // changed on the next pass and is sent again.
                                core.logText(core.getLiteral("Image Sync was Not Completed Successfully for ") + imageName);
                                core.input(core.getLiteral("Image Sync was Not Completed Successfully for ") + imageName);
                            }
                        }else{
                            trys--;
                            // A timeout also records nothing, with the same effect as a false
                            // reply.
                            if(trys <= 0){
                                waiting = false;
                            }else{
                                try {
                                    Thread.sleep(1000);
                                } catch (Exception e) {}
                            }
                        }
                    }while(waiting);
                }
            }
        }catch (Exception ex) {
            // An exception stops the remaining images for this call and goes to
            // core.raiseException.
            core.raiseException(ex);
        }
    }

    /**
     * Returns true when the image has no recorded time or its file time is strictly later than the
     * recorded one. Equal times count as unchanged.
     */
    private boolean syncProductImage(String imageName, Timestamp imageCurrentTimestamp){
        // Loaded while the field is null. syncImages clears it at the start of each pass, so each
        // pass compares against the table as the core holds it then.
        if(syncProductImagesControlData == null){
            System.out.println("Sync Control is Null = loading");
            // A null table from core makes the get below throw; syncImages catches it and stops
            // the pass.
            syncProductImagesControlData = core.getImagesSyncControlData();
        }
        core.input(new Date().toString() + " Checking Sync Status for Product Image: " + imageName);
        System.out.println("Checking Sync Control Table Name: " + imageName);
        // Lookup is by the plain file name, so core's table must use the same names and letter
        // case.
        Timestamp imageLastChanged = (Timestamp)syncProductImagesControlData.get(imageName);
        boolean imageChanged = false;
        if(imageLastChanged == null){
            imageChanged = true;
        }else{
            if(imageCurrentTimestamp.after(imageLastChanged)){
                imageChanged = true;
            }
        }
        if(imageChanged == false){
            core.input(new Date().toString() + " Sync Control Status for Product Image: " + imageName + " Sync not Required");
        }else{
            core.input(new Date().toString() + " Sync Control Status for Product Image: " + imageName + " Sync is Required");
        }
        return imageChanged;
    }

    /**
     * Waits up to 100 polls one second apart. Returns null on timeout, otherwise a container of
     * the raw Location XML strings. An interrupt during the wait propagates to the caller, unlike
     * in the sync loops, which swallow it.
     */
    public POSDataContainer getAllLocations() throws Exception{
        POSDataContainer locations = null;
        // Ends with CRLF, as do the order and report requests, unlike the table sync requests.
        String request = "<Request>GetLocations</Request>\r\n";
        core.sendToHost(request);
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("AllLocations");
            if(reply != null && !reply.isEmpty()){
                // A container is created only when a reply arrives, so null tells the caller the
                // wait timed out.
                locations = new POSDataContainer();
                Vector locationList = Utility.getElementList("Location",reply);
                locations.addAll(locationList);
                waiting = false;
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    Thread.sleep(1000);
                }
            }
        }while(waiting);
        return locations;
    }

    /**
     * Returns an empty container on timeout. Each Order is rebuilt from its XML, and its line
     * items are filled in from the local item table by itemId.
     */
    public POSDataContainer getCloudTransactionData(String selectedLocations, TransactionReportOptions reportOptions) throws Exception{
        POSDataContainer result = new POSDataContainer();
        // reportOptions.toXml is called before sending, so a null reportOptions throws before any
        // request; selectedLocations is inserted unchanged.
        String request = "<Request>GetTransactions</Request><Locations>" + selectedLocations + "</Locations>" + reportOptions.toXml() + "\r\n";
        core.sendToHost(request);
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("Transactions");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                Vector transactions = Utility.getElementList("Order",reply);
                int len = transactions.size();
                for(int i = 0; i < len; i++){
                    String thisTransactionXML = (String)transactions.get(i);
                    Order thisTransaction = new Order(thisTransactionXML, true);
                    int linesLen = thisTransaction.lineItems.size();
                    for(int l = 0; l < linesLen; l++){
                        LineItem lineItem = (LineItem)thisTransaction.lineItems.get(l);
                        // One getItemByCode call is made per line item, so local lookups grow with
                        // the total number of lines.
                        Item itemDetail = core.getItemByCode(lineItem.itemId);
                        if(itemDetail != null){
                            // Description, name and category are overwritten from the local item,
                            // replacing whatever the host sent.
                            lineItem.itemDescription = itemDetail.description;
                            lineItem.itemName = itemDetail.name;
                            lineItem.itemCategory = itemDetail.itemCategory;
                        }else{
                            // Items not found locally get placeholder text and an empty itemId, so
                            // the id sent by the host is not kept.
                            lineItem.itemDescription = "Not Found";
                            lineItem.itemName = "_";
                            lineItem.itemId = "";
                        }
                    }
                    result.add(thisTransaction);
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    Thread.sleep(1000);
                }
            }
        }while(waiting);
        return result;
    }

    /**
     * Returns an empty container on timeout, otherwise one ItemTypeSummary for each element in the
     * reply.
     */
    public POSDataContainer getCloudItemTypeSummaryData(String selectedLocations, TransactionReportOptions reportOptions) throws Exception{
        POSDataContainer result = new POSDataContainer();
        String request = "<Request>GetItemTypeSummary</Request><Locations>" + selectedLocations + "</Locations>" + reportOptions.toXml() + "\r\n";
        core.sendToHost(request);
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("ItemTypeSummary");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                // The same name serves as the reply key and as the element name.
                Vector summaryList = Utility.getElementList("ItemTypeSummary",reply);
                int len = summaryList.size();
                for(int i = 0; i < len; i++){
                    String thisSummaryXML = (String)summaryList.get(i);
                    ItemTypeSummary thisSummary = new ItemTypeSummary(thisSummaryXML);
                    result.add(thisSummary);
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    Thread.sleep(1000);
                }
            }
        }while(waiting);
        return result;
    }

    /**
     * Returns an empty container on timeout, otherwise one ItemType for each element in the reply.
     */
    public POSDataContainer getCloudItemTypes(String selectedLocations) throws Exception{
        POSDataContainer result = new POSDataContainer();
        // This request carries no report options, only the locations.
        String request = "<Request>GetItemTypes</Request><Locations>" + selectedLocations + "</Locations>" + "\r\n";
        core.sendToHost(request);
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("ItemTypes");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                Vector itemTypesXml = Utility.getElementList("ItemType",reply);
                int len = itemTypesXml.size();
                for(int i = 0; i < len; i++){
                    String thisItemTypeXml = (String)itemTypesXml.get(i);
                    ItemType thisItemType = new ItemType(thisItemTypeXml);
                    result.add(thisItemType);
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    Thread.sleep(1000);
                }
            }
        }while(waiting);
        return result;
    }

    /**
     * The result holds plain Strings taken from each Category entry, not objects, and is empty on
     * timeout.
     */
    public POSDataContainer getCloudItemCategories(String selectedLocations) throws Exception{
        POSDataContainer result = new POSDataContainer();
        String request = "<Request>GetItemCategories</Request><Locations>" + selectedLocations + "</Locations>" + "\r\n";
        core.sendToHost(request);
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("ItemCategories");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                Vector categories = Utility.getElementList("Category",reply);
                int len = categories.size();
                for(int i = 0; i < len; i++){
                    String thisCategoryXml = (String)categories.get(i);
                    // Each Category element string is unwrapped once more with getElement to get
                    // its inner text.
                    String thisCategory = Utility.getElement("Category", thisCategoryXml);
                    result.add(thisCategory);
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    Thread.sleep(1000);
                }
            }
        }while(waiting);
        return result;
    }

    public POSDataContainer getCloudSalesByItem(String selectedLocations, TransactionReportOptions reportOptions) throws Exception{
        return null;
    }

    public POSDataContainer getCloudSalesByHour(String selectedLocations, TransactionReportOptions reportOptions) throws Exception{
        return null;
    }

    /**
     * The tender type always comes from the local table by code, with "Not Found" when the code is
     * absent. The description keeps the host value and falls back first to the local table, then
     * to "Not Found".
     */
    public POSDataContainer getCloudTenderSummaryData(String selectedLocations, TransactionReportOptions reportOptions) throws Exception{
        // Both lookup tables are fetched before the request; a null table from core throws at the
        // first get below.
        Hashtable tenderTypes = core.getTenderTypesTable();
        Hashtable tenderDescriptions = core.getTenderDescriptionsTable();
        POSDataContainer tenders = new POSDataContainer();
        String request = "<Request>GetTenderSummary</Request><Locations>" + selectedLocations + "</Locations>" + reportOptions.toXml() + "\r\n";
        core.sendToHost(request);
        boolean waiting = true;
        int timeout = 100;
        do{
            String reply = core.getHostReply("TenderSummary");
            if(reply != null && !reply.isEmpty()){
                waiting = false;
                Vector tenderList = Utility.getElementList("Tender",reply);
                int len = tenderList.size();
                for(int i = 0; i < len; i++){
                    String thisTenderXML = (String)tenderList.get(i);
                    Tender thisTender = new Tender(thisTenderXML);
                    String type = (String)tenderTypes.get(thisTender.code);
                    if(type == null){
                        thisTender.type = "Not Found";
                    }else{
                        thisTender.type = type;
                    }
                    String description = thisTender.description;
                    // Only a null description falls back; an empty one from the host is kept as
                    // is.
                    if(description == null){
                        description = (String)tenderDescriptions.get(thisTender.code);
                        if(description == null){
                            thisTender.description = "Not Found";
                        }else{
                            thisTender.description = description;
                        }
                    }else{
                        thisTender.description = description;
                    }
                    tenders.add(thisTender);
                }
            }else{
                timeout--;
                if(timeout <= 0){
                    waiting = false;
                }else{
                    Thread.sleep(1000);
                }
            }
        }while(waiting);
        return tenders;
    }


}
