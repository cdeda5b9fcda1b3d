/*
 * Client-side proxy for the CodeBase interface. Each of its six calls asks the remote object
 * reference held by Stub (super.ror) for a request keyed by a reflected Method and an index from 0
 * to 5. It then writes the argument, sends the request and reads the typed result back from the
 * reply stream. The reflected Methods live in static fields and in the methods array, which both
 * constructors fill through ensureInitialized before any call can use them. Write errors become
 * MarshalException, read errors become UnmarshalException, and anything that escapes is sorted so
 * that only unchecked throwables or java.rmi.RemoteException leave a call.
 */
package weblogic.iiop;

import java.io.Externalizable;
import java.io.IOException;
import java.rmi.UnexpectedException;

import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;
import weblogic.rmi.internal.Utilities;

/**
 *  This class is used to invoke operations on the server's externalized
 *  CodeBase implementation.
 */
public class CodeBaseImpl_WLStub
  extends Stub
  implements CodeBase, Remote, Externalizable
{
  /**
   * Set by ensureInitialized and null until the first constructor or get_weblogic_methods call;
   * the matching remote call passes it to getRequest as the request key.
   */
  private static java.lang.reflect.Method basesMethod;
  private static java.lang.reflect.Method implementationsMethod;
  private static java.lang.reflect.Method metasMethod;
  private static java.lang.reflect.Method implementationMethod;
  private static java.lang.reflect.Method metaMethod;
  private static java.lang.reflect.Method getIrMethod;

  /**
   * Built while the Method fields above are still null, so it starts as six null slots;
   * ensureInitialized fills each slot by position, and that position is also the index each call
   * passes to getRequest.
   */
  private static java.lang.reflect.Method[] methods = {
    basesMethod,
    implementationsMethod,
    metasMethod,
    implementationMethod,
    metaMethod,
    getIrMethod
  };

  /**
   * Monitor for the one-time lookup in ensureInitialized; it is only assigned here.
   */
  private static volatile Object lock = new Object();
  /**
   * Volatile so that the unlocked check in ensureInitialized sees the write made inside the lock.
   */
  private static volatile boolean initialized = false;

    /**
     * Resolves the six CodeBase methods once per class, using double-checked locking on the
     * initialized flag. The flag is set inside the lock once the lookups are done.
     */
    private static void ensureInitialized()  {
        // Fast path once the lookups are done; no lock is taken.
        if (initialized) {
            return;
        }

        try {
            synchronized (lock) {
                // Checked again inside the lock because another thread may have finished the
                // lookups while this one waited.
                if (initialized) {
                    return;
                }

              // Each lookup fetches a CodeBase method by name and parameter types through
              // getMethod, then stores it in both its field and its array slot; codeBaseClass and
              // the parameter classes are loaded at first need and cached.
              basesMethod = (codeBaseClass == null?(codeBaseClass = loadClass("weblogic.iiop.CodeBase")):codeBaseClass).getMethod("bases", new Class[] { (stringClass == null?(stringClass = loadClass("java.lang.String")):stringClass) });
              methods[0] = basesMethod;
              implementationsMethod = (codeBaseClass == null?(codeBaseClass = loadClass("weblogic.iiop.CodeBase")):codeBaseClass).getMethod("implementations", new Class[] { (stringArrayClass == null?(stringArrayClass = loadClass("[Ljava.lang.String;")):stringArrayClass) });
              methods[1] = implementationsMethod;
              metasMethod = (codeBaseClass == null?(codeBaseClass = loadClass("weblogic.iiop.CodeBase")):codeBaseClass).getMethod("metas", new Class[] { (stringArrayClass == null?(stringArrayClass = loadClass("[Ljava.lang.String;")):stringArrayClass) });
              methods[2] = metasMethod;
              implementationMethod = (codeBaseClass == null?(codeBaseClass = loadClass("weblogic.iiop.CodeBase")):codeBaseClass).getMethod("implementation", new Class[] { (stringClass == null?(stringClass = loadClass("java.lang.String")):stringClass) });
              methods[3] = implementationMethod;
              metaMethod = (codeBaseClass == null?(codeBaseClass = loadClass("weblogic.iiop.CodeBase")):codeBaseClass).getMethod("meta", new Class[] { (stringClass == null?(stringClass = loadClass("java.lang.String")):stringClass) });
              methods[4] = metaMethod;
              // get_ir takes no parameters, so an empty type array is passed.
              getIrMethod = (codeBaseClass == null?(codeBaseClass = loadClass("weblogic.iiop.CodeBase")):codeBaseClass).getMethod("get_ir", new Class[] {  });
              methods[5] = getIrMethod;
                // Set last, so a thread that sees true also sees all six Methods; if a lookup
                // throws, the flag stays false and the next caller runs the lookups again.
                initialized = true;
            }

        } catch (NoSuchMethodException e) {
            // Raised when the loaded CodeBase lacks one of the six signatures, rethrown as an
            // unchecked NoSuchMethodError so the constructors need not declare it.
            throw new NoSuchMethodError(e.toString());
        }
    }

	protected final int get_weblogic_template_version() {
		// Returns the constant 4, the same value the skeleton's get_weblogic_template_version
		// returns.
		return WEBLOGIC_TEMPLATE_VERSION;
	}


    public java.lang.reflect.Method[] get_weblogic_methods() {
	    // Runs the lookup first so callers never receive the array with null slots.
	    ensureInitialized();
        return methods;
    }

    private static final boolean verbose_methods = false;
    private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
	/**
	 * No argument constructor for externalizable implementations.
	 */
	public CodeBaseImpl_WLStub() {
		// No reference is given to Stub here, so only the Method lookup happens before the object
		// is read back through Externalizable.
		ensureInitialized();
	}

    public CodeBaseImpl_WLStub(RemoteObjectReference ref)    throws RemoteException {
        // Hands the reference to the Stub constructor; the calls below build their requests
        // through super.ror.
        super(ref);
        ensureInitialized();
    }

	public String[] bases(String p0) throws java.rmi.RemoteException {
		Object $instance = null;
		Request $request = null;
		WRMIInputStream inputStream = null;

		try {
			try {
				// Index 0 selects bases in the skeleton's switch; the request object also serves
				// as the output stream the argument is written to.
				$request = super.ror.getRequest(basesMethod, 0);
				try {
				   ((WRMIOutputStream) $request).writeString(p0);
				} catch (RemoteException e) {
					// Caught before the IOException clause so that a RemoteException is rethrown
					// as it is, not wrapped in MarshalException.
					throw e;
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
			} catch (RemoteException e) {
				// The outer handlers cover getRequest itself, which can fail before any argument
				// is written.
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
            // Sends the request and returns the stream holding the reply, from which the result is
            // read next.
            inputStream = $request.sendReceive();
            try {
                // The String[] class is resolved by its binary name at first use and cached in
                // stringArrayClass.
                return (java.lang.String[])inputStream.readObject((stringArrayClass == null?(stringArrayClass = loadClass("[Ljava.lang.String;")):stringArrayClass));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return",e );
            } catch (ClassNotFoundException cnfe) {
               throw new UnmarshalException("Unmarshalling return",cnfe );
            }
		}
			catch (Throwable $throwable) {
				// Sorts every throwable so that only declared or unchecked types escape: Error,
				// RuntimeException and java.rmi.RemoteException go out unchanged, a weblogic.rmi
				// RemoteException is converted by Utilities.theOtherException, and any other
				// checked exception is wrapped in UnexpectedException.
				if ($throwable instanceof Error) {
					throw (Error)$throwable;
				} else if ($throwable instanceof RuntimeException) {
					throw (RuntimeException)$throwable;
				} else if ($throwable instanceof java.rmi.RemoteException) {
					throw (java.rmi.RemoteException)$throwable;
				} else if ($throwable instanceof RemoteException) {
					throw (java.rmi.RemoteException) Utilities.theOtherException((RemoteException)$throwable);
				} else {
					throw new UnexpectedException("Undeclared checked exception", (Exception)$throwable);
				}
			}
	}
	public String[] implementations(String[] p0) throws java.rmi.RemoteException {
		Object $instance = null;
		Request $request = null;
		WRMIInputStream inputStream = null;

		try {
			try {
				// Index 1 selects implementations; the array is written as an object together with
				// its class so the skeleton can read it back as String[].
				$request = super.ror.getRequest(implementationsMethod, 1);
				try {
				   ((WRMIOutputStream) $request).writeObject((java.lang.String[])p0, (stringArrayClass == null?(stringArrayClass = loadClass("[Ljava.lang.String;")):stringArrayClass));
				} catch (RemoteException e) {
					throw e;
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
			} catch (RemoteException e) {
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
            inputStream = $request.sendReceive();
            try {
                return (java.lang.String[])inputStream.readObject((stringArrayClass == null?(stringArrayClass = loadClass("[Ljava.lang.String;")):stringArrayClass));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return",e );
            } catch (ClassNotFoundException cnfe) {
               throw new UnmarshalException("Unmarshalling return",cnfe );
            }
		}
			catch (Throwable $throwable) {
				if ($throwable instanceof Error) {
					throw (Error)$throwable;
				} else if ($throwable instanceof RuntimeException) {
					throw (RuntimeException)$throwable;
				} else if ($throwable instanceof java.rmi.RemoteException) {
					throw (java.rmi.RemoteException)$throwable;
				} else if ($throwable instanceof RemoteException) {
					throw (java.rmi.RemoteException) Utilities.theOtherException((RemoteException)$throwable);
				} else {
					throw new UnexpectedException("Undeclared checked exception", (Exception)$throwable);
				}
			}
	}
	public FullValueDescription[] metas(String[] p0) throws java.rmi.RemoteException {
		Object $instance = null;
		Request $request = null;
		WRMIInputStream inputStream = null;

		try {
			try {
				// Index 2 takes the same argument as implementations, but the reply is read as a
				// FullValueDescription array.
				$request = super.ror.getRequest(metasMethod, 2);
				try {
				   ((WRMIOutputStream) $request).writeObject((java.lang.String[])p0, (stringArrayClass == null?(stringArrayClass = loadClass("[Ljava.lang.String;")):stringArrayClass));
				} catch (RemoteException e) {
					throw e;
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
			} catch (RemoteException e) {
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
            inputStream = $request.sendReceive();
            try {
                return (weblogic.iiop.FullValueDescription[])inputStream.readObject((fullValueDescriptionArrayClass == null?(fullValueDescriptionArrayClass = loadClass("[Lweblogic.iiop.FullValueDescription;")):fullValueDescriptionArrayClass));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return",e );
            } catch (ClassNotFoundException cnfe) {
               throw new UnmarshalException("Unmarshalling return",cnfe );
            }
		}
			catch (Throwable $throwable) {
				if ($throwable instanceof Error) {
					throw (Error)$throwable;
				} else if ($throwable instanceof RuntimeException) {
					throw (RuntimeException)$throwable;
				} else if ($throwable instanceof java.rmi.RemoteException) {
					throw (java.rmi.RemoteException)$throwable;
				} else if ($throwable instanceof RemoteException) {
					throw (java.rmi.RemoteException) Utilities.theOtherException((RemoteException)$throwable);
				} else {
					throw new UnexpectedException("Undeclared checked exception", (Exception)$throwable);
				}
			}
	}
	public String implementation(String p0) throws java.rmi.RemoteException {
		Object $instance = null;
		Request $request = null;
		WRMIInputStream inputStream = null;

		try {
			try {
				// Index 3 sends its argument as a plain string, as bases does.
				$request = super.ror.getRequest(implementationMethod, 3);
				try {
				   ((WRMIOutputStream) $request).writeString(p0);
				} catch (RemoteException e) {
					throw e;
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
			} catch (RemoteException e) {
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
            inputStream = $request.sendReceive();
            try {
                // A string reply needs no class lookup, so only IOException can arise here.
                return inputStream.readString();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return",e );
            }
		}
			catch (Throwable $throwable) {
				if ($throwable instanceof Error) {
					throw (Error)$throwable;
				} else if ($throwable instanceof RuntimeException) {
					throw (RuntimeException)$throwable;
				} else if ($throwable instanceof java.rmi.RemoteException) {
					throw (java.rmi.RemoteException)$throwable;
				} else if ($throwable instanceof RemoteException) {
					throw (java.rmi.RemoteException) Utilities.theOtherException((RemoteException)$throwable);
				} else {
					throw new UnexpectedException("Undeclared checked exception", (Exception)$throwable);
				}
			}
	}
	public FullValueDescription meta(String p0) throws java.rmi.RemoteException {
		Object $instance = null;
		Request $request = null;
		WRMIInputStream inputStream = null;

		try {
			try {
				// Index 4 sends one string and reads the reply as a single FullValueDescription.
				$request = super.ror.getRequest(metaMethod, 4);
				try {
				   ((WRMIOutputStream) $request).writeString(p0);
				} catch (RemoteException e) {
					throw e;
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
			} catch (RemoteException e) {
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
            inputStream = $request.sendReceive();
            try {
                return (weblogic.iiop.FullValueDescription)inputStream.readObject((fullValueDescriptionClass == null?(fullValueDescriptionClass = loadClass("weblogic.iiop.FullValueDescription")):fullValueDescriptionClass));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return",e );
            } catch (ClassNotFoundException cnfe) {
               throw new UnmarshalException("Unmarshalling return",cnfe );
            }
		}
			catch (Throwable $throwable) {
				if ($throwable instanceof Error) {
					throw (Error)$throwable;
				} else if ($throwable instanceof RuntimeException) {
					throw (RuntimeException)$throwable;
				} else if ($throwable instanceof java.rmi.RemoteException) {
					throw (java.rmi.RemoteException)$throwable;
				} else if ($throwable instanceof RemoteException) {
					throw (java.rmi.RemoteException) Utilities.theOtherException((RemoteException)$throwable);
				} else {
					throw new UnexpectedException("Undeclared checked exception", (Exception)$throwable);
				}
			}
	}
	public Repository get_ir() throws java.rmi.RemoteException {
		Object $instance = null;
		Request $request = null;
		WRMIInputStream inputStream = null;

		try {
			try {
				// Index 5; get_ir has no arguments, so the request is sent as soon as it is
				// obtained.
				$request = super.ror.getRequest(getIrMethod, 5);
			} catch (RemoteException e) {
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
            inputStream = $request.sendReceive();
            try {
                return (weblogic.iiop.Repository)inputStream.readObject((repositoryClass == null?(repositoryClass = loadClass("weblogic.iiop.Repository")):repositoryClass));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return",e );
            } catch (ClassNotFoundException cnfe) {
               throw new UnmarshalException("Unmarshalling return",cnfe );
            }
		}
			catch (Throwable $throwable) {
				if ($throwable instanceof Error) {
					throw (Error)$throwable;
				} else if ($throwable instanceof RuntimeException) {
					throw (RuntimeException)$throwable;
				} else if ($throwable instanceof java.rmi.RemoteException) {
					throw (java.rmi.RemoteException)$throwable;
				} else if ($throwable instanceof RemoteException) {
					throw (java.rmi.RemoteException) Utilities.theOtherException((RemoteException)$throwable);
				} else {
					throw new UnexpectedException("Undeclared checked exception", (Exception)$throwable);
				}
			}
	}
  /**
   * Cached lazily by the inline null checks; if two threads race on first use, the lookup only
   * runs twice.
   */
  static Class stringClass;
  static Class codeBaseClass;
  static Class stringArrayClass;
  static Class fullValueDescriptionArrayClass;
  static Class fullValueDescriptionClass;
  static Class repositoryClass;
  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so the cached lookups can
   * sit inline in expressions without try blocks.
   */
  static Class loadClass(String clsName) {
    try {
      return Class.forName(clsName);
    } catch (ClassNotFoundException cnf) {
      throw new NoClassDefFoundError(cnf.getMessage());
    }
  }
}
