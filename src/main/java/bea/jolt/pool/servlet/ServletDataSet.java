/*
 * Fills a Jolt data set from HTTP request parameters. A trailing "_N" on a parameter name is read
 * as the index at which that value is stored.
 */
package bea.jolt.pool.servlet;

import bea.jolt.pool.DataSet;

import java.util.Enumeration;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class ServletDataSet extends DataSet 
{

    /**
     * For child classes.
     */
    protected ServletDataSet(int capacity, boolean restrict) {
	super(capacity, restrict);
    }

    public ServletDataSet() {
	super();
    }

    public ServletDataSet(int capacity) {
	super(capacity);
    }

    /**
     * A parameter is copied only when the set is unrestricted or already holds its stripped key. A
     * single value is stored at the suffix index, so ACCT_2=100 sets ACCT at index 2. Several
     * values for one name fill indices 0 to n-1, and the suffix is ignored.
     */
    public void importRequest(HttpServletRequest request) {
 	int[] index = new int[1];

	for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
            String ps = (String)e.nextElement();
            String ss = stripIndex(ps, index);

            if (unrestricted || containsKey(ss)) {
                String[] sa = request.getParameterValues(ps);

                if (sa != null) {
                    if (sa.length == 1) {
                        setValue(ss, index[0], sa[0]);
                    } else {
                        for (int i = sa.length; --i >= 0;) {
                            setValue(ss, i, sa[i]);
                        }
                    }
                }
            }
        }
    }

    /*
     * Strip "index" suffix.
     */
    private static String stripIndex(String ps, int[] index) {
 	// index is a one-element array that serves as a second return value. A name that starts with
 	// "_", or whose tail is not a number such as "A_1x", keeps its full name and gets index 0.
 	int i;

        if ((i = ps.lastIndexOf("_")) > 0 && i + 1 < ps.length() &&
            Character.isDigit(ps.charAt(i+1))) {
            try {
                index[0] = Integer.parseInt(ps.substring(i+1));
                return ps.substring(0, i);
            } catch (NumberFormatException e) {
	    }
        }

        index[0] = 0;
        return ps;
    }
}
