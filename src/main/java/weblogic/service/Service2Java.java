/*
 * Generates Java source for cluster-aware service stubs from the ServiceStub.j template, and
 * writes a serialized deployment descriptor for each named remote class. The constructor registers
 * the clustering options, and extractOptionValues copies their parsed values into fields. outputs
 * builds one Output per stub; each Output carries the descriptor of the class or interface it is
 * generated from. prepare stores the Output being expanded, and the public tag methods read it
 * while the template is parsed. stubMethods and methodSignatureIterator set the current-method
 * fields before each production rule is parsed, so nested tags such as methodBody, invokeMethod
 * and exceptionHandlingFragment only work inside those loops.
 */
package weblogic.service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

import weblogic.common.LicenseException;
import weblogic.common.internal.ServerUtil;
import weblogic.rmi.extensions.AbstractDescriptor;
import weblogic.rmi.extensions.CallRouter;
import weblogic.rmi.extensions.MethodDefinitionException;
import weblogic.rmi.extensions.NonRemoteClassException;
import weblogic.rmi.internal.Utilities;
import weblogic.rmi.rmic.BasicCodegenDescriptor;
import weblogic.utils.Getopt2;
import weblogic.utils.StringUtils;
import weblogic.utils.compiler.BadOutputException;
import weblogic.utils.compiler.CodeGenerationException;
import weblogic.utils.compiler.CodeGenerator;

public class Service2Java extends CodeGenerator {
    private static final boolean debug = false;
    private static final boolean verbose = false;

    public static final String CLUSTERABLE = "clusterable";
    public static final String REPLICATED = "replicated";
    public static final String REPLICA_AWARE = "replicaAware";

    public static final String LOAD_ALGORITHM = "loadAlgorithm";
    public static final String CALL_ROUTER = "callRouter";
    public static final String REPLICA_HANDLER = "replicaHandler";
    public static final String NO_FAIL_OVER = "noFailOver";
    public static final String NO_LOAD_BALANCING = "noLoadBalancing";
    public static final String REPLICA_LIST_REFRESH_INTERVAL = "replicaListRefreshInterval";
    public static final String STICK_TO_FIRST_SERVER = "stickToFirstServer";
    public static final String METHODS_ARE_IDEMPOTENT = "methodsAreIdempotent";
    public static final String PROPAGATE_ENVIRONMENT = "propagateEnvironment";
    public static final String SUPPORT_IIOP = "iiop";
    public static final String CLIENTJAR = "clientJar";

    /**
     * Set by prepare. Every tag method that needs a descriptor reads it from here, so it must
     * point at the right Output before that Output's template is parsed.
     */
    Output currentOutput;

    /**
     * extractOptionValues replaces both defaults with whether the flag was given. Once options are
     * extracted, load-balancing and failover code are generated unless -noLoadBalancing or
     * -noFailOver is passed.
     */
    private boolean noLoadBalancing = true;
    private boolean noFailOver = true;
    private String replicaHandler;
    private String loadAlgorithm;
    private String callRouter;
    /**
     * Seconds between replica list refreshes. It matches the default that extractOptionValues
     * passes to getIntegerOption.
     */
    private int replicaRefreshInterval = 180;
    private boolean methodsAreIdempotent = false;
    private boolean propagateEnvironment = false;
    private boolean stickToFirstServer = false;
    private boolean supportIIOP = false;
    private boolean clientJar = false;

    public static Class javaRemoteExceptionClass=null;
    static {
      try {
      javaRemoteExceptionClass=Class.forName("java.rmi.RemoteException");
      } catch (Exception nclde) { ; }
    }

    /**
     * Per-method state. stubMethods and methodSignatureIterator overwrite these fields for each
     * remote method before parsing a production rule, and the nested tag methods read them during
     * that parse.
     */
    private Method method;
    private boolean declaresRemoteException;
    private boolean declaresJavaRemoteException;
    private int methodCount;
    private String methodSigName;

