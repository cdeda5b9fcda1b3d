/*
 * Stand-in for "weblogicoci", the OCI driver's native library (the JNI layer over the DBMS vendor's
 * call interface that weblogic.db.oci.OciConnection, OciCursor and OciLob declare). The vendor's
 * client cannot be had here, so each native hands its work on to PostgreSQL through libpq:
 *
 * - Login: the server name maps to a libpq connection string by the system property
 *   weblogic.oci.server.NAME; without it the name itself goes to libpq as its dbname (a database
 *   name, a "key=value ..." string or a postgresql:// URI), an empty name takes libpq's defaults
 *   (PG* environment). User and password override what that string says. The session talks UTF8
 *   (the NLS_LANG reported is AMERICAN_AMERICA.UTF8) and ISO dates.
 * - Connections (LDAs) sit in a table of lda_pool_size() slots, by the slot number the Java side
 *   takes; cursors (CDAs) hang off their connection, found by their OciCursor object.
 * - parse turns ?, :N and :name placeholders into $n (:N is $N; ? and each new :name take the next
 *   number) and has the server parse and describe the statement; exec runs it with the bound
 *   values; autocommit off opens a transaction before the next statement, commit and rollback end it.
 * - Types: int2/int4/int8 describe as NUMBER(4/9/18), numeric(p,s) as NUMBER(p,s), float4/float8 as
 *   NUMBER with scale -127, bool as NUMBER(1) (1/0), date/timestamp as DATE (7-byte form), bytea as
 *   RAW, oid as BLOB (a large object: its locator is the oid's text), bpchar as CHAR, the rest
 *   VARCHAR2 (text). The whole result of a query is read at exec; arrayFetch hands it out.
 * - Error codes are PostgreSQL's integer form of the SQLSTATE (six bits a character, as its
 *   MAKE_SQLSTATE), 1403 is "no data found"; getError gives "SQLSTATE: message" of the last error
 *   or notice (warning) with that code. Natives return true on failure, as the Java side expects.
 */
#include <ctype.h>
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <libpq-fe.h>
#include <libpq/libpq-fs.h>

#define LDA_POOL 256
#define CDA_POOL 256
#define NO_DATA 1403
#define MSGLEN 1024

enum { K_TEXT, K_NUM, K_BOOL, K_DATE, K_RAW, K_LOB };
enum { VARCHAR2 = 1, NUMBER = 2, STRING = 5, DATE = 12, RAW = 23, LONGRAW = 24, CHAR = 96, CLOB = 112, BLOB = 113 };

typedef struct cda {
  jweak self;
  struct lda *lda;
  char *sql;
  PGresult *desc, *res;
  int nparams, nbinds, pos, err, warn;
  long processed;
  char **vals;
  int *lens, *fmts;
  Oid *types;
  struct cda *next;
} CDA;

typedef struct lda {
  PGconn *conn;
  int autocommit, err, warn;
  char errtext[MSGLEN], warntext[MSGLEN];
  CDA *cursors;
} LDA;

static LDA ldas[LDA_POOL];

static int sqlstate_code(const char *s) {
  int code = 0, i;
  if (s == NULL || strlen(s) < 5) s = "XX000";
  for (i = 0; i < 5; i++) code += ((s[i] - '0') & 0x3F) << (6 * i);
  return code;
}

static void sqlstate_text(int code, char *out) {
  int i;
  for (i = 0; i < 5; i++) out[i] = (char) (((code >> (6 * i)) & 0x3F) + '0');
  out[5] = 0;
}

/* Records an error on the connection: code from the SQLSTATE, text "SQLSTATE: message". */
static int set_err(LDA *l, const char *state, const char *msg) {
  int n;
  l->err = sqlstate_code(state);
  snprintf(l->errtext, MSGLEN, "%s: %s", state, msg ? msg : "");
  n = strlen(l->errtext);
  while (n > 0 && (l->errtext[n - 1] == '\n' || l->errtext[n - 1] == ' ')) l->errtext[--n] = 0;
  return l->err;
}

static int res_err(LDA *l, PGresult *r) {
  const char *msg = r ? PQresultErrorField(r, PG_DIAG_MESSAGE_PRIMARY) : NULL;
  return set_err(l, r ? PQresultErrorField(r, PG_DIAG_SQLSTATE) : "08006", msg ? msg : PQerrorMessage(l->conn));
}

static void notice(void *arg, const PGresult *r) {
  LDA *l = (LDA *) arg;
  const char *state = PQresultErrorField(r, PG_DIAG_SQLSTATE);
  l->warn = sqlstate_code(state);
  snprintf(l->warntext, MSGLEN, "%s: %s", state ? state : "01000", PQresultErrorField(r, PG_DIAG_MESSAGE_PRIMARY));
}

