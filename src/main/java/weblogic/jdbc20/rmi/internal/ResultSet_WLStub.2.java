package weblogic.jdbc20.rmi.internal;

import java.io.Externalizable;
import java.lang.reflect.Method;
import weblogic.rmi.Remote;
import weblogic.rmi.extensions.Stub;

/**
 * Client-side stub for the remote ResultSet. It has one static Method field per remote operation,
 * all filled together by ensureInitialized.
 */
public class ResultSet_WLStub extends Stub implements ResultSet, Remote, Externalizable {
	private static Method $method_0;
	private static Method $method_1;
	private static Method $method_2;
	private static Method $method_3;
	private static Method $method_4;
	private static Method $method_5;
	private static Method $method_6;
	private static Method $method_7;
	private static Method $method_8;
	private static Method $method_9;
	private static Method $method_10;
	private static Method $method_11;
	private static Method $method_12;
	private static Method $method_13;
	private static Method $method_14;
	private static Method $method_15;
	private static Method $method_16;
	private static Method $method_17;
	private static Method $method_18;
	private static Method $method_19;
	private static Method $method_20;
	private static Method $method_21;
	private static Method $method_22;
	private static Method $method_23;
	private static Method $method_24;
	private static Method $method_25;
	private static Method $method_26;
	private static Method $method_27;
	private static Method $method_28;
	private static Method $method_29;
	private static Method $method_30;
	private static Method $method_31;
	private static Method $method_32;
	private static Method $method_33;
	private static Method $method_34;
	private static Method $method_35;
	private static Method $method_36;
	private static Method $method_37;
	private static Method $method_38;
	private static Method $method_39;
	private static Method $method_40;
	private static Method $method_41;
	private static Method $method_42;
	private static Method $method_43;
	private static Method $method_44;
	private static Method $method_45;
	private static Method $method_46;
	private static Method $method_47;
	private static Method $method_48;
	private static Method $method_49;
	private static Method $method_50;
	private static Method $method_51;
	private static Method $method_52;
	private static Method $method_53;
	private static Method $method_54;
	private static Method $method_55;
	private static Method $method_56;
	private static Method $method_57;
	private static Method $method_58;
	private static Method $method_59;
	private static Method $method_60;
	private static Method $method_61;
	private static Method $method_62;
	private static Method $method_63;
	private static Method $method_64;
	private static Method $method_65;
	private static Method $method_66;
	private static Method $method_67;
	private static Method $method_68;
	private static Method $method_69;
	private static Method $method_70;
	private static Method $method_71;
	private static Method $method_72;
	private static Method $method_73;
	private static Method $method_74;
	private static Method $method_75;
	private static Method $method_76;
	private static Method $method_77;
	private static Method $method_78;
	private static Method $method_79;
	private static Method $method_80;
	private static Method $method_81;
	private static Method $method_82;
	private static Method $method_83;
	private static Method $method_84;
	private static Method $method_85;
	private static Method $method_86;
	private static Method $method_87;
	private static Method $method_88;
	private static Method $method_89;
	private static Method $method_90;
	private static Method $method_91;
	private static Method $method_92;
	private static Method $method_93;
	private static Method $method_94;
	private static Method $method_95;
	private static Method $method_96;
	private static Method $method_97;
	private static Method $method_98;
	private static Method $method_99;
	private static Method $method_100;
	private static Method $method_101;
	private static Method $method_102;
	private static Method $method_103;
	private static Method $method_104;
	private static Method $method_105;
	private static Method $method_106;
	private static Method $method_107;
	private static Method $method_108;
	private static Method $method_109;
	private static Method $method_110;
	private static Method $method_111;
	private static Method $method_112;
	private static Method $method_113;
	private static Method $method_114;
	private static Method $method_115;
	private static Method $method_116;
	private static Method $method_117;
	private static Method $method_118;
	private static Method $method_119;
	private static Method $method_120;
	private static Method $method_121;
	private static Method $method_122;
	private static Method $method_123;
	private static Method $method_124;
	private static Method $method_125;
	private static Method $method_126;
	private static Method $method_127;
	private static Method $method_128;
	private static Method $method_129;
	private static Method $method_130;
	private static Method $method_131;

	/**
	 * Static and shared by every stub instance, so the method lookup happens at most once per
	 * loaded class, not once per stub.
	 */
	private static volatile Object lock = new Object();
	/**
	 * Volatile so that a thread reading it outside the lock sees a write made by another thread
	 * under the lock.
	 */
	private static volatile boolean initialized = false;

