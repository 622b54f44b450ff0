/*
 * Part of the replacement server (see ReplacementServer): every module of endpoints, one line
 * each.
 */
package stubserver;

public class Modules {

    static void registerAll(ReplacementServer server) {
        AccountApi.register(server);
        HuabeiApi.register(server);
    }
}
