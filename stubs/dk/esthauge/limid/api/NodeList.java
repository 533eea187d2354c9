package dk.esthauge.limid.api;

import java.util.ArrayList;

/**
 * Stand-in for the influence-diagram library, which is not to be had: a list of nodes, in the
 * order they were added.
 */
public class NodeList extends ArrayList<DiscreteNode> {
}
