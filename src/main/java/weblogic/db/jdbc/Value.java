/*
 * Holds one column value read from a JDBC ResultSet together with its SQL type code, and converts
 * it on demand to whichever Java type a caller asks for. The constructor picks a getter by type
 * code and stores the resulting object, or null for SQL NULL. The setValue overloads replace that
 * object without touching the code. The as methods inspect the stored object's runtime class
 * through the is predicates and convert it. bindToParam writes the value into a PreparedStatement,
 * choosing the setter by the original code and the conversion by the as methods. A null stored
 * object stands for SQL NULL throughout.
 */
package weblogic.db.jdbc;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

import weblogic.utils.StringUtils;

public class Value
    implements Serializable
{

    /**
     * Returns the code given to the constructor; no setter changes it.
     */
    public int type()
    {
        return typeval;
    }

    /**
     * i is the column index read from rs and j the type code, which is stored even when rs is null
     * so an empty value still carries its type.
     */
    public Value(ResultSet rs, int i, int j)
        throws SQLException, DataSetException
    {
        typeval = 0;
        typeval = j;
        valobj = null;
        if (rs == null)
            return;
        switch (typeval)
        {
        case -3: // '\375'
        case -2: // '\376'
        case -4: // '\374'
            valobj = rs.getBytes(i);
            // Each branch checks wasNull after reading, because the primitive getters return 0 or
            // false for SQL NULL and would otherwise be stored as real values.
            if (rs.wasNull())
                valobj = null;
            break;

        case -1: // '\377'
        case 1: // '\001'
        case 12: // '\f'
            valobj = rs.getString(i);
            if (rs.wasNull())
                valobj = null;
            break;

        // This code stores null and returns at once, so such a value starts as NULL.
        case 0:
            valobj = null;
            return;

        case -7: // '\371'
        {
            // Anything other than true or yes in any case, or exactly 1, reads as false; for
            // example "YES" gives true, while "2" or "y" gives false.
            boolean flag = false;
            String s = rs.getString(i);
            if (s != null)
            {
                if (s.equalsIgnoreCase("true"))
                    flag = true;
                if (s.equalsIgnoreCase("yes"))
                    flag = true;
                if (s.equals("1"))
                    flag = true;
            }
            valobj = new Boolean(flag);
            if (rs.wasNull())
                valobj = null;
            break;
        }

        case 2: // '\002'
        case 3: // '\003'
        {
            String s1 = rs.getString(i);
            // The string is checked as well as wasNull, then passed through
            // StringUtils.takeCommasFromNumStr before BigDecimal parses it, so the decimal digits
            // are kept exactly instead of going through a double.
            if (rs.wasNull() || s1 == null)
            {
                valobj = null;
                return;
            }
            valobj = new BigDecimal(StringUtils.takeCommasFromNumStr(s1));
            return;
        }

        case 6: // '\006'
        case 7: // '\007'
        case 8: // '\b'
            // All three codes are read into a Double, so the constructor never produces a value
            // for which isFloat is true.
            valobj = new Double(rs.getDouble(i));
            if (rs.wasNull())
                valobj = null;
            break;

        case 4: // '\004'
        case 5: // '\005'
        case -6: // '\372'
            // These three codes are all stored as Integer; the narrower widths come back only when
            // asShort or asByte is used for binding.
            valobj = new Integer(rs.getInt(i));
            if (rs.wasNull())
                valobj = null;
            break;

        case -5: // '\373'
        {
            String s2 = rs.getString(i);
            if (rs.wasNull() || s2 == null)
            {
                valobj = null;
                return;
            }
            // Everything from the first dot on is dropped before Long parses it, so "12.7" becomes
            // 12 and "-3.9" becomes -3, truncating rather than rounding.
            int k = s2.indexOf(".");
            if (k != -1)
                s2 = s2.substring(0, k);
            valobj = new Long(s2);
            return;
        }

        case 91: // '['
        {
            valobj = rs.getDate(i);
            if (rs.wasNull())
                valobj = null;
            break;
        }

        case 92: // '\\'
        {
            valobj = rs.getTime(i);
            if (rs.wasNull())
                valobj = null;
            break;
        }

        case 93: // ']'
        {
            valobj = rs.getTimestamp(i);
            if (rs.wasNull())
                valobj = null;
            break;
        }

        default:
            // Codes not listed fall back to the string form.
            valobj = rs.getString(i);
            if (rs.wasNull())
                valobj = null;
            break;
        }
    }

    void bindToParam(int i, PreparedStatement preparedstatement)
        throws SQLException, DataSetException
    {
        // NULL is bound with setNull using the stored code, before the switch, so no as method
        // ever sees a null value here.
        if (isNull())
        {
            preparedstatement.setNull(i, typeval);
            return;
        }
        switch (typeval)
        {
        case -3: // '\375'
        case -2: // '\376'
        case -4: // '\374'
            preparedstatement.setBytes(i, asBytes());
            return;

        // This code has no read branch in the constructor, where it falls to the default string
        // case, and it is bound back as a string.
        case -8: // '\370'
        case -1: // '\377'
        case 1: // '\001'
        case 12: // '\f'
            preparedstatement.setString(i, asString());
            return;

        case -7: // '\371'
            preparedstatement.setBoolean(i, asBoolean());
            return;

        case 2: // '\002'
        case 3: // '\003'
            preparedstatement.setBigDecimal(i, asBigDecimal());
            return;

        case 6: // '\006'
        case 7: // '\007'
        case 8: // '\b'
            preparedstatement.setDouble(i, asDouble());
            return;

        case 4: // '\004'
            preparedstatement.setInt(i, asInt());
            return;

        case 5: // '\005'
            preparedstatement.setShort(i, asShort());
            return;

        case -6: // '\372'
            preparedstatement.setByte(i, asByte());
            return;

        case -5: // '\373'
            preparedstatement.setLong(i, asLong());
            return;

        case 93: // ']'
            preparedstatement.setTimestamp(i, asTimestamp());
            return;

        case 92: // '\\'
            preparedstatement.setTime(i, asTime());
            return;

        case 91: // '['
            preparedstatement.setDate(i, asDate());
            return;
        }
        // Any code without a case ends here, with the code in the message.
        throw new DataSetException((new StringBuffer()).append("Cannot deal with type: ").append(typeval).toString());
    }

    /**
     * Returns null for NULL, the string itself, a length description for byte arrays, and the
     * object's own toString otherwise; asString, asBoolean and the fallback of asBigDecimal rely
     * on this text.
     */
    public String toString()
    {
        if (isNull())
            return null;
        if (isString())
            return (String)valobj;
        if (isBytes())
        {
            byte abyte0[] = (byte[])valobj;
            return (new StringBuffer()).append("byte[] of length ").append(abyte0.length).toString();
        } else
        {
            return valobj.toString();
        }
    }

    public String asString()
    {
        return toString();
    }

    public BigDecimal asBigDecimal()
    {
        if (isNull())
            return null;
        if (isBigDecimal())
            return (BigDecimal)valobj;
        // A Double is converted through new BigDecimal(double), which keeps its exact binary
        // value, so 0.1 becomes 0.1000000000000000055511151231257827021181583404541015625 rather
        // than 0.1.
        if (isDouble())
            return new BigDecimal(((Double)valobj).doubleValue());
        else
            return new BigDecimal(toString());
    }

    public boolean asBoolean()
        throws DataSetException
    {
        if (isNull())
            return false;
        // Because setValue(boolean) stores Integer 1 or 0 and the constructor stores a Boolean,
        // the text forms "1", "0", "true" and "false" all convert back; any other text, such as
        // "2", throws.
        String s = asString();
        if (s.equalsIgnoreCase("true"))
            return true;
        if (s.equalsIgnoreCase("yes"))
            return true;
        if (s.equals("1"))
            return true;
        if (s.equalsIgnoreCase("false"))
            return false;
        if (s.equalsIgnoreCase("no"))
            return false;
        if (s.equals("0"))
            return false;
        else
            throw new DataSetException("Illegal conversion");
    }

    public byte asByte()
        throws DataSetException
    {
        // The cast keeps the low 8 bits of asInt, so 300 becomes 44 and 200 becomes -56.
        return (byte)asInt();
    }

    public short asShort()
        throws DataSetException
    {
        // The cast keeps the low 16 bits, so 70000 becomes 4464.
        return (short)asInt();
    }

    public int asInt()
        throws DataSetException
    {
        // NULL reads as 0 in every numeric accessor, so callers cannot tell it from a real zero
        // without isNull.
        if (isNull())
            return 0;
        // Checks run from exact matches to conversions: a Long keeps only its low 32 bits
        // (4294967297 gives 1), floating values truncate toward zero (-3.9 gives -3), and only
        // unlisted classes go through the caught toString parse.
        if (isInt())
            return ((Integer)valobj).intValue();
        if (isLong())
            return ((Long)valobj).intValue();
        if (isFloat())
            return (int)((Float)valobj).floatValue();
        if (isDouble())
            return (int)((Double)valobj).doubleValue();
        if (isString())
            return Integer.valueOf((String)valobj).intValue();
        if (isBigDecimal())
            return ((BigDecimal)valobj).intValue();
        try
        {
            return Integer.valueOf(valobj.toString()).intValue();
        }
        catch(Exception exception)
        {
            throw new DataSetException("Illegal conversion");
        }
    }

    public long asLong()
        throws DataSetException
    {
        if (isNull())
            return 0L;
        if (isInt())
            return ((Integer)valobj).longValue();
        if (isLong())
            return ((Long)valobj).longValue();
        if (isFloat())
            return (long)((Float)valobj).floatValue();
        if (isDouble())
            return (long)((Double)valobj).doubleValue();
        if (isString())
            return Long.valueOf((String)valobj).longValue();
        if (isBigDecimal())
            return ((BigDecimal)valobj).longValue();
        try
        {
            return Long.valueOf(valobj.toString()).longValue();
        }
        catch(Exception exception)
        {
            throw new DataSetException("Illegal conversion");
        }
    }

    public float asFloat()
        throws DataSetException
    {
        if (isNull())
            return 0.0F;
        if (isInt())
            return ((Integer)valobj).floatValue();
        if (isLong())
            return ((Long)valobj).floatValue();
        if (isFloat())
            return ((Float)valobj).floatValue();
        if (isDouble())
            return (float)((Double)valobj).doubleValue();
        if (isString())
            return Float.valueOf((String)valobj).floatValue();
        if (isBigDecimal())
            return ((BigDecimal)valobj).floatValue();
        try
        {
            return Float.valueOf(valobj.toString()).floatValue();
        }
        catch(Exception exception)
        {
            throw new DataSetException("Illegal conversion");
        }
    }

    public double asDouble()
        throws DataSetException
    {
        if (isNull())
            return 0.0D;
        if (isInt())
            return ((Integer)valobj).doubleValue();
        if (isLong())
            return ((Long)valobj).doubleValue();
        if (isFloat())
            return ((Float)valobj).doubleValue();
        if (isDouble())
            return ((Double)valobj).doubleValue();
        if (isString())
            return Double.valueOf((String)valobj).doubleValue();
        if (isBigDecimal())
            return ((BigDecimal)valobj).doubleValue();
        try
        {
            return Double.valueOf(valobj.toString()).doubleValue();
        }
        catch(Exception exception)
        {
            throw new DataSetException("Illegal conversion");
        }
    }

    /**
     * Every branch rescales to i decimal places with ROUND_HALF_EVEN, so at scale 2 "2.345" gives
     * 2.34 and "2.355" gives 2.36.
     */
    public BigDecimal asBigDecimal(int i)
        throws DataSetException
    {
        if (isNull())
            return null;
        if (isInt())
        {
            BigDecimal bigdecimal = new BigDecimal(((Integer)valobj).intValue());
            bigdecimal = bigdecimal.setScale(i, BigDecimal.ROUND_HALF_EVEN);
            return bigdecimal;
        }
        if (isFloat())
        {
            BigDecimal bigdecimal1 = new BigDecimal(((Float)valobj).doubleValue());
            bigdecimal1 = bigdecimal1.setScale(i, BigDecimal.ROUND_HALF_EVEN);
            return bigdecimal1;
        }
        if (isDouble())
        {
            BigDecimal bigdecimal2 = new BigDecimal(((Double)valobj).doubleValue());
            bigdecimal2 = bigdecimal2.setScale(i, BigDecimal.ROUND_HALF_EVEN);
            return bigdecimal2;
        }
        if (isString())
        {
            BigDecimal bigdecimal3 = new BigDecimal((String)valobj);
            bigdecimal3 = bigdecimal3.setScale(i, BigDecimal.ROUND_HALF_EVEN);
            return bigdecimal3;
        }
        if (isBigDecimal())
        {
            // For a stored BigDecimal the rescaled value replaces valobj, so later reads see the
            // new scale; the other branches leave the stored value alone.
            valobj = ((BigDecimal)valobj).setScale(i, BigDecimal.ROUND_HALF_EVEN);
            return (BigDecimal)valobj;
        }
        try
        {
            BigDecimal bigdecimal4 = new BigDecimal(valobj.toString());
            bigdecimal4 = bigdecimal4.setScale(i, BigDecimal.ROUND_HALF_EVEN);
            return bigdecimal4;
        }
        catch(Exception exception)
        {
            throw new DataSetException("Illegal conversion");
        }
    }

    public Time asTime()
        throws DataSetException
    {
        if (isNull())
            return null;
        if (isTime())
            return (Time)valobj;
        try
        {
            // isTimestamp is tested before isUtilDate because Timestamp, Time and java.sql.Date
            // all extend java.util.Date and would match that wider test too.
            if (isTimestamp())
            {
                Timestamp timestamp = (Timestamp)valobj;
                // The deprecated Time(hour, minute, second) constructor keeps only the clock
                // fields, so the date part of the timestamp is dropped.
                return new Time(timestamp.getHours(), timestamp.getMinutes(), timestamp.getSeconds());
            }
            if (isUtilDate())
            {
                Date date = (Date)valobj;
                return new Time(date.getHours(), date.getMinutes(), date.getSeconds());
            }
            if (isString())
                return Time.valueOf((String)valobj);
            else
                return Time.valueOf(valobj.toString());
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            throw new DataSetException("Illegal date value - Java Time Objects cannot be earlier than 1/1/70");
        }
        catch(Exception exception)
        {
            throw new DataSetException("Illegal conversion");
        }
    }

    public java.sql.Date asDate()
        throws DataSetException
    {
        if (isNull())
            return null;
        if (isDate())
            return (java.sql.Date)valobj;
        try
        {
            if (isTimestamp())
            {
                Timestamp timestamp = (Timestamp)valobj;
                // The deprecated constructor takes year minus 1900 and a zero-based month, which
                // is just what getYear and getMonth return, so the calendar date carries over and
                // the clock fields are dropped.
                return new java.sql.Date(timestamp.getYear(), timestamp.getMonth(), timestamp.getDate());
            }
            if (isUtilDate())
            {
                Date date = (Date)valobj;
                return new java.sql.Date(date.getYear(), date.getMonth(), date.getDate());
            }
            if (isString())
                return java.sql.Date.valueOf((String)valobj);
            else
                return java.sql.Date.valueOf(valobj.toString());
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            throw new DataSetException("Illegal date value - Java Date Objects cannot be earlier than 1/1/70");
        }
        catch(Exception exception)
        {
            throw new DataSetException("Illegal conversion");
        }
    }

    public Date asUtilDate()
        throws DataSetException
    {
        if (isNull())
            return null;
        try
        {
            // The specific subclasses are tested before isUtilDate so each is rebuilt as a plain
            // java.util.Date; a Time lands on 1 January 1970 (year 70, month 0, day 1) with its
            // clock fields, and a java.sql.Date lands at midnight.
            if (isTime())
            {
                Time time = (Time)valobj;
                return new Date(70, 0, 1, time.getHours(), time.getMinutes(), time.getSeconds());
            }
            if (isDate())
            {
                java.sql.Date date = (java.sql.Date)valobj;
                return new Date(date.getYear(), date.getMonth(), date.getDate(), 0, 0, 0);
            }
            if (isTimestamp())
            {
                Timestamp timestamp = (Timestamp)valobj;
                return new Date(timestamp.getYear(), timestamp.getMonth(), timestamp.getDate(), timestamp.getHours(), timestamp.getMinutes(), timestamp.getSeconds());
            }
            if (isUtilDate())
                return (Date)valobj;
            if (isString())
                return new Date((String)valobj);
            else
                return new Date(valobj.toString());
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            throw new DataSetException("Illegal java.util.Date value - java.util.Date Objects cannot be earlier than 1/1/70");
        }
        catch(Exception exception)
        {
            throw new DataSetException("Illegal conversion");
        }
    }

    public Timestamp asTimestamp()
        throws DataSetException
    {
        if (isNull())
            return null;
        // Tested first because a Timestamp also passes isUtilDate; timestamps built from Time,
        // Date or java.util.Date below get zero nanoseconds.
        if (isTimestamp())
            return (Timestamp)valobj;
        try
        {
            if (isTime())
            {
                Time time = (Time)valobj;
                return new Timestamp(70, 0, 1, time.getHours(), time.getMinutes(), time.getSeconds(), 0);
            }
            if (isDate())
            {
                java.sql.Date date = (java.sql.Date)valobj;
                return new Timestamp(date.getYear(), date.getMonth(), date.getDate(), 0, 0, 0, 0);
            }
            if (isUtilDate())
            {
                Date date1 = (Date)valobj;
                return new Timestamp(date1.getYear(), date1.getMonth(), date1.getDate(), date1.getHours(), date1.getMinutes(), date1.getSeconds(), 0);
            }
            // Text must be in the form Timestamp.valueOf accepts, yyyy-mm-dd hh:mm:ss with an
            // optional fraction; other text raises IllegalArgumentException and is reported
            // through the first catch.
            if (isString())
                return Timestamp.valueOf((String)valobj);
            else
                return Timestamp.valueOf(valobj.toString());
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            throw new DataSetException("Illegal Timestamp value - Java Timestamp Objects cannot be earlier than 1/1/70");
        }
        catch(Exception exception)
        {
            throw new DataSetException("Illegal conversion");
        }
    }

    public byte[] asBytes()
        throws DataSetException
    {
        if (isNull())
            return null;
        // A stored byte array is returned as is, not copied, so changes the caller makes show up
        // in this value.
        if (isBytes())
            return (byte[])((byte[])valobj);
        try
        {
            if (isString())
            {
                // The deprecated String.getBytes(int, int, byte[], int) keeps only the low eight
                // bits of each char, giving one byte per character.
                String s = (String)valobj;
                int i = s.length();
                byte abyte0[] = new byte[i];
                s.getBytes(0, i, abyte0, 0);
                return abyte0;
            }
        }
        catch(Exception exception)
        {
            throw new DataSetException("Illegal conversion");
        }
        // Any stored class other than bytes or String reaches this throw.
        throw new DataSetException("Illegal conversion");
    }

    void setValue(String s)
    {
        valobj = s;
    }

    /**
     * Booleans are stored as Integer 1 or 0, which asBoolean reads back through their text and
     * asInt reads directly.
     */
    void setValue(boolean flag)
    {
        if (flag)
            valobj = new Integer(1);
        else
            valobj = new Integer(0);
    }

    /**
     * Bytes and shorts are widened to Integer, matching what the constructor stores for the
     * integer codes.
     */
    void setValue(byte byte0)
    {
        valobj = new Integer(byte0);
    }

    void setValue(short word0)
    {
        valobj = new Integer(word0);
    }

    void setValue(int i)
    {
        valobj = new Integer(i);
    }

    void setValue(long l)
    {
        valobj = new Long(l);
    }

    void setValue(float f)
    {
        valobj = new Float(f);
    }

    void setValue(double d)
    {
        valobj = new Double(d);
    }

    void setValue(byte abyte0[])
    {
        valobj = abyte0;
    }

    void setValue(java.sql.Date date)
    {
        valobj = date;
    }

    void setValue(Time time)
    {
        valobj = time;
    }

    void setValue(Timestamp timestamp)
    {
        valobj = timestamp;
    }

    void setValue(Date date)
    {
        valobj = date;
    }

    void setValue(BigDecimal bigdecimal)
    {
        valobj = bigdecimal;
    }

    /**
     * Shares the other value's object rather than copying it, and keeps this value's own type
     * code.
     */
    void setValue(Value value)
    {
        valobj = value.valobj;
    }

    public boolean isInt()
    {
        return valobj instanceof Integer;
    }

    public boolean isLong()
    {
        return valobj instanceof Long;
    }

    public boolean isFloat()
    {
        return valobj instanceof Float;
    }

    public boolean isDouble()
    {
        return valobj instanceof Double;
    }

    public boolean isDate()
    {
        return valobj instanceof java.sql.Date;
    }

    public boolean isTime()
    {
        return valobj instanceof Time;
    }

    /**
     * Also true for Time, java.sql.Date and Timestamp, which extend java.util.Date; the converters
     * test those first.
     */
    public boolean isUtilDate()
    {
        return valobj instanceof Date;
    }

    public boolean isTimestamp()
    {
        return valobj instanceof Timestamp;
    }

    public boolean isBigDecimal()
    {
        return valobj instanceof BigDecimal;
    }

    public boolean isString()
    {
        return valobj instanceof String;
    }

    public boolean isBytes()
    {
        return valobj instanceof byte[];
    }

    public boolean isNull()
    {
        return valobj == null;
    }

    /**
     * The stored value, null for SQL NULL; package-private so code in this package can read it
     * directly, as setValue(Value) does.
     */
    Object valobj;
    private static final String errormsg = "Illegal conversion";
    /**
     * SQL type code from the constructor, used by bindToParam to pick the setter and passed to
     * setNull.
     */
    private int typeval;
}
