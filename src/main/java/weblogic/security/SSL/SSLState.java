/*
 * Holds the per-connection SSL state and derives its key material. Once the randoms and pre-master
 * secret are set, computeMasterSecret builds the 48-byte master secret and computeSecrets expands
 * it into MAC secrets, keys and IVs. enableReadCipher and enableWriteCipher then install those by
 * role. finishHandshake derives the Finished hashes from clones of the running handshake digests.
 * Session parameters move to and from either a shared TTL cache or a single client slot in
 * SSLParams, and eraseSecrets zeroes the key material.
 */
package weblogic.security.SSL;

import java.util.Hashtable;

import weblogic.common.internal.LogOutputStream;
import weblogic.security.Cipher;
import weblogic.security.CipherCBC;
import weblogic.security.CipherException;
import weblogic.security.Key;
import weblogic.security.MD5RandomBitsSource;
import weblogic.security.MessageDigest;
import weblogic.security.MessageDigestUtils;
import weblogic.security.RandomBitsSource;
import weblogic.security.SymmetricCipher;
import weblogic.security.Utils;
import weblogic.security.WLMessageDigest;
import weblogic.security.acl.TTLCache;

/**
  *   Encapsulates the state kept for each SSL connection
  *
  */
public class SSLState
{
    public SSLSocket socket;
    public SSLParams params;

    public boolean client;
    public boolean handshakeInProgress;
    public boolean finishedReceived;
    public boolean closed;
    public boolean closeSent;
    public boolean renegotiated;

    /**
     * Record sequence numbers; the constructor starts both at zero.
     */
    public long inSeqNum, outSeqNum;
    public int compressionMethod;

    public CipherSpec currentCS;
    public SessionID sessionID;
    public Hashtable sessionCacheRef;

    /**
     * 48 bytes once filled by computeMasterSecret, or a copy taken by setSessionParams.
     */
    public byte[] masterSecret;
    public byte[] clientMACsecret, serverMACsecret;
    public byte[] clientKey, serverKey;
    public byte[] clientIV, serverIV;

    //
    // These are the active keys and state that the
    // encryptor/decryptor use.
    //
    public SymmetricCipher readCipher;
    /**
     * For a client, the read side uses the server's cipher, key, IV and MAC secret and the write
     * side uses the client's; a server does the reverse.
     */
    public SymmetricCipher writeCipher;
    public byte[] readMACsecret;
    public byte[] writeMACsecret;
    public int readMACalg;
    public int writeMACalg;

    public Random serverRandom;
    public Random clientRandom;
    public ServerKeyExchange skx;
    public SSLCertificate serverCert;
    public SSLCertificate clientCert;

    /**
     * computeMasterSecret zero-fills this after use.
     */
    public byte[] preMasterSecret;

    public RandomBitsSource rng;
    /**
     * Static, so every SSLState shares it, and each setParams call overwrites it with that
     * instance's params.debug.
     */
    public static boolean debug = false;

    private static LogOutputStream debugLog = new LogOutputStream("SSL");


    // running digests, used for computing Finished messages
    public MessageDigest md5Handshake;
    /**
     * These keep accumulating the handshake; finishHandshake hashes clones of them, so these are
     * never finalized.
     */
    public MessageDigest shaHandshake;

    // the MD5 and SHA hashes for the Finished messages
    public byte[] md5HashClient;
    /**
     * Filled by finishHandshake, one MD5 and one SHA hash per side, so a peer can both send its
     * own Finished and check the other's.
     */
    public byte[] shaHashClient;
    public byte[] md5HashServer;
    public byte[] shaHashServer;


    /**
     *    Constructor: creates an SSLState structure, is "client" is true,
     *    then a client-side structure is created, otherwise a server-side
     *    one is constructed.
     */
    public SSLState(SSLSocket s, boolean client) {
      // Uses a freshly built SSLParams.
      this(s, client, new SSLParams());
    }

