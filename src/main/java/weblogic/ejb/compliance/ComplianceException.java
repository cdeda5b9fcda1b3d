/*
 * Carries the details of one compliance violation: bean name, specification section, numeric error
 * code and, depending on the failure, a method signature, a primary key class, a field, or a
 * primkey-field name and class. Every overloaded constructor routes through the five-argument one,
 * which alone calls super, then sets whichever extra fields apply. getMessage builds the text on
 * each call by handing the exception to the ComplianceErrorMessage obtained from
 * ComplianceCheckerFactory, which reads the package-private getters.
 */
package weblogic.ejb.compliance;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class ComplianceException extends java.lang.Exception {
  private int errorCode;
  private String methodName;
  private Class[] methodArgs;
  private Class pkClass;       // the primary key class of the bean
  private Field field;         // the offending field
  private String fieldName;    // name of a field which does not exist in the bean class
  private Class primKeyFieldClass;
  private String primKeyFieldName;
  private String section;      // ejb 1.1 spec. section violated
  private String ejbName;

  ComplianceException(String ejbName, String section, int errorCode) {
    // The casts select the (String, Class[]) constructor; bare nulls would match several overloads
    // and fail to compile.
    this(ejbName, section, errorCode, (String) null, (Class[]) null);
  }

  ComplianceException(String ejbName, String section, int errorCode,
                      String methodName)
  {
    this(ejbName, section, errorCode, methodName, null);
  }

  /**
   * Takes the name and parameter types from the reflected method, so method must not be null.
   */
  ComplianceException(String ejbName, String section, int errorCode,
                      Method method)
  {
    this(ejbName, section, errorCode,
         method.getName(),
         method.getParameterTypes());
  }

  ComplianceException(String ejbName, String section, int errorCode,
                      Class pkClass)
  {
    this(ejbName, section, errorCode, pkClass, (Field) null);
  }

  /**
   * The this(...) call must come first, so the key class and field are assigned only after the
   * shared constructor has set the common fields.
   */
  ComplianceException(String ejbName, String section, int errorCode,
                      Class pkClass, Field field)
  {
    this(ejbName, section, errorCode, (String) null, (Class[]) null);
    this.pkClass = pkClass;
    this.field = field;
  }

  ComplianceException(String ejbName, String section, int errorCode,
                      Class pkClass, String fieldname)
  {
    this(ejbName, section, errorCode, (String) null, (Class[]) null);
    this.pkClass = pkClass;
    this.fieldName = fieldname;
  }

  ComplianceException(String ejbName, String section, int errorCode,
                      Class pkClass,
                      String primKeyFieldName, Class primKeyFieldClass)
  {
    this(ejbName, section, errorCode, (String) null, (Class[]) null);
    this.pkClass = pkClass;
    this.primKeyFieldName = primKeyFieldName;
    this.primKeyFieldClass = primKeyFieldClass;
  }

  ComplianceException(String ejbName, String section, int errorCode,
                      String methodName,
                      Class[] methodArgs)
  {
    super("This bean is not in compliance with the EJB 1.1 specification.");
    this.ejbName = ejbName;
    this.section = section;
    this.errorCode = errorCode;
    this.methodName = methodName;
    this.methodArgs = methodArgs;
  }

  /**
   * Replaces the fixed text passed to super with text chosen by the error code, so an exception
   * whose code has no message case makes this call throw.
   */
  public String getMessage() {
    return ComplianceCheckerFactory.getComplianceErrorMessage().getMessage(this);
  }

  String getEJBName() {
    return ejbName;
  }

  String getSection() {
    return section;
  }

  int getErrorCode() {
    return errorCode;
  }

  String getMethodName() {
    return methodName;
  }

  Class[] getMethodArgs() {
    return methodArgs;
  }

  Class getPrimaryKeyClass() {
    return pkClass;
  }

  Class getPrimKeyFieldClass() {
    return primKeyFieldClass;
  }

  String getPrimKeyFieldName() {
    return primKeyFieldName;
  }

  Field getField() {
    return field;
  }

  String getFieldName() {
    return fieldName;
  }
}
