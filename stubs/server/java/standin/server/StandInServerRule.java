package standin.server;

import org.junit.rules.ExternalResource;

import java.nio.file.Path;

/**
 * Stand-in for the app's REST server, for tests: a JUnit rule that starts the server with a seed file
 * before each test and stops it after, so every test begins from the seed.
 *
 *   @Rule public StandInServerRule server = new StandInServerRule();          // stubs/server/seed.json
 *   @Rule public StandInServerRule server = new StandInServerRule(mySeedPath);
 */
public final class StandInServerRule extends ExternalResource {
    private final Path seed;
    private StandInServer server;

    public StandInServerRule() {
        this(StandInServer.DEFAULT_SEED);
    }

    public StandInServerRule(Path seed) {
        this.seed = seed;
    }

    /** The running server (its store, to look at what the app wrote). */
    public StandInServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(seed);
    }

    @Override
    protected void after() {
        if (server != null) server.stop();
        server = null;
    }
}
