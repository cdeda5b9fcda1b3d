package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Iterator;

import weblogic.deployment.descriptors.BaseDescriptor;
import weblogic.deployment.descriptors.IllegalValueException;
import weblogic.utils.StringUtils;

/**
 * One method selector for an EJB: "*" for all methods, a bare name for every overload of that
 * name, or a name with parameter types.
 */
public class MethodDescriptor extends BaseDescriptor
{
	/**
	 * Debug flags
	 */
	final static private boolean debug = false;
	final static private boolean verbose = false;

	/**
	 * Method type constants returned by getMethodType()
	 */
	public static final short DEFAULT_METHOD  = 1;
	public static final short GENERIC_METHOD  = 2; // all methods with
											 // the same name
	public static final short SPECIFIC_METHOD = 3;

	public static final String DEFAULT_MD_METHOD_NAME = "*";

	private String ejbName;	
	private String methodName;
	private String[] methodParams;
	private String description;
	private String methodIntf;
	
	public MethodDescriptor(String ejbName) {
		super("weblogic.ejb.deployment.dd.DescriptorBundle");
		setEjbName(ejbName);
		// "*" with null params makes this a DEFAULT_METHOD.
		setMethodSignature(DEFAULT_MD_METHOD_NAME, null);		
	}

	public MethodDescriptor(String ejbName, String methodSig) {
		super("weblogic.ejb.deployment.dd.DescriptorBundle");
		setEjbName(ejbName);
		try
		{
			setMethodSignature(methodSig);		
		}
		catch (IncomprehensibleMethodSignatureException e)
		{
			// This constructor expects a well-formed signature. The checked exception is printed
			// and rethrown as an AssertionError.
			e.printStackTrace();
			throw new weblogic.utils.AssertionError(e);
		}
	}

	/** 
	 * Creates a descriptor for the given method name and parameter types.
	 */
	public MethodDescriptor(String ejbName, String methodName, String[] methodParams) {
		super("weblogic.ejb.deployment.dd.DescriptorBundle");
		setEjbName(ejbName);
		setMethodSignature(methodName, methodParams);		
	}

	// Saves methodName and methodParams
	public void setMethodSignature(String methodName, String[] methodParams)
	{
		this.methodName = methodName;
		this.methodParams = methodParams;
	}

	public void setMethodSignature(String methodSignature)
		throws IncomprehensibleMethodSignatureException
	{
		// "*" only sets the name, and methodParams keeps whatever value it already had.
		if (methodSignature.equals("*")) {
			this.methodName = methodSignature;
			return;
		}
		this.methodName = getMethodName(methodSignature);
		this.methodParams = getMethodParams(methodSignature);
	}

	/**
	 * Returns the methodSignature in the format
	 * <methodName>
	 * or
	 *	<methodName>(<param1>,<param2>,..)
	 */
    public String getMethodSignature()
	{
		return getMethodSignature(methodName, methodParams);
	}

	public String getMethodName() {
		return methodName;
	}
	
	public String[] getMethodParams() {
		return methodParams;
	}

