package bea.jolt;

import java.io.IOException;

/**
 * Writes fields as a 4-byte id followed by the value, in the layout SInputBuffer reads. Each add
 * returns the bytes written, or 0 when the id's type does not match the value or the write fails.
 */
class SOutputBuffer extends SBuffer
{
	RaDataOutputStream doutput;

	RaByteArrayOutputStream boutput;

	/**
	 * Constructs an SOutputBuffer for serialized field table data.
	 */
	public SOutputBuffer()
	{
		// 512 is only the starting capacity.
		this(512);
	}

	/**
	 * Constructs an SOutputBuffer for serialized field table data.
	 *
	 * @param  size         the initial size of the buffer.
	 */
	public SOutputBuffer(int size)
	{
		boutput = new RaByteArrayOutputStream(size);
		doutput = new RaDataOutputStream(boutput);
	}

	/**
	 * This method returns the RaDataOutputStream associated with the 
	 * output buffer.
	 *
	 * @return RaDataOutputStream
	 */
	public RaDataOutputStream getDataStream()
	{
		return(doutput);    
	}

	/**
	 * Getter for the internal buffer.
	 *
	 * @return the internal buffer.
	 */
	public byte[] getBuf()
	{
		// The array can be longer than the data; only the first getLength() bytes hold fields.
		return(boutput.getBuf());
	}

	/**
	 * Getter for the current size of the internal buffer.
	 *
	 * @return the current size of the internal buffer.
	 */
	public int getLength()
	{
		return(boutput.size());
	}

	/**
	 * Resets the internal buffer.
	 */
	public void reset()
	{
		// Drops every written field; the next add writes at position 0 again.
		boutput.reset();
	}

	/**
	 * Adds the given value to the end of the list of serialized fields.
	 *
	 * @param  fid          field identifier.
	 * @param  val          the value to serialize.
	 * @return number of bytes added to the buffer.
	 */
	public int add(int fid, short val)
	{
		if ((fid >>> 25) != 0)
			return(0);

		try {
			doutput.writeInt(fid);
			doutput.writeShort(val);
			return(6);
		} catch (IOException e) {
		}

		return(0);
	}

	/**
	 * Adds the given value to the end of the list of serialized fields.
	 *
	 * @param  fid          field identifier.
	 * @param  val          the value to serialize.
	 * @return number of bytes added to the buffer.
	 */
	public int add(int fid, int val)
	{
		int type;

		type = fid >>> 25;

		// An int can go into a short, int or byte field. Short and byte fields keep only the low
		// 16 or 8 bits, so 70000 is stored as 4464 in a short field.
		if (type != 1 && type != 0 && type != 2)
			return(0);

		try {
			doutput.writeInt(fid);

			if (type == 1)
				doutput.writeInt(val);
			else if (type == 0)
				doutput.writeShort((short) val);
			else
				doutput.writeByte((byte) val);
		} catch (IOException e) {
			return(0);
		}

		// The 4-byte id plus 4, 2 or 1 value bytes.
		if (type == 1)
			return(8);
		else if (type == 0)
			return(6);
		else
			return(5);
	}

	/**
	 * Adds the given value to the end of the list of serialized fields.
	 *
	 * @param  fid          field identifier.
	 * @param  val          the value to serialize.
	 * @return number of bytes added to the buffer.
	 */
	public int add(int fid, byte val)
	{
		if ((fid >>> 25) != 2)
			return(0);

		try {
			doutput.writeInt(fid);
			doutput.writeByte(val);
			return(5);
		} catch (IOException e) {
		}

		return(0);
	}

	/**
	 * Adds the given value to the end of the list of serialized fields.
	 *
	 * @param  fid          field identifier.
	 * @param  val          the value to serialize.
	 * @return number of bytes added to the buffer.
	 */
	public int add(int fid, float val)
	{
		if ((fid >>> 25) != 3)
			return(0);

		try {
			doutput.writeInt(fid);
			doutput.writeFloat(val);
			return(8);
		} catch (IOException e) {
		}

		return(0);
	}

	/**
	 * Adds the given value to the end of the list of serialized fields.
	 *
	 * @param  fid          field identifier.
	 * @param  val          the value to serialize.
	 * @return number of bytes added to the buffer.
	 */
	public int add(int fid, double val)
	{
		int type;

		type = fid >>> 25;

		// A float field stores the value narrowed to float, 8 bytes in all instead of 12.
		if (type != 3 && type != 4)
			return(0);

		try {
			doutput.writeInt(fid);

			if (type == 4)
				doutput.writeDouble(val);
			else
				doutput.writeFloat((float) val);
		} catch (IOException e) {
			return(0);
		}

		if (type == 4)
			return(12);
		else
			return(8);
	}

