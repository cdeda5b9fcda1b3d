package bea.jolt;

import java.util.Enumeration;

/** Enumerates the field names of a message's value nodes, resolving unnamed nodes by their id. */
class NamesEnum implements Enumeration {
    private Enumeration n_nodes;
    private JoltDefinition n_def;

    NamesEnum(Enumeration nodes, JoltDefinition def) {
        n_nodes = nodes;
        n_def = def;
    }

    public boolean hasMoreElements() {
        return n_nodes.hasMoreElements();
    }

    public Object nextElement() {
        // Any element that is not a VNode fails here with ClassCastException.
        VNode node = (VNode) n_nodes.nextElement();
        // The name is looked up once and cached on the node, so later passes skip the id lookup.
        if (node.v_name == null)
            node.v_name = n_def.id2name(node.v_id);
        return node.v_name;
    }
}
