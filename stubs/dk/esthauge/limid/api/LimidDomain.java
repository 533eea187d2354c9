package dk.esthauge.limid.api;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the influence-diagram library, which is not to be had: a LIMID, the nodes made
 * with it, its input and output nodes, its input decision and its default ordering of the
 * decisions. Solving the diagram is not rebuilt: compile() checks the graph and marks the domain
 * compiled, and isSoluble() tests a sufficient condition.
 */
public class LimidDomain {

    /**
     * Scores a node for elimination in a triangulation; the lowest score goes first.
     */
    public interface TriangulationCriterion {
        double criterion(DiscreteNode node);
    }

    /**
     * Scores a node by the number of configurations of the node and its neighbours.
     */
    public static class MinimumCardinalityCriterion implements TriangulationCriterion {

        public MinimumCardinalityCriterion() {
        }

        public double criterion(DiscreteNode node) {
            double configurations = node.getNumberOfStates();
            for (DiscreteNode neighbour : node.getUndirectedEdges()) {
                configurations *= neighbour.getNumberOfStates();
            }
            return configurations;
        }
    }

    public static final TriangulationCriterion MINIMUM_CARDINALITY = new MinimumCardinalityCriterion();

    String name;
    NodeList nodes = new NodeList();
    LimidChanceNode inputNode;
    LimidChanceNode outputNode;
    DiscreteNode inputDecision;
    NodeList defaultOrdering;
    boolean compiled;

    public LimidDomain(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public NodeList getNodes() {
        return nodes;
    }

    void add(DiscreteNode node) throws MLPDuplicateNodeNameException {
        checkName(node, node.name);
        nodes.add(node);
    }

    void checkName(DiscreteNode node, String name) throws MLPDuplicateNodeNameException {
        for (DiscreteNode other : nodes) {
            if (other != node && other.name.equals(name)) {
                throw new MLPDuplicateNodeNameException("A node named " + name + " is in " + this.name);
            }
        }
    }

    public void setInputOutputNodes(LimidChanceNode input, LimidChanceNode output) {
        inputNode = input;
        outputNode = output;
    }

    public LimidChanceNode getInputNode() {
        return inputNode;
    }

    public LimidChanceNode getOutputNode() {
        return outputNode;
    }

    public void setInputDecision(DiscreteNode decision) {
        inputDecision = decision;
    }

    public DiscreteNode getInputDecision() {
        return inputDecision;
    }

    /**
     * The decisions, last decision first.
     */
    public void setDefaultOrdering(NodeList ordering) throws MLPInvalidNodeListException {
        for (DiscreteNode node : ordering) {
            if (!(node instanceof DiscreteDecisionChanceNode) || node.domain != this) {
                throw new MLPInvalidNodeListException(node + " is no decision of " + name);
            }
        }
        defaultOrdering = ordering;
    }

    public NodeList getDefaultOrdering() {
        return defaultOrdering;
    }

    /**
     * Builds the undirected graph of the chance and decision nodes: each is joined to its parents,
     * and the parents of every node, utility nodes included, are joined to one another.
     */
    public void moralize() {
        for (DiscreteNode node : nodes) {
            node.undirectedEdges.clear();
        }
        for (DiscreteNode node : nodes) {
            for (int i = 0; i < node.parents.size(); i++) {
                if (!(node instanceof TimeUtilityNode)) {
                    join(node, node.parents.get(i));
                }
                for (int j = 0; j < i; j++) {
                    join(node.parents.get(i), node.parents.get(j));
                }
            }
        }
    }

    static void join(DiscreteNode a, DiscreteNode b) {
        if (!a.undirectedEdges.contains(b)) {
            a.undirectedEdges.add(b);
            b.undirectedEdges.add(a);
        }
    }

    /**
     * True when the decisions of the default ordering have perfect recall: each has every earlier
     * decision, and that decision's parents, among its own parents.
     */
    public boolean isSoluble() throws MLPOperationNotAllowedException {
        if (defaultOrdering == null) {
            throw new MLPOperationNotAllowedException(name + " has no default ordering");
        }
        for (int i = 0; i < defaultOrdering.size(); i++) {
            NodeList parents = defaultOrdering.get(i).parents;
            for (DiscreteNode earlier : defaultOrdering.subList(i + 1, defaultOrdering.size())) {
                if (!parents.contains(earlier) || !parents.containsAll(earlier.parents)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks that input and output are nodes of the domain and that its graph, arcs taken
     * undirected, is connected, and marks the domain compiled.
     */
    public void compile(LimidChanceNode input, LimidChanceNode output)
            throws MLPOperationNotAllowedException, MLPGraphNotConnectedException {
        if (!nodes.contains(input) || !nodes.contains(output)) {
            throw new MLPOperationNotAllowedException("The input and output nodes must be in " + name);
        }
        Set<DiscreteNode> reached = new HashSet<DiscreteNode>();
        Deque<DiscreteNode> open = new ArrayDeque<DiscreteNode>();
        open.push(input);
        while (!open.isEmpty()) {
            DiscreteNode node = open.pop();
            if (reached.add(node)) {
                open.addAll(node.parents);
                for (DiscreteNode other : nodes) {
                    if (other.parents.contains(node)) {
                        open.push(other);
                    }
                }
            }
        }
        if (reached.size() < nodes.size()) {
            throw new MLPGraphNotConnectedException(name + " is not connected");
        }
        compiled = true;
    }

    public boolean isCompiled() {
        return compiled;
    }

    /**
     * The domain and each node with its states, parents and tables.
     */
    public String toString() {
        StringBuilder text = new StringBuilder("LIMID " + name + ": input " + inputNode + ", output "
                + outputNode + ", input decision " + inputDecision + ", compiled " + compiled);
        for (DiscreteNode node : nodes) {
            text.append("\n").append(node.describe());
        }
        return text.toString();
    }
}
