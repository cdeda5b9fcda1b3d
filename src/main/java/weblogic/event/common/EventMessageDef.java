package weblogic.event.common;

import java.io.Serializable;

import weblogic.common.ParamSet;

/** A message for a dotted topic name; submit() delivers it to the registrations on the topic and its parents. */
public interface EventMessageDef extends Serializable {
    String getTopic();

    ParamSet getParameters();

    /**
     * In the server, this fails when the topic is empty or has an empty part.
     */
    void submit() throws EventGenerationException;
}