    public SSLState(SSLSocket s, boolean client, SSLParams params) {

      socket = s;
      this.client = client;

      renegotiated = false;
      closeSent = false;
      closed = false;
      finishedReceived = false;
      handshakeInProgress = false;
      outSeqNum = 0;
      inSeqNum = 0;

      // Default spec. The enable calls below install its ciphers with the empty keys set next.
      currentCS = new CipherSpec();

      // we'll fill these in in time
      byte[] empty = new byte[0];
      clientMACsecret = empty;
      serverMACsecret = empty;
      clientKey = empty;
      serverKey = empty;

      // enable the ciphers of the default cipher spec
      enableReadCipher();
      enableWriteCipher();

      // Runs after the ciphers are enabled. If a client session is restored here, currentCS is
      // replaced, but the active ciphers stay those of the default spec until the enable methods
      // run again.
      setParams(params);

      // set up digests used in handshake
      md5Handshake = WLMessageDigest.getInstance("MD5");
      shaHandshake = WLMessageDigest.getInstance("SHA");
    }

    public void setParams(SSLParams p) {
      params = p;

      debug = params.debug;

      if (params.rng != null) {
        rng = params.rng;
      }

      // When params has no rng, any rng already held is kept. Only when none exists is a seeded
      // MD5RandomBitsSource made.
      if (rng == null) {
        rng = new MD5RandomBitsSource();
        ((MD5RandomBitsSource)rng).seed();
      }

      // import key and cert
      if (client)
        clientCert = params.clientCert;
      else
        serverCert = params.serverCert;

      // cache session info
      if (params.sessionParams != null && client) {
        // Only the client side restores a session from params.
        setSessionParams(params.sessionParams);
      }

    }

  /**
    *   Compute the master secret
    */
  public void computeMasterSecret() {
    MessageDigest md5, sha;
    // Three rounds of 16 MD5 bytes fill the 48 bytes.
    masterSecret = new byte[48];

    // repeat 3 times
    for (int i=0; i<3; i++) {
      md5 = WLMessageDigest.getInstance("MD5");
      sha = WLMessageDigest.getInstance("SHA");

      for (int j=0; j<i+1; j++) {
        // Round i prefixes i+1 copies of 'A'+i, giving "A", "BB" and "CCC", so each round hashes
        // differently.
        sha.update((byte)('A' + i));
      }

      // 48 bytes from client
      sha.update(preMasterSecret);

      // 32 bytes from client random
      sha.update(Utils.toBytes(clientRandom));

      // 32 bytes from server random
      sha.update(Utils.toBytes(serverRandom));

      // Each block is MD5(pre-master || SHA(prefix || pre-master || client random || server
      // random)).
      md5.update(preMasterSecret);
      md5.update(sha.digest());

      System.arraycopy(md5.digest(), 0, masterSecret, i*16, 16);
    }

    // erase secret for security
    Utils.setArray(preMasterSecret, (byte)0);
  }

