package weblogic.jts.common;

/** Transaction states: the JTA status codes (STATUS_ACTIVE, STATUS_PREPARING, ...). */
public interface TxConstants extends javax.transaction.Status {
}
