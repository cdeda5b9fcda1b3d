/*
 * Walks a directory tree depth-first and collects either the File objects or, by default, the
 * value path2session gives for each plain file. getIds enumerates whatever has been collected.
 */
package weblogic.servlet.internal.session;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

class FileEnumerator {
    Vector v;
    FileSessionContext ctxt;
    FileEnumerator(FileSessionContext ctxt, boolean listFiles) {
	this(ctxt);
	this.listFiles = listFiles;
    }

    private boolean listFiles = false;

    FileEnumerator(FileSessionContext ctxt) {
        this.ctxt = ctxt;
        v = new Vector();
    }

    public void recurse(File root) {
        String[] l = root.list();
        // list returns null when root is not a directory or cannot be read, and that ends the
        // branch just as an empty directory does.
        if ((l == null) || (l.length == 0))
            return;

        for (int i = 0; i < l.length; i++) {
            File f = new File(root, l[i]);

            if (f.isDirectory()) {
                recurse(f);
		if (listFiles)
		    v.addElement(f);	
            }
            else {
		if (listFiles)
		    v.addElement(f);
		else {
                    v.addElement(ctxt.path2session(f));
		}	
	    }	
        }
    }

    public Enumeration getIds() {
        return v.elements();
    }
}