  /**
    *   Compute the various secrets for the symmetric encryption
    */
  public void computeSecrets() {
    MessageDigest md5, sha;
    int HASH_SIZE = CipherSpec.hashSize[currentCS.MACalgorithm];
    int KEY_SIZE = currentCS.keyMaterial;
    int EXP_KEY_SIZE = currentCS.expKeyMaterial;
    int IV_SIZE = currentCS.IVsize;
    boolean isExportable = currentCS.isExportable;

    byte[] cr = Utils.toBytes(clientRandom);
    byte[] sr = Utils.toBytes(serverRandom);

    // Allocate the secrets
    clientMACsecret = new byte[HASH_SIZE];
    serverMACsecret = new byte[HASH_SIZE];
    clientKey       = new byte[KEY_SIZE];
    serverKey       = new byte[KEY_SIZE];
    clientIV        = new byte[IV_SIZE];
    serverIV        = new byte[IV_SIZE];

    // compute how much we need of key block, round it up to
    // next multiple of 16 (in bytes)
    int q = 16;
    // Example: HASH_SIZE 20, KEY_SIZE 16, IV_SIZE 8, not exportable gives 2*(20+16+8) = 88. Then k
    // = 87/16 + 1 = 6 rounds, and the key block is 96 bytes. Exportable specs leave IVs out of the
    // block.
    int keyBlockSize = 2*(HASH_SIZE +
                      KEY_SIZE + (isExportable ? 0 : IV_SIZE));
    int k = ((keyBlockSize-1) / q + 1);
    byte[] keyBlock = new byte[k*q];

    // Unlike the master secret, the inner SHA here takes the server random before the client
    // random.
    for (int i=0; i<k; i++) {
      md5 = WLMessageDigest.getInstance("MD5");
      sha = WLMessageDigest.getInstance("SHA");

      for (int j=0; j<i+1; j++) {
        sha.update((byte)('A'+i));
        if (debug) print(String.valueOf((char)('A' + i)));
      }
      if (debug) println();

      // 48 bytes of master secret
      sha.update(masterSecret);
      // 32 bytes from server random
      sha.update(sr);
      // 32 bytes from client random
      sha.update(cr);

      md5.update(masterSecret);
      md5.update(sha.digest());

      // Only q = 16 bytes, a whole MD5 digest, are kept per round.
      System.arraycopy(md5.digest(), 0, keyBlock, i*q, q);
    }
    if (debug) println("key block length = " + keyBlock.length);

    // rip the keys and secrets out of key block
    System.arraycopy(keyBlock, 0, clientMACsecret, 0, HASH_SIZE);
    // Layout: client MAC, server MAC, client key, server key, then the client and server IVs when
    // not exportable.
    System.arraycopy(keyBlock, HASH_SIZE, serverMACsecret, 0, HASH_SIZE);
    System.arraycopy(keyBlock, 2*HASH_SIZE, clientKey, 0, KEY_SIZE);
    System.arraycopy(keyBlock, 2*HASH_SIZE + KEY_SIZE, serverKey, 0, KEY_SIZE);
    if (!isExportable) {
      System.arraycopy(keyBlock, 2*(HASH_SIZE+KEY_SIZE), clientIV, 0, IV_SIZE);
      System.arraycopy(keyBlock, 2*(HASH_SIZE+KEY_SIZE)+IV_SIZE, serverIV, 0, IV_SIZE);
    }
    else {
      // Exportable IVs come from MD5 of the two randoms in opposite orders, so IV_SIZE must not
      // exceed 16.
      md5 = WLMessageDigest.getInstance("MD5");
      md5.update(cr);
      md5.update(sr);
      System.arraycopy(md5.digest(), 0, clientIV, 0, IV_SIZE);
      md5.reset();
      md5.update(sr);
      md5.update(cr);
      System.arraycopy(md5.digest(), 0, serverIV, 0, IV_SIZE);
    }


    //
    // Now do that pre-key mix thing
    //
    if (isExportable) {
      // Each export key is cut to EXP_KEY_SIZE bytes (at most 16) of MD5(full key || own-side
      // random first). This replaces the arrays allocated above.
      md5 = WLMessageDigest.getInstance("MD5");
      md5.update(clientKey);
      md5.update(Utils.toBytes(clientRandom));
      md5.update(Utils.toBytes(serverRandom));

      clientKey = new byte[EXP_KEY_SIZE];
      System.arraycopy(md5.digest(), 0, clientKey, 0, EXP_KEY_SIZE);

      md5.reset();
      md5.update(serverKey);
      md5.update(Utils.toBytes(serverRandom));
      md5.update(Utils.toBytes(clientRandom));

      serverKey = new byte[EXP_KEY_SIZE];
      System.arraycopy(md5.digest(), 0, serverKey, 0, EXP_KEY_SIZE);
    }

    if (debug) {
      println("Client MAC secret length = " + clientMACsecret.length);
      println("Server MAC secret length = " + serverMACsecret.length);
      println("Client key length = " + clientKey.length);
      println("Server key length = " + serverKey.length);
      println("Client IV length = " + clientIV.length);
      println("Server IV length = " + serverIV.length);
    }
  }

  /**
    *   Enable the read cipher and the message digest
    */
  public void enableReadCipher() {
    // get the correct cipher
    readCipher = client ? currentCS.serverCipher : currentCS.clientCipher;

    // set the key
    readCipher.setKey(new Key(client ? serverKey : clientKey));

    // if it's a block cipher, initialize the IV
    if (readCipher instanceof CipherCBC)
      try {
        ((CipherCBC)readCipher).setIV(client ? serverIV : clientIV);
      }
      catch (CipherException e) {}

    // initialize the digest, keys, etc.
    readMACalg = currentCS.MACalgorithm;
    // This aliases the current array. computeSecrets allocates new arrays rather than filling old
    // ones, so it must run before this call for the new secret to take effect.
    readMACsecret = client ? serverMACsecret : clientMACsecret;

  }

