package weblogic.utils;

import com.sun.java.util.collections.ArrayList;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import weblogic.utils.string.Sprintf;

/**
 * Parses command lines against declared options. An option is declared once, and the declaration
 * order is kept for the usage text. Parsed options are recorded in values under their full name.
 * Arguments that aren't options are kept in args.
 */
public final class Getopt2 implements Cloneable {
	public static final boolean debug = false;

	// A singular argument
	static final int ARG = 0;

	// Just an on/off flag
	static final int BOOL_FLAG = 1;

	// An argument + an on/off flag
	static final int ARG_FLAG = 2;

	/**
	 * Its text after the name is handed to a nested Getopt2, which parses it once the main pass is
	 * done.
	 */
	static final int COMPOSITE = 3;
	/**
	 * Repeatable option; each use takes the next argument and appends it to multiValue.
	 */
	static final int MULTI_FLAG = 4;

	/**
	 * Takes a fixed number of the following arguments (multiArgCount), which are appended to
	 * multiValue.
	 */
	static final int ARG_N_FLAG = 5;

	// All options are contained in a hash table keyed by their
	// full name - for example "filename"
	private Hashtable options = new Hashtable();

	// Hundreds of options, and I want to display usage in the
	// correct order...
	private Vector order = new Vector();

	// Keep table of options to their aliases, and visa versa
	private Hashtable alias2real = new Hashtable();
	private Hashtable real2alias = new Hashtable();
	private Hashtable privateOpts = new Hashtable();

	// The actual command line arguments, keyed by their
	// full name.
	private Hashtable values = new Hashtable();

	// Arguments not parsed as options or flags
	private String[] args;

	// for performance - the exactly number of compound options
	private int numCompound;

	// in most cases, we should allow unrecognized options
	// for clients which are nested we should set this to true
	private boolean failOnUnrecognizedOpts;

	/**
	 * @param failOnUnrecognizedOpts
	 *            The failOnUnrecognizedOpts to set.
	 */
	public void setFailOnUnrecognizedOpts(boolean failOnUnrecognizedOpts) {
		this.failOnUnrecognizedOpts = failOnUnrecognizedOpts;
	}

	/**
	 * Return the whole command line as one String.
	 * 
	 * @return java.lang.String
	 */
	public String asCommandLine() {
		return asCommandLine(null, null);
	}

	/**
	 * Return the whole command line as one String array.
	 * 
	 * @return java.lang.String[]
	 */
	public String[] asCommandArray() {
		return asCommandArray(null, null);
	}

	/**
	 * Return the options requested as one String.
	 * 
	 * @return java.lang.String
	 */
	public String asCommandLine(String whichOptions) {
		return asCommandLine(null, whichOptions);
	}

	/**
	 * Return the options requested as one String array.
	 * 
	 * @return java.lang.String[]
	 */
	public String[] asCommandArray(String whichOptions) {
		return asCommandArray(null, whichOptions);
	}

	/**
	 * Return the leftover arguments joined by spaces.
	 * 
	 * @return java.lang.String
	 */
	public String argsToString() {
		return StringUtils.join(args, " ");
	}

