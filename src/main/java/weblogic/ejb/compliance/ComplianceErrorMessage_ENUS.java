/*
 * Turns a compliance failure into an English sentence. getMessage reads the bean name, section,
 * error code and whatever method, field or primary-key details the exception carries. It builds a
 * "[section] In EJB name, " prefix and picks the sentence by a switch on the numeric code.
 * Messages about methods format the signature through methodSig. A second getMessage overload
 * formats security-role failures, keyed by jar file instead of bean name. The class keeps no
 * mutable state between calls, so one instance can format any number of exceptions.
 */
package weblogic.ejb.compliance;

import weblogic.ejb.EJBDebug;

/**
 * The messages are fixed English text, and getMessage matches on literal case numbers, so each
 * code's meaning here is set by its case text alone.
 */
class ComplianceErrorMessage_ENUS implements ComplianceErrorCodes, ComplianceErrorMessage {
  private static final boolean debug = false;

  /**
   * Renders a method name and its parameter types as name(type,type) using Class.getName, with
   * commas only between entries; for example "create" with {String.class, int.class} yields
   * "create(java.lang.String,int)". A null or empty args array gives "create()", so exceptions
   * that carry only a name still format. The name itself is passed to EJBDebug.assert_ as a
   * non-null check.
   */
  private String methodSig(String methodName, Class[] args) {
    EJBDebug.assert_(methodName != null);

    StringBuffer msg = new StringBuffer();
    msg.append(methodName + "(");
    if (args != null && args.length > 0) {
      for (int i = 0; i < args.length; ++i) {
        if (i != 0) msg.append(",");
        msg.append(args[i].getName());
      }
    }
    msg.append(")");
    return msg.toString();
  }