	/**
	 * Adds the given value to the end of the list of serialized fields.
	 *
	 * @param  fid          field identifier.
	 * @param  val          the value to serialize.
	 * @return number of bytes added to the buffer.
	 */
	public int add(int fid, String val)
	{
		if (val == null)
			return(0);

		try {
			// The text is parsed for numeric types. A parse failure, or an empty string for a byte
			// field, ends in the catch and returns 0.
			switch (fid >>> 25) {
				case 0:	/* short */
					short sval = (short) (Integer.valueOf(val).intValue());
					doutput.writeInt(fid);
					doutput.writeShort(sval);
					return(6);

				case 1:	/* int */
					int ival = Integer.valueOf(val).intValue();
					doutput.writeInt(fid);
					doutput.writeInt(ival);
					return(8);

				case 2:	/* byte */
					// Only the first character is kept, cut to its low 8 bits.
					byte bval = (byte) val.charAt(0);
					doutput.writeInt(fid);
					doutput.writeByte(bval);
					return(5);

				case 3:	/* float */
					float fval = Float.valueOf(val).floatValue();
					doutput.writeInt(fid);
					doutput.writeFloat(fval);
					return(8);

				case 4:	/* double */
					double dval = Double.valueOf(val).doubleValue();
					doutput.writeInt(fid);
					doutput.writeDouble(dval);
					return(12);

				case 5:	/* string */
					doutput.writeInt(fid);
					return(4 + doutput.writeString(val));

				default:
					return(0);
			}
		} catch (Exception e) {
			return(0);
		}
	}

	/**
	 * Adds the given value to the end of the list of serialized fields.
	 *
	 * @param  fid          field identifier.
	 * @param  val          the value to serialize.
	 * @param  mode         the mode to use when converting to wide character data.
	 * @return number of bytes added to the buffer.
	 */
	public int add(int fid, String val, int mode)
	{
		if (val == null)
			return(0);

		if ((fid >>> 25) != 5)
			return(0);

		// Only modes 0 and 1 are accepted.
		if ((mode != 0 && mode != 1))
			return(0);

		try {
			doutput.writeInt(fid);
			return(4 + doutput.writeString(val, mode));
		} catch (IOException e) {
		}

		return(0);
	}

	/**
	 * Adds the given value to the end of the list of serialized fields.
	 *
	 * @param  fid          field identifier.
	 * @param  val          the value to serialize.
	 * @param  size         number of bytes of data to add.
	 * @return number of bytes added to the buffer.
	 */
	public int add(int fid, byte[] val, int size)
	{
		if ((fid >>> 25) != 6)
			return(0);

		try {
			doutput.writeInt(fid);
			doutput.writeInt(size);
			// With size 0, val is never touched, so add(fid, null) writes an empty buffer field of
			// 8 bytes.
			if (size != 0)
				doutput.write(val, 0, size);
			// The 4-byte id and 4-byte length come first; a 10-byte array adds 18.
			return(8 + size);
		} catch (IOException e) {
		}

		return(0);
	}

	/**
	 * Adds the given value to the end of the list of serialized fields.
	 *
	 * @param  fid          field identifier.
	 * @param  val          the value to serialize.
	 * @return number of bytes added to the buffer.
	 */
	public int add(int fid, byte[] val)
	{
		if (val == null)
			return(add(fid, (byte[]) null, 0));

		return(add(fid, val, val.length));
	}

	/**
	 * Adds the given value to the end of the list of serialized fields.
	 *
	 * @param  fid          field identifier.
	 * @param  val          the value to serialize.
	 * @return number of bytes added to the buffer.
	 */
	public int add(int fid, SOutputBuffer val)
	{
		int size;

		if ((fid >>> 25) != 7)
			return(0);

		try {
			// A null struct is written as an empty one. Only the nested buffer's used bytes are
			// copied, not its spare capacity.
			size = (val == (SOutputBuffer) null ? 0 : val.getLength());
			doutput.writeInt(fid);
			doutput.writeInt(size);
			if (size != 0)
				doutput.write(val.getBuf(), 0, size);
			return(8 + size);
		} catch (IOException e) {
		}

		return(0);
	}
}
