/*
 * Reports build version strings held in the parallel arrays labels and versions, which are matched
 * by index. getVersions builds one "label: version" line per label, main prints it and exits, and
 * getProductVersion looks up a single label.
 */
package utils;

/**
 * A utility class to retrieve and display the current build version.
 * To run from the command line simply type: java utils.version
 */
public class version
{
   public static String BUILD_VERSION = "5.1.0 Service Pack 12 04/14/2002 22:57:48 #178459";

   static String[] labels = {"WebLogic Build"};

   static String[] iLabels = null;
   static String[] versions = {BUILD_VERSION};

	public static int getMaxProducts() {
    // Returns 0 when labels is null, and its length otherwise.
    return (((labels == null) || (labels.length < 0)) ? 0 : labels.length);
  }

	/**
	 * An exact match ignoring case wins if its version is non-null; failing that, a label starting
	 * with pLabel (case-sensitive) is taken, so "WebLogic" finds "WebLogic Build". No match
	 * returns "Not installed".
	 */
	public static String getProductVersion(String pLabel)
	{
		int max = labels.length;
		String result = "Not installed";

		for (int i = 0; i < max; i++)
		{
			if (labels[i].equalsIgnoreCase(pLabel))
			{
        if (versions[i] != null)
        {
					result = versions[i];
  				break;
        }
			}
      else if (labels[i].startsWith(pLabel))
      {
        result = versions[i];
        break;
      }
		}

		return result;
	}

  public static void main(String[] args)
  {
    try
    {
      String versionString = version.getVersions();
      System.out.println(versionString);
      System.out.flush();
    }
    finally
    {
      // Exiting in finally gives status 0 even if printing throws.
      System.exit(0);
    }
  }

	public static String getVersions()
	{
    String versionString = "";
		for (int i = 0; i < labels.length; i++)
		{
      if (versions[i] != null)
      {
			   versionString += labels[i] + ": " + versions[i] + "\n";
      }
      else
      {
         versionString += labels[i] + ": Not installed\n";
      }
		}

		return versionString;
	}
}
