package dk.ku.life.iph.mlhmp.api;

/**
 * Stand-in for the host program's API, which is not to be had: a stage, whose children are its
 * states.
 */
public class Stage extends HierarchyElement {

    public Stage(State[] states) {
        super(states);
    }
}