	/**
	 * Walks argv once. Cases that take following arguments move i forward themselves, and the i++
	 * at the end of the loop then skips past them. ARG_N_FLAG and MULTI_FLAG collect into
	 * multiValue and are never put in values, so hasOption reports false for them. Use
	 * getMultiOption or getNOption to read them.
	 */
	public Getopt2 grok(String[] argv) throws IllegalArgumentException {
		Vector leftOverArgs = new Vector();

		int i = 0;
		while (i < argv.length) {
			String arg = argv[i];
			Option o = null;
			String key = null;
			String value = null;
			// An argument starting with '-' that resolves to no option falls through as a plain
			// argument. That happens unless failOnUnrecognizedOpts is set.
			if (arg.startsWith("-")) {
				value = arg.substring(1);

				// Get the full name of the option specified.
				// ("filename" for example from
				// "filenameabcdefghijklm").
				key = resolveName(value);
				if (key != null) {
					o = (Option) options.get(key);
				} else if (failOnUnrecognizedOpts) {
					throw new IllegalArgumentException("Unrecognized option or flag, " + arg);
				}
			}

			if (o == null) {
				// Just an argument - save it
				if (!arg.trim().equals("")) {
					leftOverArgs.addElement(arg);
				}
			} else {
				switch (o.type) {
				case ARG_N_FLAG:
					try {
						// Needs multiArgCount more entries in argv. Running off the end is
						// reported as a missing argument.
						for (int j = 0; j < o.multiArgCount; j++) {
							o.multiValue.addElement(argv[++i]);
						}
					} catch (ArrayIndexOutOfBoundsException aioobe) {
						throw new IllegalArgumentException("Expecting arg after " + arg);
					}
					break;
				case ARG:
					// Grab value - if it isn't there, we can't parse
					try {
						o.value = argv[++i];
					} catch (ArrayIndexOutOfBoundsException aioobe) {
						throw new IllegalArgumentException("Expecting arg after " + arg);
					}
					values.put(key, o);
					break;

				case BOOL_FLAG:
					o.value = "true";
					values.put(key, o);
					break;

				case ARG_FLAG:
					// The value is whatever follows the option name in the same word. For an
					// option "D", "-Dfoo=1" gives "foo=1", and a bare "-D" gives "".
					o.value = value.substring(key.length());
					values.put(key, o);
					break;

				case COMPOSITE:
					// XXX TODO need to cover cases containing cancelled or more
					// options
					// like:
					//
					// -javac -O0 -O1 -O2
					// or
					// -javac -A -B -C
					// or
					// -javac -A foo -B bar
					// or -javac -V

					// If the compiler already has a non-Sun compiler,
					// then add it as an argument
					Option compiler = (Option) values.get("compiler");
					// When a compiler option is set and its value lacks "javac", the composite
					// text is not parsed as sub-options. Instead each use is appended,
					// space-separated, to the stored value. For a one-letter key "J", "-J-Xmx"
					// stores "-Xmx" because the first character after '-' is cut.
					if ((compiler != null) && (compiler.value.indexOf("javac") < 0)) {
						Option ccompiler = (Option) values.get(key);
						if (ccompiler == null || ccompiler.value == null) {
							o.value = value.substring(1);
						} else {
							o.value = ccompiler.value + " " + value.substring(1);
						}
						values.put(key, o);
						break;
					}

					// we need to grab the next argument if this doesn't end
					// with an arguemnt. Then check it against the optionlist by
					// grok'ing it again. We'd still need to strip the leading
					// options.
					if (value == key) {
						throw new IllegalArgumentException(value + " needs a valid option.");
					}

					// Text after the composite's name becomes a sub-option, given a leading '-' if
					// it lacks one. For key "javac", "-javac-O" and "-javacO" both add "-O".
					String argStr = value.substring(key.length());
					if (!argStr.startsWith("-")) {
						argStr = "-" + argStr;
					}
					o.subOptArgs.addElement(argStr);
					// check if this is a valid flag
					String subKey = o.subOpt.resolveName(argStr.substring(1));
					if (subKey == null) {
						throw new IllegalArgumentException(value + " isn't a valid flag option.");
					} else {
						Option subO = (Option) o.subOpt.options.get(subKey);
						if (subO != null) {
							// get the next option if this needs an argument
							if (subO.type == ARG) {
								try {
									o.subOptArgs.addElement(argv[++i]);
								} catch (ArrayIndexOutOfBoundsException aioobe) {
									throw new IllegalArgumentException("Expecting arg after " + arg);
								}
							}
						}
					}
					values.put(key, o);

					break;

				case MULTI_FLAG:
					Vector sv = o.multiValue;
					sv.addElement(argv[++i]);
					break;
				}
			}
			i++;
		}

		// Copy all the unparsed arguments as an array, to keep any
		// association between quoted strings

		args = new String[leftOverArgs.size()];
		leftOverArgs.copyInto(args);

		// Ask sub-options to eat their own options
		Enumeration keys = options.elements();
		while (keys.hasMoreElements()) {
			Option o = (Option) keys.nextElement();
			if (o.type == COMPOSITE) {
				String[] tmpArgs = new String[o.subOptArgs.size()];
				o.subOptArgs.copyInto(tmpArgs);
				o.subOpt.grok(tmpArgs);
			}
		}

		return this;
	}

	/**
	 * Add an on/off flag. Does nothing if there is already an option with the given name.
	 */
	public void addFlag(String option, String docString) {
		// The first declaration of a name wins; later ones with the same name are ignored.
		if (!options.containsKey(option)) {
			options.put(option, new Option(BOOL_FLAG, option, docString));
			order.addElement(option);
		}
	}

