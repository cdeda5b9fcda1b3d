package weblogic.common;

/** Anything that can hand out a T3ServicesDef: the server itself, or a client connected to one. */
public interface T3ServicesFinderDef {
  T3ServicesDef getT3Services();
}
