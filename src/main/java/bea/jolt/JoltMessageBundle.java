package bea.jolt;

import java.util.ListResourceBundle;

/** The client's message texts (default locale), looked up by Jolt.getString. */
public class JoltMessageBundle extends ListResourceBundle {
    /**
     * Keys must match the names the code looks up exactly; a missing key makes ListResourceBundle
     * throw MissingResourceException. Leading and trailing spaces belong to the texts, which are
     * joined with other values, e.g. "Cannot connect to " plus the address. Another locale's texts
     * would go in a bundle of the same base name with the locale suffix.
     */
    private static final Object[][] CONTENTS = {
        {"CMgr_No_such_connection_for_id", "No such connection for id "},
        {"CMgr_throw_new_JoltException", " no connection for this message id"},
        {"Cannot_connect_to", "Cannot connect to "},
        {"ERROR__invalid_async_msg", "ERROR: invalid asynchronous message"},
        {"Invalid_Session_object", "Invalid Session object"},
        {"Invalid_Transaction_Object", "Invalid Transaction object"},
        {"JoltEvent_Event_protocol_error__expect_sid_opcode", "Event protocol error: expected sid/opcode "},
        {"JoltEvent_got", ", got "},
        {"JoltEvent_throw_new_EventException", "Event is not subscribed"},
        {"JoltEvent_throw_new_EventException_1", "Cannot unsubscribe event: "},
        {"JoltEvent_throw_new_SessionException", "Invalid Session object"},
        {"JoltRemoteService_throw_new_JoltVersionException", "Version mismatch: the repository has version "},
        {"JoltRemoteService_throw_new_ServiceException", "Invalid Session object"},
        {"JoltRemoteService_throw_new_ServiceException_2", "Cannot get the definition of service "},
        {"JoltRemoteService_throw_new_ServiceException_3", "Protocol error in service reply"},
        {"JoltRemoteService_throw_new_TransactionException", "The transaction belongs to another session"},
        {"JoltRemoteService_throw_new_TransactionException_1", "The transaction has been suspended"},
        {"JoltRepository_throw_new_DefinitionException", "Cannot read the definition of "},
        {"JoltRequest_System_err_println", "Jolt protocol error: expected sid/opcode "},
        {"JoltRequest_got", ", got "},
        {"JoltServiceEvent_throw_new_EventException", "Cannot subscribe to service event "},
        {"JoltSession_Reason", "Reason: "},
        {"JoltSession_throw_new_SessionException", "must not be negative"},
        {"JoltSession_throw_new_SessionException_1", "Cannot send the request"},
        {"JoltSession_throw_new_SessionException_2", "Cannot receive the reply"},
        {"JoltUserEvent_throw_new_EventException", "The unsolicited message event takes no filter"},
        {"JoltUserEvent_throw_new_EventException_1", "Cannot subscribe to event "},
        {"List_is_not_supported", "Nested messages (lists) are not supported"},
        {"Network_Error", "Network error"},
        {"Network_disconnection_failed", "Network disconnection failed"},
        {"No_session_attributes", "No session attributes to reconnect with"},
        {"NwState_Invalid_network_state_transition", "Invalid network state transition"},
        {"NwState_Network_error", "Network error"},
        {"NwState_wait_Interrupted", "Wait interrupted"},
        {"Pending_requests_exist", "Pending requests exist"},
        {"Please_report_this_error_to_BEA_tech", "Please report this error."},
        {"Protocol_Error", "Protocol error"},
        {"RaDataOutputStream_throw_new_IOException", "Invalid string encoding flag"},
        {"Service_is_not_available", "Service is not available: "},
        {"System_err_println", "Event dispatcher stopped:"},
        {"for_service", " for service "},
    };

    protected Object[][] getContents() {
        // The array is handed out as is; ListResourceBundle builds its lookup table from it.
        return CONTENTS;
    }
}
