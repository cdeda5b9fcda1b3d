package bea.jolt;

/**
 * Named, typed fields of a Jolt buffer, each with one or more occurrences. add appends an
 * occurrence, set overwrites one (padding with defaults), get returns the default when absent.
 */
public interface Message {
    void clear();

    void addByte(String name, byte value);
    void addShort(String name, short value);
    void addInt(String name, int value);
    void addFloat(String name, float value);
    void addDouble(String name, double value);
    void addString(String name, String value);
    /**
     * len is passed with value, so it need not equal value.length.
     */
    void addBytes(String name, byte[] value, int len);

    void setByte(String name, byte value);
    void setShort(String name, short value);
    void setInt(String name, int value);
    void setFloat(String name, float value);
    void setDouble(String name, double value);
    void setString(String name, String value);
    void setBytes(String name, byte[] value, int len);

    /**
     * index picks one occurrence; by the interface rule, setting beyond the last pads the gap with
     * defaults.
     */
    void setByteItem(String name, int index, byte value);
    void setShortItem(String name, int index, short value);
    void setIntItem(String name, int index, int value);
    void setFloatItem(String name, int index, float value);
    void setDoubleItem(String name, int index, double value);
    void setStringItem(String name, int index, String value);
    void setBytesItem(String name, int index, byte[] value, int len);

    void delete(String name);
    /**
     * Removes one occurrence; delete removes the field with all its occurrences.
     */
    void deleteItem(String name, int index);
    int getOccurrenceCount(String name);

    byte getByteDef(String name, byte defval);
    short getShortDef(String name, short defval);
    int getIntDef(String name, int defval);
    float getFloatDef(String name, float defval);
    double getDoubleDef(String name, double defval);
    String getStringDef(String name, String defval);
    byte[] getBytesDef(String name, byte[] defval);

    /**
     * defval is returned when the field or that occurrence is absent.
     */
    byte getByteItemDef(String name, int index, byte defval);
    short getShortItemDef(String name, int index, short defval);
    int getIntItemDef(String name, int index, int defval);
    float getFloatItemDef(String name, int index, float defval);
    double getDoubleItemDef(String name, int index, double defval);
    String getStringItemDef(String name, int index, String defval);
    byte[] getBytesItemDef(String name, int index, byte[] defval);
}