/* The slot of an OciConnection (its ldanum), or NULL. */
static LDA *conn_lda(JNIEnv *env, jobject conn) {
  jclass c = (*env)->GetObjectClass(env, conn);
  jobject num = (*env)->GetObjectField(env, conn, (*env)->GetFieldID(env, c, "ldanum", "Ljava/lang/Integer;"));
  int n;
  if (num == NULL) return NULL;
  n = (*env)->CallIntMethod(env, num, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, num), "intValue", "()I"));
  return n >= 0 && n < LDA_POOL ? &ldas[n] : NULL;
}

/* The connection of an OciCursor or OciLob (its conn field). */
static jobject owner(JNIEnv *env, jobject self) {
  jclass c = (*env)->GetObjectClass(env, self);
  return (*env)->GetObjectField(env, self, (*env)->GetFieldID(env, c, "conn", "Lweblogic/db/oci/OciConnection;"));
}

static void set_int(JNIEnv *env, jobject o, const char *field, int v) {
  (*env)->SetIntField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), field, "I"), v);
}

/* Fails an OciConnection call: the error goes on the slot and into its ldaerrcode. */
static jboolean lda_fail(JNIEnv *env, jobject self, LDA *l, const char *state, const char *msg) {
  set_int(env, self, "ldaerrcode", l ? set_err(l, state, msg) : sqlstate_code(state));
  return JNI_TRUE;
}

/* Runs a command; 0 on success, else the error is recorded on the slot and the Java object. */
static int command(JNIEnv *env, jobject self, LDA *l, const char *sql) {
  PGresult *r = PQexec(l->conn, sql);
  if (PQresultStatus(r) == PGRES_COMMAND_OK) {
    PQclear(r);
    return 0;
  }
  set_int(env, self, "ldaerrcode", res_err(l, r));
  PQclear(r);
  return 1;
}

static void free_binds(CDA *c) {
  int i;
  for (i = 0; i < c->nbinds; i++) free(c->vals[i]);
  free(c->vals);
  free(c->lens);
  free(c->fmts);
  free(c->types);
  c->vals = NULL;
  c->lens = c->fmts = NULL;
  c->types = NULL;
  c->nbinds = 0;
}

static void free_cda(JNIEnv *env, CDA *c) {
  free_binds(c);
  free(c->sql);
  PQclear(c->desc);
  PQclear(c->res);
  (*env)->DeleteWeakGlobalRef(env, c->self);
  free(c);
}

static void drop_cursors(JNIEnv *env, LDA *l) {
  while (l->cursors) {
    CDA *c = l->cursors;
    l->cursors = c->next;
    free_cda(env, c);
  }
}

static void lda_close(JNIEnv *env, LDA *l) {
  drop_cursors(env, l);
  if (l->conn) PQfinish(l->conn);
  l->conn = NULL;
}

static jbyteArray bytes(JNIEnv *env, const char *b, int len) {
  jbyteArray a = (*env)->NewByteArray(env, len);
  (*env)->SetByteArrayRegion(env, a, 0, len, (const jbyte *) b);
  return a;
}

static char *cstr(JNIEnv *env, jbyteArray a) {
  int n = a ? (*env)->GetArrayLength(env, a) : 0;
  char *s = malloc(n + 1);
  if (n) (*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *) s);
  s[n] = 0;
  return s;
}

/* ---------------- weblogic.db.oci.OciConnection ---------------- */

JNIEXPORT jint JNICALL Java_weblogic_db_oci_OciConnection_lda_1pool_1size(JNIEnv *env, jclass c) {
  return LDA_POOL;
}

JNIEXPORT jint JNICALL Java_weblogic_db_oci_OciConnection_cda_1pool_1size(JNIEnv *env, jclass c) {
  return CDA_POOL;
}

JNIEXPORT void JNICALL Java_weblogic_db_oci_OciConnection_native_1initialize(JNIEnv *env, jobject self, jint n, jbyteArray data, jboolean thick) {
  if (n < 0 || n >= LDA_POOL) return;
  lda_close(env, &ldas[n]); /* a slot given back by finalize() without a logout */
  memset(&ldas[n], 0, sizeof(LDA));
  ldas[n].autocommit = 1;
}