  /**
    *   Enable the write cipher and the message digest
    */
  public void enableWriteCipher() {
    // get the correct cipher
    writeCipher = client ? currentCS.clientCipher : currentCS.serverCipher;

    // set the key
    writeCipher.setKey(new Key(client ? clientKey : serverKey));

    // if it's a block cipher, initialize the IV
    if (writeCipher instanceof CipherCBC)
      try {
        ((CipherCBC)writeCipher).setIV(client ? clientIV : serverIV);
      }
      catch (CipherException e) {}

    // initialize the digest, keys, etc.
    writeMACalg = currentCS.MACalgorithm;
    // Same aliasing as in enableReadCipher: call this after computeSecrets.
    writeMACsecret = client ? clientMACsecret : serverMACsecret;

  }

  // debugging
  public static void println(String s) {
    if (debug && s != null)
      debugLog.info(s);
  }

  /**
   * Delegates to println(String), so output only happens when debug is on.
   */
  public static void println(Object v) {
    println(v.toString());
  }

  /**
   * Logs exactly like println(String); each call is its own info entry.
   */
  public static void print(String s) {
    if (debug && s != null)
      debugLog.info(s);
  }

  /**
   * Logs a bare newline entry when debug is on.
   */
  public static void println() {
    if (debug)
      debugLog.info("\n");
  }



  /**
    *   Code for computing hashes sent in Finished
    *
    */
  public void finishHandshake() {
    byte[] pad1, pad2;

    // Pads of 0x36 and 0x5c, 48 bytes each for MD5; SHA uses 40 below.
    pad1 = new byte[48];
    pad2 = new byte[48];

    Utils.setArray(pad1, (byte)0x36);
    Utils.setArray(pad2, (byte)0x5c);

    //
    // MD5 hashes
    //
    MessageDigest md5client = null;
    // Hashing a clone leaves md5Handshake open for later handshake messages.
    MessageDigest md5 = (MessageDigest)md5Handshake.clone();
    MessageDigest md5Digest = WLMessageDigest.getInstance("MD5");

    // Inner hash covers the handshake messages, the sender marker, the master secret and pad1.
    MessageDigestUtils.update(md5, Finished.client);
    md5.update(masterSecret);
    md5.update(pad1);

    // Outer hash is MD5(master || pad2 || inner).
    md5Digest.update(masterSecret);
    md5Digest.update(pad2);
    md5Digest.update(md5.digest());
    md5HashClient = md5Digest.digest();

    MessageDigest md5server = null;
    // The same steps with the server marker give the server's hash.
    md5 = (MessageDigest)md5Handshake.clone();
    md5Digest = WLMessageDigest.getInstance("MD5");

    MessageDigestUtils.update(md5, Finished.server);
    md5.update(masterSecret);
    md5.update(pad1);

    md5Digest.update(masterSecret);
    md5Digest.update(pad2);
    md5Digest.update(md5.digest());
    md5HashServer = md5Digest.digest();


    //
    // SHA
    //
    pad1 = new byte[40];
    pad2 = new byte[40];

    Utils.setArray(pad1, (byte)0x36);
    Utils.setArray(pad2, (byte)0x5c);

    MessageDigest shaclient = null;
    MessageDigest sha = (MessageDigest)shaHandshake.clone();
    MessageDigest shaDigest = WLMessageDigest.getInstance("SHA");

    MessageDigestUtils.update(sha, Finished.client);
    sha.update(masterSecret);
    sha.update(pad1);

    shaDigest.update(masterSecret);
    shaDigest.update(pad2);
    shaDigest.update(sha.digest());
    shaHashClient = shaDigest.digest();

    MessageDigest shaserver = null;
    sha = (MessageDigest)shaHandshake.clone();
    shaDigest = WLMessageDigest.getInstance("SHA");

    MessageDigestUtils.update(sha, Finished.server);
    sha.update(masterSecret);
    sha.update(pad1);

    shaDigest.update(masterSecret);
    shaDigest.update(pad2);
    shaDigest.update(sha.digest());
    shaHashServer = shaDigest.digest();

  }

