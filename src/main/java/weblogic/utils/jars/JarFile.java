package weblogic.utils.jars;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Reads a jar's manifest into tables keyed by entry name and rewrites or builds archives from it.
 * Manifest and entry data live only in transient fields.
 */
public class JarFile {
  /**
   * A flag to close the stream after it has been copied
   */
  public final static boolean CLOSE_STREAM = true;

  /**
   * A flag not to close the stream after it has been copied
   */
  public final static boolean DONT_CLOSE_STREAM = false;

  /**
   * Maps entry name to its attribute table; toString writes only values that are tables.
   */
  private transient Hashtable manifest;
  private transient Hashtable manifestAttributes;
  /**
   * Entry names in the order their "Name" lines appeared, which sets the write order in the
   * manifest constructor.
   */
  private transient Vector manifestEntries;
  private transient ZipFile jarFile;
  /**
   * Entry name to source File for entries added through addEntry; stays null until the first add.
   */
  private transient Hashtable newEntries;

  public JarFile(File zipName) throws IOException, ZipException {
    jarFile = new ZipFile(zipName);
    readManifest();
  }

  /**
   * Recurses depth first, so a directory is deleted only after its contents have been added and
   * deleted; delete fails quietly on a directory that is not empty.
   */
  private static void addDir(File basedir, 
                             File dir,
                             ZipOutputStream zos, 
                             boolean deleteDirs) 
    throws IOException, FileNotFoundException {
    String dirStr = dir.getAbsolutePath();
    String baseDir = basedir.getAbsolutePath();
    
    String sep = System.getProperty("file.separator");
    
    if (!dirStr.endsWith(sep))
      dirStr += sep;
    
    if (!baseDir.endsWith(sep))
      baseDir += sep;
    
    int lo = baseDir.length();
    
    // list() returns null for an unreadable directory, and the loop would then throw a
    // NullPointerException.
    String[] filenames = dir.list();
    
    for (int i = 0; i < filenames.length; i++) {
      File f = new File(dirStr + filenames[i]);
      if (f.isDirectory()) {
        addDir(basedir, f, zos, deleteDirs);
      } else {
        addFile(basedir, f, zos, deleteDirs);
      }
    }
    
    if (deleteDirs)
      dir.delete();
  }
  
  static void addFile(File basedir, 
                      File file,
                      ZipOutputStream zos, 
                      boolean deleteFiles) 
    throws IOException {
    String baseDir = basedir.getAbsolutePath();
    String sep = System.getProperty("file.separator");
    if (!baseDir.endsWith(sep))
      baseDir += sep;
    // Entry names are the absolute path minus the base prefix, e.g. base "/a/" and file
    // "/a/b/c.txt" give "b/c.txt"; the file must lie under basedir or substring goes wrong.
    int lo = baseDir.length();
    
    String fileStr = file.getAbsolutePath();
    String trimmedName = fileStr.substring(lo);
    
    // Zip entry names always use '/', whatever the platform separator.
    ZipEntry entry = new ZipEntry(trimmedName.replace(File.separatorChar, 
                                                '/'));
    FileInputStream is;
    try {
      is = new FileInputStream(file); 
    } catch (FileNotFoundException fnfe) {
      fnfe.printStackTrace();
      throw fnfe;
    }
    
    entry.setMethod(ZipEntry.DEFLATED);
    zos.putNextEntry(entry);
    copyBytes(is, zos); // Copy the file
    zos.closeEntry();

    // The input is left open if copying throws.
    is.close();

    // Deletion happens only after the entry has been written and closed.
    if (deleteFiles)
      file.delete();
  }
  
  static void add(File basedir, 
                  File file,
                  ZipOutputStream zos, 
                  boolean deleteFiles) 
    throws IOException {
    if (file.isDirectory()) {
      addDir(basedir, file, zos, deleteFiles);
    } else {
      addFile(basedir, file, zos, deleteFiles);
    }
  }

  public static void create(File basedir, 
                            File zipName,
                            boolean deleteFiles) 
    throws IOException, ZipException { 
    if (!basedir.isDirectory())
      throw new java.io.FileNotFoundException("Not a directory");

    ZipOutputStream zos = 
      new ZipOutputStream(new java.io.FileOutputStream(zipName));
    
    // The base directory is its own root, so its entries have no leading directory name.
    addDir(basedir, basedir, zos, deleteFiles);
    
    zos.close();
  }
  
