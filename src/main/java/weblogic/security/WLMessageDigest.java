package weblogic.security;

import weblogic.security.provider.JavaMD2;
import weblogic.security.provider.JavaMD5;
import weblogic.security.provider.JavaSHA;
import weblogic.security.provider.MD2;
import weblogic.security.provider.MD5;
import weblogic.security.provider.SHA;

/**
 Simple software cache of MD objects.
 */
public class WLMessageDigest {

    // The sizes of the MD pools can be increased if desired
    static final int MD5_POOL_SIZE = 100;
    static final int SHA_POOL_SIZE = 100;

    /**
     * Each pool is a LIFO stack. md5SP and shaSP count the filled slots and are changed only while
     * holding that pool's lock.
     */
    private static MessageDigest [] md5Pool = new MessageDigest [MD5_POOL_SIZE];
    private static MessageDigest [] shaPool = new MessageDigest [SHA_POOL_SIZE];

    private static int md5SP;    // MD5 stack pointer
    private static int shaSP;    // SHA stack pointer

    /**
     * Only MD5 and SHA are taken from the pools, matched case-insensitively. MD2 is always created
     * new, and any other name throws AssertionError.
     */
    public static MessageDigest getInstance(String s) {
        // See if some one released an MD5 object
        if ( s.equalsIgnoreCase("MD5") && (md5SP > 0) ) {
            synchronized (md5Pool) {
                // Check again now that the pool is locked
                if ( (md5SP > 0) ) {
                    MessageDigest md5 = md5Pool[--md5SP];
                    // Clearing the slot stops the pool from holding a digest that is now in use.
                    md5Pool[md5SP] = null;
                    md5.reset(); // Reset the MD5 machine
                    return md5;
                }
            }
        }

        // See if some one released an SHA object
        if ( s.equalsIgnoreCase("SHA") && (shaSP > 0) ) {
            synchronized (shaPool) {
                // Check again now that the pool is locked
                if ( (shaSP > 0) ) {
                    MessageDigest md = shaPool[--shaSP];
                    shaPool[shaSP] = null;
                    md.reset(); // Reset the SHA machine
                    return md;
                }
            }
        }

        // No MD object is freed, create a new one
        if ( s.equalsIgnoreCase("MD5") )  {
            // The Java or native choice is made when a digest is created; pooled digests keep the
            // implementation they were created with.
            if (SecurityConfig.getUseJava())
              return new JavaMD5();
            else
              return new MD5();
        }
        else if ( s.equalsIgnoreCase("SHA") ) {
            if (SecurityConfig.getUseJava())
              return new JavaSHA();
            else
              return new SHA();
        }
        else if ( s.equalsIgnoreCase("MD2") )  {
            if (SecurityConfig.getUseJava())
              return new JavaMD2();
            else
              return new MD2();
        }
        throw new weblogic.utils.AssertionError
            ("Invalid Message Digest requested, only MD5, SHA, and MD2 supported");
    }

    /**
     * The caller must not use md after releasing it, since it can be handed to another caller. md
     * is not kept when its pool is full or its algorithm is neither MD5 nor SHA.
     */
    public static void releaseInstance(MessageDigest md) {
        if ( md.getAlgorithm().equalsIgnoreCase("MD5") && (md5SP < md5Pool.length) ) {
            synchronized (md5Pool) {
                if ( md5SP < md5Pool.length ) {
                    md5Pool[md5SP++] = md;
                }
            }
        }
        if ( md.getAlgorithm().equalsIgnoreCase("SHA") && (shaSP < shaPool.length) ) {
            synchronized (shaPool) {
                if ( shaSP < shaPool.length ) {
                    shaPool[shaSP++] = md;
                }
            }
        }
    }

}
