package ZenveRelBase;

import java.util.Hashtable;

/**
 * A plug-in that the server loads by class name and starts with initialize.
 */
public interface ServerObject {

	public void initialize(ServerCore core, Hashtable parameters);

	public int getType();

	public void output(String output);

	public void shutDown();

	public void checkDatabase();

}