  static void create(File basedir, 
                     File zipName, 
                     File[] files, 
                     boolean deleteFiles) 
    throws IOException {
    ZipOutputStream zos = 
      new ZipOutputStream(new java.io.FileOutputStream(zipName));

    for (int i = 0; i < files.length; i++) {
      add(basedir, files[i], zos, deleteFiles);
    }

    zos.close();
  }

  /**
   * Create an archive from a Manifest file
   *
   * @param manifestFile The name of the manifest file you wish to use
   * @param archiveName The name of the archive you wish to create
   */
  public JarFile(File manifestFile, File archiveName) 
    throws IOException, ZipException {
    
    // Parses the manifest first so manifestEntries and manifest are filled before any entry is
    // queued.
    readManifest(new FileInputStream(manifestFile));

    Enumeration e = manifestEntries.elements();
    while (e.hasMoreElements()) {
      String entry = (String)e.nextElement();
      Hashtable attrib = (Hashtable)manifest.get(entry);
      // Each manifest entry name is also read as a relative file path, so the working directory
      // must hold those files.
      addEntry(entry, new File(entry), attrib);
    }

    ZipEntry ze = new ZipEntry("META-INF/MANIFEST.MF");
    ZipOutputStream zos = 
      new ZipOutputStream(new java.io.FileOutputStream(archiveName));

    // Copy the manifest as-is, without parsing
    zos.putNextEntry(ze);
    FileInputStream mfs = new FileInputStream(manifestFile);
    copyBytes(mfs, zos);
    zos.closeEntry();
    mfs.close();

    // A null written-table means no duplicate check; a name repeated in the manifest is added
    // twice and the zip stream rejects it.
    write(manifestEntries.elements(), newEntries, null, zos);

    zos.close();
  }

  public Hashtable getManifest() {
    return manifest;
  }

  public ZipEntry getEntry(String name) {
    return jarFile.getEntry(name);
  }

  public ZipFile getZipFile() {
    return jarFile;
  }

  /**
   * Returns null when the entry is absent, and turns read failures into FileNotFoundException.
   */
  public java.io.InputStream getEntryStream(String name) 
    throws FileNotFoundException {
    try {
      name = name.replace(File.separatorChar, '/');
      ZipEntry ze = jarFile.getEntry(name);
      if (ze == null) 
        return null;
      InputStream is = jarFile.getInputStream(ze);
      return is;
    } catch (IOException e) {
      throw new FileNotFoundException(name + " not read");
    }
  }

  public java.util.Enumeration getEntries() {
    return jarFile.entries();
  }

  /**
   * Writes the manifest, all entries of the archive and any added entries
   * to zipName.
   */
  public void write(File zipName) throws IOException, ZipException {
    ZipEntry ze = new ZipEntry("META-INF/MANIFEST.MF");
    ZipOutputStream zos = 
      new ZipOutputStream(new FileOutputStream(zipName));
    
    zos.putNextEntry(ze);
    

    // The PrintStream is flushed, not closed, since closing it would close the zip stream.
    PrintStream ps = new PrintStream(zos);  
    // The manifest is rebuilt from the parsed tables, so line order and unparsed lines are not
    // kept.
    ps.println(this.toString());
    ps.flush();
    zos.closeEntry();

    Hashtable writtenEntries = new Hashtable();
    // The manifest has already been written
    writtenEntries.put("META-INF/MANIFEST.MF", "");

    // The old manifest is skipped through writtenEntries; the rest are recompressed with DEFLATED
    // whatever their old method.
    for (Enumeration e = jarFile.entries(); e.hasMoreElements(); ) {
      ZipEntry entry = (ZipEntry)e.nextElement(); 

      // If it's already been written, skip it
      if (writtenEntries.get(entry.getName()) != null)
        continue;

      ze = new ZipEntry(entry.getName());
      ze.setMethod(ZipEntry.DEFLATED);
      zos.putNextEntry(ze);

      zipEntryToOutputStream(entry, zos, DONT_CLOSE_STREAM);
      zos.closeEntry();
      writtenEntries.put(entry.getName(), "");
    }

    // Include the "new" added entries, if any
    if (newEntries != null)
      write(newEntries.keys(), newEntries, writtenEntries, zos);

    zos.close();
  }