/* The server name's connection string: the property weblogic.oci.server.NAME, else the name. */
static char *conninfo(JNIEnv *env, const char *server) {
  char key[600];
  jclass sys = (*env)->FindClass(env, "java/lang/System");
  jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
  jstring v;
  snprintf(key, sizeof key, "weblogic.oci.server.%s", server);
  v = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, key));
  if (v != NULL) {
    const char *s = (*env)->GetStringUTFChars(env, v, NULL);
    char *r = strdup(s);
    (*env)->ReleaseStringUTFChars(env, v, s);
    return r;
  }
  return strdup(server);
}

static jboolean login(JNIEnv *env, jobject self, jbyteArray user, jbyteArray pass, jbyteArray server, int nonblocking) {
  LDA *l = conn_lda(env, self);
  char *u = cstr(env, user), *p = cstr(env, pass), *s = cstr(env, server), *info;
  const char *keys[6], *vals[6];
  int k = 0;
  if (l == NULL) {
    free(u); free(p); free(s);
    return lda_fail(env, self, NULL, "08003", "no connection slot");
  }
  lda_close(env, l);
  info = conninfo(env, s);
  if (*info) { keys[k] = "dbname"; vals[k++] = info; }
  if (*u) { keys[k] = "user"; vals[k++] = u; }
  if (*p) { keys[k] = "password"; vals[k++] = p; }
  keys[k] = "client_encoding"; vals[k++] = "UTF8";
  keys[k] = NULL; vals[k] = NULL;
  l->conn = PQconnectdbParams(keys, vals, 1);
  free(u); free(p); free(s); free(info);
  if (PQstatus(l->conn) != CONNECTION_OK) {
    lda_fail(env, self, l, "08001", PQerrorMessage(l->conn));
    PQfinish(l->conn);
    l->conn = NULL;
    return JNI_TRUE;
  }
  PQsetNoticeReceiver(l->conn, notice, l);
  if (command(env, self, l, "SET DateStyle TO ISO")) return JNI_TRUE;
  l->autocommit = 1;
  if (nonblocking) PQsetnonblocking(l->conn, 1);
  set_int(env, self, "ldaerrcode", 0);
  set_int(env, self, "logondata32", PQbackendPID(l->conn));
  return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciConnection_native_1loginwithblock(JNIEnv *env, jobject self, jbyteArray u, jbyteArray p, jbyteArray s, jboolean thick) {
  return login(env, self, u, p, s, 0);
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciConnection_native_1loginnoblock(JNIEnv *env, jobject self, jbyteArray u, jbyteArray p, jbyteArray s) {
  return login(env, self, u, p, s, 1);
}

/* The slot of a logged-in OciConnection, or NULL with "not logged on" recorded. */
static LDA *logged_in(JNIEnv *env, jobject self) {
  LDA *l = conn_lda(env, self);
  if (l == NULL || l->conn == NULL) {
    lda_fail(env, self, l, "08003", "not logged on");
    return NULL;
  }
  return l;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciConnection_native_1logout(JNIEnv *env, jobject self) {
  LDA *l = logged_in(env, self);
  if (l == NULL) return JNI_TRUE;
  lda_close(env, l);
  return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_weblogic_db_oci_OciConnection_native_1finalize(JNIEnv *env, jobject self) {
  LDA *l = conn_lda(env, self);
  if (l) lda_close(env, l);
}

static jboolean cancel(LDA *l) {
  char msg[256];
  PGcancel *c = PQgetCancel(l->conn);
  int ok = c && PQcancel(c, msg, sizeof msg);
  if (!ok) set_err(l, "08006", c ? msg : "cannot cancel");
  PQfreeCancel(c);
  return ok ? JNI_FALSE : JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciConnection_native_1obreak(JNIEnv *env, jobject self) {
  LDA *l = logged_in(env, self);
  if (l == NULL) return JNI_TRUE;
  if (cancel(l)) return lda_fail(env, self, l, "08006", "cannot cancel");
  return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciConnection_native_1setNonBlockingMode(JNIEnv *env, jobject self) {
  LDA *l = logged_in(env, self);
  return l == NULL || PQsetnonblocking(l->conn, 1) != 0;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciConnection_native_1setBlockingMode(JNIEnv *env, jobject self) {
  LDA *l = logged_in(env, self);
  return l == NULL || PQsetnonblocking(l->conn, 0) != 0;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciConnection_native_1isNonBlockingMode(JNIEnv *env, jobject self) {
  LDA *l = conn_lda(env, self);
  return l != NULL && l->conn != NULL && PQisnonblocking(l->conn);
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciConnection_native_1autoCommitOn(JNIEnv *env, jobject self) {
  LDA *l = logged_in(env, self);
  if (l == NULL) return JNI_TRUE;
  if (PQtransactionStatus(l->conn) != PQTRANS_IDLE && command(env, self, l, "COMMIT")) return JNI_TRUE;
  l->autocommit = 1;
  return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciConnection_native_1autoCommitOff(JNIEnv *env, jobject self) {
  LDA *l = logged_in(env, self);
  if (l == NULL) return JNI_TRUE;
  l->autocommit = 0;
  return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciConnection_native_1commit(JNIEnv *env, jobject self) {
  LDA *l = logged_in(env, self);
  if (l == NULL) return JNI_TRUE;
  return PQtransactionStatus(l->conn) != PQTRANS_IDLE && command(env, self, l, "COMMIT");
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciConnection_native_1rollback(JNIEnv *env, jobject self) {
  LDA *l = logged_in(env, self);
  if (l == NULL) return JNI_TRUE;
  return PQtransactionStatus(l->conn) != PQTRANS_IDLE && command(env, self, l, "ROLLBACK");
}

static int put(JNIEnv *env, jbyteArray out, const char *s) {
  int n = strlen(s), max = (*env)->GetArrayLength(env, out);
  if (n > max) n = max;
  (*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *) s);
  return n;
}

JNIEXPORT jint JNICALL Java_weblogic_db_oci_OciConnection_native_1getError(JNIEnv *env, jobject self, jint code, jboolean calloerhms, jbyteArray out) {
  LDA *l = conn_lda(env, self);
  char text[MSGLEN], state[6];
  if (code == 0) text[0] = 0;
  else if (code == NO_DATA) strcpy(text, "no data found");
  else if (l && code == l->err) strcpy(text, l->errtext);
  else if (l && code == l->warn) strcpy(text, l->warntext);
  else {
    sqlstate_text(code, state);
    snprintf(text, MSGLEN, "%s: error %d", state, code);
  }
  return put(env, out, text);
}

JNIEXPORT jint JNICALL Java_weblogic_db_oci_OciConnection_native_1get_1nls_1lang(JNIEnv *env, jobject self, jbyteArray out) {
  return put(env, out, "AMERICAN_AMERICA.UTF8");
}

JNIEXPORT jint JNICALL Java_weblogic_db_oci_OciConnection_native_1get_1nls_1nchar(JNIEnv *env, jobject self, jbyteArray out) {
  return put(env, out, "AMERICAN_AMERICA.UTF8");
}

JNIEXPORT jint JNICALL Java_weblogic_db_oci_OciConnection_native_1oci_1api_1version(JNIEnv *env, jobject self, jbyteArray out) {
  return put(env, out, "8.0");
}

JNIEXPORT jint JNICALL Java_weblogic_db_oci_OciConnection_native_1clibversion(JNIEnv *env, jobject self) {
  return PQlibVersion();
}

JNIEXPORT jint JNICALL Java_weblogic_db_oci_OciConnection_native_1builddate(JNIEnv *env, jobject self, jbyteArray out) {
  return put(env, out, __DATE__ " " __TIME__);
}

/* ---------------- SQL and types ---------------- */

/* ?, :N and :name become $n, outside quotes and comments; :: stays a cast. */
static char *translate(const char *in) {
  char *out = malloc(strlen(in) * 6 + 16), *o = out, names[64][64];
  int seq = 0, nnames = 0, nums[64], i;
  const char *p = in;
  while (*p) {
    if (*p == '\'' || *p == '"') {
      char q = *p;
      *o++ = *p++;
      while (*p && *p != q) *o++ = *p++;
      if (*p) *o++ = *p++;
    } else if (p[0] == '-' && p[1] == '-') {
      while (*p && *p != '\n') *o++ = *p++;
    } else if (p[0] == '/' && p[1] == '*') {
      while (*p && !(p[0] == '*' && p[1] == '/')) *o++ = *p++;
      if (*p) { *o++ = *p++; *o++ = *p++; }
    } else if (p[0] == ':' && p[1] == ':') {
      *o++ = *p++;
      *o++ = *p++;
    } else if (*p == '?') {
      o += sprintf(o, "$%d", ++seq);
      p++;
    } else if (*p == ':' && p[1] >= '0' && p[1] <= '9') {
      *o++ = '$';
      p++;
      while (*p >= '0' && *p <= '9') *o++ = *p++;
    } else if (*p == ':' && (p[1] == '_' || isalpha((unsigned char) p[1]))) {
      char name[64];
      int n = 0;
      p++;
      while ((*p == '_' || isalnum((unsigned char) *p)) && n < 63) name[n++] = tolower((unsigned char) *p++);
      name[n] = 0;
      for (i = 0; i < nnames && strcmp(names[i], name); i++) ;
      if (i < nnames) {
        o += sprintf(o, "$%d", nums[i]);
      } else {
        o += sprintf(o, "$%d", ++seq);
        if (nnames < 64) {
          strcpy(names[nnames], name);
          nums[nnames++] = seq;
        }
      }
    } else {
      *o++ = *p++;
    }
  }
  *o = 0;
  return out;
}

static int itype_of(Oid t) {
  switch (t) {
  case 16: case 20: case 21: case 23: case 700: case 701: case 1700: return NUMBER;
  case 1082: case 1114: case 1184: return DATE;
  case 17: return RAW;
  case 26: return BLOB;
  case 1042: return CHAR;
  default: return VARCHAR2;
  }
}

static int kind_of(Oid t) {
  switch (itype_of(t)) {
  case NUMBER: return t == 16 ? K_BOOL : K_NUM;
  case DATE: return K_DATE;
  case RAW: return K_RAW;
  case BLOB: return K_LOB;
  default: return K_TEXT;
  }
}

/* ---------------- weblogic.db.oci.OciConnection.describeParams ---------------- */

/* Parses and describes sql as the unnamed statement; NULL on failure (recorded on the slot). */
static PGresult *describe(LDA *l, const char *sql) {
  PGresult *r = PQprepare(l->conn, "", sql, 0, NULL);
  if (PQresultStatus(r) != PGRES_COMMAND_OK) {
    res_err(l, r);
    PQclear(r);
    return NULL;
  }
  PQclear(r);
  r = PQdescribePrepared(l->conn, "");
  if (PQresultStatus(r) != PGRES_COMMAND_OK) {
    res_err(l, r);
    PQclear(r);
    return NULL;
  }
  return r;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciConnection_native_1describeParams(JNIEnv *env, jobject self, jobject schema, jbyteArray sqlbytes) {
  LDA *l = logged_in(env, self);
  char *raw, *sql, name[16];
  PGresult *d;
  int i;
  jmethodID add;
  if (l == NULL) return JNI_TRUE;
  raw = cstr(env, sqlbytes);
  sql = translate(raw);
  d = describe(l, sql);
  free(raw);
  free(sql);
  if (d == NULL) {
    set_int(env, self, "ldaerrcode", l->err);
    return JNI_TRUE;
  }
  add = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, schema), "addParam", "(Ljava/lang/String;II)V");
  for (i = 0; i < PQnparams(d); i++) {
    sprintf(name, ":%d", i + 1);
    (*env)->CallVoidMethod(env, schema, add, (*env)->NewStringUTF(env, name), itype_of(PQparamtype(d, i)), 0);
  }
  PQclear(d);
  return JNI_FALSE;
}

/* ---------------- weblogic.db.oci.OciCursor ---------------- */

static CDA *find_cda(JNIEnv *env, jobject self) {
  LDA *l = conn_lda(env, owner(env, self));
  CDA *c;
  if (l == NULL) return NULL;
  for (c = l->cursors; c; c = c->next)
    if ((*env)->IsSameObject(env, c->self, self)) return c;
  return NULL;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciCursor_native_1open(JNIEnv *env, jobject self, jint n) {
  LDA *l = n >= 0 && n < LDA_POOL ? &ldas[n] : NULL;
  CDA *c, **pp;
  if (l == NULL || l->conn == NULL) {
    if (l) set_err(l, "08003", "not logged on");
    return JNI_TRUE;
  }
  for (pp = &l->cursors; *pp; ) { /* cursors whose OciCursor is gone */
    c = *pp;
    if ((*env)->IsSameObject(env, c->self, NULL)) {
      *pp = c->next;
      free_cda(env, c);
    } else {
      pp = &c->next;
    }
  }
  c = calloc(1, sizeof(CDA));
  c->self = (*env)->NewWeakGlobalRef(env, self);
  c->lda = l;
  c->next = l->cursors;
  l->cursors = c;
  return JNI_FALSE;
}

static jboolean cda_fail(CDA *c, const char *state, const char *msg) {
  c->err = set_err(c->lda, state, msg);
  return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciCursor_native_1parse(JNIEnv *env, jobject self, jbyteArray sqlbytes) {
  CDA *c = find_cda(env, self);
  char *raw;
  if (c == NULL) return JNI_TRUE;
  free(c->sql);
  PQclear(c->desc);
  PQclear(c->res);
  free_binds(c);
  c->desc = c->res = NULL;
  c->processed = c->pos = c->err = c->warn = 0;
  raw = cstr(env, sqlbytes);
  c->sql = translate(raw);
  free(raw);
  c->desc = describe(c->lda, c->sql);
  if (c->desc == NULL) {
    c->err = c->lda->err;
    return JNI_TRUE;
  }
  c->nparams = PQnparams(c->desc);
  return JNI_FALSE;
}

/* Fills into with column pos (1-based) of the parsed statement; false past the last column. */
JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciCursor_native_1describe(JNIEnv *env, jobject self, jint pos, jobject into) {
  CDA *c = find_cda(env, self);
  jclass vc = (*env)->GetObjectClass(env, into);
  int i = pos - 1, prec = 0, scale = 0, maxlen, mod, it;
  Oid t;
  if (c == NULL || c->desc == NULL || i < 0 || i >= PQnfields(c->desc)) return JNI_FALSE;
  t = PQftype(c->desc, i);
  mod = PQfmod(c->desc, i);
  it = itype_of(t);
  maxlen = PQfsize(c->desc, i) > 0 ? PQfsize(c->desc, i) : 0;
  switch (t) {
  case 16: prec = 1; break;
  case 21: prec = 4; break;
  case 23: prec = 9; break;
  case 20: prec = 18; break;
  case 700: prec = 23; scale = -127; break;
  case 701: prec = 53; scale = -127; break;
  case 1700: if (mod >= 4) { prec = ((mod - 4) >> 16) & 0xffff; scale = (mod - 4) & 0xffff; } break;
  case 1042: case 1043: if (mod >= 4) maxlen = mod - 4; break;
  }
  if (it == DATE) maxlen = 7;
  (*env)->SetObjectField(env, into, (*env)->GetFieldID(env, vc, "name", "Ljava/lang/String;"), (*env)->NewStringUTF(env, PQfname(c->desc, i)));
  set_int(env, into, "itype", it);
  set_int(env, into, "etype", it == DATE || it == RAW || it == BLOB ? it : STRING);
  set_int(env, into, "precision", prec);
  set_int(env, into, "scale", scale);
  set_int(env, into, "maxlen", maxlen);
  return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciCursor_native_1bind(JNIEnv *env, jobject self, jint pos, jbyteArray data, jint etype, jshort ind) {
  CDA *c = find_cda(env, self);
  int i = pos - 1, n, j;
  if (c == NULL) return JNI_TRUE;
  if (i < 0) return cda_fail(c, "42P02", "bind position out of range");
  if (i >= c->nbinds) {
    c->vals = realloc(c->vals, (i + 1) * sizeof(char *));
    c->lens = realloc(c->lens, (i + 1) * sizeof(int));
    c->fmts = realloc(c->fmts, (i + 1) * sizeof(int));
    c->types = realloc(c->types, (i + 1) * sizeof(Oid));
    for (j = c->nbinds; j <= i; j++) {
      c->vals[j] = NULL;
      c->lens[j] = c->fmts[j] = -1; /* fmts -1: not bound */
      c->types[j] = 0;
    }
    c->nbinds = i + 1;
  }
  free(c->vals[i]);
  c->vals[i] = NULL;
  c->lens[i] = c->fmts[i] = 0;
  c->types[i] = 0;
  if (ind < 0 || data == NULL) return JNI_FALSE;
  n = (*env)->GetArrayLength(env, data);
  if (etype == DATE) {
    jbyte d[7];
    if (n < 7) return cda_fail(c, "22007", "bad DATE value");
    (*env)->GetByteArrayRegion(env, data, 0, 7, d);
    c->vals[i] = malloc(32);
    sprintf(c->vals[i], "%04d-%02d-%02d %02d:%02d:%02d", ((d[0] & 0xff) - 100) * 100 + (d[1] & 0xff) - 100,
            d[2], d[3], d[4] - 1, d[5] - 1, d[6] - 1);
  } else if (etype == RAW || etype == LONGRAW) {
    c->vals[i] = malloc(n + 1);
    (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *) c->vals[i]);
    c->lens[i] = n;
    c->fmts[i] = 1;
    c->types[i] = 17;
  } else {
    c->vals[i] = cstr(env, data);
  }
  return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciCursor_native_1exec(JNIEnv *env, jobject self) {
  CDA *c = find_cda(env, self);
  PGconn *pg;
  PGresult *r;
  int i;
  if (c == NULL) return JNI_TRUE;
  if (c->sql == NULL) return cda_fail(c, "24000", "no statement parsed");
  for (i = 0; i < c->nparams; i++)
    if (i >= c->nbinds || c->fmts[i] < 0) return cda_fail(c, "07002", "not all variables bound");
  pg = c->lda->conn;
  PQclear(c->res);
  c->res = NULL;
  c->processed = c->pos = c->err = 0;
  c->lda->warn = 0;
  if (!c->lda->autocommit && PQtransactionStatus(pg) == PQTRANS_IDLE) {
    r = PQexec(pg, "BEGIN");
    if (PQresultStatus(r) != PGRES_COMMAND_OK) {
      c->err = res_err(c->lda, r);
      PQclear(r);
      return JNI_TRUE;
    }
    PQclear(r);
  }
  r = PQexecParams(pg, c->sql, c->nparams, c->types, (const char *const *) c->vals, c->lens, c->fmts, 0);
  c->warn = c->lda->warn;
  switch (PQresultStatus(r)) {
  case PGRES_TUPLES_OK:
    c->res = r;
    return JNI_FALSE;
  case PGRES_COMMAND_OK:
  case PGRES_EMPTY_QUERY:
    c->processed = atol(PQcmdTuples(r));
    PQclear(r);
    return JNI_FALSE;
  default:
    c->err = res_err(c->lda, r);
    PQclear(r);
    return JNI_TRUE;
  }
}

/* The value of the result's column col at row, in its external form; len -1 for NULL. */
static char *value(CDA *c, int row, int col, int *len, int *bad) {
  char *v = PQgetvalue(c->res, row, col), *b;
  size_t n;
  int y, mo, d, h = 0, mi = 0, s = 0;
  *bad = 0;
  if (PQgetisnull(c->res, row, col)) {
    *len = -1;
    return NULL;
  }
  switch (kind_of(PQftype(c->res, col))) {
  case K_BOOL:
    b = strdup(*v == 't' ? "1" : "0");
    *len = 1;
    return b;
  case K_DATE:
    if (sscanf(v, "%d-%d-%d %d:%d:%d", &y, &mo, &d, &h, &mi, &s) < 3 || y < 0) {
      *bad = 1;
      return NULL;
    }
    b = malloc(7);
    b[0] = y / 100 + 100; b[1] = y % 100 + 100; b[2] = mo; b[3] = d; b[4] = h + 1; b[5] = mi + 1; b[6] = s + 1;
    *len = 7;
    return b;
  case K_RAW:
    b = (char *) PQunescapeBytea((unsigned char *) v, &n);
    *len = n;
    return b;
  default:
    *len = PQgetlength(c->res, row, col);
    b = malloc(*len + 1);
    memcpy(b, v, *len + 1);
    return b;
  }
}

/* Hands out up to rows rows into cols[1..]; true at the end (1403) or on failure. */
JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciCursor_native_1arrayFetch(JNIEnv *env, jobject self, jint rows, jobjectArray cols) {
  CDA *c = find_cda(env, self);
  int r, i, len, bad, ncols, width;
  jmethodID set = NULL;
  if (c == NULL) return JNI_TRUE;
  if (c->res == NULL) return cda_fail(c, "24000", "fetch out of sequence");
  ncols = PQnfields(c->res);
  width = (*env)->GetArrayLength(env, cols);
  for (r = 0; r < rows && c->pos < PQntuples(c->res); r++, c->pos++) {
    for (i = 0; i < ncols && i + 1 < width; i++) {
      jobject v = (*env)->GetObjectArrayElement(env, cols, i + 1);
      char *b = value(c, c->pos, i, &len, &bad);
      if (bad) return cda_fail(c, "22008", "date/time value out of range of the DATE form");
      if (set == NULL) set = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, v), "set", "(I[BS)V");
      jbyteArray a = len < 0 ? NULL : bytes(env, b, len);
      (*env)->CallVoidMethod(env, v, set, r, a, (jshort) (len < 0 ? -1 : 0));
      if (a) (*env)->DeleteLocalRef(env, a);
      if (kind_of(PQftype(c->res, i)) == K_RAW) PQfreemem(b); else free(b);
      (*env)->DeleteLocalRef(env, v);
    }
    c->processed++;
  }
  if (r < rows) {
    c->err = NO_DATA;
    return JNI_TRUE;
  }
  return JNI_FALSE;
}

/* The next piece of column col of the last fetched row from offset; -1 at its end. */
JNIEXPORT jint JNICALL Java_weblogic_db_oci_OciCursor_native_1readLong(JNIEnv *env, jobject self, jint col, jlong offset, jbyteArray buf) {
  CDA *c = find_cda(env, self);
  int len, bad, n;
  char *b;
  if (c == NULL) return -2;
  if (c->res == NULL || c->pos < 1 || col < 1 || col > PQnfields(c->res)) {
    cda_fail(c, "24000", "no current row");
    return -2;
  }
  b = value(c, c->pos - 1, col - 1, &len, &bad);
  if (bad) {
    cda_fail(c, "22008", "date/time value out of range of the DATE form");
    return -2;
  }
  n = offset >= len ? -1 : (int) (len - offset < (*env)->GetArrayLength(env, buf) ? len - offset : (*env)->GetArrayLength(env, buf));
  if (n > 0) (*env)->SetByteArrayRegion(env, buf, 0, n, (const jbyte *) b + offset);
  if (kind_of(PQftype(c->res, col - 1)) == K_RAW) PQfreemem(b); else free(b);
  return n;
}

JNIEXPORT jint JNICALL Java_weblogic_db_oci_OciCursor_native_1errorCode(JNIEnv *env, jobject self) {
  CDA *c = find_cda(env, self);
  return c ? c->err : sqlstate_code("08003");
}

JNIEXPORT jint JNICALL Java_weblogic_db_oci_OciCursor_native_1warningCode(JNIEnv *env, jobject self) {
  CDA *c = find_cda(env, self);
  return c ? c->warn : 0;
}

JNIEXPORT jint JNICALL Java_weblogic_db_oci_OciCursor_native_1rowsProcessed(JNIEnv *env, jobject self) {
  CDA *c = find_cda(env, self);
  return c ? (jint) c->processed : 0;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciCursor_native_1cancel(JNIEnv *env, jobject self) {
  CDA *c = find_cda(env, self);
  if (c == NULL || c->lda->conn == NULL) return JNI_TRUE;
  if (cancel(c->lda)) {
    c->err = c->lda->err;
    return JNI_TRUE;
  }
  return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_weblogic_db_oci_OciCursor_native_1close(JNIEnv *env, jobject self) {
  CDA *c = find_cda(env, self), **pp;
  if (c == NULL) return JNI_TRUE;
  for (pp = &c->lda->cursors; *pp != c; pp = &(*pp)->next) ;
  *pp = c->next;
  free_cda(env, c);
  return JNI_FALSE;
}

/* ---------------- weblogic.db.oci.OciLob (PostgreSQL large objects) ---------------- */

/* Opens the large object of a locator, in a transaction of its own when none is open. */
static int lob_open(JNIEnv *env, jobject self, jbyteArray locator, LDA **lp, int *began) {
  jobject conn = owner(env, self);
  LDA *l = logged_in(env, conn);
  char *s;
  Oid oid;
  int fd;
  *lp = l;
  *began = 0;
  if (l == NULL) return -1;
  s = cstr(env, locator);
  oid = (Oid) strtoul(s, NULL, 10);
  free(s);
  if (PQtransactionStatus(l->conn) == PQTRANS_IDLE) {
    if (command(env, conn, l, "BEGIN")) return -1;
    *began = 1;
  }
  fd = lo_open(l->conn, oid, INV_READ);
  if (fd < 0) {
    lda_fail(env, conn, l, "42704", PQerrorMessage(l->conn));
    if (*began) PQclear(PQexec(l->conn, "ROLLBACK"));
  }
  return fd;
}

static void lob_close(LDA *l, int fd, int began) {
  lo_close(l->conn, fd);
  if (began) PQclear(PQexec(l->conn, "COMMIT"));
}

JNIEXPORT jlong JNICALL Java_weblogic_db_oci_OciLob_native_1length(JNIEnv *env, jobject self, jbyteArray locator) {
  LDA *l;
  int began, fd = lob_open(env, self, locator, &l, &began);
  pg_int64 len;
  if (fd < 0) return -1;
  len = lo_lseek64(l->conn, fd, 0, SEEK_END);
  if (len < 0) lda_fail(env, owner(env, self), l, "XX000", PQerrorMessage(l->conn));
  lob_close(l, fd, began);
  return len;
}

JNIEXPORT jint JNICALL Java_weblogic_db_oci_OciLob_native_1read(JNIEnv *env, jobject self, jbyteArray locator, jlong offset, jbyteArray buf, jint len) {
  LDA *l;
  int began, n = -2, fd = lob_open(env, self, locator, &l, &began);
  char *b;
  if (fd < 0) return -2;
  if (len > (*env)->GetArrayLength(env, buf)) len = (*env)->GetArrayLength(env, buf);
  b = malloc(len > 0 ? len : 1);
  if (lo_lseek64(l->conn, fd, offset, SEEK_SET) >= 0) n = lo_read(l->conn, fd, b, len);
  if (n < 0) {
    lda_fail(env, owner(env, self), l, "XX000", PQerrorMessage(l->conn));
    n = -2;
  } else if (n == 0 && len > 0) {
    n = -1;
  } else {
    (*env)->SetByteArrayRegion(env, buf, 0, n, (const jbyte *) b);
  }
  free(b);
  lob_close(l, fd, began);
  return n;
}
