package weblogic.common.internal;

/** Makes the links of a console page (e.g. to a property's own page). */
public interface LinkMaker {
    /** The markup of a link to the page of the named property. */
    String makePropertyLink(String propertyName);
}
