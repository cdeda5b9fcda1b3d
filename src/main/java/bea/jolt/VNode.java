/*
 * Holds one field id, a name and an ordered list of values for that field. serialize() writes each
 * value as its own repeated entry, choosing the encoding from the field type of v_id.
 */
package bea.jolt;

import java.util.Vector;

class VNode
{
	int v_id;

	String v_name;

	Vector v_vec;

	VNode(int fid, String nam)
	{
		v_id = fid;
		v_name = nam;
		v_vec = new Vector(1, 5);
	}

	final void del(int i)
	{
		v_vec.removeElementAt(i);	
	}

	final void add(Object obj)
	{
		v_vec.addElement(obj);   
	}

	final void set(Object val, int i)
	{
		v_vec.setElementAt(val, i);
	}

	/**
	 * Returns null instead of throwing when the index is out of range.
	 */
	final Object get(int i)
	{
		try {
			return(v_vec.elementAt(i));
		} catch (ArrayIndexOutOfBoundsException e) {
			return(null);
		}
	}

	void serialize(SOutputBuffer out)
	{ 
		int len;
		SOutputBuffer tout;

		len = v_vec.size();

		// Integer-like types are stored as Integer and float/double as Double. Each struct is
		// first serialized into its own buffer, then added as one nested entry.
		switch (SBuffer.TYPE(v_id)) {
			case 0:	/* short */
			case 1:	/* int */
			case 2:	/* byte */
				for (int i = 0; i < len; i++)
					out.add(v_id, ((Integer) v_vec.elementAt(i)).intValue());
				break;

			case 3:	/* float */
			case 4:	/* double */
				for (int i = 0; i < len; i++)
					out.add(v_id, ((Double) v_vec.elementAt(i)).doubleValue());
				break;

			case 5:	/* string */
				for (int i = 0; i < len; i++)
					out.add(v_id, (String) v_vec.elementAt(i));
				break;

			case 6:	/* buffer */
				for (int i = 0; i < len; i++) {
					BData bdata = (BData) v_vec.elementAt(i);
					out.add(v_id, bdata.val, bdata.len);
				}
				break;

			case 7:	/* struct */
				for (int i = 0; i < len; i++) {
					tout = new SOutputBuffer();
					((JoltMessage) v_vec.elementAt(i)).serialize(tout);
					out.add(v_id, tout);
				}
				break;

			default:
				break;
		}
	}
};
