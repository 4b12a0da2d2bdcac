package stubserver;

/** Routes of orders: entry, changes, cancelling, delivery, sales records and their review, stock, return visits. */
public final class OrderRoutes {

    private OrderRoutes() {
    }

    public static void register(Router r, Store s) {
        // routes of this part are added here
    }
}
