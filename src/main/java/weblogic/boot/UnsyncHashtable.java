package weblogic.boot;

/** The boot package's name for weblogic.utils.UnsyncHashtable. */
public class UnsyncHashtable extends weblogic.utils.UnsyncHashtable {
}