  public void extract(String dir) throws IOException, ZipException {     
    // The canonical base ends with a separator so "/out" does not match "/outside/...".
    String basePath = 
      new File(dir + System.getProperty("file.separator")).getCanonicalPath();
    if (!basePath.endsWith(File.separator))
      basePath += File.separator;
    for (Enumeration e = jarFile.entries(); e.hasMoreElements(); ) {
      ZipEntry entry = (ZipEntry)e.nextElement();
      String filename = entry.getName().replace('/', File.separatorChar);
       
      String tmpDir = 
        dir + System.getProperty("file.separator") + filename; 
      String name = tmpDir.substring(tmpDir.lastIndexOf(File.separatorChar) + 1);

      String dirName = tmpDir.substring(0, tmpDir.lastIndexOf(File.separatorChar));

      // Names ending in a separator are directory entries; they are skipped and their directories
      // made when a file needs them.
      if (name == null || name.equals("")) 
        continue;

      // Refuses entries whose canonical path leaves the target directory, such as names with
      // "../".
      if (!new File(tmpDir).getCanonicalPath().startsWith(basePath))
        throw new IOException("Entry " + entry.getName() + 
                              " is outside of directory " + dir);

      File dirFile = new File(dirName);
      if (!dirFile.exists()) {
        boolean success = dirFile.mkdirs();
        if (!success)
          throw new IOException("Couldn't make directories for " + dirFile);
      }
      
      FileOutputStream fos = new FileOutputStream(tmpDir);
      // The flag is passed on, but zipEntryToOutputStream always closes its own input stream.
      boolean closeStream = e.hasMoreElements() ? DONT_CLOSE_STREAM : CLOSE_STREAM;
      zipEntryToOutputStream(entry, fos, closeStream);
      fos.close();
    } 
  }

  /**
   * Write the new added entries to disk if they have not been copied already
   *
   * @param e Enumeration of entry names to copy
   * @param fileList Hashtable of entry name->File
   * @param writtenEntries table of what has been copied so that we do not do it twice
   * @param zos the ZipOutputStream to work on
   */

  public void write(Enumeration e, Hashtable fileList, 
                    Hashtable writtenEntries, ZipOutputStream zos)  
    throws IOException, ZipException {
    while (e.hasMoreElements()) {
      String name = (String) e.nextElement();
      
      // Names already written are skipped and then recorded, so one table can guard several calls.
      if (writtenEntries != null && 
          writtenEntries.get(name) != null)
        continue;
      
      // A name without a File in fileList gives a null File and FileInputStream throws.
      File f = (File)fileList.get(name);
      FileInputStream is = new FileInputStream(f);
      ZipEntry ze = new ZipEntry(name);
      ze.setMethod(ZipEntry.DEFLATED);
      zos.putNextEntry(ze);
      copyBytes(is, zos);
      is.close();
      zos.closeEntry();
      if (writtenEntries != null)
        writtenEntries.put(name, "");
    }
  }
  
  private static void copyBytes(FileInputStream is, OutputStream os) 
    throws IOException {
    byte b[] = new byte[512];
    int i = 0;
    while ((i = is.read(b, 0, 512)) != -1)
      os.write(b, 0, i);
  }

  void zipEntryToOutputStream(ZipEntry ze, 
                              OutputStream outStream,
                              boolean closeInputStream) 
    throws IOException {
    byte b[] = new byte[512];
    int i;
    // getSize returns -1 when unknown, which copies nothing; sizes above Integer.MAX_VALUE
    // overflow in the cast.
    int needToRead = (int)ze.getSize();

    InputStream inStream = jarFile.getInputStream(ze);

    try {
      // Reads at most the declared size, so trailing data past it is never copied.
      while (needToRead > 0 && 
             (i = inStream.read(b, 0, Math.min(needToRead, 512))) != -1) {
        outStream.write(b, 0, i);
        needToRead -= i;
      }
    } catch (EOFException eof) {
      // An EOFException is tolerated once the whole entry has been read
      if (needToRead != 0) {
        throw eof;
      }
    }
    inStream.close();
  }
  
  /**
   * When adding entries to the JAR, add the entry name and its
   * corresponding File together, since the list may contain duplicate
   * file names such as myFiles/a.out and myDirs/a.out.
   */

  public void addEntry(String aEntryName, File aFile, Hashtable manifest) {
    // Created lazily; write(File) checks for null before writing added entries.
    if (newEntries == null) 
      newEntries = new Hashtable();
	
    newEntries.put(aEntryName, aFile);

    // this.manifest is null when the manifest constructor has not run yet, and this put then
    // throws.
    if (manifest != null) 
      this.manifest.put(aEntryName, manifest);
  }

  /**
   * The string representation of the Manifest for the jar
   */

