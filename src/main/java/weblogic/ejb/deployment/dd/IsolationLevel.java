/*
 * Holds one transaction isolation setting string and the list of method descriptors it applies to,
 * as a descriptor node. getTxIsolationLevel maps the string, ignoring case, to a JDBC isolation
 * constant, and validateSelf reports problems through addError instead of throwing.
 * getSubObjectsIterator exposes the method descriptors as this node's children. equals compares
 * both the string and the list, while hashCode uses only the string.
 */
package weblogic.ejb.deployment.dd;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;

import weblogic.deployment.descriptors.BaseDescriptor;
import weblogic.deployment.descriptors.IllegalValueException;
import weblogic.utils.Debug;

public final class IsolationLevel extends BaseDescriptor {
	/**
	 * Raw setting as given; null means unset and makes getTxIsolationLevel return -1, but hashCode
	 * dereferences it, so hashing needs a non-null value.
	 */
	private String isolationLevel;

	/**
	 * Kept in insertion order and may hold duplicates; equals compares the lists element by
	 * element, so the same methods added in another order are not equal.
	 */
	private List methodDescriptors = new ArrayList();
	
	public IsolationLevel() {
		super("weblogic.ejb.deployment.dd.DescriptorBundle");
	}

	public String getIsolationLevelStr() {
		return isolationLevel;
	}
	
	public void setIsolationLevelStr(String isolationLevel) {
		this.isolationLevel = isolationLevel;
	}

	/**
	 * Accepts a string from <transaction-isolation> and translates it to 
	 * the matching JDBC transaction isolation constant, or -1 if unset.
	 */
	public int getTxIsolationLevel() throws IllegalValueException
	{
		if(isolationLevel == null) {
			return -1;
		} else if(isolationLevel.equalsIgnoreCase("TRANSACTION_SERIALIZABLE")) {
			// The returned values match the java.sql.Connection constants, e.g.
			// "transaction_serializable" in any case gives 8.
			return 8;
		} else if(isolationLevel.equalsIgnoreCase("TRANSACTION_READ_COMMITTED")) {
			return 2;
		} else if(isolationLevel.equalsIgnoreCase("TRANSACTION_READ_UNCOMMITTED")) {
			return 1;
		} else if(isolationLevel.equalsIgnoreCase("TRANSACTION_REPEATABLE_READ")) {
			return 4;
		} else {
			throw new IllegalValueException("Bad isolation level setting: " + isolationLevel);
		}
	}
	
	public void addMethodDescriptor(MethodDescriptor method)
	{
		methodDescriptors.add(method);
	}

	public void addMethodDescriptors(Collection methodsCol)
	{
		methodDescriptors.addAll(methodsCol);
	}
	
	public void removeMethodDescriptor(MethodDescriptor method)
	{
		methodDescriptors.remove(method);
	}
	
	public Collection getAllMethodDescriptors()
	{
		// Returns the field itself, so a caller that changes the collection changes this
		// descriptor.
		return methodDescriptors;
	}

	/**
	 * Two IsolationLevel objects are equal if both have the same
	 * isolationLevel and methodDescriptors
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof IsolationLevel)) {
			return false;
		}

		IsolationLevel il = (IsolationLevel)o;
		
		Debug.assert_(isolationLevel != null);

		return (isolationLevel.equals(il.isolationLevel) &&
				methodDescriptors.equals(il.methodDescriptors));
	}

	/**
	 * returns the hashCode of it's isolationLevel
	 */
	public int hashCode()
	{
		return isolationLevel.hashCode();
	}

	public void validateSelf() {
		try {
			getTxIsolationLevel();
		} catch (IllegalValueException e) {
			// Records the error and carries on to the method-list check; a null setting returns
			// -1, so it passes this check.
			addError("INVALID_ISOLATION_LEVEL", isolationLevel);
		}
		
		// An isolation setting that names no methods is reported as an error.
		if (methodDescriptors.size() < 1) {
			addError("NO_METHODS_SET", "tramsaction-isolation");
		}
	}
	
    public Iterator getSubObjectsIterator() {
		return methodDescriptors.iterator();
	}	
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(isolationLevel);
		sb.append(": ");
		for(int i = 0; i < methodDescriptors.size(); i++)  {
			sb.append(methodDescriptors.get(i));			
			sb.append(" ");
		}
		return sb.toString();
	}
}
