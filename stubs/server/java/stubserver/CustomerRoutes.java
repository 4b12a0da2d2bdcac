package stubserver;

/** Routes of customers: potential customers, follow-ups, test drives, showroom reception, duplicate and defeat reviews. */
public final class CustomerRoutes {

    private CustomerRoutes() {
    }

    public static void register(Router r, Store s) {
        // routes of this part are added here
    }
}