	/**
	 * Class references are cached lazily in these fields. The first use resolves the class by name
	 * through class$, and later uses read the field directly.
	 */
	static Class class$java$sql$ResultSet;
	static Class class$java$lang$String;
	static Class class$java$util$Map;
	static Class class$java$util$Calendar;
	static Class class$weblogic$jdbc20$rmi$internal$ResultSet;
	static Class class$java$io$InputStream;
	static Class class$java$math$BigDecimal;
	/**
	 * Holds the class for byte[]. "[B" is the JVM binary name of that array type, which is the
	 * form Class.forName-style lookups expect.
	 */
	static Class array$B;
	static Class class$java$io$Reader;
	static Class class$java$sql$Date;
	static Class class$java$lang$Object;
	static Class class$java$sql$Time;
	static Class class$java$sql$Timestamp;

	// Looks up the remote methods once and stores each in its own field and in the shared methods array.
	private static void ensureInitialized() {
		// Fast path without taking the lock once the flag is already set.
		if (initialized)
			return;

		try {
			synchronized (lock) {
				// Checked again under the lock, because two threads can both pass the unlocked
				// check. Only one of them may claim the work.
				if (initialized)
					return;
				// The flag is set before the lookups run, and the lookups themselves run outside
				// the synchronized block.
				initialized = true;
			}

			// Each $method_N is also stored at methods[N]. The field number and the array slot
			// must stay equal, and the sequence of entries must not be reordered or have gaps.
			// Integer.TYPE is the primitive int class, not Integer.class. getMethod matches
			// parameter types exactly, so using the wrapper would fail to find absolute(int).
			$method_0 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("absolute", new Class[] { Integer.TYPE });
			methods[0] = $method_0;
			$method_1 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("first", new Class[] {});
			methods[1] = $method_1;
			$method_2 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBoolean", new Class[] { Integer.TYPE });
			methods[2] = $method_2;
			// Overloads differ only in parameter types: getBoolean(int) is slot 2 and
			// getBoolean(String) is slot 3. Swapping the type arrays would bind each slot to the
			// other overload.
			$method_3 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBoolean", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[3] = $method_3;
			$method_4 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("isAfterLast", new Class[] {});
			methods[4] = $method_4;
			$method_5 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("isBeforeFirst", new Class[] {});
			methods[5] = $method_5;
			$method_6 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("isFirst", new Class[] {});
			methods[6] = $method_6;
			$method_7 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("isLast", new Class[] {});
			methods[7] = $method_7;
			$method_8 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("last", new Class[] {});
			methods[8] = $method_8;
			$method_9 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("next", new Class[] {});
			methods[9] = $method_9;
			$method_10 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("previous", new Class[] {});
			methods[10] = $method_10;
			$method_11 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("relative", new Class[] { Integer.TYPE });
			methods[11] = $method_11;
			$method_12 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("rowDeleted", new Class[] {});
			methods[12] = $method_12;
			$method_13 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("rowInserted", new Class[] {});
			methods[13] = $method_13;
			$method_14 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("rowUpdated", new Class[] {});
			methods[14] = $method_14;
			$method_15 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("wasNull", new Class[] {});
			methods[15] = $method_15;
			$method_16 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getByte", new Class[] { Integer.TYPE });
			methods[16] = $method_16;
			$method_17 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getByte", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[17] = $method_17;
			$method_18 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBytes", new Class[] { Integer.TYPE });
			methods[18] = $method_18;
			$method_19 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBytes", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[19] = $method_19;
			$method_20 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getAsciiStream", new Class[] { Integer.TYPE });
			methods[20] = $method_20;
			$method_21 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getAsciiStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[21] = $method_21;
			$method_22 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBinaryStream", new Class[] { Integer.TYPE });
			methods[22] = $method_22;
			$method_23 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBinaryStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[23] = $method_23;
			$method_24 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getUnicodeStream", new Class[] { Integer.TYPE });
			methods[24] = $method_24;
			$method_25 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getUnicodeStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[25] = $method_25;
			$method_26 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getCharacterStream", new Class[] { Integer.TYPE });
			methods[26] = $method_26;
			$method_27 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getCharacterStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[27] = $method_27;
			$method_28 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getObject", new Class[] { Integer.TYPE });
			methods[28] = $method_28;
			// getObject has four overloads, in slots 28 to 31: (int), (int, Map), (String) and
			// (String, Map). Each type list must name Map exactly as declared.
			$method_29 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getObject", new Class[] { Integer.TYPE, (class$java$util$Map != null ? class$java$util$Map : (class$java$util$Map = class$("java.util.Map"))) });
			methods[29] = $method_29;
			$method_30 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getObject", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[30] = $method_30;
			$method_31 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getObject", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$util$Map != null ? class$java$util$Map : (class$java$util$Map = class$("java.util.Map"))) });
			methods[31] = $method_31;
			$method_32 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getCursorName", new Class[] {});
			methods[32] = $method_32;
			$method_33 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getString", new Class[] { Integer.TYPE });
			methods[33] = $method_33;
			$method_34 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getString", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[34] = $method_34;
			$method_35 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBigDecimal", new Class[] { Integer.TYPE });
			methods[35] = $method_35;
			// The two-int getBigDecimal overload (column, scale) has a slot of its own, separate
			// from the one-int form in slot 35.
			$method_36 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBigDecimal", new Class[] { Integer.TYPE, Integer.TYPE });
			methods[36] = $method_36;
			$method_37 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBigDecimal", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[37] = $method_37;
			$method_38 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBigDecimal", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Integer.TYPE });
			methods[38] = $method_38;
			$method_39 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getDate", new Class[] { Integer.TYPE });
			methods[39] = $method_39;
			$method_40 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getDate", new Class[] { Integer.TYPE, (class$java$util$Calendar != null ? class$java$util$Calendar : (class$java$util$Calendar = class$("java.util.Calendar"))) });
			methods[40] = $method_40;
			$method_41 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getDate", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[41] = $method_41;
			$method_42 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getDate", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$util$Calendar != null ? class$java$util$Calendar : (class$java$util$Calendar = class$("java.util.Calendar"))) });
			methods[42] = $method_42;
			$method_43 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getWarnings", new Class[] {});
			methods[43] = $method_43;
			$method_44 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTime", new Class[] { Integer.TYPE });
			methods[44] = $method_44;
			$method_45 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTime", new Class[] { Integer.TYPE, (class$java$util$Calendar != null ? class$java$util$Calendar : (class$java$util$Calendar = class$("java.util.Calendar"))) });
			methods[45] = $method_45;
			$method_46 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTime", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[46] = $method_46;
			$method_47 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTime", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$util$Calendar != null ? class$java$util$Calendar : (class$java$util$Calendar = class$("java.util.Calendar"))) });
			methods[47] = $method_47;
			$method_48 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTimestamp", new Class[] { Integer.TYPE });
			methods[48] = $method_48;
			$method_49 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTimestamp", new Class[] { Integer.TYPE, (class$java$util$Calendar != null ? class$java$util$Calendar : (class$java$util$Calendar = class$("java.util.Calendar"))) });
			methods[49] = $method_49;
			$method_50 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTimestamp", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[50] = $method_50;
			$method_51 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTimestamp", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$util$Calendar != null ? class$java$util$Calendar : (class$java$util$Calendar = class$("java.util.Calendar"))) });
			methods[51] = $method_51;
			$method_52 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getDouble", new Class[] { Integer.TYPE });
			methods[52] = $method_52;
			$method_53 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getDouble", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[53] = $method_53;
			$method_54 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getFloat", new Class[] { Integer.TYPE });
			methods[54] = $method_54;
			$method_55 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getFloat", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[55] = $method_55;
			$method_56 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("findColumn", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[56] = $method_56;
			$method_57 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getConcurrency", new Class[] {});
			methods[57] = $method_57;
			$method_58 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getFetchDirection", new Class[] {});
			methods[58] = $method_58;
			$method_59 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getFetchSize", new Class[] {});
			methods[59] = $method_59;
			$method_60 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getInt", new Class[] { Integer.TYPE });
			methods[60] = $method_60;
			$method_61 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getInt", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[61] = $method_61;
			$method_62 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getRow", new Class[] {});
			methods[62] = $method_62;
			$method_63 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getType", new Class[] {});
			methods[63] = $method_63;
			// registerStream is not part of java.sql.ResultSet. It is therefore looked up on the
			// weblogic.jdbc20.rmi.internal.ResultSet interface, which this stub implements.
			// Looking it up on java.sql.ResultSet would throw NoSuchMethodException.
			$method_64 = (class$weblogic$jdbc20$rmi$internal$ResultSet != null ? class$weblogic$jdbc20$rmi$internal$ResultSet : (class$weblogic$jdbc20$rmi$internal$ResultSet = class$("weblogic.jdbc20.rmi.internal.ResultSet"))).getMethod("registerStream", new Class[] { Integer.TYPE, Integer.TYPE });
			methods[64] = $method_64;
			$method_65 = (class$weblogic$jdbc20$rmi$internal$ResultSet != null ? class$weblogic$jdbc20$rmi$internal$ResultSet : (class$weblogic$jdbc20$rmi$internal$ResultSet = class$("weblogic.jdbc20.rmi.internal.ResultSet"))).getMethod("registerStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Integer.TYPE });
			methods[65] = $method_65;
			$method_66 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getArray", new Class[] { Integer.TYPE });
			methods[66] = $method_66;
			$method_67 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getArray", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[67] = $method_67;
			$method_68 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBlob", new Class[] { Integer.TYPE });
			methods[68] = $method_68;
			$method_69 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBlob", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[69] = $method_69;
			$method_70 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getClob", new Class[] { Integer.TYPE });
			methods[70] = $method_70;
			$method_71 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getClob", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[71] = $method_71;
			$method_72 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getRef", new Class[] { Integer.TYPE });
			methods[72] = $method_72;
			$method_73 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getRef", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[73] = $method_73;
			$method_74 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getMetaData", new Class[] {});
			methods[74] = $method_74;
			$method_75 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getStatement", new Class[] {});
			methods[75] = $method_75;
			// getBlockGetter is looked up on the weblogic interface for the same reason as
			// registerStream.
			$method_76 = (class$weblogic$jdbc20$rmi$internal$ResultSet != null ? class$weblogic$jdbc20$rmi$internal$ResultSet : (class$weblogic$jdbc20$rmi$internal$ResultSet = class$("weblogic.jdbc20.rmi.internal.ResultSet"))).getMethod("getBlockGetter", new Class[] {});
			methods[76] = $method_76;
			$method_77 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getLong", new Class[] { Integer.TYPE });
			methods[77] = $method_77;
			$method_78 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getLong", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[78] = $method_78;
			$method_79 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getShort", new Class[] { Integer.TYPE });
			methods[79] = $method_79;
			$method_80 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getShort", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[80] = $method_80;
			$method_81 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("afterLast", new Class[] {});
			methods[81] = $method_81;
			$method_82 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("beforeFirst", new Class[] {});
			methods[82] = $method_82;
			$method_83 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("cancelRowUpdates", new Class[] {});
			methods[83] = $method_83;
			$method_84 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("clearWarnings", new Class[] {});
			methods[84] = $method_84;
			$method_85 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("close", new Class[] {});
			methods[85] = $method_85;
			$method_86 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("deleteRow", new Class[] {});
			methods[86] = $method_86;
			$method_87 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("insertRow", new Class[] {});
			methods[87] = $method_87;
			$method_88 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("moveToCurrentRow", new Class[] {});
			methods[88] = $method_88;
			$method_89 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("moveToInsertRow", new Class[] {});
			methods[89] = $method_89;
			$method_90 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("refreshRow", new Class[] {});
			methods[90] = $method_90;
			$method_91 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("setFetchDirection", new Class[] { Integer.TYPE });
			methods[91] = $method_91;
			$method_92 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("setFetchSize", new Class[] { Integer.TYPE });
			methods[92] = $method_92;
			// The stream update methods take three parameters: column, stream and an int length.
			// Leaving out the trailing Integer.TYPE would find no such method.
			$method_93 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateAsciiStream", new Class[] { Integer.TYPE, (class$java$io$InputStream != null ? class$java$io$InputStream : (class$java$io$InputStream = class$("java.io.InputStream"))), Integer.TYPE });
			methods[93] = $method_93;
			$method_94 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateAsciiStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$io$InputStream != null ? class$java$io$InputStream : (class$java$io$InputStream = class$("java.io.InputStream"))), Integer.TYPE });
			methods[94] = $method_94;
			$method_95 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBigDecimal", new Class[] { Integer.TYPE, (class$java$math$BigDecimal != null ? class$java$math$BigDecimal : (class$java$math$BigDecimal = class$("java.math.BigDecimal"))) });
			methods[95] = $method_95;
			$method_96 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBigDecimal", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$math$BigDecimal != null ? class$java$math$BigDecimal : (class$java$math$BigDecimal = class$("java.math.BigDecimal"))) });
			methods[96] = $method_96;
			$method_97 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBinaryStream", new Class[] { Integer.TYPE, (class$java$io$InputStream != null ? class$java$io$InputStream : (class$java$io$InputStream = class$("java.io.InputStream"))), Integer.TYPE });
			methods[97] = $method_97;
			$method_98 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBinaryStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$io$InputStream != null ? class$java$io$InputStream : (class$java$io$InputStream = class$("java.io.InputStream"))), Integer.TYPE });
			methods[98] = $method_98;
			$method_99 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBoolean", new Class[] { Integer.TYPE, Boolean.TYPE });
			methods[99] = $method_99;
			$method_100 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBoolean", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Boolean.TYPE });
			methods[100] = $method_100;
			$method_101 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateByte", new Class[] { Integer.TYPE, Byte.TYPE });
			methods[101] = $method_101;
			$method_102 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateByte", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Byte.TYPE });
			methods[102] = $method_102;
			// The byte[] parameter uses the cached array$B class, resolved from "[B".
			$method_103 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBytes", new Class[] { Integer.TYPE, (array$B != null ? array$B : (array$B = class$("[B"))) });
			methods[103] = $method_103;
			$method_104 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBytes", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (array$B != null ? array$B : (array$B = class$("[B"))) });
			methods[104] = $method_104;
			$method_105 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateCharacterStream", new Class[] { Integer.TYPE, (class$java$io$Reader != null ? class$java$io$Reader : (class$java$io$Reader = class$("java.io.Reader"))), Integer.TYPE });
			methods[105] = $method_105;
			$method_106 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateCharacterStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$io$Reader != null ? class$java$io$Reader : (class$java$io$Reader = class$("java.io.Reader"))), Integer.TYPE });
			methods[106] = $method_106;
			$method_107 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateDate", new Class[] { Integer.TYPE, (class$java$sql$Date != null ? class$java$sql$Date : (class$java$sql$Date = class$("java.sql.Date"))) });
			methods[107] = $method_107;
			$method_108 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateDate", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$sql$Date != null ? class$java$sql$Date : (class$java$sql$Date = class$("java.sql.Date"))) });
			methods[108] = $method_108;
			$method_109 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateDouble", new Class[] { Integer.TYPE, Double.TYPE });
			methods[109] = $method_109;
			$method_110 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateDouble", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Double.TYPE });
			methods[110] = $method_110;
			$method_111 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateFloat", new Class[] { Integer.TYPE, Float.TYPE });
			methods[111] = $method_111;
			$method_112 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateFloat", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Float.TYPE });
			methods[112] = $method_112;
			$method_113 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateInt", new Class[] { Integer.TYPE, Integer.TYPE });
			methods[113] = $method_113;
			$method_114 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateInt", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Integer.TYPE });
			methods[114] = $method_114;
			$method_115 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateLong", new Class[] { Integer.TYPE, Long.TYPE });
			methods[115] = $method_115;
			$method_116 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateLong", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Long.TYPE });
			methods[116] = $method_116;
			$method_117 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateNull", new Class[] { Integer.TYPE });
			methods[117] = $method_117;
			$method_118 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateNull", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[118] = $method_118;
			$method_119 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateObject", new Class[] { Integer.TYPE, (class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))) });
			methods[119] = $method_119;
			// updateObject with a trailing int is a separate overload from the two-argument form
			// in slot 119.
			$method_120 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateObject", new Class[] { Integer.TYPE, (class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))), Integer.TYPE });
			methods[120] = $method_120;
			$method_121 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateObject", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))) });
			methods[121] = $method_121;
			$method_122 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateObject", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))), Integer.TYPE });
			methods[122] = $method_122;
			$method_123 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateRow", new Class[] {});
			methods[123] = $method_123;
			$method_124 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateShort", new Class[] { Integer.TYPE, Short.TYPE });
			methods[124] = $method_124;
			$method_125 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateShort", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Short.TYPE });
			methods[125] = $method_125;
			$method_126 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateString", new Class[] { Integer.TYPE, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[126] = $method_126;
			// updateString(String, String) passes the String class for both the column name and
			// the value.
			$method_127 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateString", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[127] = $method_127;
			$method_128 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateTime", new Class[] { Integer.TYPE, (class$java$sql$Time != null ? class$java$sql$Time : (class$java$sql$Time = class$("java.sql.Time"))) });
			methods[128] = $method_128;
			$method_129 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateTime", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$sql$Time != null ? class$java$sql$Time : (class$java$sql$Time = class$("java.sql.Time"))) });
			methods[129] = $method_129;
			$method_130 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateTimestamp", new Class[] { Integer.TYPE, (class$java$sql$Timestamp != null ? class$java$sql$Timestamp : (class$java$sql$Timestamp = class$("java.sql.Timestamp"))) });
			methods[130] = $method_130;
			$method_131 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateTimestamp", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$sql$Timestamp != null ? class$java$sql$Timestamp : (class$java$sql$Timestamp = class$("java.sql.Timestamp"))) });
			methods[131] = $method_131;

		} catch (NoSuchMethodException e) {
			// Rethrown as NoSuchMethodError, which is unchecked, so callers of ensureInitialized
			// need not declare it. It is raised on the first call, after the flag is already set.
			throw new NoSuchMethodError(e.toString());
		}
	}
}
