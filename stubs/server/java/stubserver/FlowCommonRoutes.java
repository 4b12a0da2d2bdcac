package stubserver;

/** Routes of showroom traffic (flow) and the common endpoints (dictionaries, uploads, messages and notices). */
public final class FlowCommonRoutes {

    private FlowCommonRoutes() {
    }

    public static void register(Router r, Store s) {
        // routes of this part are added here
    }
}
