package dk.esthauge.limid.api;

import java.awt.Point;
import java.util.Arrays;

/**
 * Stand-in for the influence-diagram library, which is not to be had: the common type of the
 * nodes of a LIMID. A node belongs to the domain it is made with and has a name of its own there
 * until one is set. A chance or decision node's table spans its parents, in the order they were
 * added, and then the node itself.
 */
public abstract class DiscreteNode {

    LimidDomain domain;
    String name;
    String label;
    Point position;
    String[] stateLabels = new String[2];
    NodeList parents = new NodeList();
    NodeList undirectedEdges = new NodeList();
    Potential table;

    DiscreteNode(LimidDomain domain) throws MLPDuplicateNodeNameException {
        this.domain = domain;
        name = "N" + domain.getNodes().size();
        domain.add(this);
        createTable();
    }

    public void setName(String name) throws MLPDuplicateNodeNameException {
        domain.checkName(this, name);
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    /**
     * Keeps the labels of the states that remain and gives the node a fresh table.
     */
    public void setNumberOfStates(int n) {
        stateLabels = Arrays.copyOf(stateLabels, n);
        createTable();
    }

    public int getNumberOfStates() {
        return stateLabels.length;
    }

    public void setStateLabel(int state, String label) {
        stateLabels[state] = label;
    }

    /**
     * Adds the parent last and gives the node a fresh table.
     */
    public void addParent(DiscreteNode parent) throws MLPOperationNotAllowedException {
        if (parent.domain != domain) {
            throw new MLPOperationNotAllowedException(parent + " is not in " + domain.getName());
        }
        parents.add(parent);
        createTable();
    }

    public Potential getTable() {
        return table;
    }

    /**
     * Gives the node a fresh table over its present parents and itself, every entry 1.
     */
    public void createTable() {
        NodeList family = new NodeList();
        family.addAll(parents);
        family.add(this);
        table = new DefaultProbabilityPotential(family);
    }

    /**
     * The node's neighbours in the graph that LimidDomain.moralize() built.
     */
    public NodeList getUndirectedEdges() {
        return undirectedEdges;
    }

    String describe() {
        return this + " states [" + String.join("; ", stateLabels) + "] parents " + parents + "\n  table "
                + table;
    }

    public String toString() {
        return label != null ? label : name;
    }
}