    /**
     * Registers the command line flags and options that are particular
     * to service code generation.
     * @param g the command line parser
     */
    public Service2Java(Getopt2 g) {
        super(g);
        g.addFlag(CLUSTERABLE, "Marks as clusterable.  A clusterable rmi "+
            "service is one that can be hosted by multiple servers in a "+
            "WebLogic cluster.  Each hosting object, or replica, is bound "+
            "into the naming service under a common name.  When the service "+
            "stub is retrieved from the naming service, it contains a "+
            "replica-aware reference that maintains the list of replicas "+
            "and performs load-balancing and fail-over between them.");
        // Both aliases map to the same flag, so -replicated and -replicaAware act exactly like
        // -clusterable.
        g.addAlias(REPLICATED, CLUSTERABLE);
        g.addAlias(REPLICA_AWARE, CLUSTERABLE);
        g.addOption(LOAD_ALGORITHM, "algorithm", "May only be used in "+
            "conjuction with -clusterable.  Specifies a service specific "+
            "algorithm to use for load-balancing and failover.  By default "+
            "all clustered services use the algorithm specified by the "+
            "weblogic.cluster.loadAlgorithm server property.  Use this flag "+
            "to specify a specific algorithm for this service.  <algorithm> "+
            "must be one of the following: round-robin, random, or "+
            "weight-based.");
        g.addOption(CALL_ROUTER, "callRouterClass", "May only be used in "+
            "conjuction with -clusterable.  Specifies the class to be used "+
            "for routing method calls.  This class must implement "+
            CallRouter.class.getName()+".  If "+
            "specified, an instance of this class will be called before each "+
            "method call and be given the opportunity to choose a server to "+
            "route to based on the method parameters.  It either returns a "+
            "server name or null indicating that the current load algorithm "+
            "should be used to pick the server.");
        g.addOption(REPLICA_HANDLER, "replicaHandlerClassName", "Specifies "+
            "a custom replica handler class.  This class, which must "+
            "implement the weblogic.service.ReplicaHandlerInterface, will "+
            "be used by the stub to handle fail-over and load balancing.");
        // Four options are marked private here and below: replicaHandler, noFailOver,
        // noLoadBalancing and propagateEnvironment. The other options are not.
        g.markPrivate(REPLICA_HANDLER);

        g.addFlag(NO_FAIL_OVER, "May only be used in conjuction with " +
            "-clusterable.  Disables automatic failover.");
        g.markPrivate(NO_FAIL_OVER);

        g.addFlag(NO_LOAD_BALANCING, "May only be used in conjuction with " +
            "-clusterable.  Disables automatic load-balancing.");
        g.markPrivate(NO_LOAD_BALANCING);

        g.addFlag(PROPAGATE_ENVIRONMENT, "May only be used in conjuction " +
            "with -clusterable.  Enables propagation of JNDI environment to "+
            "objects returned by this object.  This is useful for clusterable "+
            "factories that return clusterable objects (like EJBHome).");
        g.markPrivate(PROPAGATE_ENVIRONMENT);

        g.addFlag(STICK_TO_FIRST_SERVER, "May only be used in conjuction " +
            "with -clusterable.  Enables 'sticky' load balancing.  The " +
            "server chosen for servicing the first request will be used for "+
            "all subsequent requests.");

        g.addFlag(METHODS_ARE_IDEMPOTENT, "May only be used in conjuction " +
            "with -clusterable.  Indicates that the methods on this class " +
            "are idempotent.  This allows the stub to attempt recovery " +
            "from any communication failure, even if it can not ensure " +
            "that failure occurred before the remote method was invoked.  " +
            "By default the stub will only retry on failures that are " +
            "guaranteed to have occurred before the remote method was " +
            "invoked.");


        // Parsed as an integer by extractOptionValues, with 180 used when the option is absent.
        g.addOption(REPLICA_LIST_REFRESH_INTERVAL, "seconds",
            "May only be used in conjuction with -clusterable.  Specifies " +
            "the minimum time to wait between attempts to refresh the " +
            "replica list from the cluster.  The default is 180 seconds " +
            "(3 minutes).");

        g.addFlag(SUPPORT_IIOP, "May only be used in conjuction with "+
             "-clusterable.  It will create service stubs for the interfaces " +
             "so that iiop implementation may use the stubs to call the "+
             "servers in a cluster.");

        g.addFlag(CLIENTJAR, "May only be used in conjuction with "+
             "-clusterable.  It will create service stubs for the interfaces " +
             "so that iiop implementation may use the stubs to call the "+
             "servers in a cluster.");
    }

