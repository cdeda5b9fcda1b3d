package weblogic.common.managedobject;

import weblogic.rmi.Remote;

/** HelpInfoDef reachable by remote call. */
public interface RemoteHelpInfoDef extends HelpInfoDef, Remote {
}
