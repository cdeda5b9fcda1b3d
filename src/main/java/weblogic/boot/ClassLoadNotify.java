package weblogic.boot;

import java.util.Hashtable;

/**
 * This interface is specified as the classloader's ClassLoadNotify
 * class. Upon creating the ServerClassLoader object, if the 
 * property weblogic.classloader.notify is set
 * when the ServerClassLoader is created, the ServerClassLoader will call 
 * initialize, method on this object, and then call the classDefined() 
 * method each time the ServerClassLoader creates a Class object via 
 * defineClass().
 */
public interface ClassLoadNotify
{
    /**
     * Initialize the ClassLoadNotify with the specified arguments.
     */
    public void initialize(Hashtable args);
    
    /**
     * Will be called every time the classloader defines a class via
     * defineClass().
     */
    public void classDefined(Class cl);
}
