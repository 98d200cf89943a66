package stub.server;

/** The stand-in server's routes for the StrategyNews part's calls. */
final class StrategyNewsRoutes {
    private StrategyNewsRoutes() {
    }

    static void register(Routes routes, Store store) {
    }
}
