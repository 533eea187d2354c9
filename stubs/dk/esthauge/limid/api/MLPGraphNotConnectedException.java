package dk.esthauge.limid.api;

/**
 * Stand-in for the influence-diagram library, which is not to be had:
 * thrown when the graph of a domain is not connected.
 */
public class MLPGraphNotConnectedException extends Exception {

    public MLPGraphNotConnectedException(String message) {
        super(message);
    }
}
