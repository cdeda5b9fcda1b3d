/*
 * Integer property whose values live in the server-wide configuration reached through T3Srvr,
 * keyed by the property key and a numeric level, with a per-instance default and an inclusive
 * min/max range. String input is parsed and falls back to the default when it is null or
 * unparseable. The result is then clamped into range, with an error logged. Reading a level that
 * has nothing stored returns the default as an int but an empty string as text. The same per-level
 * values are rendered as an HTML table row and as console property descriptors.
 */
package weblogic.t3.services;

import weblogic.common.internal.LinkMaker;
import weblogic.common.managedobject.BoundedNumberPropertyValidator;
import weblogic.common.managedobject.DisplayType;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.ManagedProperty;
import weblogic.common.managedobject.ManagedPropertyDef;
import weblogic.html.AlignType;
import weblogic.html.FontElement;
import weblogic.html.HtmlElement;
import weblogic.html.TableDataElement;
import weblogic.html.TableRowElement;
import weblogic.logging.LogOutputStream;
import weblogic.t3.srvr.T3Srvr;

public class IntegerProperty extends Property implements IntegerPropertyDef {
    protected int min;
    protected int max;

    public IntegerProperty(String key, String description, int defaultValue, int min, int max) {
        super(key, description);
        this.min = min;
        this.max = max;
        this.defalt = new Integer(defaultValue);
    }

    /**
     * The default is used when the configuration returns null for this key and level.
     */
    public int getValue(int level) {
        Object value = T3Srvr.getT3Srvr().getConfig().getValue(this.key, level);
        return value != null ? (Integer)value : (Integer)this.defalt;
    }

    public int getValue() {
        return this.getValue(0);
    }

    public Object getObjectValue() {
        return new Integer(this.getValue());
    }

