package stub.server;

/** The stand-in server's routes for the Framework part's calls. */
final class FrameworkRoutes {
    private FrameworkRoutes() {
    }

    static void register(Routes routes, Store store) {
    }
}
