package standin.server;

/**
 * Stand-in for the app's REST server: one implementation per Retrofit service (or older Spring client)
 * of the app, in the package standin.server.handlers, with a no-argument constructor. StandInServer finds
 * every such class there and calls register once at start; nothing else needs to name it.
 */
public interface ServiceHandler {
    void register(Routes routes);
}
