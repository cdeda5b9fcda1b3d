/*
 * Connects a gatherer either to a server-side repeating timer or to a client-side T3 event
 * registration, and delivers batches of ManagedObjectEvent to the gatherer's listener or publishes
 * them as a T3 event message under the stored event name. On the client side, startGathering
 * registers this object as the Action for the named event, and action() unpacks the
 * "ManagedObjectEvents" parameter and hands it to the listener. On the server side, startGathering
 * schedules a repeating trigger that calls trigger(), which runs timerExpired on the gatherer. It
 * also registers for peer-gone notice on the calling RJVM, so peerGone can cancel the timer and
 * report the lost environment. A three-state status guarded by the object's monitor lets a
 * concurrent stopGathering cancel a registration that is still in progress, and a flag keeps timer
 * runs from overlapping.
 */
package weblogic.common.managedobject.internal;

import java.io.Serializable;

import weblogic.common.ParamSet;
import weblogic.common.ParamSetException;
import weblogic.common.T3ServicesDef;
import weblogic.common.internal.ThreadStorage;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.CannotGatherException;
import weblogic.common.managedobject.GatherEnvironmentDef;
import weblogic.common.managedobject.GathererDef;
import weblogic.common.managedobject.ManagedContentsEvent;
import weblogic.common.managedobject.ManagedObjectEvent;
import weblogic.common.managedobject.ManagedObjectListener;
import weblogic.common.managedobject.ManagedPropertyDef;
import weblogic.common.managedobject.ManagedPropertyEvent;
import weblogic.common.managedobject.ManagedSubObjectEvent;
import weblogic.common.managedobject.NamedManagedObjectDef;
import weblogic.event.actions.Action;
import weblogic.event.actions.ActionDef;
import weblogic.event.common.EventGenerationException;
import weblogic.event.common.EventMessageDef;
import weblogic.event.common.EventRegistrationDef;
import weblogic.event.common.EventRegistrationException;
import weblogic.event.evaluators.Evaluate;
import weblogic.event.server.EventMessage;
import weblogic.rjvm.PeerGoneEvent;
import weblogic.rjvm.PeerGoneListener;
import weblogic.rjvm.RJVM;
import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.RemoteObjectHelperFactory;
import weblogic.t3.srvr.T3Srvr;
import weblogic.time.common.Schedulable;
import weblogic.time.common.ScheduledTriggerDef;
import weblogic.time.common.TimeRepeat;
import weblogic.time.common.TimeServicesDef;
import weblogic.time.common.TimeTriggerException;
import weblogic.time.common.Triggerable;

// ManagedObjects need to collect data. There are a few ways in which this
// can happen. In most cases, the data will be gathered periodically after
// some interval used for polling. In others, the data will be gathered
// after receipt of a T3 event. In either case, the data is gathered, then
// a ManagedObjectEvent is generated from the Gatherer and information is
// sent back. This class itself is a simple placeholder around objects that
// configure the details of the gatherer and the channel for event info.
//

