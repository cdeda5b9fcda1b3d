package bea.jolt;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads fields laid out as a 4-byte field id followed by its value. The top 7 bits of the id (fid
 * >>> 25) give the value type, and so the value size. s_fid is the current field id. s_pos is the
 * stream position just past that id, or 0 when no field is current.
 */
class SInputBuffer extends SBuffer
{
	static final String EEOF = "Buffer at EOF";

	protected ExtDataInputStream s_dinput;

	protected ExtByteArrayInputStream s_binput;

	protected int s_fid;
	protected int s_pos;
	protected int s_offset;

	SInputBuffer()
	{
		s_fid = 0;
		s_pos = 0;
	}

	void init(byte[] buf)
	{
		s_fid = 0;
		s_pos = 0;
		s_offset = 0;
		// Used by getStruct(String) after the no-arg constructor, which leaves the streams unset.
		// The whole array is readable and fields start at position 0.
		s_binput = new ExtByteArrayInputStream(buf);
		s_dinput = new ExtDataInputStream(s_binput);
	}

	/**
	 * Constructs an SInputBuffer for serialized field table data.
	 *
	 * @param  buf           the byte array from which we deserialize the fields.
	 */
	public SInputBuffer(byte[] buf)
	{
		this(0, buf, buf.length);
	}

	/**
	 * Constructs an SInputBuffer for serialized field table data.
	 *
	 * @param  buf           the byte array from which we deserialize the fields.
	 * @param  size         the real size of the serialized data within buf.
	 */
	public SInputBuffer(byte[] buf, int size)
	{
		this(0, buf, size);
	}

	/**
	 * Constructs an SInputBuffer from a SOutputBuffer.
	 *
	 * @param  output        the SOutputBuffer we use as input.
	 */
	public SInputBuffer(SOutputBuffer output)
	{
		this(0, output.getBuf(), output.getLength());
	}

	/**
	 * Constructs an SInputBuffer for serialized field table data.
	 *
	 * @param  offset       the offset into the byte data at which the
	 *                      real serialized data starts.
	 * @param  buf           the byte array from which we deserialize the fields.
	 */
	public SInputBuffer(int offset, byte[] buf)
	{
		this(offset, buf, buf.length);
	}

	/**
	 * Constructs an SInputBuffer for serialized field table data.
	 *
	 * @param  offset       the offset into the byte data at which the
	 *                      real serialized data starts.
	 * @param  buf           the byte array from which we deserialize the fields.
	 * @param  size         the real size of the serialized data within buf.
	 */
	public SInputBuffer(int offset, byte[] buf, int size)
	{
		s_fid = 0;
		s_pos = 0;
		// The stream spans buf[0, size), so getCount() marks the end. offset is skipped only when
		// a scan starts from the beginning, and positions stay measured from buf[0].
		s_offset = offset;

		s_binput = new ExtByteArrayInputStream(buf, (int) 0, size);
		s_dinput = new ExtDataInputStream(s_binput);
	}

	/**
	 * Constructs an SInputBuffer from a SOutputBuffer.
	 *
	 * @param  offset       the offset into the byte data at which the
	 *                      real serialized data starts.
	 * @param  output        the SOutputBuffer we use as input.
	 */
	public SInputBuffer(int offset, SOutputBuffer output)
	{
		this(offset, output.getBuf(), output.getLength());
	}

	/**
	 * This method returns the DataInputStream associated with the 
	 * input buffer.
	 *
	 * @return DataInputStream
	 */
	public DataInputStream getDataStream()
	{
		return(s_dinput);  
	}

	/**
	 * Locates the given field identifier in the buffer and if found, 
	 * sets the stream to its location.
	 * <p>
	 * The search always begins at the start of the buffer; the occurrence
	 * argument selects which occurrence (counting from zero) is located.
	 *
	 * @param  fid          the field identifier of the field to locate.
	 * @param  occurrence   the occurrence of the field to locate.
	 * @return boolean      true when found; otherwise false.
	 */
	public boolean locate(int fid, int occurrence)
	{
		// Clearing s_pos makes search() start at s_offset instead of at the current field.
		s_pos = 0;
		return(search(fid, occurrence));
	}