  public String toString() {
    StringBuffer sb = new StringBuffer();

    if (manifest == null)
      return "[No Manifest]";

    // Global attributes form the main section, which a blank line ends.
    if (manifestAttributes != null) {
      for (Enumeration global = manifestAttributes.keys(); 
           global.hasMoreElements(); ) {
        String key = (String)global.nextElement();
        sb.append(key).append(": ").append(manifestAttributes.get(key)).
          append("\n");
      }
      sb.append("\n");
    }

    for (Enumeration e = manifest.keys(); e.hasMoreElements(); ) {
      String name = (String) e.nextElement();
      Object o = manifest.get(name);
      if ((o instanceof Hashtable)) {
        Hashtable attributes = (Hashtable)o;
        // Never true once instanceof has passed.
        if (attributes == null)
          continue;

        // The "name" key holds the entry name written as "Name:", and is skipped among the other
        // attributes.
        String pkg = (String) attributes.get("name");
        sb.append("Name: ").append(pkg).append("\n");
        for (Enumeration attributeKeys = attributes.keys();
             attributeKeys.hasMoreElements();) {
          String attributeName = (String) attributeKeys.nextElement();
          if (attributeName.equals("name")) 
            continue;
          sb.append(attributeName).append(": ").append(attributes.get(attributeName)).append("\n");
        }
      }
      sb.append("\n");
    }
    
    return sb.toString();
  }

  private void readManifest() throws IOException, ZipException {
    ZipEntry ze = getEntry("META-INF/MANIFEST.MF");
    if (ze == null)
      throw new ZipException("Manifest file not found in JAR");

    readManifest(jarFile.getInputStream(ze));
  }

  private void readManifest(InputStream is) throws IOException, ZipException {
    BufferedReader in = new BufferedReader(new InputStreamReader(is));
    manifest = new Hashtable();
    manifestEntries = new Vector();

    // The manifest entry being read; null while the main section is read
    Hashtable mi = null;
             
    String name = "name";
    String buf = null;
    String lastKey = null;
     
    // Running count of the bytes read
    int chunkCount = 0;

    while (true) {
      try {
        buf = in.readLine();
        if (buf == null)
          break;
        // Counts two bytes per line for CR LF; the total is not used afterwards.
        chunkCount += buf.length()+2;
      } catch (EOFException eof) {
        // A different EOFException falls through with buf holding the last line, so that line is
        // handled again; a null message throws NullPointerException.
        if (eof.getMessage().equals("Unexpected end of ZLIB input stream")) {
          // Tolerated when it happens after the last line
          if (buf != null && buf.length() != 0)
            throw eof;
          break;
        }
      }

      if (buf.startsWith(" ") && lastKey != null) {
        // A line starting with a space continues the value of the previous attribute
        Hashtable t = (mi == null) ? manifestAttributes : mi;
        String old = (String)t.get(lastKey);
        String joined = old + buf.substring(1);
        t.put(lastKey, joined);
        if (lastKey.equals(name)) {
          manifest.remove(old);
          manifest.put(joined, mi);
          manifestEntries.setElementAt(joined, manifestEntries.size() - 1);
        }
        continue;
      }

      int i = buf.indexOf(":");
     
      // Apart from continuation lines, a line without a colon, even a blank one, starts a new
      // section; a line with a colon before any "Name" keeps filling the current section.
      if (i == -1) {
        // It's a new manifest entry 
        mi = new Hashtable();
        lastKey = null;
      } else {
        // It's a manifest attribute
        String key = buf.substring(0, i).toLowerCase();
        String value = buf.substring(i+1).trim();
            
        if (key.equals(name)) {
          if (mi == null)
            mi = new Hashtable();
          // The table is stored when its name line is read; later attributes still go into the
          // same object.
          manifest.put(value, mi);
          manifestEntries.addElement(value);
          key = name;
        }
        if (mi == null) {
          if (manifestAttributes == null)
              manifestAttributes = new Hashtable();
          manifestAttributes.put(key, value);
        } else {
          mi.put(key, value);
        }
        lastKey = key;
      }
    }

    in.close();
  }

  /**
   * Close the stream on the archive
   */

  public void close() {
    try {
      jarFile.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
    
  /**
   * Closes the archive if the caller has not; close reports errors but does not throw them.
   */
  protected void finalize()  throws IOException {
    if (jarFile != null) {
      close();
    }
  }

  /**
   * Main application
   * @param args list of all the arguments
   */
  public static void main(String args[]) throws IOException, ZipException{
    switch (args.length) {
    case 1:
      // One argument opens a jar and reads its manifest; two build an archive from a manifest
      // file.
      new JarFile(new File(args[0]));
      break;
    case 2:
      new JarFile(new File(args[0]), new File(args[1]));
      break;
    default:
      System.out.println("usage: JarFile [manifest] JarFile");
      break;
    }
  }
}
