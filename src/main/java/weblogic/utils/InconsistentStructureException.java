package weblogic.utils;

/** A structure (a tree, a graph) would become inconsistent by the requested change. */
public class InconsistentStructureException extends Exception {
    /**
     * Fixed serial version keeps serialized instances readable between builds.
     */
    private static final long serialVersionUID = 1L;

    public InconsistentStructureException() {
    }

    public InconsistentStructureException(String msg) {
        super(msg);
    }
}
