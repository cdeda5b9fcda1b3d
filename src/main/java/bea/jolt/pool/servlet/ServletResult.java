/*
 * Result type whose string getter renders byte-array values as uppercase hexadecimal, two digits
 * per byte, and renders other values through toString.
 */
package bea.jolt.pool.servlet;

import bea.jolt.pool.Result;

public class ServletResult extends Result 
{
    private static char[] Hex = 
    { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
      'A', 'B', 'C', 'D', 'E', 'F'
    };


    ServletResult(int capacity) {
        super(capacity);
    }

    public String getStringValue(String ndx, int ord, String def) {
	Object value;
	if ((value = getValue(ndx, ord, def)) == null) {
	    return null;
	} else if (value instanceof byte[]) {
            byte[] ba = (byte[]) value;
            StringBuffer sb = new StringBuffer(2*ba.length);

	    for (int i=0; i<ba.length; ++i) {
                // The mask is needed because a byte is sign-extended to int: (byte)0xA0 is -96,
                // and (-96>>>4)&15 gives 10, the digit A. So the bytes {0x1F, 0xA0} become "1FA0".
                sb.append(Hex[(ba[i]>>>4)&15]);
                sb.append(Hex[ba[i]&15]);
            }

	    return sb.toString();
	} else {
	    return value.toString();
	}
    }

    public String getStringValue(String ndx, String def) {
	return getStringValue(ndx, 0, def);
    }
}