	/**
	 * Add an option. Does nothing if there is already an option with the given name.
	 */
	public void addOption(String option, String valueDescription, String docString) {
		if (!options.containsKey(option)) {
			options.put(option, new Option(ARG, option, docString, valueDescription));
			order.addElement(option);
		}
	}

	public void addArgFlag(String option, String valueDescription, String docString) {
		if (!options.containsKey(option)) {
			options.put(option, new Option(ARG_FLAG, option, docString, valueDescription));
			order.addElement(option);
			// Counted so resolveName can skip its prefix scan when no prefix-matched options
			// exist.
			numCompound++;
		}
	}

	public void addMultiOption(String option, String valueDescription, String docString) {
		if (!options.containsKey(option)) {
			options.put(option, new Option(MULTI_FLAG, option, docString, valueDescription));
			order.addElement(option);
			numCompound++;
		}
	}

	/**
	 * Add a N option. Does nothing if there is already an option with the given name.
	 */
	public void addNOption(String option, String valueDescription, int argCount, String docString) {
		if (!options.containsKey(option)) {
			options.put(option, new Option(ARG_N_FLAG, argCount, option, valueDescription, docString));
			order.addElement(option);
			numCompound++;
		}
	}

	/**
	 * Add a sub-option block. Does nothing if there is already an option with the given name.
	 */
	public void addSubOpt(String option, Getopt2 subOpt, String docString) {
		if (!options.containsKey(option)) {
			options.put(option, new Option(COMPOSITE, option, docString, null, subOpt));
			order.addElement(option);
			numCompound++;
		}
	}

	/**
	 * Add an alias to an option that has already been declared. For example, in javac the "-O" option.
	 */
	public void addAlias(String cname, String shortcut) {
		alias2real.put(cname, shortcut);
		real2alias.put(shortcut, cname);
	}

	// Declare an option that doesn't appear in the usageMessage, e.g. for
	// -Debug
	public void markPrivate(String option) {
		// The option must already be declared.
		Option o = (Option) options.get(option);
		o.isPrivate = true;
	}

	/**
	 * Declare a list of arrays of type Strings. Each array in the list is comprised of flags (of the constructor above
	 * has length 2) and options (if the constructor above has length 3).
	 */
	public void addFlagsAndOptions(String[][] allOptions) {
		// Two entries declare a flag (name, doc); any other length is read as an option with three
		// entries (name, value description, doc).
		for (String[] a : allOptions) {
			if (a.length == 2) {
				addFlag(a[0], a[1]);
			} else {
				addOption(a[0], a[1], a[2]);
			}
		}
	}

	/**
	 * Remove an option that has already been declared. This isn't romoved from the argument string.
	 */
	public void removeOption(String option) {
		Option o = (Option) options.remove(option);
		if (o.type == ARG_FLAG) {
			numCompound--;
		}

		order.removeElement(option);
		values.remove(option);
		String alias = (String) real2alias.remove(option);
		if (alias != null) {
			alias2real.remove(alias);
		}
	}

	/**
	 * Remove an alias for an option that has already been declared
	 */
	public void removeAlias(String shortcut) {
		String cname = (String) alias2real.remove(shortcut);
		if (cname != null) {
			real2alias.remove(cname);
		}
	}

	/**
	 * Return leftover command-line arguments that were not parsed as options or flags
	 */
	public String[] args() {
		return args;
	}

	/**
	 * Return true if there was a non-null argument for the given option.
	 */
	public boolean hasOption(String option) {
		// Follow aliases
		String real = dealias(option);
		return values.containsKey(real);
	}

	/**
	 * Returns null when the option was not given and has no value set.
	 */
	public String getOption(String option) {
		return getOption(option, null);
	}

	public String getOption(String option, String defaultValue) {
		String value = getOptValue(option);
		return value != null ? value : defaultValue;
	}

	/**
	 * multiValue is created with every Option, so a declared option returns its collected values,
	 * possibly an empty array. defaultValue is only returned for an undeclared name.
	 */
	public String[] getMultiOption(String option, String[] defaultValue) {
		Option o = (Option) options.get(dealias(option));
		String[] args = defaultValue;
		if (o != null) {
			Vector sv = o.multiValue;
			if (sv != null) {
				args = new String[sv.size()];
				sv.copyInto(args);
			}
		}
		return args;
	}

