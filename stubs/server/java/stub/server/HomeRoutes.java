package stub.server;

/** The stand-in server's routes for the Home part's calls. */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(Routes routes, Store store) {
    }
}
