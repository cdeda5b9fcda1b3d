/*
 * Walks a linked chain of JoltParam objects through each one's p_nextParam until null.
 */
package bea.jolt;

import java.util.Enumeration;

class ParamEnumeration implements Enumeration
{
	private JoltParam p_next;

	ParamEnumeration( JoltParam p_nxt )
	{
		p_next = p_nxt;
	}

	@Override
	public boolean hasMoreElements() {
		if (p_next != null) return true;
		else return false;
	}

	@Override
	public Object nextElement() {
		JoltParam current = p_next;
		// Throws NullPointerException once the chain is exhausted.
		p_next = p_next.p_nextParam;   
		return current;
	}
}
