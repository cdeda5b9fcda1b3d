package weblogic.ejb.ui.deployer;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.deployment.dd.DuplicateDescriptorException;
import weblogic.ejb.deployment.dd.EntityBeanDescriptor;
import weblogic.ejb.deployment.dd.SessionBeanDescriptor;
import weblogic.ejb.ui.common.BeanDescriptorAdapter;
import weblogic.ejb.ui.common.DebugManager;
import weblogic.ejb.ui.common.DeploymentUnitAdapter;
import weblogic.ejb.ui.common.EntityDescriptorAdapter;
import weblogic.ejb.ui.common.SessionDescriptorAdapter;
import weblogic.ejb.ui.common.Util;
import weblogic.ejb.ui.jarbuilder.AmbiguousException;
import weblogic.ejb.ui.jarbuilder.BeanEntry;
import weblogic.ejb.ui.jarbuilder.EJBJarSpec;
import weblogic.ejb.ui.jarbuilder.EJBJarSpecListener;
import weblogic.ejb.ui.jarbuilder.EJBSpec;
import weblogic.ejb.ui.jarbuilder.FileMap;
import weblogic.ejb.ui.jarbuilder.NoClassDefFoundException;
import weblogic.utils.classloaders.ClasspathClassLoader;
import weblogic.utils.classloaders.GenericClassLoader;
import weblogic.utils.jars.Manifest;
import weblogic.utils.jars.ManifestEntry;

