/*
 * Client-side proxy for the coordinator factory that forwards each of the three factory calls to a
 * delegate object, with load balancing before the call and failover when it fails. Each public
 * factory method boxes its arguments and hands them with a cached reflective Method to
 * _wl_autoLoadBalance. It then checks that a delegate exists and invokes it in a loop, where a
 * RemoteRuntimeException nesting a RemoteException triggers _wl_autoFailOver and another attempt.
 * The Method fields are filled once by ensureInitialized, which both constructors call, and the
 * delegate travels with the stub through writeExternal and readExternal.
 */
package weblogic.jts.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.jts.common.Coordinator;
import weblogic.rmi.ConnectException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.service.BasicServiceStub;

public class CoordinatorFactoryImpl_ServiceStub extends
  BasicServiceStub implements CoordinatorFactory, Remote, Externalizable
{
        private static final boolean verbose = false;

	/**
	 * Public no-argument constructor needed for Externalizable; delegateObj stays null until
	 * readExternal or _wl_setCurrentDelegate supplies it.
	 */
	public CoordinatorFactoryImpl_ServiceStub() {
		ensureInitialized();
	}

	/**
	 * Starts with primary as the delegate that every factory call is forwarded to.
	 */
	public CoordinatorFactoryImpl_ServiceStub(Object primary) {
		ensureInitialized();
		delegateObj = primary;
	}

	/**
	 * Returns the current delegate.
	 *
	 * @return the current delegate;
	 */
	public Object _wl_getCurrentDelegate() {
		return delegateObj;
	}

        /**
         * Replaces the current delegate.
         *
         * @param delegateObj the new delegate;
         */
        public void _wl_setCurrentDelegate(Object delegateObj) {
                this.delegateObj=delegateObj;
        }

	/**
	 * The object every factory call is forwarded to; if it is null when a call reaches the check,
	 * that call ends with ConnectException.
	 */
	private Object delegateObj;
	private static Method createCoordinatorLongMethod;
	public Coordinator createCoordinator(long timeout) {
		try {
			// PARAMETER LIST
			Object params[] = new Object[] {
				new Long(timeout)
			};

			// Load balancing runs before the null check, so the delegate checked and invoked is
			// whatever delegateObj holds after _wl_autoLoadBalance returns.
			_wl_autoLoadBalance(createCoordinatorLongMethod, params);

			if (this.delegateObj == null) {
				throw new ConnectException("No server can be reached");
			}

			int retryBase = 0;
			int retryCount = 0;
			// The loop has no bound of its own: it ends only by returning the delegate's result or
			// by a throw, including one from _wl_autoFailOver, which is given the attempt number
			// 0, 1, 2 and so on.
			for (; true; retryCount++)
			{
				// retryBase is 0 here, so this condition is false on every pass.
				if (retryCount != retryCount + retryBase) {
					throw new Error("Inconceivable!");
				}

				try {
					// INVOKE DELEGATE
					return ((CoordinatorFactory)
					     this.delegateObj).createCoordinator(timeout);
				} catch (RemoteRuntimeException $exception) {
					// FAIL OVER
					if ($exception.getNested() instanceof RemoteException) {
						// Only remote failures fail over; after _wl_autoFailOver returns, the loop
						// retries with whatever delegateObj then holds, and a RemoteException
						// thrown by it is wrapped at the outer catch.
						_wl_autoFailOver(
							createCoordinatorLongMethod,
							params, (RemoteException)($exception.getNested()),
							retryCount
					        );
						continue;
					} else {
						// Any other nested cause is rethrown unchanged, with no retry.
						throw $exception;
					}
				}
			}
		} catch (RemoteException $e) {
			// The factory methods declare no checked exceptions, so a RemoteException, such as one
			// from failover, leaves as an unchecked RemoteRuntimeException.
			throw new RemoteRuntimeException($e);
		}
	}

	private static Method createCoordinatorMethod;
	public Coordinator createCoordinator() {
		try {
			// PARAMETER LIST
			Object params[] = new Object[] {};

			// Same load-balance, null-check and failover sequence as the one-argument overload,
			// with an empty argument array.
			_wl_autoLoadBalance(createCoordinatorMethod, params);

			if (this.delegateObj == null) {
				throw new ConnectException("No server can be reached");
			}

			int retryBase = 0;
			int retryCount = 0;
			for (; true; retryCount++)
			{
				if (retryCount != retryCount + retryBase) {
					throw new Error("Inconceivable!");
				}

				try {
					// INVOKE DELEGATE
					return ((CoordinatorFactory)
					     this.delegateObj).createCoordinator();
				} catch (RemoteRuntimeException $exception) {
					// FAIL OVER
					if ($exception.getNested() instanceof RemoteException) {
						_wl_autoFailOver(
							createCoordinatorMethod,
							params, (RemoteException)($exception.getNested()),
							retryCount
					        );
						continue;
					} else {
						throw $exception;
					}
				}
			}
		} catch (RemoteException $e) {
			throw new RemoteRuntimeException($e);
		}
	}

	private static Method getCoordinatorMethod;
	public Coordinator getCoordinator(long timeout, String xid, Coordinator clientCoordRef) {
		try {
			// PARAMETER LIST
			Object params[] = new Object[] {
				new Long(timeout),
				xid,
				clientCoordRef
			};

			// The boxed timeout, xid and client reference are passed in parameter order, matching
			// the Class array looked up for getCoordinatorMethod.
			_wl_autoLoadBalance(getCoordinatorMethod, params);

			if (this.delegateObj == null) {
				throw new ConnectException("No server can be reached");
			}

			int retryBase = 0;
			int retryCount = 0;
			for (; true; retryCount++)
			{
				if (retryCount != retryCount + retryBase) {
					throw new Error("Inconceivable!");
				}

				try {
					// INVOKE DELEGATE
					return ((CoordinatorFactory)
					     this.delegateObj).getCoordinator(timeout, xid, clientCoordRef);
				} catch (RemoteRuntimeException $exception) {
					// FAIL OVER
					if ($exception.getNested() instanceof RemoteException) {
						_wl_autoFailOver(
							getCoordinatorMethod,
							params, (RemoteException)($exception.getNested()),
							retryCount
					        );
						continue;
					} else {
						throw $exception;
					}
				}
			}
		} catch (RemoteException $e) {
			throw new RemoteRuntimeException($e);
		}
	}

	/**
	 * Being volatile, a true value read outside the lock also makes the three Method assignments
	 * visible to that thread.
	 */
	private static volatile boolean initialized = false;

	/**
	 * Double-checked locking over the volatile flag. The flag is set after the Method lookups.
	 */
	private static void ensureInitialized() {
		if (initialized) {
			return;
		}

		try {
			synchronized (lock) {
				if (!initialized) {
					// initialization of createCoordinatorLongMethod
					try {
						// PARAMETER TYPES
						Class $params[] = new Class[] {
							Long.TYPE
						};
						// Methods are looked up on this stub class itself, which implements all
						// three factory methods; a lookup failure becomes
						// ExceptionInInitializerError and leaves initialized false.
						createCoordinatorLongMethod = (class$weblogic$jts$internal$CoordinatorFactoryImpl_ServiceStub != null ? class$weblogic$jts$internal$CoordinatorFactoryImpl_ServiceStub : (class$weblogic$jts$internal$CoordinatorFactoryImpl_ServiceStub = class$("weblogic.jts.internal.CoordinatorFactoryImpl_ServiceStub"))).getMethod("createCoordinator", $params);
					} catch (Exception $e) {
						throw new ExceptionInInitializerError($e);
					}

					// initialization of createCoordinatorMethod
					try {
						// PARAMETER TYPES
						Class $params[] = new Class[] {};
						createCoordinatorMethod = (class$weblogic$jts$internal$CoordinatorFactoryImpl_ServiceStub != null ? class$weblogic$jts$internal$CoordinatorFactoryImpl_ServiceStub : (class$weblogic$jts$internal$CoordinatorFactoryImpl_ServiceStub = class$("weblogic.jts.internal.CoordinatorFactoryImpl_ServiceStub"))).getMethod("createCoordinator", $params);
					} catch (Exception $e) {
						throw new ExceptionInInitializerError($e);
					}

					// initialization of getCoordinatorMethod
					try {
						// PARAMETER TYPES
						Class $params[] = new Class[] {
							Long.TYPE,
							class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")),
							class$weblogic$jts$common$Coordinator != null ? class$weblogic$jts$common$Coordinator : (class$weblogic$jts$common$Coordinator = class$("weblogic.jts.common.Coordinator"))
						};
						getCoordinatorMethod = (class$weblogic$jts$internal$CoordinatorFactoryImpl_ServiceStub != null ? class$weblogic$jts$internal$CoordinatorFactoryImpl_ServiceStub : (class$weblogic$jts$internal$CoordinatorFactoryImpl_ServiceStub = class$("weblogic.jts.internal.CoordinatorFactoryImpl_ServiceStub"))).getMethod("getCoordinator", $params);
					} catch (Exception $e) {
						throw new ExceptionInInitializerError($e);
					}
					initialized = true;
				}
			}
		} catch (Exception $e) {
			// Errors thrown inside, including the ExceptionInInitializerErrors above, pass
			// through; this catch wraps only Exceptions.
			throw new ExceptionInInitializerError($e);
		}
	}

	/**
	 * Superclass state is written before the delegate, and readExternal reads in that same order;
	 * WebLogic streams get writeObjectWL, any other stream plain writeObject.
	 */
	public void writeExternal(ObjectOutput oo) throws IOException {
	       	super.writeExternal(oo);
		if (oo instanceof WLObjectOutput) {
			((WLObjectOutput)oo).writeObjectWL(this.delegateObj);
		} else {
			oo.writeObject(this.delegateObj);
		}
	}

	/**
	 * Restores the delegate after the superclass state, choosing readObjectWL or readObject by
	 * stream type to mirror writeExternal.
	 */
	public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
	       	super.readExternal(oi);
		if (oi instanceof WLObjectInput) {
			this.delegateObj = ((WLObjectInput)oi).readObjectWL();
		} else {
			this.delegateObj = oi.readObject();
		}
	}

	/**
	 * Monitor for ensureInitialized; it is assigned during class initialization, before any
	 * constructor can call that method.
	 */
	private static volatile Object lock = new Object();

	/**
	 * Resolves a class by name for the cached Class fields below, turning ClassNotFoundException
	 * into NoClassDefFoundError.
	 */
	static Class class$(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch(ClassNotFoundException classnotfoundexception)
    {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }

static Class class$weblogic$jts$internal$CoordinatorFactoryImpl_ServiceStub; /* Cached class */
static Class class$java$lang$String; /* Cached class */
static Class class$weblogic$jts$common$Coordinator; /* Cached class */

}
