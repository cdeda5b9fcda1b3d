package weblogic.beans.common;

/** The bean service of T3ServicesDef.beans(); no caller asks a member of it yet. */
public interface T3BeanServicesDef {
}
