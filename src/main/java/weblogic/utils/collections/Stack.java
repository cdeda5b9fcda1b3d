package weblogic.utils.collections;

/** A last-in first-out stack (java.util's; push, pop, peek, size, isEmpty, clear). */
public class Stack extends java.util.Stack {
}
