package weblogic.event.server;

import weblogic.common.ParamSet;
import weblogic.event.common.EventGenerationException;
import weblogic.event.common.EventMessageDef;

/** A message submitted in the server: submit() delivers it through the topic tree at once. */
public class EventMessage implements EventMessageDef {
    private final String topic;
    private final ParamSet params;

    public EventMessage(String topic, ParamSet params) {
        this.topic = topic;
        // A null parameter set becomes an empty one, so getParameters never returns null.
        this.params = params == null ? new ParamSet() : params;
    }

    public String getTopic() {
        return topic;
    }

    public ParamSet getParameters() {
        return params;
    }

    public void submit() throws EventGenerationException {
        // The topic is parsed at submit, not at construction, so an invalid topic fails only here.
        String[] parts = EventTopic.parse(topic);
        if (parts == null) throw new EventGenerationException("Invalid event topic: '" + topic + "'");
        // Runs the actions in this thread and returns after all of them have run.
        EventTopic.deliver(parts, this);
    }

    public String toString() {
        return "EventMessage[" + topic + ", " + params + "]";
    }
}
