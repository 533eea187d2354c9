package dk.esthauge.limid.api;

/**
 * Stand-in for the influence-diagram library, which is not to be had:
 * thrown when a node name is already taken in the domain.
 */
public class MLPDuplicateNodeNameException extends Exception {

    public MLPDuplicateNodeNameException(String message) {
        super(message);
    }
}
