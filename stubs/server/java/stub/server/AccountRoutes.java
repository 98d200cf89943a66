package stub.server;

/** The stand-in server's routes for the Account part's calls. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Routes routes, Store store) {
    }
}
