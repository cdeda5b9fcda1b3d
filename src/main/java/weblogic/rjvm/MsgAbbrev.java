/*
 * Holds one message's lists of abbreviated strings and classes and moves them to and from a
 * stream. write sends each string as the abbreviation from a shared BubblingAbbrever, followed by
 * the text only when that abbreviation exceeds the abbrever's capacity. It then sends each class
 * as its ClassTable code, followed by the name only for classes the table did not yet hold. read
 * parses the same layout and registers new strings and classes in the given abbrever and table.
 * Classes that fail to load stay in the list as ClassNotFoundException objects, which lookupClass
 * later rethrows.
 */
package weblogic.rjvm;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.common.internal.ClassTable;
import weblogic.common.internal.ClassTableEntry;
import weblogic.common.internal.TengahClassLoaders;
import weblogic.kernel.Kernel;
import weblogic.logging.LogOutputStream;
import weblogic.utils.BubblingAbbrever;
import weblogic.utils.io.DataIO;

public class MsgAbbrev {
   private static final boolean verbose = false;
   private List strings;
   /**
    * After read, this list may hold ClassNotFoundException objects in the slots of classes that
    * failed to load, so getClass throws ClassCastException for those indexes.
    */
   private List classes;
   /**
    * Offset added to an index in classes to form a message-local class code. It starts at 123 and
    * is replaced by the value read from the stream, so with base 123, index 2 gives code 125.
    */
   private short classAbbrevBase;

   MsgAbbrev() {
      this.classAbbrevBase = 123;
      this.strings = new ArrayList();
      this.classes = new ArrayList();
   }

   public void write(OutputStream stream, ClassTable table, BubblingAbbrever abbrever) throws IOException {
      int stringCount = this.getStringAbbrevsSize();
      DataIO.writeLength(stream, stringCount);

      int i;
      for(i = 0; i < stringCount; ++i) {
         String string = this.getString(i);
         int abbrev = abbrever.getAbbrev(string);
         DataIO.writeLength(stream, abbrev);
         // abbrevs beyond the capacity are new; the string itself follows
         if (abbrev > abbrever.getCapacity()) {
            DataIO.writeStringAsBytes(stream, string);
         }
      }

      int classCount = this.getClassAbbrevsSize();
      // An empty class list is sent as a single zero with no base, and read skips reading the base
      // in that case.
      if (classCount == 0) {
         DataIO.writeLength(stream, 0);
      } else {
         DataIO.writeLength(stream, classCount);
         DataIO.writeLength(stream, this.classAbbrevBase);

         for(int j = 0; j < classCount; ++j) {
            Class c = this.getClass(j);
            short code = table.lookup(c);
            // A lookup of -1 means the table lacks the class, so it is added and its name follows
            // the new code; the reader can then load it and register it under the same code.
            if (code == -1) {
               code = table.add(c);
               DataIO.writeLength(stream, code);
               DataIO.writeStringAsBytes(stream, c.getName());
            } else {
               DataIO.writeLength(stream, code);
            }
         }

      }
   }

   public void read(InputStream stream, ClassTable table, BubblingAbbrever abbrever, ClassLoader loader) throws IOException {
      int stringCount = DataIO.readLength(stream);
      int i;
      String name;
      if (stringCount > 0) {
         for(i = 0; i < stringCount; ++i) {
            int abbrev = DataIO.readLength(stream);
            if (abbrev > abbrever.getCapacity()) {
               name = DataIO.readStringFromBytes(stream);
               abbrever.getAbbrev(name);
               this.addString(name);
            } else {
               this.addString((String)abbrever.getValue(abbrev));
            }
         }
      }

      int classCount = DataIO.readLength(stream);
      if (classCount == 0) {
      } else {
         // Taking the sender's base keeps lookupClass mapping codes to indexes the same way on
         // both ends.
         this.classAbbrevBase = (short)DataIO.readLength(stream);
         if (classCount > 0) {
            for(i = 0; i < classCount; ++i) {
               int code = DataIO.readLength(stream);
               ClassTableEntry entry = table.lookupEntry(code);
               // A null entry means this side has not seen the code yet, so the class name follows
               // it on the stream.
               if (entry == null) {
                  // unknown code: the class name follows
                  name = DataIO.readStringFromBytes(stream);

                  try {
                     Class loaded = this.loadClass(loader, name);
                     table.add(loaded, (short)code);
                     this.addClass(loaded);
                  } catch (ClassNotFoundException e) {
                     if (Kernel.getConnectionDebugLevel() > 0) {
                        ((LogOutputStream)RJVMManager.getRJVMManager().getLog()).error("Abbrev unmarshaling got: ", e);
                     }

                     // The name is still registered under the code, and the exception fills the
                     // class's slot so later indexes keep their positions.
                     table.add(name, (short)code);
                     this.classes.add(e);
                  }
               } else {
                  Class classObj = entry.classObj;
                  // A known entry without a Class object means an earlier load failed, so a new
                  // exception fills this slot instead.
                  if (classObj == null) {
                     this.classes.add(new ClassNotFoundException("class " + entry.name + " previously not found"));
                  } else {
                     this.addClass(classObj);
                  }
               }
            }

         }
      }
   }

