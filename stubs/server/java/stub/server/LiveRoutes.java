package stub.server;

/** The stand-in server's routes for the Live part's calls. */
final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(Routes routes, Store store) {
    }
}
