package dk.esthauge.limid.api;

/**
 * Stand-in for the influence-diagram library, which is not to be had:
 * thrown when a node list holds a node that does not belong there.
 */
public class MLPInvalidNodeListException extends Exception {

    public MLPInvalidNodeListException(String message) {
        super(message);
    }
}