	public String[] getNOption(String option, String[] defaultValue) {
		return getMultiOption(option, defaultValue);
	}

	public Getopt2 getSubOpt(String o) throws IllegalArgumentException {
		Option option = (Option) options.get(o);
		Getopt2 subOpt = null;
		if (option != null) {
			subOpt = option.subOpt;
		}
		return subOpt;
	}

	public boolean getBooleanOption(String option) {
		return getBooleanOption(option, false);
	}

	public boolean getBooleanOption(String option, boolean defaultValue) {

		String value = getOptValue(option);
		// Boolean.valueOf gives true only for "true", in any case; any other given value reads as
		// false.
		return value != null ? Boolean.valueOf(value).booleanValue() : defaultValue;
	}

	public int getIntegerOption(String option) throws IllegalArgumentException {
		return getIntegerOption(option, 0);
	}

	public int getIntegerOption(String option, int defaultValue) throws IllegalArgumentException {
		int v = defaultValue;
		String opt = getOptValue(option);
		try {
			if (opt != null) {
				// Integer.decode accepts hex ("0x1F", "#1F") and octal with a leading zero, so
				// "010" yields 8.
				v = Integer.decode(opt).intValue();
			}
		} catch (NumberFormatException nfe) {
			throw new IllegalArgumentException("Couldn't get integer value for " + option + ": " + nfe);
		}
		return v;
	}

	/**
	 * Set the given flag to be on/off.
	 */
	public void setFlag(String option, boolean on) throws BadOptionException {
		Option o = (Option) options.get(dealias(option));
		if (o == null) {
			throw new BadOptionException("Can't set undeclared option " + option);
		} else if (o.type != BOOL_FLAG) {
			throw new BadOptionException(option + " isn't a flag option.");
		} else {
			if (on) {
				o.value = "true";
				values.put(o.name, o);
			} else {
				o.value = null;
				values.remove(o.name);
			}
		}
	}

	/**
	 * Set the value of the given option
	 */
	public void setOption(String option, String value) throws BadOptionException {
		Option o = (Option) options.get(dealias(option));
		if (o == null) {
			throw new BadOptionException("Can't set undeclared option " + option);
		} else {
			o.value = value;
			values.put(o.name, o);
		}
	}
	
	/**
	 * Line separator of the running platform, so the usage text matches the terminal's line
	 * endings.
	 */
	private static final String EOL = System.getProperty("line.separator");
	private String usageHeader;
	private String java = "java";
	private String usageArgs;

	/**
	 * Trailing line breaks are stripped so fullUsageMessage controls the spacing after the header.
	 */
	public void setUsageHeader(String header) {
		while (header.endsWith("\n") || header.endsWith("\r"))
			header = header.substring(0, header.length() - 1);
		usageHeader = header;
	}

	public void setJava(String j) {
		java = j;
	}

	/**
	 * @param usageArgs
	 *            The usageArgs to set.
	 */
	public void setUsageArgs(String usageArgs) {
		this.usageArgs = usageArgs;
	}

	/**
	 * Write out the usage message as an error.
	 * 
	 * @param name
	 *            The name of the program.
	 */
	public void usageError(String name) {
		System.err.println(fullUsageMessage(name));
	}

	/**
	 * Write out the usage message and exit the VM.
	 * 
	 * @param name
	 *            The name of the program.
	 */
	public void usageAndExit(String name) {
		System.out.println(fullUsageMessage(name));
		// Exits with status 0 even though this prints usage.
		System.exit(0);
	}

	public String fullUsageMessage(String name) {
		StringBuffer sb = new StringBuffer();
		if (usageHeader != null) {
			sb.append(usageHeader).append(EOL).append(EOL);
		}
		sb.append("Usage: ").append(java).append(" ").append(name).append(" [options] ");
		if (usageArgs != null) {
			sb.append(usageArgs);
		}
		sb.append(EOL).append(EOL).append("where options include:").append(EOL).append(usageMessage());

		return sb.toString();
	}

