package weblogic.utils.enumerations;

import java.util.Enumeration;

import weblogic.rmi.extensions.SmartStubInfo;

/**
 * A server-side enumeration that is handed to clients remotely: subclasses give the elements and,
 * through getSmartStub, the client-side object that reads them.
 */
public abstract class BatchingEnumerationBase implements Enumeration, SmartStubInfo {
}
