package stubserver;

/** Routes of the KPI reports and rankings. */
public final class KpiRoutes {

    private KpiRoutes() {
    }

    public static void register(Router r, Store s) {
        // routes of this part are added here
    }
}
