package weblogic;

import weblogic.management.snmp.agent.WebLogicAgent;

/**
 * The SNMP agent's command, as its usage names it: java weblogic.SNMPAgent [options]. Its class
 * file also marks the class path entry under which the agent finds its MIB.
 */
public class SNMPAgent {
  public static void main(String[] args) {
    // Only forwards the arguments: WebLogicAgent parses every option.
    WebLogicAgent.main(args);
  }
}
