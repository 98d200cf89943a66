package stub.server;

/** The stand-in server's routes for the Market part's calls. */
final class MarketRoutes {
    private MarketRoutes() {
    }

    static void register(Routes routes, Store store) {
    }
}
