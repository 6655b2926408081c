package POSDataObjects;

import java.util.Vector;

/**
 * The list of records or strings that the server core hands out.
 */
public class POSDataContainer extends Vector {

}
