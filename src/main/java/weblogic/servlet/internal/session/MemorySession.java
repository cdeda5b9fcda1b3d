/*
 * Plain SessionData subclass that MemorySessionContextImpl creates and keeps in its table.
 */
package weblogic.servlet.internal.session;

public class MemorySession extends SessionData {
}