  /**
    *   Accessors for the Session Cache
    */
  public SessionParams getSessionParams() {
    // Snapshot for caching: the session ID, the peer's certificate for this role and the cipher
    // suite.
    SessionParams p = new SessionParams();
    p.sessionID = sessionID;
    p.peerCertificate = client ? serverCert : clientCert;
    p.cipherSuite = currentCS.cipherSuite;

    // A copy, so eraseSecrets on this state does not zero the cached master secret.
    p.masterSecret = new byte[masterSecret.length];
    System.arraycopy(masterSecret, 0, p.masterSecret, 0, masterSecret.length);

    return p;
  }

  public void setSessionParams(SessionParams p) {
    sessionID = p.sessionID;

    if (client)
      serverCert = p.peerCertificate;
    else
      clientCert = p.peerCertificate;

    // Rebuilds the cipher spec from the cached suite; the ciphers are not re-enabled here.
    currentCS = new CipherSpec(p.cipherSuite);

    // Copied so that erasing this state leaves the cached params intact.
    masterSecret = new byte[p.masterSecret.length];
    System.arraycopy(p.masterSecret, 0, masterSecret, 0, p.masterSecret.length);
  }

  public void cacheSession() {
    // The TTL cache keys entries by session ID; otherwise the single client slot in params is
    // overwritten.
    if (params.getUseResumableSessionsTTLCache()) {
      getResumableSessionsTTLCache().put(sessionID, getSessionParams());
    }
    else {
      params.setClientResumableSession(sessionID, getSessionParams());
    }
  }

  public SessionParams getCachedSession(Object serverID) {

    // A null ID never matches.
    if (serverID == null) {
      return null;
    }

    if (params.getUseResumableSessionsTTLCache()) {

      getResumableSessionsTTLCache();
      // An absent entry, or one that is not a SessionParams, yields null.
      Object obj = getResumableSessionsTTLCache().get(serverID);
      if (obj instanceof SessionParams)
        return (SessionParams)obj;
      else
        return null;
    }
    else {
      // Single-slot mode matches only when the slot holds an ID equal to serverID, which must be a
      // SessionID.
      if (params.getClientResumableSessionID() != null &&
          ((SessionID)serverID).equals(params.getClientResumableSessionID())) {
        return params.getClientResumableSessionParams();
      }
    }
    return null;
  }

  /**
   * Get the resumable sessions TTL cache, create one if one doesn't
   * exist.
   **/
  protected TTLCache getResumableSessionsTTLCache(){
    // The cache is created lazily and stored in params, so later states sharing the same params
    // reuse it.
    TTLCache cache = params.getResumableSessionTTLCache();
    if(cache == null) {
      cache = new TTLCache(65537, 60000L);
      params.setResumableSessionCache(cache);
    }
     
    return(cache);
  }

  protected void removeSessionFromCache(){
    // Does nothing without a session ID. In single-slot mode it clears the slot whatever ID is
    // stored there.
    if(sessionID != null){ 
      if(params.getUseResumableSessionsTTLCache()){
        getResumableSessionsTTLCache().remove(sessionID);
      }
      else{
        params.setClientResumableSession(null, null);
      }
    }
  }


  /**
    *   Erase the secrets and keys immediately, when a key is
    *   destructed specific code to erase its keying data should
    *   be run. =)
    */
  public void eraseSecrets() {
    // readMACsecret and writeMACsecret may alias the client and server MAC arrays; zeroing twice
    // does no harm.
    Utils.setArray(preMasterSecret, (byte)0);
    Utils.setArray(masterSecret, (byte)0);
    Utils.setArray(clientMACsecret, (byte)0);
    Utils.setArray(serverMACsecret, (byte)0);
    Utils.setArray(clientKey, (byte)0);
    Utils.setArray(serverKey, (byte)0);
    Utils.setArray(clientIV, (byte)0);
    Utils.setArray(serverIV, (byte)0);
    Utils.setArray(readMACsecret, (byte)0);
    Utils.setArray(writeMACsecret, (byte)0);

    // cipher keys

    if (readCipher != null)
      ((Cipher)readCipher).eraseKeys();
    if (writeCipher != null)
      ((Cipher)writeCipher).eraseKeys();

    // Dropped after erasure, so the erased ciphers can't be used again through this state.
    readCipher = null;
    writeCipher = null;

    if (debug) println("Secrets erased");
  }

  //
  //  Be paranoid! Make sure we erase our key material
  //
  protected void finalize() {
    // Runs eraseSecrets when the object is finalized, as a last pass if it was not already called.
    eraseSecrets();
  }

}