public class T3GatherEnvironment implements GatherEnvironmentDef,
                                            Serializable,
                                            Triggerable,
                                            PeerGoneListener,
                                            ActionDef
{
    /**
     * Compile-time switches: with debug false and verify true, debugVerify is true, so the
     * null-gatherer checks in startGathering and trigger are active.
     */
    private static final boolean debug = false;
    private static final boolean verify = true;
    private static final boolean debugVerify = debug || verify;
    private static final boolean verbose = false;

    // Shared across all instances of this class.

    private static final boolean myLogTraffic = debug;
    /**
     * Filled in from the server's T3 services the first time a server-side environment with a
     * nonzero interval starts, then shared by every instance.
     */
    private static TimeServicesDef myTimeServices = null;

    /**
     * Always true, so startGathering tries to obtain services from a stub and action() always
     * reads the event array from the message parameters.
     */
    private static final boolean myUsingT3Events = true;

    // constants used in tracking status

    private static final int IDLE = 1;
    /**
     * Registration states: IDLE means no register or unregister is in flight, BUSY means one
     * thread owns myClientReg, and CANCEL means stopGathering arrived while startGathering was
     * still registering.
     */
    private static final int BUSY = 2;
    private static final int CANCEL = 3;
    
    // current gatherer

    private transient GathererDef myGatherer = null;

    // event name

    private String myEventName = null;

    // client vs. server-side

    private transient boolean myClientSide;

    // timer, when using server-side gathering

    private transient ScheduledTriggerDef myTimeReg = null;
    /**
     * Set under the monitor by trigger(), so a timer firing while an earlier timerExpired is still
     * running is dropped rather than run concurrently.
     */
    private transient boolean myTriggerInProcess = false;

    // transient fields

    private transient T3ServicesDef myServices;

    /**
     * The client-side registration, written only by the thread that moved the status from IDLE to
     * BUSY, and cleared on stop or cancel.
     */
    private transient EventRegistrationDef myClientReg = null;

    /**
     * Starts at IDLE in the no-arg constructor, and every change to it happens inside a
     * synchronized(this) block.
     */
    private transient int myClientRegStatus;
    

    // implementation policy

    private boolean isClientSide()
    {
        return myClientSide;
    }

    private boolean isUsingT3Events()
    {
        return myUsingT3Events;
    }

    public String private_getEventName()
    {
        return myEventName;
    }

    // ctor for server-side gathering.

    public T3GatherEnvironment()
    {
        // server-side

        myServices = null;
        // Server-side by default; the String constructor switches the instance to client mode.
        myClientSide = false;        

        // client-side
        myClientRegStatus = IDLE;
    }

    // ctor for client-side gathering, with T3 event name

    public T3GatherEnvironment(String eventName)
    {
        this();
        // The same name is used to register for events and, in managedObjectChange, to name
        // outgoing messages.
        myEventName = eventName;
        myClientSide = true;
    }

    /**
     * Stores the gatherer, then either registers for the T3 event (client side) or schedules the
     * repeat timer and the peer-gone listener (server side); any failure is reported as
     * CannotGatherException.
     */
    public void startGathering(
        GathererDef gatherer)
        throws CannotGatherException
    {
        myGatherer = gatherer;
        // Because debugVerify is true, a null gatherer raises RuntimeException, after it has
        // already been stored in the field.
        if (debugVerify && myGatherer == null) {
            throw new RuntimeException("Gatherer is null in startGathering");
        }
        if (isClientSide()) {
            if (myServices == null && isUsingT3Events()) {

                // try to find stub that will provide the $peergone$ event

                BaseManagedObjectDef mo = gatherer.getManagedObject();
                // Only a remote stub yields a remote VM whose T3 services can be asked for; for
                // any other object myServices keeps its current value.
                if (RemoteObjectHelperFactory.instanceOfStub(mo)) {
                    try {
                        myServices =
                            (T3ServicesDef)(RemoteObjectHelperFactory.
                                            getRemoteObjectHelper(mo).
                                            getRemoteVM().
                                            getT3Services());
                    } catch (RemoteException e) {
                        throw new CannotGatherException("ServiceUnavaiable",
                                                        "Cannot get services stub",
                                                        null);
                    }
                }
            }
            EventRegistrationDef e;
            try {
                // The EvaluateTrue evaluator accepts every message with this name, and
                // Action(this) routes each one to action() below.
                e = myServices.events().getEventRegistration(
                    myEventName,
                    new Evaluate("weblogic.event.evaluators.EvaluateTrue"),
                    new Action(this));
            } catch (EventRegistrationException e1) {
                e1.printStackTrace();
                throw new CannotGatherException("CannotRegister",
                                                "Cannot register for event {0}",
                                                new Object[] { myEventName });
            }

            // sync point, to avoid races with the stopGathering() method

            int status;
            // Claims the registration slot: the status moves to BUSY only when no other register
            // or unregister is in flight; otherwise the registration built above is dropped
            // without being registered.
            synchronized(this) {
                status = myClientRegStatus;
                if (status == IDLE) {
                    myClientRegStatus = BUSY;
                }
            }

            if (status == IDLE) {
                myClientReg = e;
                try {
                    e.register();
                } catch (EventRegistrationException ex) {
                    ex.printStackTrace();
                    throw new CannotGatherException(
                        "CannotRegister",
                        "Cannot register for event {0}",
                        new Object[] { myEventName });
                } finally {
                    // Runs whether or not register() threw: if stopGathering set CANCEL in the
                    // meantime, the reference is dropped and the local status remembers the
                    // cancel, and the slot goes back to IDLE either way.
                    synchronized(this) {
                        if (myClientRegStatus == CANCEL) {
                            myClientReg = null;
                            status = CANCEL;
                        }
                        myClientRegStatus = IDLE;
                    }
                }

                // stopGathering() was called while registering; undo it

                if (status == CANCEL) {
                    try {
                        e.unregister();
                    } catch (EventRegistrationException ex) {
                    }
                }
            }
        } else {
            // An interval of 0 schedules no timer, but the peer-gone registration below still
            // happens.
            int interval = gatherer.getGatherInterval();
            if (interval != 0) {
                if (myTimeServices == null) {
                    myTimeServices = T3Srvr.getT3Srvr().getT3Services().time();
                }

                try {
                    // TimeRepeat(interval) makes the time service call trigger() on this object
                    // again and again at that interval.
                    myTimeReg = myTimeServices.getScheduledTrigger(new TimeRepeat(interval), this);
                    myTimeReg.schedule();
                } catch (TimeTriggerException e) {
                    throw new CannotGatherException("CannotRegisterTimer", 
                                                    "Cannot register timer trigger",
                                                    null);
                }
            }

            // register for peergone

            RJVM rjvm = ThreadStorage.current().getCallerRJVM();
            // The RJVM of the calling client, if there is one; when it disconnects, peerGone stops
            // the timer and notifies the gatherer. With no caller RJVM nothing watches for the
            // loss.
            if (rjvm != null) rjvm.addPeerGoneListener(this);
        }
    }

    /**
     * Best-effort undo of startGathering: returns false only if unregister or the timer cancel
     * threw, and clears myGatherer in every case.
     */
    public boolean stopGathering()
    {
        // attempt best effort unregistering and return status

        boolean status = true;
        if (isClientSide()) {

            int s;
            EventRegistrationDef e;
            // If a start or stop is in flight, marking CANCEL hands the undo to that thread (the
            // finally block in startGathering), and this call returns true without unregistering.
            synchronized(this) {
                s = myClientRegStatus;
                e = myClientReg;
                if (s == IDLE) {
                    myClientRegStatus = BUSY;
                } else {
                    myClientRegStatus = CANCEL;
                }
            }
            if (s == IDLE) {
                // The reference is null when nothing was registered, for example on a second stop.
                if (e != null) {
                    try {
                        e.unregister();
                    } catch (EventRegistrationException ex) {
                        status = false;
                    }
                }
                myClientReg = null;
                synchronized(this) {
                    myClientRegStatus = IDLE;
                }
            }
        } else {
            status = turnOffServerTimer();
        }
        myGatherer = null;
        return status;
    }

    /**
     * Cancels and forgets the timer; on TimeTriggerException myTimeReg is kept and false is
     * returned. A null timer (interval 0 or already cancelled) counts as success.
     */
    private boolean turnOffServerTimer()
    {
        boolean status = true;
        if (myTimeReg != null) {
            try {
                myTimeReg.cancel();
                myTimeReg = null;
            } catch (TimeTriggerException e) {
                status = false;
            }
        }
        return status;
    }

    // ====================================================================
    // Gatherer impl interface

    public void managedObjectChange(ManagedObjectEvent e) throws RemoteException
    {
        // Wraps a single event in a one-element array so both overloads share one delivery path.
        ManagedObjectEvent[] a = new ManagedObjectEvent[1];
        a[0] = e;
        managedObjectChange(a);
    }

    /**
     * With no gatherer or no listener, the batch is published as a T3 event named myEventName
     * under the parameter "ManagedObjectEvents", the form that action() unpacks on the receiving
     * side; otherwise the listener is called directly. Errors are printed, not thrown.
     */
    public void managedObjectChange(ManagedObjectEvent[] events)
    {
        if (events != null) {

            // Read once into a local, so a concurrent stopGathering that sets the field to null
            // between the check and the use cannot cause a NullPointerException.
            GathererDef gatherer = myGatherer;

            ManagedObjectListener listener =
                gatherer != null ? gatherer.getListener() : null;

            if (listener == null) {

                // impl via T3Event

                ParamSet params = new ParamSet();
                try {
                    params.setParam("ManagedObjectEvents", events);
                    EventMessageDef msg = new EventMessage(myEventName, params);
                    try {
                        msg.submit();
                    } catch (EventGenerationException e) {
                        e.printStackTrace();
                    }
            
                } catch (ParamSetException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    listener.managedObjectChange(events);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Timer callback. Concurrent calls are collapsed: only the thread that flips
     * myTriggerInProcess from false to true runs timerExpired, and any other caller returns at
     * once.
     */
    public void trigger(Schedulable schedulable)
    {
        // check for concurrent triggers

        boolean inProcess;
        synchronized(this) {
            inProcess = myTriggerInProcess;
            if (!myTriggerInProcess) {
                myTriggerInProcess = true;
            }
        }
        if (!inProcess) {
            GathererDef gatherer = myGatherer;
            // A trigger that arrives with no gatherer raises RuntimeException, because debugVerify
            // is true.
            if (debugVerify && gatherer == null) {
                throw new RuntimeException("Implementation error, T3GatherEnvironment still active");
            } else {
                try {
                    gatherer.timerExpired(true);
                } finally {
                    // This is reset whether timerExpired returns normally or throws, so later
                    // triggers are not skipped.
                    myTriggerInProcess = false;
                }
            }
        }
    }

    // ====================================================================
    // PeerGoneListener interface

    public void peerGone(PeerGoneEvent e)
    {
        if (isClientSide()) {

            // have to rely only on the peergone tricks of the services object

        } else {
            // Only the server side owns a timer to cancel; the cancel result is ignored here.
            turnOffServerTimer();
        }
        GathererDef gatherer = myGatherer;
        if (gatherer != null) {
            // Lets the gatherer react to losing its environment; stopGathering is not called, so
            // the gatherer reference is kept.
            gatherer.environmentLost();
        }
    }

    // ====================================================================
    // random life methods

    public void registerInit(ParamSet p)
    {
    }

    /**
     * Empty, like registerInit; the services used for event registration come from the stub in
     * startGathering instead.
     */
    public void setServices(T3ServicesDef services)
    {
    }

    // ====================================================================
    // ActionDef: our listener method that receives the events via T3

    public void action(EventMessageDef msg)
    {
        // Events that arrive after stopGathering has cleared the gatherer are dropped silently.
        GathererDef gatherer = myGatherer;
        if (gatherer != null) {
            ParamSet params = msg.getParameters();
            ManagedObjectEvent[] events = null;
            if (myUsingT3Events) {
                // Locks on the event-name string, so extraction is serialized among instances that
                // hold the same String object.
                synchronized(myEventName) {
                    try {
                        events = 
                            (ManagedObjectEvent[])params.
                            getParam("ManagedObjectEvents").
                            asObject();
                    } catch (ParamSetException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (events != null) {
                try {
                    // Delivery goes straight to the gatherer's listener; a RemoteException is
                    // printed and the batch is not retried.
                    gatherer.getListener().managedObjectChange(events);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                // Reached when the parameter could not be read from the message.
                System.err.println(
                    "T3GatherEnvironment.action, event in msg was null");
                System.err.println("  mo="+gatherer.getManagedObject());
            }
        }
    }

    /**
     * Writes a per-event trace to standard error, locking System.err so lines from concurrent
     * calls do not interleave. Each event is labelled Add, Delete or Change, then listed by
     * property names, by sub-object reference and display name, or by contents class, depending on
     * its event subtype.
     */
    private void logTraffic(ManagedObjectEvent[] events)
    {
        synchronized (System.err) {
            System.err.println("T3GatherEnvironment.logTraffic");
            System.err.println("  myEventName="+myEventName);
            System.err.println("  mo="+myGatherer.getManagedObject());
            System.err.println("  nEvents="+events.length);
            for (int i = 0; i < events.length; i++) {
                ManagedObjectEvent event = events[i];

                final String kind;
                if (event.isReportingAdd()) {
                    kind = "Add ";
                } else if (event.isReportingDelete()) {
                    kind = "Delete ";
                } else {
                    kind = "Change ";
                }
                if (event instanceof ManagedPropertyEvent) {
                    BaseManagedPropertyDef[] properties =
                        ((ManagedPropertyEvent)event).getProperties();
                    int n = properties.length;
                    System.err.println("  "+kind+n+" properties:");
                    for (int j = 0; j < n; j++) {
                        System.err.println(
                            "    "+
                                ((ManagedPropertyDef)properties[j])
                                .getName());
                    }
                } else if (event instanceof ManagedSubObjectEvent) {
                    BaseManagedObjectDef[] subs = 
                        ((ManagedSubObjectEvent)event).getSubObjects();
                    int n = subs.length;
                    System.err.println("  "+kind+n+" subobjects:");
                    for (int j = 0; j < n; j++) {
                        BaseManagedObjectDef sub = subs[j];
                        String name;
                        if (sub instanceof NamedManagedObjectDef) {
                            try {
                                name =
                                    ((NamedManagedObjectDef)sub).
                                    getInstanceDisplayName().
                                    getLocalizedString();
                            } catch (RemoteException ex) {
                                ex.printStackTrace();
                                // A sub-object whose display name cannot be fetched remotely is
                                // printed with an empty name.
                                name = "";
                            }
                        } else {
                            name = sub.toString();
                        }
                        System.err.println("  ref:"+sub);
                        System.err.println("  name:"+name);
                    }
                } else if (event instanceof ManagedContentsEvent) {
                    Object contents =
                        ((ManagedContentsEvent)event).getContents();
                    System.err.println
                        ("  "+kind+" contents of type:"+
                         contents.getClass().getName());
                }
            }
        }
    }

    /**
     * Prints this object's identity, event name and timer registration to standard error for
     * diagnosis.
     */
    public void dumpId()
    {
        System.err.println("  this="+this);
        System.err.println("  myEventName="+myEventName);
        System.err.println("  myTimeReg="+myTimeReg);
    }
}