	/**
	 * Sets the stream to the start of the buffer.
	 */
	public void reset()
	{
		s_fid = 0;
		s_pos = 0;
		s_binput.reset();
	}

	/**
	 * Scan to the next field in the buffer.
	 *
	 * @return int          the field identifier of the next field.
	 */
	public int next()
	{
		int end;

		end = s_binput.getCount();

		try {
			// Every move rewinds and then skips an absolute count, so s_pos is always measured
			// from the start of the buffer.
			s_binput.reset();

			// With no current field, the walk starts at the first field. An s_fid of 0 also counts
			// as no current field, so a field whose id is 0 looks like the end and the next call
			// starts over.
			if (s_pos <= 0 || s_fid == 0) {
				s_binput.skip(s_offset);
			} else {
				// Skip past the current value to reach the next id. For example, a double at s_pos
				// 20 puts the next id at 28.
				switch (s_fid >>> 25) {
					case 0:	/* 16 bit value */
						s_binput.skip((long) (s_pos + 2));
						break;

					case 1:	/* 32 bit value */
						s_binput.skip((long) (s_pos + 4));
						break;

					case 2:	/* 8 bit value */
						s_binput.skip((long) (s_pos + 1));
						break;

					case 3:	/* IEEE float */
						s_binput.skip((long) (s_pos + 4));
						break;

					case 4:	/* IEEE double */
						s_binput.skip((long) (s_pos + 8));
						break;

					case 5:	/* string */
						// A string value is one byte, then a 4-byte length, then that many bytes.
						// The length is read here, after the leading byte.
						s_binput.skip((long) (s_pos + 1));
						s_binput.skip((long) s_dinput.readInt());
						break;

					case 6:	/* buffer */
					case 7:	/* struct */
						// Buffer and struct values start with a 4-byte length. A length of 10 at
						// s_pos 20 puts the next id at 34.
						s_binput.skip((long) s_pos);
						s_binput.skip((long) s_dinput.readInt());
						break;

					default:
						// A type above 7 has no known size, so the walk ends.
						s_fid = 0;
						s_pos = 0;
						return(s_fid);
				}
			}

			if (s_binput.getPos() < end) {
				s_fid = s_dinput.readInt();
				s_pos = s_binput.getPos();
				return(s_fid);
			}
		} catch (IOException e) {
		}

		// End of data, a short read or any IOException all end the walk with 0 and no current
		// field.
		s_fid = 0;
		s_pos = 0;

		return(s_fid);
	}

	/**
	 * Search for the given field identifier in the buffer, starting at the
	 * current field when one is located, otherwise at the start of the buffer.
	 *
	 * @param  fid          the field identifier to search for.
	 * @param  occurrence   the occurrence of the field to find.
	 * @return boolean      true when found; otherwise false.
	 */
	public boolean search(int fid, int occurrence)
	{
		int end;

		end = s_binput.getCount();

		try {
			s_binput.reset();

			if (s_pos <= 0) {
				s_binput.skip(s_offset);
			} else {
				// Back up over the current id so the current field is tested first. With
				// occurrence 0 and a matching current field, the same field is found again.
				s_binput.skip((long) s_pos - 4);
			}

			while (s_binput.getPos() < end) {
				s_fid = s_dinput.readInt();
				// occurrence counts down only on matching ids: 0 takes the first match, 1 the
				// second. A negative value also takes the first.
				if (s_fid == fid && --occurrence < 0) {
					s_pos = s_binput.getPos();
					return(true);
				}

//
// Skip the value; its size is determined by the field type.
//
				switch (s_fid >>> 25) {
					case 0:	/* 16 bit value */
						s_binput.skip(2);
						break;

					case 1:	/* 32 bit value */
						s_binput.skip(4);
						break;

					case 2:	/* 8 bit value */
						s_binput.skip(1);
						break;

					case 3:	/* IEEE float */
						s_binput.skip(4);
						break;

					case 4:	/* IEEE double */
						s_binput.skip(8);
						break;

					case 5:	/* string */
						s_binput.skip(1);
						s_binput.skip(s_dinput.readInt());
						break;

					case 6:	/* buffer */
					case 7:	/* struct */
						s_binput.skip(s_dinput.readInt());
						break;

					default:
						// A type above 7 cannot be skipped, so the search fails here.
						s_fid = 0;
						s_pos = 0;
						return(false);
				}
			}
		} catch (IOException e) {
		}

		// Not found leaves no current field, so a following getter without a fid throws for most
		// types.
		s_fid = 0;
		s_pos = 0;
		return(false);
	}