	/**
	 * Return a string containing the usage message.
	 */
	public String usageMessage() {
		final String s = System.getProperty("line.separator");
		StringBuffer sb = new StringBuffer();
		// Option column is 4 spaces, '-' and 16 characters, so continuation lines use a 21-wide
		// blank column to line up with the doc text.
		String formatString = new StringBuffer("    -%-16s %-45s").append(s).toString();
		String contFormatString = new StringBuffer("%-21s %-45s").append(s).toString();
		Object[] argArray = new Object[2];

		final int size = order.size();
		for (int i = 0; i < size; i++) {
			String optionName = (String) order.elementAt(i);
			Option opt = (Option) options.get(optionName);

			if (opt.isPrivate) { // skip if user marked it that way.
				continue;
			}

			String docString = opt.docString;

			argArray[0] = new StringBuffer(optionName).append(opt.paramString()).toString();

			// Long doc strings are wrapped at spaces into pieces of at most 45 characters, or
			// longer when a word has no space before position 45. The first piece goes beside the
			// option, the rest go on indented continuation lines.
			if (docString.length() > 45) {
				// split it up -- it gets quite unwieldy in a terminal window
				// with a bunch of
				// text to the right
				String prefix = getFront(docString, 45);
				argArray[1] = prefix.trim();
				sb.append(Sprintf.sprintf(formatString, argArray));
				argArray[0] = "";
				while (docString.length() > 0) {
					// Drops the piece just printed. The loop ends when nothing remains.
					docString = docString.substring(prefix.length()).trim();
					prefix = getFront(docString, 45);
					if (prefix.length() > 0) {
						argArray[1] = prefix;
						sb.append(Sprintf.sprintf(contFormatString, argArray));
					}
				}
			} else {
				argArray[1] = docString;
				sb.append(Sprintf.sprintf(formatString, argArray));
			}

		}

		return sb.toString();
	}

	private String getOptValue(String op) {
		Option o = (Option) values.get(dealias(op));

		return o == null ? null : o.value;
	}

	/**
	 * Returns the text up to the last space at or before length. With no space there, the whole
	 * string is returned. For "aaa bbb" and length 5 it returns "aaa".
	 */
	private String getFront(String toSplit, int length) {
		if (length > toSplit.length()) {
			return toSplit;
		}
		int index = toSplit.lastIndexOf(' ', Math.min(length, toSplit.length()));
		if (index == -1) {
			return toSplit;
		}
		return toSplit.substring(0, index);
	}

	/**
	 * Given a command-line argument, figure out what option (specified by its full name) it specifies.
	 */
	private String resolveName(String arg2) {
		if (options.containsKey(arg2)) {
			return arg2;
		}

		String realKey = (String) alias2real.get(arg2);
		if (realKey != null) {
			return realKey;
		}

		// If there are no compound arguments, we're done.
		if (numCompound <= 0) {
			return null;
		}

		// If we get here, there are compound arguments to look for

		Enumeration e = options.elements();

		while (e.hasMoreElements()) {
			Option o = (Option) e.nextElement();
			String ckey = o.name;
			if (arg2.startsWith(ckey) && ((o.type == ARG_FLAG) || (o.type == COMPOSITE) || (o.type == MULTI_FLAG))) {
				return ckey;
			}
		}

		return null;
	}

	/**
	 * Given a command-line argument, get the (possibly) aliasing option it represents. dealias("h") would get
	 * "help" if it was declared to be an alias.
	 */
	private String dealias(String frag) {
		if (options.containsKey(frag)) {
			return frag;
		}

		String mapped = (String) alias2real.get(frag);
		return mapped == null ? frag : mapped;
	}

	/**
	 * Does the work for any String[] arrays created by asCommandArray(String).
	 */
	private String[] asCommandArray(String prefix, String whichOptions) {
		// whichOptions is a comma-separated list of declared full option names. Without it, every
		// parsed option is emitted, in Hashtable order.
		Enumeration vals = (whichOptions != null) ? new StringTokenizer(whichOptions, ",") : values.keys();

		ArrayList cmd = new ArrayList();
		while (vals.hasMoreElements()) {
			String name = (String) vals.nextElement();
			Option opt = (Option) options.get(name);
			// A prefix, used by composites, is emitted as its own "-prefix" element before each
			// option's elements.
			if (prefix != null) {
				cmd.add("-" + prefix);
			}

			String[] args = opt.toArgArray();

			for (int i = 0; i < args.length; i++) {
				cmd.add(args[i]);
			}
		}
		String[] sa = new String[cmd.size()];
		return (String[]) cmd.toArray(sa);
	}