    /**
     * Copies the parsed command line into the fields that generateDescriptor and the tag methods
     * read. Each boolean is true only if its flag is present, and each string option is null if
     * absent.
     */
    protected void extractOptionValues(Getopt2 g) {
        replicaHandler = g.getOption(REPLICA_HANDLER);
        noLoadBalancing = g.hasOption(NO_LOAD_BALANCING);
        noFailOver = g.hasOption(NO_FAIL_OVER);
        methodsAreIdempotent = g.hasOption(METHODS_ARE_IDEMPOTENT);
        // The same 180-second default as the field initializer, used when the option is not given.
        replicaRefreshInterval = g.getIntegerOption(REPLICA_LIST_REFRESH_INTERVAL, 180);
        propagateEnvironment = g.hasOption(PROPAGATE_ENVIRONMENT);
        loadAlgorithm = g.getOption(LOAD_ALGORITHM);
        stickToFirstServer = g.hasOption(STICK_TO_FIRST_SERVER);
        supportIIOP = g.hasOption(SUPPORT_IIOP);
        clientJar = g.hasOption(CLIENTJAR);
        callRouter = g.getOption(CALL_ROUTER);
        // The literal value none turns the router off, so generateDescriptor leaves the call
        // router class name unset.
        if("none".equals(callRouter)) callRouter = null;
    }

    /**
    Builds a runtime descriptor for each of the given classes, queues the
    stub outputs to be generated for it and serializes the deployment
    descriptor into a file next to the generated stubs.
    @param args an array of strings representing the names of the classes
    to generate service stubs for.
    @exception Exception if a class is not a valid remote class or the
    descriptor cannot be written
    */
    public Enumeration outputs(Object args[]) throws Exception {

        // args must really be a String[]; any other array type fails this cast with
        // ClassCastException.
        String[] classnames = (String[]) args;
        File file;

        // the outputs to be generated
        Hashtable outputs = new Hashtable();

        // Each class name yields up to one stub for the class, plus one stub per remote interface
        // when -iiop or -clientJar is set, plus one descriptor file.
        for (int i = 0; i < classnames.length; i++) {
            String pkg = null;

            // Fails with a plain Exception if the class cannot be used, which stops the loop;
            // descriptor files already written for earlier classes stay on disk.
            ServiceRuntimeDescriptor remoteDesc = getDescriptor(classnames[i]);

            // In client-jar mode no stub is made for the class itself, and pkg stays null.
            if (!clientJar) {
                pkg = ((BasicCodegenDescriptor)remoteDesc).getPackageName();
                String jName = remoteDesc.getServiceStubName()+".java";
                //Construct a new Output for the stub.
                Output o = new Output(jName, "ServiceStub.j", pkg, remoteDesc);
                outputs.put(o, o);
            }
            // Each remote interface gets its own descriptor and stub, so a class with interfaces A
            // and B adds two more outputs named from A's and B's own stub names.
            if (supportIIOP || clientJar) {
                 Class[] remotes = ((BasicCodegenDescriptor)remoteDesc).getRemoteInterfaces();
                 for (int j=0;j<remotes.length; j++) {
                      //Generate the corespondent Stub for each interface
                      if (remotes[j].getName().endsWith("JavaRemoteManageable") )
                          continue;
                      ServiceRuntimeDescriptor remoteIntfDesc = new ServiceRuntimeDescriptor(remotes[j]);
                      String pkg1 = remoteIntfDesc.getPackageName();
                      String jName1 = remoteIntfDesc.getServiceStubName()+".java";
                      Output o = new Output(jName1, "ServiceStub.j", pkg1, remoteIntfDesc);
                      outputs.put(o, o);
                 }
            }

            //Write the serialized deployment descriptor
            file = targetFile(remoteDesc.getServiceDescriptorName(),
                                         pkg);
            ensureDir(file);
            // The descriptor is built only from option fields, so every class in one run gets a
            // file with the same settings.
            generateDescriptor(file);
            if (verboseCodegen) dumpPlan(remoteDesc);
        }
        // and return a list of all stubs to be generated.
        return outputs.elements();
    }

