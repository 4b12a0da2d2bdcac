package stubserver;

/** Routes of the warehouse: transfers (DiaoBo), moves (YiKu), sign-in by VIN or QR code, stock. */
public final class WarehouseRoutes {

    private WarehouseRoutes() {
    }

    public static void register(Router r, Store s) {
        // routes of this part are added here
    }
}
