package weblogic.t3.srvr;

import weblogic.beans.common.T3BeanServicesDef;
import weblogic.common.AdminServicesDef;
import weblogic.common.ConfigServicesDef;
import weblogic.common.LogServicesDef;
import weblogic.common.NameServicesDef;
import weblogic.common.T3ServicesDef;
import weblogic.common.WorkspaceServicesDef;
import weblogic.io.common.IOServicesDef;
import weblogic.remote.common.RemoteServicesDef;
import weblogic.rmi.Remote;

/** The services T3ServerServices is, as one remote interface: a client's stub of it answers them all. */
interface RemoteT3Services extends Remote, T3ServicesDef, AdminServicesDef, ConfigServicesDef, LogServicesDef,
    NameServicesDef, WorkspaceServicesDef, RemoteServicesDef, T3BeanServicesDef, IOServicesDef {
}