	/**
	 * Extracts the current field as a short and returns its value.
	 *
	 * @return short      the value of the field.
	 */
	public short getShort() throws IOException
	{
		int type;

		type = s_fid >>> 25;

//
// Any field other than a short needs a located position.
//
		switch (type) {
			case 0:	/* short */
				break;

			default:
				if (s_pos <= 0)
					throw new IOException();
				break;
		}

		try {
			s_binput.reset();
			// The bytes at s_pos are read as a short whatever the field's type; nothing is
			// converted.
			s_dinput.skipBytes(s_pos);
			return(s_dinput.readShort());
		} catch (IOException e) {
			// The new IOException carries the old exception's toString() as its message.
			throw new IOException(e.toString());
		}
	}

	/**
	 * Extracts the current field as an int and returns its value.
	 *
	 * @return int      the value of the field.
	 */
	public int getInt() throws IOException
	{
		int type;

		type = s_fid >>> 25;

//
// Any field other than an int or short needs a located position.
//
		switch (type) {
			case 1:	/* int */
			case 0:	/* short */
				break;

			default:
				if (s_pos <= 0)
					throw new IOException();
				break;
		}

		try {
			s_binput.reset();
			s_dinput.skipBytes(s_pos);
			// Short fields are read as 2 bytes and widened. Every other type is read as 4 bytes at
			// s_pos.
			if (type == 1)
				return(s_dinput.readInt());
			else
				return(s_dinput.readShort());
		} catch (IOException e) {
			throw new IOException(e.toString());
		}
	}

	/**
	 * Extracts the current field as a byte and returns its value.
	 *
	 * @return byte      the value of the field.
	 */
	public byte getByte() throws IOException
	{
		int type;

		type = s_fid >>> 25;

//
// Any field other than a byte needs a located position.
//
		switch (type) {
			case 2:	/* byte */
				break;

			default:
				if (s_pos <= 0)
					throw new IOException();
				break;
		}

		try {
			s_binput.reset();
			s_dinput.skipBytes(s_pos);
			return(s_dinput.readByte());
		} catch (IOException e) {
			throw new IOException(e.toString());
		}
	}

	/**
	 * Extracts the current field as a float and returns its value.
	 *
	 * @return float      the value of the field.
	 */
	public float getFloat() throws IOException
	{
		int type;

		type = s_fid >>> 25;

//
// Any field other than a float needs a located position.
//
		switch (type) {
			case 3:	/* float */
				break;

			default:
				if (s_pos <= 0)
					throw new IOException();
				break;
		}

		try {
			s_binput.reset();
			s_dinput.skipBytes(s_pos);
			return(s_dinput.readFloat());
		} catch (IOException e) {
			throw new IOException(e.toString());
		}
	}

	/**
	 * Extracts the current field as a double and returns its value.
	 *
	 * @return double      the value of the field.
	 */
	public double getDouble() throws IOException
	{
		int type;

		type = s_fid >>> 25;

//
// Any field other than a double or float needs a located position.
//
		switch (type) {
			case 3:	/* float */
			case 4:	/* double */
				break;

			default:
				if (s_pos <= 0)
					throw new IOException();
				break;
		}

		try {
			s_binput.reset();
			s_dinput.skipBytes(s_pos);

			// Float fields are read as 4 bytes and widened to double.
			if (type == 4)
				return(s_dinput.readDouble());
			else
				return(s_dinput.readFloat());
		} catch (IOException e) {
			throw new IOException(e.toString());
		}
	}

