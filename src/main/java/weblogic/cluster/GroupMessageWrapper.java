/*
 * Holds a received GroupMessage with the JVMID that sent it; execute ignores the thread argument
 * and runs the message with that sender.
 */
package weblogic.cluster;

import weblogic.kernel.ExecuteThread;
import weblogic.rjvm.JVMID;

class GroupMessageWrapper {
    private JVMID sender;
    private GroupMessage message;
    
    public GroupMessageWrapper(JVMID sender, GroupMessage message) {
        this.sender = sender;
        this.message = message;
    }
    
    GroupMessage getMessage() { return message; }
    JVMID getSender() { return sender; }

    public void execute(ExecuteThread thread) {
        // Run the message
        message.execute(sender);        
    }
    
}
