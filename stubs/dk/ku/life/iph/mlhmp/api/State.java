package dk.ku.life.iph.mlhmp.api;

/**
 * Stand-in for the host program's API, which is not to be had: a state, whose children are its
 * actions.
 */
public class State extends HierarchyElement {

    public State(Action[] actions) {
        super(actions);
    }
}