	/**
	 * Extracts the current field as a String and returns its value.
	 * We attempt to convert all types to a string value.
	 *
	 * @return String      the value of the field.
	 */
	public String getString() throws IOException
	{
		int type;

		type = s_fid >>> 25;

//
// Caller must at least use next() or getXXX() with some prime fid.
//
		if (s_pos <= 0)
			throw new IOException();

		try {
			s_binput.reset();
			s_dinput.skipBytes(s_pos);
			// Numeric values become text. A byte becomes a one-character string in the platform
			// default charset.
			switch (type) {
				case 0:	/* short */
					return(Integer.toString(s_dinput.readShort()));

				case 1:	/* int */
					return(Integer.toString(s_dinput.readInt()));

				case 2:	/* byte */
					{
						byte[] scratch = new byte[1];

						scratch[0] = s_dinput.readByte();
						return(new String(scratch));
					}

				case 3:	/* float */
					return(Float.toString(s_dinput.readFloat()));

				case 4:	/* double */
					return(Double.toString(s_dinput.readDouble()));

				case 5:	/* string */
					return(s_dinput.readString());

				// Buffer and struct fields, and types above 7, have no text form.
				default:
					throw new IOException("Unknown data type");
			}
		} catch (IOException e) {
			throw new IOException(e.toString());
		}
	}

	/**
	 * Extracts the current field as a byte array and returns its value.
	 *
	 * @return byte[]      the value of the field.
	 */
	public byte[] getBytes() throws IOException
	{
		int type;
		int len;

		type = s_fid >>> 25;

//
// Any field other than a buffer needs a located position.
//
		switch (type) {
			case 6:	/* buffer */
				break;

			default:
				if (s_pos <= 0)
					throw new IOException();
				break;
		}

		try {
			s_binput.reset();
			s_dinput.skipBytes(s_pos);

			len = s_dinput.readInt();
			// Checking the length against the bytes left stops a negative or corrupt length from
			// allocating a huge array or reading past the data.
			if (len < 0 || len > s_dinput.available())
				throw new IOException(EEOF);
			byte b[] = new byte[len];
			s_dinput.readFully(b, 0, len);
			return(b);
		} catch (IOException e) {
			throw new IOException(e.toString());
		}
	}

	/**
	 * Extracts the current field as an SInputBuffer and returns its value.
	 *
	 * @return SInputBuffer      the value of the field.
	 */
	public SInputBuffer getStruct() throws IOException
	{
		int type;
		int len;

		type = s_fid >>> 25;

//
// Any field other than a struct needs a located position.
//
		switch (type) {
			case 7:	/* struct */
				break;

			default:
				if (s_pos <= 0)
					throw new IOException();
				break;
		}

		try {
			s_binput.reset();
			s_dinput.skipBytes(s_pos);

			len = s_dinput.readInt();
			if (len < 0 || len > s_dinput.available())
				throw new IOException(EEOF);
			byte b[] = new byte[len];
			s_dinput.readFully(b, 0, len);
			// The nested struct gets its own copy of the bytes, with its cursor at the start.
			return(new SInputBuffer(b));
		} catch (IOException e) {
			throw new IOException(e.toString());
		}
	}

