package app.sample;

/**
 * The owner of a request: the player session it was made for.
 */
public class RequestOwner {
    public PlayerHost<?, ?> host;
}
