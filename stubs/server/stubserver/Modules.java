/*
 * Part of the replacement server (see ReplacementServer): every module of endpoints, one line
 * each.
 */
package stubserver;

public class Modules {

    static void registerAll(ReplacementServer server) {
        AccountApi.register(server);
        MeApi.register(server);
        StoreApi.register(server);
        CollectApi.register(server);
        BankApi.register(server);
        WalletApi.register(server);
        HomeApi.register(server);
        HuabeiApi.register(server);
        AuthApi.register(server);
        FlowApi.register(server);
        YulibaoApi.register(server);
    }
}