    protected void prepare(CodeGenerator.Output output)
    throws BadOutputException {
        // Later tag methods call getDescriptor on this field, so it must be this generator's own
        // Output type; any other subclass fails here with ClassCastException.
        currentOutput = (Output)output;
    }

    // Serializes the deployment settings into the given file
    private void generateDescriptor(File file)
    throws IllegalArgumentException, IOException {
        ServiceDeploymentDescriptor descriptor =
            new ServiceDeploymentDescriptor(true);

        // String settings are only set when given, so an absent load algorithm, replica handler or
        // call router leaves the descriptor's own value. The idempotent flag, refresh interval and
        // sticky flag are always written.
        if (loadAlgorithm != null)
            descriptor.setLoadAlgorithm(loadAlgorithm);
        if (replicaHandler != null)
            descriptor.setReplicaHandlerClassName(replicaHandler);
        if (callRouter != null)
            descriptor.setCallRouterClassName(callRouter);
        descriptor.setMethodsAreIdempotent(methodsAreIdempotent);
        descriptor.setReplicaListRefreshInterval(replicaRefreshInterval);
        descriptor.setStickToFirstServer(stickToFirstServer);

        // The file is overwritten, and it holds one serialized ServiceDeploymentDescriptor object.
        ObjectOutputStream oos = new ObjectOutputStream(new
            FileOutputStream(file));

        oos.writeObject(descriptor);

        oos.flush();
        oos.close();
    }

    /**
     * Loads the named class and wraps it in a runtime descriptor. NonRemoteClassException and
     * IllegalAccessError are turned into plain Exceptions with readable messages.
     */
    private ServiceRuntimeDescriptor getDescriptor(String cname)
        throws Exception {
        try {
            Class cls = Utilities.classForName(cname);
            // Interfaces are accepted only in client-jar mode, where stubs are generated for the
            // remote interfaces.
            if (cls.isInterface() && !clientJar)
                throw new Exception(cname + " must be a concrete class, not an interface.");
            return new ServiceRuntimeDescriptor(cls);

        } catch (NonRemoteClassException e) {
            // The stack trace is printed first because the new Exception carries only a message.
            e.printStackTrace();
            throw new Exception(cname + " must implement an interface " +
                "that extends Remote.");
        } catch (IllegalAccessError e) {
            throw new Exception(cname + " or one of it's dependencies has" +
                " changed in an incompatible way: " +
                e.getMessage());
        }
    }

    //Prints the remote interfaces and methods for debug information
    private void dumpPlan(BasicCodegenDescriptor remoteDesc) throws Exception {
        System.out.println();
        System.out.println("Remote interfaces implemented by " +
            ((AbstractDescriptor)remoteDesc).getRemoteClassName() + ":");

        Class[] remoteIntfs = remoteDesc.getRemoteInterfaces();
        for (int i = 0; i < remoteIntfs.length; i++) {
            System.out.println(remoteIntfs[i]);
        }


        System.out.println("... and signatures for the resulting remote classes:");

        Method[] remoteArray = remoteDesc.getRemoteMethods();

        for (int i = 0; i < remoteArray.length; i++) {
            System.out.println(remoteArray[i]);
        }
    }

    /**
     * Pairs the file name, template and package that the base class handles with the descriptor
     * that the tag methods read through currentOutput.
     */
    private static class Output extends CodeGenerator.Output {
        private ServiceRuntimeDescriptor desc;

        public ServiceRuntimeDescriptor getDescriptor() {
            return desc;
        }
        public void setDescriptor(ServiceRuntimeDescriptor desc) {
            this.desc = desc;
        }

