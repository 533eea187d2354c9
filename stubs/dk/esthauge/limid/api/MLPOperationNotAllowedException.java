package dk.esthauge.limid.api;

/**
 * Stand-in for the influence-diagram library, which is not to be had:
 * thrown when an operation is not allowed on the domain or node as they are.
 */
public class MLPOperationNotAllowedException extends Exception {

    public MLPOperationNotAllowedException(String message) {
        super(message);
    }
}
