/*
 * Parses a compound session id made of "|"-separated parts into a plain id, a primary part and a
 * secondary part. It also turns either of those parts into a two-element server array. The
 * constructor fills the public fields, and the URL getters read them; getID is a static shortcut
 * that returns the first part alone.
 */
package weblogic.servlet.internal.session;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import weblogic.utils.StringUtils;

/**
  * A utility class used to create and manage the compound HTTPSession IDs.
  * These IDs include the primary id and the secondary server name.
  *
  */

public class RSID {
	public String id;
	public String primaryID;
	public String secondaryID;
	
	/**
	 * Any field whose part is missing stays null, so "abc" sets only id. A primary or secondary
	 * part that does not split on "/" into exactly five pieces is set back to null, and every
	 * exception is swallowed, so construction never fails.
	 */
	public RSID(String cid) {
		if (cid == null) return;
		try {
			StringTokenizer st = new StringTokenizer(cid,"|");
			if (!st.hasMoreTokens()) return;
			id = st.nextToken();
 			if (!st.hasMoreTokens()) return;
			primaryID = st.nextToken();
			if (primaryID == null) return;
			String[] ss = StringUtils.splitPartially(primaryID,"/",5);
			if (ss == null || ss.length != 5) { primaryID = null; return; }
			if (!st.hasMoreTokens()) return;
			secondaryID = st.nextToken();
			if (secondaryID == null) return;
			ss = StringUtils.splitPartially(secondaryID,"/",5);
			if (ss == null || ss.length != 5) { secondaryID = null; return; }
		} catch (NoSuchElementException nsee) {
			// ignore;
		} catch (Exception e) { }
	}

	public String toString() {
		return "[ID: " + id + " PrimaryID: " + primaryID + " SecondaryID: " + secondaryID + "]";
 	}
		
	/**
 	* returns the id without the secondary ID info
	*/
	public static String getID(String cid) {
		if (cid == null) return ((String)null);
		int firstBar = cid.indexOf("|");
		// Keeps the text before the first bar, so "abc|x|y" gives "abc"; an id with no bar comes
		// back whole.
		if (firstBar != -1) cid = cid.substring(0,firstBar);
		return cid;
	}

	/**
 	* returns the primary url as a String array
 	* ss[0] = server name, ss[1] = port
	*/
	public String[] getPrimaryURL() {
		return getServerURL(primaryID);
	}

	public String[] getSecondaryURL() {
		// A secondary of "NONE" means there is no secondary server, so no array is built.
		if ("NONE".equals(secondaryID)) return null;
		return getServerURL(secondaryID);
 	}
	
	private String[] getServerURL(String info) throws IllegalArgumentException{
		if (info == null) return null;
		String[] server = new String[2];
		String[] ss = StringUtils.splitPartially(info,"/",5);
		if (ss.length != 5) throw new IllegalArgumentException("Bad VM ID ["+info+"]");
		for (int i=0;i<5;i++) if (ss[i] == null) 
			throw new IllegalArgumentException("Bad VM ID ["+info+"]");
		
		String serv_name = null;
		try {
			int t = Integer.valueOf(ss[1]).intValue();
			serv_name = String.valueOf((t>>24)&0xff) + "." +
						String.valueOf((t>>16)&0xff) + "." +
						String.valueOf((t>>8)&0xff) + "." +
						String.valueOf(t&0xff);
		} catch (NumberFormatException e) {
			serv_name = ss[1];
		}
		
		server[0] = serv_name;
		// The second element is the fourth "/" piece.
		server[1] = ss[3];
		return server;
	}
}