	/**
	 * Does the work for the asCommandLine(prefix, whichOptions) method that is invoked by asCommandLine() and
	 * asCommandLine(whichOptions).
	 */
	private String asCommandLine(String prefix, String whichOptions) {
		Enumeration vals = (whichOptions != null) ? new StringTokenizer(whichOptions, ",") : values.keys();
		StringBuffer cmd = new StringBuffer();

		while (vals.hasMoreElements()) {
			String name = (String) vals.nextElement();

			Option opt = (Option) options.get(name);

			if (prefix != null) {
				cmd.append("-").append(prefix);
			}

			cmd.append(opt.toCommandLine());

			// Options with no value contribute "", which can still leave a separating space.
			if (vals.hasMoreElements()) {
				cmd.append(" ");
			}
		}

		return cmd.toString();
	}

	// ////////////////////////////////////////////////////////////////
	// Internal class for representing individual options
	// ////////////////////////////////////////////////////////////////

	private static class Option {
		int type;
		String name;
		String value;
		Vector multiValue = new Vector();
		int multiArgCount = 1;
		String docString;
		String paramName;
		Getopt2 subOpt;

		Vector subOptArgs;//added a list for subopt arguments

		// if the option is private, we don't want to put it out in the usage
		boolean isPrivate = false;

		Option(int t, String n, String d) {
			this(t, n, d, null, null);
		}

		/**
		 * The parameter order differs from the other constructors: argCount comes second and doc
		 * comes last.
		 */
		Option(int type, int argCount, String name, String param, String doc) {
			this(type, name, doc, param, null);
			this.multiArgCount = argCount;
		}

		Option(int t, String n, String d, String v) {
			this(t, n, d, v, null);
		}

		Option(int type, String name, String doc, String param, Getopt2 sub) {
			this.type = type;
			this.name = name;
			this.docString = doc;
			this.paramName = param;
			this.subOpt = sub;
			subOptArgs = new Vector();
		}

		String paramString() {
			switch (type) {
			case ARG:
				// ARG values are separate words, hence the leading space. ARG_FLAG values are
				// attached to the name.
				return " <" + paramName + ">";
			case BOOL_FLAG:
				return "";
			case ARG_FLAG:
				return "<" + paramName + ">";
			case COMPOSITE:
				return "<option>";
			default:
				return "";
			}
		}

		public String toCommandLine() {
			// A composite has no value of its own unless one was set; its text comes from the
			// nested parser.
			if (value == null && type != COMPOSITE) {
				return "";
			}

			switch (type) {
			case ARG:
				return "-" + name + " " + value;
			case BOOL_FLAG:
				return "-" + name;
			case ARG_FLAG:
				return "-" + name + value;
			case COMPOSITE:
				return subOpt.asCommandLine(name, null);
			default:
				return "";
			}
		}

		public String[] toArgArray() {
			if (value == null && type != COMPOSITE) {
				return new String[0];
			}

			switch (type) {
			case ARG:
				return new String[] { "-" + name, value };
			case BOOL_FLAG:
				return new String[] { "-" + name };
			case ARG_FLAG:
				return new String[] { "-" + name + value };
			case COMPOSITE:
				// A stored value, from the non-javac compiler path, is split back into words on
				// spaces.
				if (value != null) {
					StringTokenizer st = new StringTokenizer(new String(value), " ");
					Vector v = new Vector();
					while (st.hasMoreTokens()) {
						v.addElement(st.nextElement());
					}
					String retVal[] = new String[v.size()];
					for (int i = 0; i < retVal.length; i++) {
						retVal[i] = (String) v.elementAt(i);
					}
					return retVal;
				}
				
				String[] compoundArray = subOpt.asCommandArray(name, null);
				// Joins the nested array in pairs, "-prefix" followed by the option's element. For
				// example, "-javac", "-O" becomes "-javac-O".
				String[] retVal = new String[compoundArray.length / 2];
				int j = 0;
				for (int i = 0; i < compoundArray.length / 2; i++) {
					retVal[i] = "" + compoundArray[j] + compoundArray[j + 1];
					j += 2;
				}
				return retVal;
			default:
				return null;
			}
		}

		public String toString() {
			switch (type) {
			case ARG:
				return "-" + name + " " + value;
			case BOOL_FLAG:
				return "-" + name;
			case ARG_FLAG:
				return "-" + name + value;
			case COMPOSITE:
				return subOpt.asCommandLine(name, null);
			default:
				return "";
			}
		}
	}

}
