package weblogic.servlet.internal;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import weblogic.boot.ClassFinder;
import weblogic.boot.Source;
import weblogic.boot.ZipSource;
import weblogic.t3.srvr.HttpServer;
import weblogic.utils.StringUtils;
import weblogic.utils.UnsyncStringBuffer;
import weblogic.utils.classloaders.FileSource;
import weblogic.utils.io.FilenameEncoder;
import weblogic.utils.zip.Handler;

/**
 * This finds classes inside a WAR file for HTTP servers.
 */
public class WarClassFinder implements ClassFinder {

	//
	// Data
	//

	static final boolean	verbose = false;

	// componenets of the classpath
	private String		classpathStr;
	private String[]		classpath;
	private int[]		flags;
	private ZipFile[]	zips;
	
	private boolean		isResourceFinder;

	// possible file types
	static final int NOT_EXIST = 0;
	static final int ZIP       = 1;
	static final int DIR       = 2;
	static final int WAR	   = 3;

	static {
		Handler.init();
	}


	private byte buf[] = new byte[1024];

	/**
	 * Create a new classpath with no args.
	 */
	public WarClassFinder() {
		this(System.getProperty("java.class.path"));
	}

	/**
	 * Create a new classpath.
	 * @param classpath The classpath to search.
	 */
	public WarClassFinder(String classpath) {
		this(classpath, false);
	}

	public WarClassFinder(String classpath, boolean isResourceFinder) {
		this.classpathStr = classpath;
		this.isResourceFinder = isResourceFinder;

		// Break down the classpath into its components
		this.classpath = StringUtils.splitCompletely(classpath, File.pathSeparator);
		// flags and zips run parallel to classpath; zips[i] is set only for components flagged ZIP
		// or WAR.
		int l = this.classpath.length;
		this.flags = new int[l];
		this.zips = new ZipFile[l];

		// Look through the classpath components and get info on them.
		for (int i = 0; i < l; i++) {
			// Replace the classpath component with the canonical path name. This
			// makes it easier to do String comparisons for safety query.
			File file = new File(this.classpath[i]);
			try {
				// The canonical path is stored even when the file does not exist. Any IOException
				// here, including a plain file that is not a readable zip, flags the component
				// NOT_EXIST so lookups skip it.
				this.classpath[i] = file.getCanonicalPath();
				if (!file.exists()) {
					this.flags[i] = NOT_EXIST;
				}
				else if (file.isDirectory()) {
					this.flags[i] = DIR;
				}
				else if (file.isFile()) {
					ZipFile zip = new ZipFile(file);
					zips[i] = zip;
					// The suffix test is case-sensitive, so "app.WAR" is searched as a plain ZIP
					// at its root.
					if (this.classpath[i].endsWith(".war")) {
						this.flags[i] = WAR;
					}
					else {
						this.flags[i] = ZIP;
					}
				}
			}
			catch (IOException e) {
				this.flags[i] = NOT_EXIST;
			}
		}
	}

	public String getClasspath() {
		return classpathStr;
	}

	public Source getClassSource(String classname) {
		// "com.x.Foo" becomes "com/x/Foo.class".
		return getSource(classname.replace('.','/')+".class", false);
	}

	public Source getSource(String name) {
		return getSource(name, false);
	}

	public Source getSource(String name, boolean secure) {
		char fchar = File.separatorChar; // switch slash
		String fname;
		ZipEntry ze;
		boolean canon = false;
		int j;

		final String slash = "/";

		fname = FilenameEncoder.resolveRelativeURIPath(name);

		// If the name starts with slash, it is an absolute URL and so we
		// remove the leading slash as elements in the classpath do not begin
		// with a slash
		if (fname.startsWith(slash))
			fname = fname.substring(1);

		/*
		 * If "secure" is true, the information is served to an http page or to an
		 * applet, and a file path sent through the request must not reach the
		 * WEB-INF and META-INF directories.
		 *
		 * We just load up the fname as upper-case and check for them if secure is true.
		 */
		if (secure) {
			// The test runs on an upper-cased copy, so "web-inf" is rejected too. It matches the
			// text anywhere in the path, not only as a leading directory.
			final String ufname = fname.toUpperCase();
			if ( (ufname.indexOf("WEB-INF") != -1) || (ufname.toUpperCase().indexOf("META-INF") != -1) )
				return null;
		}


		// Look for the source by checking each classpath component starting
		// with the components first, and working into the order. When found,
		// return it.
		for (j = 0; j < classpath.length; j++) {
			try {
				switch (flags[j]) {
				case ZIP:
					ze = zips[j].getEntry(fname);
					if (ze != null) {
						// The returned source reports the archive's modification time, not the
						// entry's own time.
						ze.setTime(new File(classpath[j]).lastModified());
						return new ZipSource(zips[j], ze);
					}
					break;
				case DIR:
					/*
					 * The path was already resolved by resolveRelativeURIPath(), e.g.
					 * "/jsp_servlet/./../weblogic.properties" becomes "/weblogic.properties".
					 * getSafeFile() additionally rejects paths that point outside of
					 * classpath[j].
					 */
					String s = fname.replace('/', fchar); // switch slashes to system fs
					File f;

					// Call getSafeFile() only if canonicalization hasn't been done.  It does canonicalization
					if (!canon) {
						if (HttpServer.isFilenameExcluded(s)) {
							return null;
						}
						try {
							f = FilenameEncoder.getSafeFile(classpath[j], s);
						}
						catch (FilenameEncoder.UnsafeFilenameException ufe) {
							return null;
						}
						canon = true;
					}
					else 
						f = new File(classpath[j], s);

					if (f.exists()) {
						return new FileSource(f);
					}
					break;
				case WAR:
					String ename2;
					// The WEB-INF/classes prefix is added after the secure check, so secure class
					// lookups inside a WAR are not rejected by it.
					if (!isResourceFinder) {
						// This IS a classfinder
						ename2 = new UnsyncStringBuffer("WEB-INF/classes").append('/').append(fname).toString();
						ze = zips[j].getEntry(ename2);
					} else {
						// This is a resourcefinder	
						ze = zips[j].getEntry(fname);
					}
					if (ze != null) {
						return new ZipSource(zips[j], ze);
					}
					break;
				}
			}
			catch (IOException e) {
				// try the next classpath component
			}
		}
		// Reached when no component holds the name; an IOException from one component only moves
		// the search on.
		return null;
	}
}
