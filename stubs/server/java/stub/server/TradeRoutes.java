package stub.server;

/** The stand-in server's routes for the Trade part's calls. */
final class TradeRoutes {
    private TradeRoutes() {
    }

    static void register(Routes routes, Store store) {
    }
}