   /**
    * A null loader falls back to Class.forName; otherwise the given loader is tried first, then
    * TengahClassLoaders.
    */
   private Class loadClass(ClassLoader loader, String name) throws ClassNotFoundException {
      if (loader == null) {
         return Class.forName(name);
      } else {
         try {
            return loader.loadClass(name);
         } catch (ClassNotFoundException e) {
            return TengahClassLoaders.getTengahClassLoaders().loadClass(name);
         }
      }
   }

   private int tempClassCode(int index) {
      return index < 0 ? -1 : this.classAbbrevBase + index;
   }

   /**
    * A class already in this message's list gets base plus its index. Otherwise the table code is
    * returned only if it lies in the preloaded range, and -1 tells the caller to add the class.
    */
   int lookupAbbrev(ClassTable table, Class c) {
      if (this.getClassAbbrevsSize() > 0) {
         int index = this.classes.indexOf(c);
         if (index >= 0) {
            return this.classAbbrevBase + index;
         }
      }

      short code = table.lookup(c);
      return code >= 0 && code < ClassTable.getPreloadedClassesSize() ? code : -1;
   }

   /**
    * The class is appended without a duplicate check. With base 123 and two classes already
    * listed, the returned code is 125.
    */
   short addAbbrev(ClassTable table, Class c) {
      this.addClass(c);
      return (short)this.tempClassCode(this.classes.size() - 1);
   }

   ClassTableEntry lookupClass(ClassTable table, short code) throws ClassNotFoundException {
      ClassTableEntry entry = null;
      // Codes at or above the base index into this message's list, so code 124 reads slot 1. Lower
      // codes resolve only if they are below the preloaded size.
      if (this.classes != null && code >= this.classAbbrevBase) {
         try {
            return new ClassTableEntry(this.getClass(code - this.classAbbrevBase));
         } catch (ClassCastException e) {
            // the slot holds the exception recorded when the class failed to load
            throw (ClassNotFoundException)this.classes.get(code - this.classAbbrevBase);
         }
      } else {
         if (code < ClassTable.getPreloadedClassesSize()) {
            entry = table.lookupEntry(code);
         }

         if (entry == null) {
            throw new ClassNotFoundException("No class found for abbrev=" + code);
         } else {
            return entry;
         }
      }
   }

   /**
    * Only the lists are cleared; classAbbrevBase keeps its last value.
    */
   void reset() {
      this.strings.clear();
      this.classes.clear();
   }

   public String toString() {
      return "weblogic.rjvm.MsgAbbrev\nstrings:\n" + this.strings + "\nclasses:\n" + this.classes + "\nclassAbbrevBase:\n" + this.classAbbrevBase + "\n";
   }

   public int getStringAbbrevsSize() {
      return this.strings.size();
   }

   public int getClassAbbrevsSize() {
      return this.classes.size();
   }

   public String getString(int index) {
      // An index at or past the end yields null rather than an exception.
      return index < this.strings.size() ? (String)this.strings.get(index) : null;
   }

   public Class getClass(int index) {
      return index < this.classes.size() ? (Class)this.classes.get(index) : null;
   }

   public void addString(String s) {
      this.strings.add(s);
   }

   public void addClass(Class c) {
      this.classes.add(c);
   }
}