        Output(String name, String template, String packageName,
            ServiceRuntimeDescriptor desc) {
            super(name, template, packageName);
            setDescriptor(desc);
        }
    }

    //Here are all the methods that return strings that correspond to the
    //tags from the ServiceStub.j template.

    public String author() { return "@author"; }

    /**
     * For package a.b this returns package a.b; and for the default package an empty string, so
     * the template gets no package line.
     */
    public String packageDeclaration() {
        BasicCodegenDescriptor desc = (BasicCodegenDescriptor)
            currentOutput.getDescriptor();
        String pkg = desc.getPackageName();
        if (pkg == null) return "";
        else return "package "+pkg+";";
    }

    public String stubClass() {
        return currentOutput.getDescriptor().getServiceStubName();
    }

    public String stubSuperClass() {
        return "weblogic.service.BasicServiceStub";
    }

    /**
     * Joins the fully qualified interface names with a comma and a space, so interfaces a.B and
     * a.C give a.B, a.C.
     */
    public String stubRemoteInterfaces() {
        BasicCodegenDescriptor desc = (BasicCodegenDescriptor)
            currentOutput.getDescriptor();
        Class[] rmis=desc.getRemoteInterfaces();
        String names[] = new String[rmis.length];
        for(int i=0;i<rmis.length; i++){
            names[i]=rmis[i].getName();
        }
        return StringUtils.join(names,", ");
    }

    public String delegateInterface() {
        ServiceRuntimeDescriptor desc = currentOutput.getDescriptor();
        return desc.getRemoteInterface().getName();
    }

    /**
     * Expands one method rule per remote method and concatenates the results. The counter restarts
     * at 0 for each stub, so methods foo, bar, foo become foo0, bar1, foo2.
     * methodSignatureIterator numbers the same way, so the names line up when getRemoteMethods
     * returns the methods in the same order.
     */
    public String stubMethods() throws CodeGenerationException {
        StringBuffer sb = new StringBuffer();
        Method[] mArray = null;

        BasicCodegenDescriptor desc = (BasicCodegenDescriptor)
            currentOutput.getDescriptor();
        try {
            mArray = desc.getRemoteMethods();
        } catch (MethodDefinitionException e) {
            throw new CodeGenerationException(e.toString());
        }

        methodCount = 0;
        for (int i = 0; i < mArray.length; i++) {
            method = mArray[i];
            // Each method has a name, and a number tacked onto it
            // which represents it's ordinal count in the whole class,
            // so the first method foo becomes foo0
            methodSigName = method.getName() + (methodCount++);
            Class returnType = method.getReturnType();

            // Both flags are reset for each method, so a method's exception kind never carries
            // over to the next one.
            declaresRemoteException = false;
            declaresJavaRemoteException = false;

            Class[] exceptionTypes = method.getExceptionTypes();
            for (int j = 0; j < exceptionTypes.length; j++) {
                // The test passes when the declared type is RemoteException itself or a supertype
                // of it. At each position the weblogic type is checked before the java.rmi type,
                // and the loop stops at the first match, so an earlier declared type decides.
                if (exceptionTypes[j].isAssignableFrom(weblogic.rmi.RemoteException.class)) {
                    declaresRemoteException = true;
                    break;
                }
                if (javaRemoteExceptionClass!=null) {
                  if (exceptionTypes[j].isAssignableFrom(javaRemoteExceptionClass)) {
                    declaresJavaRemoteException=true;
                    break;
                  }
                }
            }

            // Expand the method production rule for the current method.
            sb.append (this.parse(getProductionRule(
                propagateEnvironment?"propagatingMethod":"method")));

        }
        return sb.toString();
    }

    /**
     * Picks the body variant for the current method. A weblogic RemoteException declaration takes
     * precedence over a java.rmi one, and neither selects the runtime-exception body.
     */
    public String methodBody() throws CodeGenerationException {
        if (declaresRemoteException) {
            return parse(getProductionRule(
                "methodBodyThrowingWLException"));
        } else if (declaresJavaRemoteException) {
            return parse(getProductionRule(
                "methodBodyThrowingJavaException"));
        } else {
            return parse(getProductionRule(
                "methodBodyThrowingRuntimeException"));
        }
    }

