package weblogic.ejb.extensions;

import java.io.Serializable;

/** A finder query in one of the languages a persistence store understands (EJBStore.getQueryLanguages). */
public class Query implements Serializable {
  private final String language;
  private final String text;
  private final Object[] parameters;

  public Query(String language, String text, Object[] parameters) {
    this.language = language;
    this.text = text;
    // A null list becomes empty, so getParameters never returns null; a given array is kept as
    // passed.
    this.parameters = parameters == null ? new Object[0] : parameters;
  }

  public String getLanguage() { return language; }
  public String getText() { return text; }
  public Object[] getParameters() { return parameters; }
  public String toString() { return language + ": " + text; }
}
