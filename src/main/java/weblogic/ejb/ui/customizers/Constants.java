package weblogic.ejb.ui.customizers;

/** Labels of the bean customizer panels. */
public interface Constants {
  String PRIMARY_KEY_TYPE_LABEL = "Primary key class";
  String PRIMARY_KEY_FIELD_LABEL = "Primary key field";
}