    public String methodName() {
        return method.getName();
    }

    public String methodSignatureName() {
        return methodSigName;
    }

    /**
     * Lists one .class literal per parameter type, joined by a comma and newline, with a closing
     * newline. For two parameters this gives two entries; for none it returns an empty string.
     */
    public String methodParameterTypes() {
        StringBuffer sb = new StringBuffer();
        Class[] classArray = method.getParameterTypes();

        if (classArray.length > 0) {
            for (int i = 0; i < classArray.length; i++) {
                Class tmp = classArray[i];
                sb.append(" ").append(this.javaCodeForType(tmp)).
                    append(".class");
                if (i < (classArray.length - 1))
                    sb.append(",\n");
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /*
     * Primitive arguments are wrapped in their wrapper objects in the
     * generated code.
     */
    public String methodParameterList() {
        StringBuffer sb = new StringBuffer();
        Class[] classArray = method.getParameterTypes();

        if (classArray.length > 0) {
            sb.append("\n");
            for (int i = 0; i < classArray.length; i++) {
                Class tmp = classArray[i];
                if (tmp== long.class) {
                    sb.append("    new Long(arg").append(i).
                        append(")");
                } else if (tmp==int.class) {
                    sb.append("    new Integer(arg").append(i).
                        append(")");
                } else if (tmp==byte.class) {
                    sb.append("    new Byte(arg").append(i).
                        append(")");
                } else if (tmp==char.class) {
                    sb.append("    new java.lang.Character(arg").append(i).
                        append(")");
                } else if (tmp==double.class) {
                    sb.append("    new Double(arg").append(i).
                        append(")");
                } else if (tmp==float.class) {
                    sb.append("    new Float(arg").append(i).
                        append(")");
                } else if (tmp==boolean.class) {
                    sb.append("    new Boolean(arg").append(i).
                        append(")");
                } else if (tmp==short.class) {
                    sb.append("    new Short(arg").append(i).
                        append(")");
                } else {
                    sb.append("    ").append("arg").append(i);
                }
                if (i < (classArray.length - 1))
                    sb.append(",\n");
            }
            sb.append("\n  ");
        }
        return sb.toString();
    }

    /**
     * Declares the parameters as arg0 to argN-1, with types from javaCodeForType. invokeMethod and
     * methodParameterList refer to the same names.
     */
    public String methodParameters() {
        StringBuffer sb = new StringBuffer();
        Class[] classArray = method.getParameterTypes();

        if (classArray.length > 0) {
            sb.append("\n");
            for (int i = 0; i < classArray.length; i++) {
                Class tmp = classArray[i];
                sb.append("    ").append(this.javaCodeForType(tmp)).
                    append(" arg").append(i);
                if (i < (classArray.length - 1))
                    sb.append(",\n");
            }
            sb.append("\n  ");
        }
        return sb.toString();
    }

    public String methodResult() {
        return this.javaCodeForType(method.getReturnType());
    }

    /**
     * Returns an empty string when the method declares no exceptions. Otherwise it writes throws
     * followed by the exception class names, each on its own indented line.
     */
    public String methodThrowsClause() {
        StringBuffer sb = new StringBuffer();
        Class[] classArray = method.getExceptionTypes();

        if (classArray.length != 0) {
            sb.append("throws ");
            for (int i = 0; i < classArray.length; i++) {
                sb.append(classArray[i].getName());
                if (i < (classArray.length - 1))
                    sb.append(",\n       ");
            }
        }
        return sb.toString();
    }

    /**
     * Iterates through the remote methods and expands the method
     * signature definition fragment for each of them.
     * @exception weblogic.utils.compiler.CodeGenerationException if
     * we can't find our productionRule
     * @return a concatenated string of methodSignatures that get
     * generated into the corresponding .java file.
     */
    public String methodSignatureIterator() throws CodeGenerationException {
        StringBuffer sb = new StringBuffer();
        Method[] mArray = null;

        BasicCodegenDescriptor desc = (BasicCodegenDescriptor)
            currentOutput.getDescriptor();
        try {
            mArray = desc.getRemoteMethods();
        } catch (MethodDefinitionException e) {
            throw new CodeGenerationException(e.toString());
        }

        // write out its constant method identifiers.
        methodCount = 0;
        for (int i = 0; i < mArray.length; i++) {
            method = mArray[i];
            // construct a unique signature name
            methodSigName = method.getName() + (methodCount++);
            sb.append(this.parse(getProductionRule("methodSignatureDefintionFragment")));
        }
        return sb.toString();
    }

    /**
    Generates the call of the current method on the delegate object.
    */
    public String invokeMethod() {
        StringBuffer sb = new StringBuffer();
        int argLen = method.getParameterTypes().length;
        String rClassName = method.getDeclaringClass().getName();
        // A void call cannot be returned directly, so the call comes first and a bare return
        // follows it.
        boolean needsCastBackToVoid = method.getReturnType()==Void.TYPE;

        // Just need return in front if it's not a void method.
        if (!needsCastBackToVoid)
            sb.append("return ");

        // Do the actual invocation.
        sb.append("((").append(rClassName).append(")delegateObj).").
            append(methodName()).append("(");

        // Supply any arguments to the method.
        for (int i = 0; i < argLen; i++) {
            sb.append("arg").append(i);
            if ((i+1)<argLen) sb.append(", ");
        }
        sb.append(");");
        if (needsCastBackToVoid) sb.append(" return;");
        return sb.toString();
    }

    public String environmentDeclarationIfPropagating()
        throws CodeGenerationException
    {
        // Both environment fragments are empty unless -propagateEnvironment was given.
        if (propagateEnvironment)
            return parse(getProductionRule("environmentDeclaration"));
        else
            return "";
    }

    public String readEnvironmentIfPropagating()
        throws CodeGenerationException
    {
        if (propagateEnvironment) {
            return parse(getProductionRule("readEnvironmentFragment"));
        } else
            return "";
    }

    // If the user disables load balancing, no load balancing code is
    // generated.
    public String loadBalanceFragmentIfEnabled()
        throws CodeGenerationException
    {
        // True only when -noLoadBalancing was given, once options are extracted.
        if (noLoadBalancing) return "";
        else return parse(getProductionRule("loadBalanceFragment"));
    }

    public String exceptionHandlingFragment()
    throws CodeGenerationException {
        // With failover off the stub only rethrows re. Otherwise the failover fragment is chosen
        // by the same precedence that methodBody uses, so the handler matches the exception type
        // of the current method.
        if (noFailOver) {
            return "throw re;";
        } else if (declaresRemoteException) {
            return parse(getProductionRule("failOverFragment"));
        } else if (declaresJavaRemoteException) {
            return parse(getProductionRule("failOverFragmentForJavaRemoteException"));
        } else {
            return parse(getProductionRule("failOverFragmentForRemoteRuntimeException"));
        }
    }
  
    public String remoteException() {
        // Gives the exception class name for the current method, with the same three-way
        // precedence as methodBody and exceptionHandlingFragment.
        if (declaresRemoteException) {
            return "weblogic.rmi.RemoteException";
        } else if (declaresJavaRemoteException) {
            return "java.rmi.RemoteException";
        } else {
            return "weblogic.rmi.extensions.RemoteRuntimeException";
        }
    }

    public String verbose() {
        // verbose is a constant, so this always returns false.
        return verbose ? "true" : "false";
    }

    private static boolean accessGranted;
    private static boolean accessChecked;
  
    /**
     * The check runs at most once, because the finally block marks it done even when it throws.
     * After a failed first call, later calls return false without checking again.
     */
    private static boolean checkAccess() throws LicenseException {
        if (!accessChecked) {
            try {
                ServerUtil.findFile("RmiT3").checkAccess(0, "t3.log");
                accessGranted = true;
            } catch (LicenseException le) {
                throw le;
            } finally {
                accessChecked = true;
            }
        }
        return accessGranted;
    }
}
