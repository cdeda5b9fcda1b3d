package bea.jolt;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class used to obtain definitions from the Jolt repository, optionally
 * caching them locally.
 */
public class JoltRepository
{
    private Session
	r_session;		/* session object */
    private boolean
	r_shared,		/* cache shared among other repositories */
	r_admin,		/* is access to administation objects allowed */
	r_cache;		/*is caching of definitions allowed */
    private Hashtable
	r_hash;			/* hash table of loaded definitions */

    /*
     * helper functions
     */
    private JoOutMsg encodeGETDEF(String name)
    {
	// Opcode 502 is used for admin access and 500 otherwise; decodeGETDEF accepts either reply.
	JoOutMsg omsg = new JoOutMsg (r_session.getSessionID (), r_admin ? (short) 502 : (short) 500);
	omsg.add (JMsgParm.PARM_REPNAME, name, 0);
	return omsg;
    }

    private String decodeGETDEF(JoInMsg imsg)
	throws IOException 
    {
	/* opcode is not verified since two different ones are possible */
	/* process out individual output parameter */
	int errno;
	// Any nonzero errno returns null; getDefinition reads that as not found and does not cache it.
	if ((errno = imsg.getInt(JMsgParm.PARM_ERRNO, 0)) != 0) {
	    return null;
	}
	return imsg.getString(JMsgParm.PARM_REPVALUE, null);
    }

    JoltRepository(Session rs, boolean ai, boolean ac)
    {
	r_session = rs;
	// The table starts at 20 slots and grows as entries are added.
	r_hash = new Hashtable (20);
	r_admin = ai;
	r_cache = ac;
	r_shared = false;
    }

    void done()
    {
	// After done(), every method that uses r_hash or r_session throws NullPointerException.
	r_session = null;
	/* if the hash table is shared, depend on GC to collect table */
	if (!r_shared) {
	    r_hash.clear ();
	}
	r_hash = null;
    }

    /**
     * Set repository cache.
     *
     * <p>
     * Insert repository definitions into the local cache.
     *
     * @param defs enumeration of definition strings to insert into the cache.
     * Administrative definitions are skipped unless administrative access is allowed.
     */
    public void setCache(Enumeration defs)
    {
	/* only bother attempting to insert if we cache stuff */
	if (!r_cache) {
	    return;
	}

	// Each string must contain a colon; the key is the text before the first colon.
	String name;
	while (defs.hasMoreElements()) {
	    name = (String)defs.nextElement ();

	    /* insert only if we want administrative defs or defs aren't admin */
	    if (r_admin || name.indexOf("ex=0:") < 0) {
		// The lock is held per insert, so a concurrent lookup may see only part of the
		// enumeration.
		synchronized (r_hash) {	/* need to sync to avoid overlap */
		    r_hash.put (name.substring(0, name.indexOf (":")),
			    new JoltDefinition (name)); /* add to hash */
		}
	    }
	}
    }

    /**
     * Share repository definition cache.
     *
     * <p>
     * The local cache of the current repository is replaced by the cache of the
     * repository specified.
     *
     * @param repos Repository providing cache to use for this repository.
     */
    public void shareCache(JoltRepository repos)
    {
	// The lock guards only the read of the reference; this repository's old table is dropped
	// without being cleared.
	synchronized (repos.r_hash) {
	    r_hash = repos.r_hash;
	}
	// Both sides are marked shared, so done() on either never clears a table the other still uses.
	repos.r_shared = true;		/* this one shares too */
	r_shared = true;		/* this one uses shared cache */
    }

    /**
     * Get repository definition
     *
     * <p>
     * Retrieve definition for specified repository and definition names.
     *
     * @param repname Name of repository containing definition
     * @param defname Name of defintion to obtain from repository.
     *
     * @return JoltDefintion containing specified definition.  <code>null</code> indicates that the
     * definition was not found in the repository or is not accessible.
     *
     * @exception DefinitionException thrown if the reply from the repository cannot be processed.
     *
     */
    public JoltDefinition getDefinition(String repname, String defname)
	throws DefinitionException
    {
	// The cache key is repname/defname; entries added by setCache must use the same key form to be
	// found.
	String rdef = repname + "/" + defname;

	JoltDefinition def;

	SOutputBuffer send;
	int request;
	byte reply[];

        /*
	 * synchronize on the hash table to prevent two requests for the same
	 * things to happen at the same time because otherwise when one finishes
	 * caching, the other one would be forced to recache which is
	 * inefficient
	 */
	synchronized (r_hash) {
	    /* check cache for definition */
	    if ((def = (JoltDefinition)r_hash.get (rdef)) == null) {
		String ret;

		/* 
		 * need to call GETDEF to get definition
		 */
		send = encodeGETDEF(rdef);
		// The request and the wait both run while the table is locked, so every lookup on this
		// table waits until the reply arrives.
		request = r_session.send (send.getBuf (), send.getLength ());
		reply = r_session.recv (request);

		/*
		 * decode the reply into the definition string
		 */
		try {
		    // Any decode failure, including a null reply, becomes a DefinitionException.
		    if ((ret = decodeGETDEF (new JoInMsg (reply))) == null) {
			return null;
		    }
		}
		catch (Exception e) {
		    throw new DefinitionException(Jolt.getString("JoltRepository_throw_new_DefinitionException")+defname);
		}
		/* don't return administrative defs if not allowed */
		if (!r_admin && ret.indexOf("ex=0:") >= 0) {
		    // Admin definitions are checked before being cached, so they never enter the cache
		    // without admin access.
		    return null;
		}
		/* create the definition */
		def = new JoltDefinition (ret);
		/* if this being cached then add to hash table now */
		if (r_cache) {
		    // Without caching, every lookup goes to the server again.
		    r_hash.put (rdef, def);
		}
	    }
	}

	return def;
    }

    /**
     * Flush repository definition
     *
     * <p>
     * Flush definition for specified repository and definition names.
     *
     * @param repname Name of repository containing definition
     * @param defname Name of defintion to flush from repository.
     *
     * @return <code>true</code> if the definition was not in the cache.  
     * <code>false</code> if it was removed.
     */
    public boolean flushDefinition(String repname, String defname)
    {
	String rdef = repname + "/" + defname;
	synchronized (r_hash) {
	    // The return value is inverted: true means nothing was removed.
	    if (r_hash.remove (rdef) == null) {
		return true;
	    }
	}
	return false;
    }

}