  /**
   * Each case reads only the fields its text needs, so the exception must have been built with the
   * matching constructor. Cases 53, 55, 56, 62 and 67 dereference the primary key class, and cases
   * 55 to 58 and 60 dereference the Field. Case 62 also dereferences the primary-key field class.
   * A null in any of these fails with NullPointerException while the message is being built.
   */
  public String getMessage(ComplianceException ce) {
    String ejbName = ce.getEJBName();
    int errorCode = ce.getErrorCode();
    String methodName = ce.getMethodName();
    Class[] methodArgs = ce.getMethodArgs();

    // With section "9.2.2" and bean "AccountBean" the prefix is "[9.2.2] In EJB AccountBean, ",
    // and every case appends its sentence to it; a null section or name is concatenated as the
    // text "null".
    String prefix = "[" + ce.getSection() + "] In EJB " + ejbName + ", ";
    // Cases are matched by value, not position, so 52 appearing before 51 changes nothing.
    switch (errorCode) {

      case 1:
        return prefix + "the bean class must be defined as public.";

      case 2:
        return prefix + "the bean class must NOT be final.";

      case 3:
        return prefix + "the bean class must NOT be abstract.";

      case 4:
        return prefix +
          "the bean class must have a public constructor that" +
          " takes no parameters.";

      case 5:
        return prefix + "the bean class must NOT define finalize().";


      case 6:
        return prefix +
          "the bean class must implement directly or indirectly the " +
          "javax.ejb.SessionBean interface.";

      case 7:
        return prefix +
          "stateless Session beans cannot implement" +
          " javax.ejb.SessionSynchronization.";

      case 8:
        return prefix +
          "the stateless session bean class must define a single " +
          "ejbCreate method that takes no parameters.";

      case 9:
        return prefix +
          "the stateful session bean class must define one or more " +
          "ejbCreate(...) methods.";

      case 10:
        return prefix +
          "the ejbCreate method(s) must be declared as public.";

      case 11:
        return prefix +
          "the ejbCreate method(s) must not be declared final.";

      case 12:
        return prefix +
          "the ejbCreate method(s) must return void.";

      case 13:
        return prefix +
          "the ejbCreate method(s) must not be declared as static.";

      case 14:
        return prefix +
          "the Home interface must extend the javax.ejb.EJBHome interface.";

      // Including the parameter types in the signature tells apart overloaded methods that share a
      // name.
      case 15:
        return prefix + "method " +
          methodSig(methodName,methodArgs) +
          " does not throw java.rmi.RemoteException.";

      case 16:
        return prefix +
          "the return type for the create method " +
          methodSig(methodName,methodArgs) + " must be the bean's " +
          "remote interface type.";

      case 17:
        return prefix +
          "the throws clause for the create method " +
          methodSig(methodName,methodArgs) +
          " must include javax.ejb.CreateException.";

      case 18:
        return prefix + "a stateful session bean's home interface must " +
          "define one or more create(...) methods.";

      case 19:
        return prefix + "the home interface of a stateless session bean" +
          " must have one create method that takes no arguments.";

      case 20:
        return prefix +
          "the remote interface must extend the javax.ejb.EJBObject " +
          "interface.";

      case 21:
        return prefix + "method " +
          methodSig(methodName, methodArgs) +
          " defined in the remote interface must include " +
          "java.rmi.RemoteException in its throws clause.";

      case 22:
        return prefix + "method " +
          methodSig(methodName, methodArgs) +
          " defined in the remote interface does not exist in the bean " +
          "class.";

      case 23:
        return prefix +
          "the return type for method " + methodSig(methodName, methodArgs) +
          " in the remote interface does not match the return type in " +
          "the bean class.";

      case 24:
        return prefix + "the throws clause for method " +
          methodSig(methodName, methodArgs) +
          " in the bean class contains exceptions which are NOT " +
          "in the throws clause of the remote interface.";

      case 25:
        return prefix + "the create method " +
          methodSig(methodName, methodArgs) +
          " did not have a corresponding ejbCreate method in the " +
          "bean class, or the ejbCreate method in the " +
          "bean class was not public.";

      // Code 26 formats the signature under the fixed name ejbCreate with the stored argument
      // types, so the exception's methodName is not read for this text.
      case 26:
        return prefix + "the throws clause for ejbCreate method " +
          methodSig("ejbCreate", methodArgs) +
          " contains exceptions which are NOT in the throws clause " +
          "of the home interface.";

      case 27:
        return prefix + "Enterprise Bean methods must not use thread " +
          "synchronization primitives.  The method named " +
          methodSig(methodName, methodArgs) + " is synchronized.";

      case 28:
        return prefix + "the findByPrimaryKey method must return the " +
          "Entity bean's remote interface type.";

      case 29:
        return prefix + "the home interface must declare the " +
          "findByPrimaryKey method.";

      case 30:
        return prefix +
          "the return type for the method " + methodSig(methodName, methodArgs) +
          " must be the entity bean's remote interface type (for a single-object " +
          "finder) or a collection thereof (for a mult-object finder).";

      case 31:
        return prefix +
          "the throws clause of the finder method " +
          methodSig(methodName, methodArgs) +
          " must include the javax.ejb.FinderException.";

      case 32:
        return prefix + "the find method " +
          methodSig(methodName, methodArgs) +
          " did not have a corresponding ejbFind method in the " +
          "bean class.";

      case 33:
        return prefix + "the throws clause for ejbFind method " +
          methodSig(methodName, methodArgs) +
          "contains exceptions which are NOT in the throws clause " +
          "of the home interface.";

      case 34:
        return prefix + "the primary key class must implement the method" +
          " public int hashCode().";

      case 35:
        return prefix + "the primary key class must implement the method" +
          " boolean equals(Object other).";

      case 36:
        return prefix + "the create method " +
          methodSig(methodName, methodArgs) +
          " did not have a corresponding ejbPostCreate method in the " +
          "bean class.";

      case 37:
        return prefix + "the throws clause for ejbPostCreate method " +
          methodSig(methodName, methodArgs) +
          "contains exceptions which are NOT in the throws clause " +
          "of the home interface.";

      case 38:
        return prefix + "the method " +
          methodSig(methodName, methodArgs) +
          " was defined in the home interface.  " +
          "The home interface may only define create or find methods.";

      case 39:
        return prefix +
          "the bean class must implement directly or indirectly the " +
          "javax.ejb.EntityBean interface.";

      case 40:
        return prefix +
	  "the ejbCreate method: " +
	  methodSig(methodName, methodArgs) +
	  " must return the primary key type.";

      case 41:
        return prefix +
	  "references to javax.ejb.EJBContext, javax.ejb.SessionContext, " +
	  "or javax.ejb.EntityContext must not be transient.";

      case 42:
        return prefix +
          "the return type for the ejbPostCreate method " +
          methodSig(methodName, methodArgs) +
          " must be void.";

      case 43:
        return prefix +
          "the ejbPostCreate method " +
          methodSig(methodName, methodArgs) +
          " must be public.";

      case 44:
        return prefix +
          "the ejbPostCreate method " +
          methodSig(methodName, methodArgs) +
          " must not be final.";

      case 45:
        return prefix +
         "the ejbPostCreate method " +
          methodSig(methodName, methodArgs) +
          " must not be static.";

      case 46:
        return prefix +
	  "the finder method " +
          methodSig(methodName, methodArgs) +
          " was defined in a container-managed persistence entity bean.  " +
          "Finders may not be defined in the bean class for " +
          "container-managed persistence entity beans.";

      case 47:
	return prefix +
	  "the bean method " + methodSig(methodName, methodArgs) +
	  " throws a subclass of java.rmi.RemoteException.  RemoteExceptions" +
	  " are reserved for system exceptions.";

      case 48:
	return prefix +
	  "the bean method " + methodSig(methodName, methodArgs) +
	  " throws a subclass of java.lang.RuntimeException.  RuntimeExceptions" +
	  " are reserved for system exceptions.";

      case 49:
        return prefix +
	  "the ejbCreate method " + methodSig(methodName, methodArgs) +
          " has no matching ejbPostCreate method.";

      case 50:
        return prefix +
          "there is an ejbPostCreate method " +
          methodSig(methodName, methodArgs) +
	  " that has no matching ejbCreate method.";

      case 52:
	return prefix +
	  "the is-modified-method-name " + methodSig(methodName, methodArgs) +
	  " does not have a return type of boolean.";

      // Code 51 prints the bare stored name twice instead of a signature, the second time inside
      // the expected declaration; with name "isDirty" the text ends in "public boolean isDirty()".
      case 51:
	return prefix +
	  "the is-modified-method-name " + methodName +
	  " either does not exist in your bean class, " +
	  "or its signature is incorrect.  The method should be defined as " +
	  "public boolean " + methodName + "()";

      case 53:
	return prefix +
          "the primary key class " + ce.getPrimaryKeyClass().getName()+
          " must have a default, public no-argument constructor.";

      // The field named in 55 and 56 comes from getField, so the exception must carry both the key
      // class and the offending Field, as the (Class, Field) constructor sets them.
      case 55:
	return prefix +
          "the primary key class " + ce.getPrimaryKeyClass().getName() +
          " has a field named " + ce.getField().getName() +
          " which is not public. All " +
          " fields in the primary key class must be public.";

      case 56:
	return prefix +
          "the primary key class " + ce.getPrimaryKeyClass().getName() +
          " has a field named " + ce.getField().getName() +
          " which is static. No " + 
          " field in the primary key class may be static.";

      case 57:
	return prefix +
          "the container managed field " +
          ce.getField().getName() +
          " is declared as private. Container managed fields " + 
          "must be public.";

      case 58:
	return prefix +
          "the container managed field " +
          ce.getField().getName() +
          " is declared as static. Container managed fields " + 
          "must not be static.";
	
      // Code 59 reads getFieldName, the plain string set by the (Class, String) constructor. The
      // message reports a field that does not exist, so there is no Field object to name.
      case 59: 
	return prefix +
          "the bean class does not have a field named "+
	  ce.getFieldName();

      case 60:
	return prefix + 
	  "the primary key field named "+
	  ce.getField().getName()+" is not a CMP managed field.";
       
      // Codes 61 and 62 quote the primkey-field name as stored in the exception. Code 62 also
      // needs that field's class and the key class, both set by the six-argument constructor.
      case 61:  
	return prefix + 
	  "The primkey-field element \""+
	  ce.getPrimKeyFieldName()+"\" in ejb-jar.xml " +
	  "refers to a non-existent field in the bean.  " +
          "NOTE: if Primary Key class is provided, remove the primkey-field tag.";

      case 62:
	return prefix +
	  "The value of primkey-field (" +
	  ce.getPrimKeyFieldName() +
	  ") in the ejb-jar.xml refers to a bean " +
	  "class field of type "+ce.getPrimKeyFieldClass().getName() +
	  ";" +
	  " it should refer to a field of the primary key class type ("+
	  ce.getPrimaryKeyClass().getName()+").  "+
          "NOTE: if Primary Key class is provided, remove the primkey-field tag.";

      case 63:
        return prefix +
          "entity beans cannot implement javax.ejb.SessionSynchronization.";
               
      case 64:
        return prefix +
           "stateful session beans with bean-managed transactions cannot implement " +
           "javax.ejb.SessionSynchronization.";       
	 
      case 66:
        return prefix + "the primary key class or its base class " 
        + "must implements java.io.Serializable.";
       
      case 67: 
        return prefix + 
         "There should be atleast one non static non final cmp-field defined in the " 
          + ce.getPrimaryKeyClass().getName() + " class.";    
          
      // Codes 68 to 70 name the remote method without its parameters, so overloads sharing a name
      // read the same here.
      case 68:
	return prefix +
	  "The Remote method " + methodName + " must not be declared static.";

      case 69:
	return prefix +
	  "The Remote method " + methodName + " must not be declared final.";

      case 70:
	return prefix +
	  "The Remote method " + methodName + " must be declared public.";
         
      // Any code with no case throws weblogic.utils.AssertionError naming the code instead of
      // returning a message, so a new error code needs its own case here before it can be
      // reported.
      default:
        throw new weblogic.utils.AssertionError("Unexpected Error code " + errorCode);
    }
  }

  /**
   * Formats a security-role failure from its section, jar file name and role name. With role
   * "admin" in jar "app.jar" it gives "[section] In jar file app.jar, No principals were mapped
   * for the security role admin".
   */
  public String getMessage(SecurityRoleCheckerException lrce) {
     String prefix = "["+lrce.getSection()+"] In jar file "+lrce.getJarFileName()+", ";
     return prefix+"No principals were mapped for the security role "+lrce.getRoleName();
  }
}