	public void setDescription(String desc)
	{
		this.description = desc;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public String getMethodIntf() throws IllegalValueException
	{
		if (methodIntf == null) {
			return null;
		}
		// Accepts Remote or Home in any case and returns the stored spelling. Null means not set.
		if (methodIntf.equalsIgnoreCase("Remote") || 
		    methodIntf.equalsIgnoreCase("Home")) {
			return methodIntf;
		}
		else {
			throw new IllegalValueException("Invalid setting ("+methodIntf+") of method-intf");
		}
	}

	public String getMethodIntfString()
	{
		return methodIntf;
	}

	public void setMethodIntf(String methodIntf)
	{
		this.methodIntf = methodIntf;
	}

	public void setEjbName(String ejbName)
	{
		this.ejbName = ejbName;
	}
	
	public short getMethodType()
	{
		// methodName must be non-null. Null methodParams selects every overload (GENERIC_METHOD),
		// and any array, even an empty one, selects a single overload.
		if(methodName.equals(DEFAULT_MD_METHOD_NAME))
			return DEFAULT_METHOD;
		else if(methodParams == null)
			return GENERIC_METHOD;
		else
			return SPECIFIC_METHOD;
	}


	public String getEjbName()
	{
		return ejbName;
	}

	public void validateSelf()
	{
		// Errors are collected with addError rather than thrown.
		if (methodName == null || methodName.length() == 0) {
			addError("NO_METHOD_NAME_SET");
		}

		try {
			getMethodIntf();
		} catch (IllegalValueException e) {
			addError("INVALID_METHOD_INTF", methodIntf, methodName, ejbName);
		}
	}
	
    public Iterator getSubObjectsIterator() {
		return Collections.EMPTY_SET.iterator();
	}

	public String toString() 
	{
		StringBuffer buf = new StringBuffer();
		buf.append(PrintUtils.toStringObject(ejbName,"ejbName",true));
		buf.append(PrintUtils.toStringObject(methodName,"methodName",true));
		if (methodParams == null)
		{
			buf.append("methodParams == null"+"\n");
		}
		else
		{
			buf.append(PrintUtils.toStringObjectArray(methodParams,"methodParams"));
		}
		buf.append("methodIntf = "+methodIntf+"\n");
		buf.append(PrintUtils.toStringObject(description, "description", true));
		return buf.toString();
	}

	public boolean equals(MethodDescriptor md) 
	{
		// Equality and hash use only the signature string, so ejbName, methodIntf and description
		// are ignored.
		return getMethodSignature().equals(md.getMethodSignature());
	}

	public boolean equals(Object o)
	{
		return (o instanceof MethodDescriptor) && equals((MethodDescriptor) o);
	}

	public int hashCode() {
		return getMethodSignature().hashCode();
	}

	/**
	 * Constructs a methodSignature String from the passed methodName
	 * and methodParams. Example: <methodName>
	 * or
	 *	<methodName>(<param1>,<param2>,..)
	 */
	public static String getMethodSignature(String methodName, String[] methodParams)
	{
		// Rewrites the passed array in place, so the caller's array, and this descriptor's
		// methodParams, hold JVM forms afterwards. Repeating the call changes nothing, because
		// "[I" no longer ends in "[]". Example: ("store", {"int[]", "String"}) gives
		// "store([I,String)".
		if (methodParams != null) {
			for (int i = 0; i < methodParams.length; i++) {
				methodParams[i] = makeMethodParam(methodParams[i]);
			}
			return methodName+"("+StringUtils.join(methodParams, ",")+")";
		}
		return methodName;
	}
	
	public static String getMethodName(String methodSignature) 
		throws IncomprehensibleMethodSignatureException
    {
        String methodName;
		// Only the first '(' and the first ')' are examined. "foo" and "foo(int)" both give "foo".
		// A lone paren of either kind is rejected.
		int firstOpenParen = methodSignature.indexOf('(');
		int firstCloseParen = methodSignature.indexOf(')');

		if (firstOpenParen == -1) {
			if(firstCloseParen != -1) {
				throw new IncomprehensibleMethodSignatureException("Unrecognized method name format: \n"
				                                                   +"Expected NAME or NAME() or NAME(arg1,arg2,...)");
			} else {
				methodName = methodSignature;
			}
		} else {
			if(firstCloseParen == -1) {
				throw new IncomprehensibleMethodSignatureException("Unrecognized method name format: \n"
				                                                   +"Expected NAME or NAME() or NAME(arg1,arg2,...)");
			} else {
				methodName = methodSignature.substring(0,firstOpenParen);
			}
		}
		return methodName;
    }

	/**
	 * Extracts and returns the ParamArray or null if the methodSignature doesn't have any params.
	 * Throws an IncomprehensibleMethodSignatureException if the methodSignature doesn't have the
	 * correct format.
	 */
	public static String[] getMethodParams(String methodSignature) 
		throws IncomprehensibleMethodSignatureException
    {
        String[] methodParams;
		int firstOpenParen = methodSignature.indexOf('(');
		int firstCloseParen = methodSignature.indexOf(')');

		// With no parens the result is null, meaning all overloads. Otherwise the text between the
		// parens is split on commas and each piece is trimmed, e.g. "find(int, java.lang.String)"
		// gives "int" and "java.lang.String".
		if((firstOpenParen != -1) || (firstCloseParen != -1)) {
			if ((firstOpenParen != -1) && (firstCloseParen != -1)) {
				String methodParamsString = methodSignature.substring(firstOpenParen+1, firstCloseParen);
				methodParams = StringUtils.splitCompletely(methodParamsString, ",", false);
 				for(int i = 0; i < methodParams.length; i++) {
					methodParams[i] = methodParams[i].trim();
				}
			} else {
				throw new IncomprehensibleMethodSignatureException("Unrecognized method name format: \n"
				                                                   +"Expected NAME or NAME() or NAME(arg1,arg2,...)");
			}
		} else {   // there are no methodParams
			methodParams = null;
		}
		return methodParams;
    }
    
	/**
	 * @param methodParam in the form <paramType>[] or <paramType> where
	 * <paramType> is one of:
	 * class.name, boolean, byte, char, short, int, long, float, double
	 * @return array types converted to their jvm form according to the rules
	 * of Class.getName() (e.g. "int[]" to "[I", "Foo[]" to "[LFoo;");
	 * non-array types are returned unchanged.
	 **/
	static String makeMethodParam(String methodParam)
	{
		// treat array types differently:
		if(methodParam.endsWith("[]")) {
			// need to convert to the JVM representation of an array.
			if(methodParam.startsWith("byte")) return "[B";
			else if(methodParam.startsWith("char")) return "[C";
			else if(methodParam.startsWith("int")) return "[I";
			else if(methodParam.startsWith("long")) return "[J";
			else if(methodParam.startsWith("float")) return "[F";
			else if(methodParam.startsWith("double")) return "[D";
			else if(methodParam.startsWith("short")) return "[S";
			else if(methodParam.startsWith("boolean")) return "[Z";
			else { //it must be a class or interface array
				// The text before "[]" becomes the class name, e.g. "java.lang.String[]" becomes
				// "[Ljava.lang.String;" and "Foo []" becomes "[LFoo;".
				return "[L"+methodParam.substring(0,methodParam.indexOf("[]")).trim()+";";
			}
		} else { // not an array
			return methodParam;
		}
	}

}
