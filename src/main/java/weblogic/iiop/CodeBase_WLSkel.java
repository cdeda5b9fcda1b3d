/*
 * Server-side dispatcher for CodeBase calls. invoke takes the method index sent by the stub (0
 * bases, 1 implementations, 2 metas, 3 implementation, 4 meta, 5 get_ir) and reads the argument
 * from the request stream. It then calls the CodeBase object held by the server reference and
 * writes the result into the response, which it returns. Read failures become UnmarshalException
 * and write failures MarshalException, while exceptions thrown by the CodeBase object itself leave
 * invoke unchanged. Array and class types are resolved by name at first use and cached in static
 * fields.
 */
package weblogic.iiop;

import java.io.IOException;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 *  This class is used on the server side to invoke operations on the
 *  externalized CodeBase implementation.
 */
public final class CodeBase_WLSkel
    extends Skeleton
{

  private static final boolean verbose_methods = false;
  static final int WEBLOGIC_TEMPLATE_VERSION = 4;
	protected final int get_weblogic_template_version() {
		return WEBLOGIC_TEMPLATE_VERSION;
	}


  public OutgoingResponse invoke(ServerObjectReference ss, int methodIndex,
                                    IncomingRequest incomingRequest,
                                 OutgoingResponse outgoingResponse)
      throws Throwable
  {
		// The cases must match the indices the stub passes to getRequest; any other value ends in
		// the default case.
		switch (methodIndex) {
            case 0:
                String p0;
                try {
                    p0 = ((WRMIInputStream) incomingRequest).readString();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
         	    // The implementation is cast to CodeBase on every call, so an object of another
         	    // type fails here with ClassCastException.
         	    String[] $result9 = ((CodeBase)ss.getImplementation()).bases(p0);
             	try {
                    ((WRMIOutputStream) outgoingResponse).writeObject((java.lang.String[])$result9, (stringArrayClass == null?(stringArrayClass = loadClass("[Ljava.lang.String;")):stringArrayClass));
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 1:
                java.lang.String[] p1;
                try {
                    // Read as an object of class String[], so a ClassNotFoundException is possible
                    // here, unlike the plain string reads.
                    p1 = (java.lang.String[])((WRMIInputStream) incomingRequest).readObject((stringArrayClass == null?(stringArrayClass = loadClass("[Ljava.lang.String;")):stringArrayClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
         	    String[] $result10 = ((CodeBase)ss.getImplementation()).implementations(p1);
             	try {
                    ((WRMIOutputStream) outgoingResponse).writeObject((java.lang.String[])$result10, (stringArrayClass == null?(stringArrayClass = loadClass("[Ljava.lang.String;")):stringArrayClass));
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 2:
                java.lang.String[] p2;
                try {
                    p2 = (java.lang.String[])((WRMIInputStream) incomingRequest).readObject((stringArrayClass == null?(stringArrayClass = loadClass("[Ljava.lang.String;")):stringArrayClass));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
         	    FullValueDescription[] $result11 = ((CodeBase)ss.getImplementation()).metas(p2);
             	try {
                    ((WRMIOutputStream) outgoingResponse).writeObject((weblogic.iiop.FullValueDescription[])$result11, (fullValueDescriptionArrayClass == null?(fullValueDescriptionArrayClass = loadClass("[Lweblogic.iiop.FullValueDescription;")):fullValueDescriptionArrayClass));
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 3:
                String p3;
                try {
                    p3 = ((WRMIInputStream) incomingRequest).readString();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
         	    String $result12 = ((CodeBase)ss.getImplementation()).implementation(p3);
             	try {
                    ((WRMIOutputStream) outgoingResponse).writeString($result12);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 4:
                String p4;
                try {
                    p4 = ((WRMIInputStream) incomingRequest).readString();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
         	    FullValueDescription $result13 = ((CodeBase)ss.getImplementation()).meta(p4);
             	try {
                    ((WRMIOutputStream) outgoingResponse).writeObject($result13, (fullValueDescriptionClass == null?(fullValueDescriptionClass = loadClass("weblogic.iiop.FullValueDescription")):fullValueDescriptionClass));
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            case 5:
         	    // get_ir has no arguments, so nothing is read from the request.
         	    Repository $result14 = ((CodeBase)ss.getImplementation()).get_ir();
             	try {
                    ((WRMIOutputStream) outgoingResponse).writeObject($result14, (repositoryClass == null?(repositoryClass = loadClass("weblogic.iiop.Repository")):repositoryClass));
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
			default:
				// An unknown index is reported as an unmarshalling error, with the index described
				// by methodInfo.
				throw new UnmarshalException(
		            "Method identifier [" + methodInfo(methodIndex) + "] out of range");
		}
        // Returns the same response object passed in, which now holds the written result.
        return outgoingResponse;
  }

  static Class stringArrayClass;
  static Class fullValueDescriptionArrayClass;
  static Class fullValueDescriptionClass;
  static Class repositoryClass;
  /**
   * Loads classes lazily in the same way as the stub's loadClass, raising a missing class as
   * NoClassDefFoundError.
   */
  static Class loadClass(String clsName) {
    try {
      return Class.forName(clsName);
    } catch (ClassNotFoundException cnf) {
      throw new NoClassDefFoundError(cnf.getMessage());
    }
  }
}