	/**
	 * Extracts the current field as an SInputBuffer and returns its value.
	 * className is used with Class.forName() to determine the return type.
	 *
	 * @return SInputBuffer      the value of the field.
	 */
	public SInputBuffer getStruct(String className) throws IOException
	{
		int type;
		int len;

		type = s_fid >>> 25;

//
// Any field other than a struct needs a located position.
//
		switch (type) {
			case 7:	/* struct */
				break;

			default:
				if (s_pos <= 0)
					throw new IOException();
				break;
		}

		try {
			s_binput.reset();
			s_dinput.skipBytes(s_pos);

			len = s_dinput.readInt();
			if (len < 0 || len > s_dinput.available())
				throw new IOException(EEOF);
			byte b[] = new byte[len];
			s_dinput.readFully(b, 0, len);
			SInputBuffer sib;

			// className must name an SInputBuffer subclass with an accessible no-arg constructor.
			// A missing class, a failed construction or a wrong type all surface as IOException.
			Class<?> cl = Class.forName(className);

			sib = (SInputBuffer) cl.newInstance();

			// init supplies the streams that the no-arg constructor leaves unset.
			sib.init(b);
			return(sib);
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
	}

	/**
	 * Locates the given field identifier in the buffer and if found, 
	 * extract as a a byte and return its value.
	 *
	 * @return byte      the value of the field.
	 */
	public byte getByte(int fid, byte dflt) throws IOException
	{
		// Only the first occurrence is looked for. When it is found, the field stays current.
		// Otherwise no field is current and dflt is returned.
		if (locate(fid, 0))
			return(getByte());
		else
			return(dflt);
	}

	/**
	 * Locates the given field identifier in the buffer and if found, 
	 * extract as a a short and return its value.
	 *
	 * @return short      the value of the field.
	 */
	public short getShort(int fid, short dflt) throws IOException
	{
		if (locate(fid, 0))
			return(getShort());
		else
			return(dflt);
	}

	/**
	 * Locates the given field identifier in the buffer and if found, 
	 * extract as a an int and return its value.
	 *
	 * @return int      the value of the field.
	 */
	public int getInt(int fid, int dflt) throws IOException
	{
		if (locate(fid, 0))
			return(getInt());
		else
			return(dflt);
	}

	/**
	 * Locates the given field identifier in the buffer and if found, 
	 * extract as a a float and return its value
	 *
	 * @return float      the value of the field.
	 */
	public float getFloat(int fid, float dflt) throws IOException
	{
		if (locate(fid, 0))
			return(getFloat());
		else
			return(dflt);
	}

	/**
	 * Locates the given field identifier in the buffer and if found, 
	 * extract as a a double and return its value.
	 * 
	 * @return double      the value of the field.
	 */
	public double getDouble(int fid, double dflt) throws IOException
	{
		if (locate(fid, 0))
			return(getDouble());
		else
			return(dflt);
	}

	/**
	 * Locates the given field identifier in the buffer and if found, 
	 * extract as a a String and return its value.
	 *
	 * @return String      the value of the field.
	 */
	public String getString(int fid, String dflt) throws IOException
	{
		if (locate(fid, 0))
			return(getString());
		else
			return(dflt);
	}

	/**
	 * Locates the given field identifier in the buffer and if found, 
	 * extract as a a byte array and return its value
	 *
	 * @return byte[]      the value of the field.
	 */
	public byte[] getBytes(int fid, byte[] dflt) throws IOException
	{
		if (locate(fid, 0))
			return(getBytes());
		else
			return(dflt);
	}

	/**
	 * Locates the given field identifier in the buffer and if found, 
	 * extract as an SInputBuffer and return its value.
	 *
	 * @return SInputBuffer      the value of the field.
	 */
	public SInputBuffer getStruct(int fid, SInputBuffer dflt) throws IOException
	{
		if (locate(fid, 0)) {
			return(getStruct());
		} else {
			return(dflt);
		}
	}

	/**
	 * Locates the given field identifier in the buffer and if found, 
	 * extract as an SInputBuffer and return its value.
	 * className is used with Class.forName() to determine the return type.
	 *
	 * @return SInputBuffer      the value of the field.
	 */
	public SInputBuffer getStruct(int fid, String className, SInputBuffer dflt) throws IOException
	{
		if (locate(fid, 0)) {
			return(getStruct(className));
		} else {
			return(dflt);
		}
	}
}