    public String getStringValue(int level) {
        Object value = T3Srvr.getT3Srvr().getConfig().getValue(this.key, level);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The argument must be a non-null Integer for the unboxing cast to work. It writes at level 0,
     * and only when the value differs from the current level 0 value. settingValue is raised for
     * the duration of the write. This path and setValue(int) store the number as given; only
     * string input goes through clamping.
     */
    public PropertyDef setValue(Object value) {
        int intValue = (Integer)value;
        this.settingValue = true;
        if (this.getValue() != intValue) {
            this.setValue(intValue);
        }

        this.settingValue = false;
        return this;
    }

    public PropertyDef setValue(int value) {
        this.setValue(value, 0);
        return this;
    }

    public PropertyDef setValue(int value, int level) {
        T3Srvr.getT3Srvr().getConfig().setValue(this.key, new Integer(value), level);
        if (this.verbose) {
            System.out.println("Integer Property " + this.key + "[" + level + "] set to " + value);
        }

        return this;
    }

    /**
     * makeValue parses, defaults and clamps before storing. With min 1 and max 10, "25" stores 10,
     * while "abc" and null store the default, itself clamped.
     */
    public PropertyDef setStringValue(String value, int level) {
        this.setValue(this.makeValue(value), level);
        return this;
    }

    /**
     * Clamps into [min, max] inclusive and logs an error whenever the value is changed.
     */
    private int makeValue(int value) {
        if (value < this.min) {
            ((LogOutputStream)T3Srvr.getT3Srvr().getLog()).error("!!!!!!!!!!!!!!!!!!!!!Property " + this.key + " has value: " + value + " < min: " + this.min + " setting value to " + this.min);
            value = this.min;
        } else if (value > this.max) {
            ((LogOutputStream)T3Srvr.getT3Srvr().getLog()).error("!!!!!!!!!!!!!!!!!!!!!Property " + this.key + " has value: " + value + " > max: " + this.max + " setting value to " + this.max);
            value = this.max;
        }

        return value;
    }

    private int makeValue(String value) {
        int intValue;
        if (value == null) {
            intValue = (Integer)this.defalt;
        } else {
            try {
                intValue = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                intValue = (Integer)this.defalt;
            }
        }

        intValue = this.makeValue(intValue);
        return intValue;
    }

    /**
     * Builds one row: a label cell, then one cell for each of levels 0 to 4, coloured by cycling
     * through the inherited tableColors array. An empty level gets a blank cell. A max of
     * Integer.MAX_VALUE is shown as an open range such as "0+".
     */
    public HtmlElement toHtml(LinkMaker maker) {
        TableRowElement row = new TableRowElement();
        row.addElement(((TableDataElement)(new TableDataElement("<font face=\"Helvetica\">" + maker.makePropertyLink(this.getName()) + "<br>(" + this.description + ")</font>")).setBgColor("#EEEEEE")).setVAlign(AlignType.top));

        for(int level = 0; level < 5; ++level) {
            String color = level < tableColors.length ? tableColors[level] : tableColors[level % tableColors.length];
            String stringValue = this.getStringValue(level);
            if (stringValue == null || stringValue.equals("")) {
                row.addElement((new TableDataElement("&nbsp;")).setBgColor(color));
            } else if (this.max == Integer.MAX_VALUE) {
                row.addElement((new TableDataElement((new FontElement(stringValue + "<br>Valid range: " + this.min + "+")).setFontFace("Helvetica"))).setBgColor(color));
            } else {
                row.addElement((new TableDataElement((new FontElement(stringValue + "<br>Valid range: " + this.min + "-" + this.max)).setFontFace("Helvetica"))).setBgColor(color));
            }
        }

        return row;
    }

    public DisplayType getDefaultMODisplayType() {
        return this.isModifiable() ? DisplayTypeDictionary.entryField : DisplayTypeDictionary.decimalLabel;
    }

    public DisplayType[] getPossibleMODisplayTypes() {
        return this.isModifiable() ? DisplayTypeDictionary.settableNumber : DisplayTypeDictionary.nonSettableNumber;
    }

    public Object getMOPropValue() {
        return new Integer(this.getValue());
    }

    /**
     * Returns three descriptors (Value, Min, Max) when the level holds a value, or else one empty
     * placeholder. Modifiable levels get access 1 and settable display types. The Value entry
     * carries a validator bounded by min and max. An unbounded max is shown as a text label
     * instead of a number.
     */
    public Object getValuesForConsole(int level) {
        boolean modifiable = this.isModifiable(level);
        int access = 0;
        DisplayType[] displayTypes;
        if (modifiable) {
            access = 1;
            displayTypes = DisplayTypeDictionary.settableNumber;
        } else {
            displayTypes = DisplayTypeDictionary.nonSettableNumber;
        }

        Object defs = null;
        String stringValue = this.getStringValue(level);
        if (stringValue != null && stringValue != "") {
            defs = new ManagedPropertyDef[3];
            ((ManagedPropertyDef[])defs)[0] = new ManagedProperty("Value", (String)null, Integer.valueOf(stringValue), access, modifiable ? 2 : 0, displayTypes, (String)null, (String)null, new BoundedNumberPropertyValidator(new Integer(this.getMin()), new Integer(this.getMax())));
            ((ManagedPropertyDef[])defs)[1] = new ManagedProperty("Min", new Integer(this.min), access, 0, DisplayTypeDictionary.nonSettableNumber);
            if (this.max == Integer.MAX_VALUE) {
                ((ManagedPropertyDef[])defs)[2] = new ManagedProperty("Max", "Default Max (" + this.max + ")", access, 0, DisplayTypeDictionary.nonSettableNumber);
            } else {
                ((ManagedPropertyDef[])defs)[2] = new ManagedProperty("Max", new Integer(this.max), access, 0, DisplayTypeDictionary.nonSettableNumber);
            }
        } else {
            defs = new ManagedPropertyDef[1];
            ((ManagedPropertyDef[])defs)[0] = new ManagedProperty("", "", access, 0, DisplayTypeDictionary.nonSettableNumber);
        }

        return defs;
    }

    public int getMin() {
        return this.min;
    }

    public int getMax() {
        return this.max;
    }
}
