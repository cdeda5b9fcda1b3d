package weblogic.cluster;

import weblogic.common.WLSerializable;
import weblogic.rjvm.JVMID;

/**
 * Any message that can be sent to a group of nodes.
 */
public interface GroupMessage extends WLSerializable {
    
    /**
     * Called on the node that receives the message. The sender argument is the 
     * address of the node that sent the message.
     */    
    void execute(JVMID sender);
    
    /**
     * Whether this message is processed in the same thread that received it.
     */
    boolean runInSameThread();

}