public class ProviderProject extends AbstractEJBJarProject 
implements EJBJarSpecListener
{
    private static final boolean	debug = 
					DebugManager.get("ProviderProject.debug");

    private static final int BUF_SIZE = 4096;

    private static final String		PROJECT_ROOT_NAME = "provider-projects";

    final static String			FILE_SPEC_EXT = ".fs";

    private boolean			myInitializing = false;

    private Collection			myReProcessFiles;

    private Collection			myClassRoots;

    private EJBJarSpec			myJarSpec;

    private boolean			myClosing = false;

    private boolean			myXMLExists = false;


    public ProviderProject(DeployerFrame bosco, String name, 
					      EJBJarSpec info,
					      boolean isNew)
	throws IOException
    {
	super(bosco, name, null);

	if (debug) {
	    System.err.println("ProviderProject");
	    System.err.println("  name=" + name);
	    System.err.println("  newProject=" + isNew);
	    info.dump();
	}

	if (isNew) {
	    if (debug) {
		System.err.println("  home=" + home.getAbsolutePath());
		System.err.println("  destDir=" + destDir.getAbsolutePath());
	    }
	    
	    // A new project wipes its home directory and work area so that leftovers from an earlier
	    // project of the same name do not get into the jar.
	    Util.clearFiles(home);

	    //
	    // Clear out any compiled files unpacked from a jar file
	    // or otherwise copied to the work area.
	    //
	    String[]	dirEntries = destDir.list();
	    if (dirEntries != null) {
		int	i;
		String	dirEntryName;
		File	file;

		for (i = 0; i < dirEntries.length; i++) {
		    dirEntryName = dirEntries[i];

		    file = new File(destDir, dirEntryName);

		    if (debug) {
			System.err.println("  dirEntryName=" + dirEntryName);
		    }

		    if (dirEntryName.equals("META-INF")) {
			//
			// We want to preserve the directory, but clear
			// out anything that's been saved there before
			//
			Util.recursiveClear(file);
		    } else {
			//
			// Simply delete anything that corresponds to a
			// file unzipped or copied from a directory hierarchy
			//
			Util.recursiveDelete(file);
		    }
		}
	    }
	} else {
	    myXMLExists = true;
	}

	myJarSpec = info;

	DeploymentUnit	dd = myJarSpec.getDeploymentUnit();

	//
	// We're doing this under the assumption that we only handle
	// providers from here on out
	//
	GenericClassLoader	cl;	

	//
	// Set the classloader to our work area
	//
	cl = new ClasspathClassLoader(destDir.getPath());
	// With a null parent, only classes in the work area are visible, not the tool's own classpath.
	cl.setParent(null);

	dd.setClassLoader(cl);

        try {

	    // A NoClassDefFoundError from adapting the deployment unit is rethrown after optional
	    // tracing, so a partly built project fails construction.
	    setDeploymentUnitAdapter(new DeploymentUnitAdapter(dd));

        } catch (NoClassDefFoundError ele) {
            if(debug) ele.printStackTrace();
            throw ele;
        }

	// The listener is registered last, so no spec events reach the project before its adapter is
	// set.
	myJarSpec.addEJBJarSpecListener(this);
    }


    public EJBJarSpec getEJBJarSpec()
    {
	return myJarSpec;
    }


    public String getProjectRootName()
    {
	return PROJECT_ROOT_NAME;
    }


    public boolean testCanModify()
    {
	return true;
    }


    public void save()
	throws  IOException
    {
	if (debug) {
	    System.err.println("ProviderProject.save");
	}

        //
        // Make sure the META-INF directory exists before saving.
        //
        File metainf = new File (destDir,"META-INF");
        // A mkdirs failure is only reported; super.save() still runs.
        if ((!metainf.exists()) && (!metainf.mkdirs())) {
           System.err.println("********** Unable to create MEAT-INF directory \"" + metainf.getPath() + "\"");
        }
        super.save();

	myXMLExists = true;

	File		projFile = getEJBJarSpecFile();
	PrintWriter	out = null;

	try {
	    out = new PrintWriter(new FileOutputStream(projFile));
	    try {
		// The spec file layout is the jar entry path, then the project name, then one file path
		// per line.
		out.println(getEJBJarSpec().getJarEntry().getPath());
		out.println(getName());

		Collection			fileList = 
					    getEJBJarSpec().getAllFiles();
		Iterator			iter;

		if (fileList != null) {
		    for (iter = fileList.iterator(); iter.hasNext(); ) {
			out.println(((File)iter.next()).getPath());
		    }
		}
	    } catch (FileNotFoundException e) {
                e.printStackTrace();
	    }

	    // PrintWriter swallows write errors, so checkError is the only way a failed write shows
	    // up. That IOException is printed just below and passed on to the caller.
	    if (out.checkError()) {
		throw new IOException("Error writing file specifications");
	    }

	} catch (IOException e) {
	    e.printStackTrace();
	    throw e;
	}	finally {
	    if (out != null) {
		out.close();
	    }
	}
    }


    boolean xmlExists()
    {
	return myXMLExists;
    }


    public void close()
	throws  IOException
    {
	if (debug) {
	    System.err.println("ProviderProject.close");
	}

	// The flag is set for the duration of super.close() so that remove(), if reached from there,
	// keeps META-INF and the spec file. It is always cleared afterwards.
	myClosing = true;

	try {
	    //
	    // Remove all the compiled and copied class/resource files
	    // from the work area
	    //
	    super.close();
	} catch (IOException e) {
	    throw e;
	} finally {
	    myClosing = false;
	}
    }


    public void remove()
	throws  IOException
    {
	if (debug) {
	    System.err.println("ProviderProject.remove");
	    System.err.println("  myClosing=" + myClosing);
	}

	try {
	    //
	    // destDir is the working area, and since it contains folders
	    // in addition to individual files, we need to explicitely
	    // recursively delete any  files
	    //
	    String[]			dirEntries = destDir.list();
	    if (dirEntries != null) {
		int			i;
		String			dirEntryName;
		File			file;

		for (i = 0; i < dirEntries.length; i++) {
		    dirEntryName = dirEntries[i];

		    file = new File(destDir, dirEntryName);

		    if (debug) {
			System.err.println("  dirEntryName=" + dirEntryName);
			System.err.println("  file.absolutePath=" + 
					   file.getAbsolutePath());
		    }

		    // While closing, the saved descriptor in META-INF and the project's spec file survive.
		    // Any other remove deletes everything in the work area.
		    if (myClosing) {
			//
			// Closing the project, overwriting the existing
			// provider XML
			//
			if (dirEntryName.equals("META-INF") ||
			    file.getAbsolutePath().equals(
				getEJBJarSpecFile().getAbsolutePath())) {
			    ;//do nothing
			} else {
			    Util.recursiveDelete(file);
			}
		    } else {
			//
			// Delete the project file itself
			//
			Util.recursiveDelete(file);
		    }
		}
	    }
	} catch (IOException e) {
	    if (debug) {
		e.printStackTrace();
	    }
	    throw e;
	}
    }


    /*
     * Assumes: deploymentUnitAdapter has been initialized, so we looking
     * for bean classes will succeed
     */
    private void populateTempDir()
	throws  IOException,
		ClassNotFoundException
    {
	if (debug) {
	    System.err.println("ProviderProject.populateTempDir");
	}

	myClassRoots = new ArrayList();

	myReProcessFiles = new ArrayList();

	Collection		fileList = myJarSpec.getAllFiles();
	Iterator		iter;

	if (fileList != null) {
	    for (iter = fileList.iterator(); iter.hasNext(); ) {
		populateTempDir((File)iter.next());
	    }
	}

	File				file;
	String				classRoot;

	// This second pass is needed because class roots are only learned while class files are
	// processed, and a resource may have been visited before the class that revealed its root.
	for (iter = myReProcessFiles.iterator(); iter.hasNext(); ) {
	    file = (File)iter.next();

	    //
	    // Try processing the remaining files, again
	    //
	    classRoot = getRelativeClassRoot(file);
		
	    if (classRoot != null) {
		//
		// Copy the file to the appropriate relative location
		//
		copyFile(file,
			 file.getPath().substring(classRoot.length()));

		iter.remove();
	    }
	}

	// Anything still left here fell under no known root. It is reported and skipped, not copied.
	for (iter = myReProcessFiles.iterator(); iter.hasNext(); ) {
	    file = (File)iter.next();
		
	    System.err.println("  Could not place file \"" +
			       file.getAbsolutePath() +
			       "\" at relative location in jar file.");
	}
    }


    private void populateTempDir(File file)
	throws  ClassNotFoundException,
		IOException
    {
	if (debug) {
	    System.err.println("ProviderProject.populateTempDir");
	    System.err.println("  file=" + file.getPath());
	}

	if (file.isDirectory()) {
	    String[]	dirEntries = file.list();
	    if (dirEntries != null) {
		int	i;
		File	f;

		for (i = 0; i < dirEntries.length; i++) {
		    f = new File(file, dirEntries[i]);

		    populateTempDir(f);
		}
	    }

	    return;
	}

	String			filePath = file.getPath();

	// String is immutable and the returned value is discarded, so filePath keeps platform
	// separators; the later substring and lastIndexOf offsets are computed on that same
	// unconverted path.
	filePath.replace(File.separatorChar, '/');


	String				classRoot;

	classRoot = getRelativeClassRoot(file);

	if (classRoot != null) {
	    //
	    // Copy the file to the appropriate relative location
	    //
	    copyFile(file, filePath.substring(classRoot.length()));

	    return;
	}

	if (filePath.endsWith(".class")) {

	    //
	    // Snip off the .class extension
	    //
	    String origFilePath = filePath.substring(0,filePath.length()-6);
	    String		classPath = origFilePath;
	    String		className;

	    className = classPath;

	    int				i;

	    className = className.replace(File.separatorChar, '.');
	    className = className.replace('/', '.');

	    // Start at the first dot and walk left over identifier characters to find where the
	    // trailing class-name run begins. Example: "c:\work\com\acme\Foo" becomes
	    // "c:.work.com.acme.Foo"; walking left from the ':' stops there, and the name is cut to
	    // "work.com.acme.Foo".
	    i = className.indexOf('.');

	    while (i-- > 0) {
		if (Character.isJavaIdentifierPart(className.charAt(i))) {
		    continue;
		}

		// The loop stopped on a non-identifier character; step past it, and past a following dot,
		// so the name never starts with a separator.
		if (className.charAt(++i) == '.') {
		    i++;
		}

		className = className.substring(i);
		break;
	    }

	    if (debug) {
		System.err.println("  class name=" + className);
	    }

	    //
	    // Try to load the class.  But don't let a NoClassDefFoundError
	    // deter us from using the class name we think we have.
	    //
	    while(true) {
		try {
		    Class.forName(className);
		} catch (ClassNotFoundException e) {
		    i = className.indexOf('.');

		    if (i >= 0) {
			className = className.substring(i + 1);

			continue;
		    }

		    throw new ClassNotFoundException(
					 "Cannot load class from file " +
					 filePath);
		} catch (NoClassDefFoundError ndf) {
                    if(debug) {
                        System.err.println("************  NoClassDefFoundError  ***********");
                        ndf.printStackTrace();
                    }
		} catch (IllegalArgumentException iae) {
		    iae.printStackTrace();
		    continue;
		}

		break;
	    }

	    //
	    // Use the FQ classPathClassName to find the right location to
	    // paste the class file
	    //
	    classPath = classPath.replace(File.separatorChar, '.');

	    classPath = classPath.replace('/', '.');

	    // The offset is taken in the dotted string, but it is applied to origFilePath, which has
	    // the same length and layout. This gives the directory prefix that sits above the package
	    // root.
	    i = classPath.lastIndexOf(className);

	    //
	    // Add the class root to the list of known root locations
	    //
	    cacheClassRoot(origFilePath.substring(0, i));

	    //
	    // Copy the file to the appropriate relative location
	    //
	    copyFile(file, 
		     className.replace('.', '/') + ".class");

	    return;
	}

	//
	// Throw this one into the hat to be re-processed
	//
	myReProcessFiles.add(file);
    }


    /**
     * Returns the first cached root that prefixes the file's '/'-separated path, or null when
     * there is none. The match is a plain string prefix, so the order of roots matters when one
     * root contains another.
     */
    private String getRelativeClassRoot(File file)
    {
	String		classRoot = null;
	String		filePath;
	Iterator	i;
	String		rootLocation;

	filePath = file.getPath().replace(File.separatorChar, '/');

	for (i = myClassRoots.iterator(); i.hasNext(); ) {
	    rootLocation = (String) i.next();

	    if (filePath.startsWith(rootLocation)) {
		classRoot = rootLocation;

		break;
	    }
	}

	return classRoot;
    }


    private void copyFile(File file, String relPath)
	throws IOException
    {
	if (debug) {
	    System.err.println("ProviderProject.copyFile");
	    System.err.println("  file=" + file.getPath());
	    System.err.println("  relPath=" + relPath);
	}

	File			outFile = new File(destDir, relPath);
	String			outFilePath = outFile.getPath();

	String			outFileDirName;

	outFilePath = outFilePath.replace(File.separatorChar, '/');
	// relPath must contain a separator once joined to destDir. A file straight under destDir still
	// has the destDir separator, so lastIndexOf does not return -1 here.
	outFileDirName = outFilePath.substring(0, outFilePath.lastIndexOf('/'));
	outFileDirName = outFileDirName.replace('/', File.separatorChar);

	if (debug) {
	    System.err.println("  outFileDirName=" + outFileDirName);
	}

	//
	// Make sure the output directory is in place
	//
	File		outFileDir = new File(outFileDirName);

	outFileDir.mkdirs();

	//
	// Copy the file data
	//
	FileInputStream		in = new FileInputStream(file);
	FileOutputStream	out = new FileOutputStream(outFile);

	//
	// Copy through a fixed-size buffer
	//
	byte[]			buf = new byte[BUF_SIZE];
	int			n;

	// read returns -1 at end of stream, and 0 only for an empty buffer, so testing > 0 ends the
	// copy.
	while((n = in.read(buf)) > 0) {
	    out.write(buf, 0, n);
	}

	// The streams are not closed if read or write throws.
	in.close();

	out.close();
    }


    private void cacheClassRoot(String classRootName)
    {		
	if (debug) {
	    System.err.println("ProviderProject.cacheClassRoot"); 
	    System.err.println("  classRootName=" + classRootName);
	}

	// A linear contains keeps roots unique, so a repeated prefix does not change the first-match
	// order in getRelativeClassRoot.
	if ( myClassRoots.contains(classRootName)) {
	    return;
	}

	if (debug) {
	    System.err.println("  adding \"" + classRootName + 
					"\" to class roots");
	}

	myClassRoots.add(classRootName);
    }


    protected Manifest getManifest()
	throws IOException
    {
	if (debug) {
	    System.err.println("ProviderProject.getManifest");
	}

	Manifest	manifest = new Manifest();

	Hashtable	files = new Hashtable();

	Util.gatherFiles(destDir, files);

	for (Enumeration e = files.keys() ; e.hasMoreElements() ;) {
	    String	filePath = (String)e.nextElement();
	    File	file;

	    if (debug) {
		System.err.println("  manifestEntry.filePath=" + filePath);
	    }

	    // MANIFEST.MF is left out so the manifest does not list itself.
	    if (! filePath.endsWith("MANIFEST.MF")) {
		file = (File)files.get(filePath);

		manifest.addEntry(new ManifestEntry(destDir, file));
	    }
	}

	return manifest;
    }


    File getEJBJarSpecFile()
    {
	if (debug) {
	    System.err.println("ProviderProject.getEJBJarSpecFile");
	}

	File		projFile;
	String		fileName;

	fileName = getName() + FILE_SPEC_EXT;

	projFile = new File(home, fileName);

	if (debug) {
	    System.err.println("  projFile.absolutePath=" + 
					projFile.getAbsolutePath());
	}

	return projFile;
    }


    void setInitializing(boolean value)
    {
	myInitializing = value;
    }


    public void newFileSet(Collection newList)
	throws  ClassNotFoundException,
		FileNotFoundException
    {
	if (debug) {
	    System.err.println("ProviderProject.newFileSet");
	}
	myJarSpec.newFileList(newList);
    }


    public void beanAdded(EJBJarSpec jarSpec, EJBSpec beanSpec)
    {
	if (debug) {
	    System.err.println("ProviderProject.beanAdded");
	    beanSpec.dump("  beanSpec:");
	}

	// While initializing, the tree is only being sized, so adapter creation and change events are
	// skipped.
	if (myInitializing) {
	    //
	    // We're simply trying to size the bean tree to conform to
	    // the bean jar specification, so do nothing for efficiency's
	    // sake
	    //
	    return;
	}

	DeploymentUnitAdapter	duA = getDeploymentUnitAdapter();

	if (debug) {
	    System.err.println("  Bean adapters before adding new bean:");

	    BeanDescriptorAdapter	beanAdapter;

	    for (Iterator iter = duA.getAllBeanDescriptorAdapters().iterator();
		 iter.hasNext(); ) {
		beanAdapter = (BeanDescriptorAdapter) iter.next();

		System.err.println("    beanAdapter.beanClassName=" + 
				   beanAdapter.getBeanClassName());
		System.err.println("    beanAdapter.ejbName=" +
				   beanAdapter.getEJBName());
	    }
	}

	//
	// Add the bean to the adapter
	//
	BeanDescriptorAdapter	beanAdapter;
	BeanEntry		be = beanSpec.getBeanEntry();
	String			ejbName = be.getEJBName();
	int			i = 0;

	//
	// Retry with a numbered EJB name until it no longer collides
	// with an existing bean
	//
	while (true) {
	    BeanDescriptor bd = beanSpec.getDD();
	    try {
		if (bd instanceof EntityBeanDescriptor) {
		    beanAdapter = new EntityDescriptorAdapter(
						(EntityBeanDescriptor) bd);
		} else {
		    beanAdapter = new SessionDescriptorAdapter(
						(SessionBeanDescriptor) bd);
		}

		duA.addBeanDescriptorAdapter(beanAdapter);

		break;
	    } catch (DuplicateDescriptorException dde) {
		be.setEJBName(ejbName + "_" + ++i);
	    }
	}


       if (debug) {
            System.err.println("  Bean adapters after adding new bean:");

            for (Iterator iter = duA.getAllBeanDescriptorAdapters().iterator();
                 iter.hasNext(); ) {
                beanAdapter = (BeanDescriptorAdapter) iter.next();

                System.err.println("    beanAdapter.beanClassName=" + 
                                   beanAdapter.getBeanClassName());
                System.err.println("    beanAdapter.ejbName=" +
                                   beanAdapter.getEJBName());
            }
        }

	firePropertyChange("beans", null, null);
	setModified(true);
    }


    public void beanRemoved(EJBJarSpec jarSpec,
			    String beanClassName)
    {
	if (debug) {
	    System.err.println("ProviderProject.beanRemoved");
	    System.err.println("  beanClassName=" + beanClassName);
	    System.err.println("  jarSpec:");

	    jarSpec.dump();
	}

	DeploymentUnitAdapter	duA = getDeploymentUnitAdapter();

	Collection		beanAdapters = 
					duA.getAllBeanDescriptorAdapters();

	BeanDescriptorAdapter	beanAdapter;
	String			ejbName = null;

	if (debug) {
	    for (Iterator iter = beanAdapters.iterator(); iter.hasNext(); ) {
		beanAdapter = (BeanDescriptorAdapter) iter.next();

		System.err.println("  beanAdapter.beanClassName=" + 
				   beanAdapter.getBeanClassName());
		System.err.println("  beanAdapter.ejbName=" +
				   beanAdapter.getEJBName());
	    }
	}

	 for (Iterator iter = beanAdapters.iterator(); iter.hasNext(); ) {
	     beanAdapter = (BeanDescriptorAdapter) iter.next();

	     // Only the first adapter with a matching bean class is removed. If none matches, an
	     // assertion error is thrown.
	     if (beanAdapter.getBeanClassName().equals(beanClassName)) {
		 ejbName = beanAdapter.getEJBName();

		 break;
	     }
	 }

	 if (ejbName != null) {
	     //
	     // Remove the bean from the adapter
	     //
	     duA.removeBeanDescriptorAdapter(ejbName);
	 } else {
	     //
	     // Not sure how this could happen by now, we're referring
	     // the beans in our tree?
	     //
	     throw new weblogic.utils.AssertionError(
				"No adapter found trying to remove bean " +
				beanClassName);
	 }

	//
	// Issue a "beans" property change event
	//
	firePropertyChange("beans", null, null);

	//
	// Tell the project that it's been modified
	//
	setModified(true);
    }


    public void fileSetChanged(EJBJarSpec info,
			       Collection filesAdded,
			       Collection filesRemoved)
    {
	if (debug) {
	    System.err.println("ProviderProject.fileSetChanged");

	    if (filesAdded != null) {
		Iterator iter;

		System.err.println("  filesAdded:");

		for (iter = filesAdded.iterator(); iter.hasNext(); ) {
		    System.err.println("    " + iter.next());
		}	
	    }

	    if (filesRemoved != null) {
		Iterator iter;

		System.err.println("  filesRemoved:");

		for (iter = filesRemoved.iterator(); iter.hasNext(); ) {
		    System.err.println("    " + iter.next());
		}	
	    }
	}

	Iterator			iter;
	FileMap				fileMap;
	File				file;
	String				relPath;

	// Copy and delete failures are printed per file and do not stop the remaining files or the
	// reload.
	if (filesAdded != null) {
	    for (iter = filesAdded.iterator(); iter.hasNext(); ) {
		fileMap = (FileMap) iter.next();

		file = fileMap.getFile();
		relPath = fileMap.getRelativePath();

		try {
		    copyFile(file, relPath);

		    if (debug) {
			System.err.println("  copied to " + getName() + 
						" work area: " + file.getPath());
		    }
		} catch (IOException e) {
		    //
                    // Barf to the user - we're definitely having disk problems
		    //
		    e.printStackTrace();
		}
	    }
	}

	if (filesRemoved != null) {
	    for (iter = filesRemoved.iterator(); iter.hasNext(); ) {
		fileMap = (FileMap) iter.next();

		relPath = fileMap.getRelativePath();

		file = new File(destDir, relPath);

		if (file.delete()) {

		    if (debug) {
			System.err.println("  deleted from " + getName() + 
						" work area: " + file.getPath());
		    }
		} else {
		    //
		    // Barf to the user - we're definitely having disk
		    // problems
		    //
		    (new IOException("Unable to delete file " +
				     file.getPath())).printStackTrace();
		}
	    }
	}

	//
	// Set the classloader to our work area
	//

	ClasspathClassLoader	cl;	

	// A fresh loader is built after the copies and deletes, so it sees the updated work area and
	// not classes cached by the previous loader.
	cl = new ClasspathClassLoader(destDir.getPath());
	cl.setParent(null);

	//
	// Copy in the new classloader
	//
	getDeploymentUnitAdapter().getDeploymentUnit().setClassLoader(cl);

	//
	// Finally, reload the jar spec's files through the new classloader
	//
	try {
	    info.loadFiles(cl);
	} catch (NoClassDefFoundException e) {
	    //
	    // We can't be sure that we've got all the classes we need, yet
	    // Just go with whatever we've got
	    //
	    if (debug) {
		e.printStackTrace();
	    }
	} catch (ClassNotFoundException e) {
	    //
	    // We've got no idea where this class is
	    //
	    if (debug) {
		e.printStackTrace();
	    }

	    // Only a ClassNotFoundException is passed on to the project node. Missing dependencies and
	    // ambiguous homes are accepted silently.
	    missingClass(e.getMessage());
	} catch (AmbiguousException e) {
	    //
	    // Just go on and hope for the best.  What else can we do?
	    //
	    if (debug) {
		e.printStackTrace();
	    }
	}

	//
	// Tell the project that it's been modified
	//
	firePropertyChange("fileSet", null, null);
	setModified(true);
    }


    public String resolveHome(EJBJarSpec info, String beanClassName,
				   Collection possibleHomes)
    {
	if (debug) {
	    Iterator	i;

	    System.err.println("ProviderProject.resolveHome");
	    System.err.println("  beanClassName=" + beanClassName);
	    System.err.println("  possibleHomes:");
	    for (i = possibleHomes.iterator(); i.hasNext(); ) {
		System.err.println("    " + i.next());
	    }
	}

	String			beanHome = null;

	ProviderProjectNode	node;

	// The project node for this project is expected to be a ProviderProjectNode; otherwise the
	// cast fails.
	node = (ProviderProjectNode)deployerFrame.getProjectNode(this);

	beanHome = node.resolveHome(info, beanClassName, possibleHomes);

	if (debug) {
	    System.err.println("  beanHome=" + beanHome);
	}

	return beanHome;
    }


    private void missingClass(String missingClassName)
    {
	if (debug) {
	    System.err.println("ProviderProject.missingClass");
	    System.err.println("  missingClassName=" + missingClassName);
	}

	ProviderProjectNode	node;

	node = (ProviderProjectNode)deployerFrame.getProjectNode(this);

	node.missingClass(missingClassName);
    }
}
