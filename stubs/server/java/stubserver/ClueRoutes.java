package stubserver;

/** Routes of sales leads (clues): add, claim, follow, assign, lists and counts. */
public final class ClueRoutes {

    private ClueRoutes() {
    }

    public static void register(Router r, Store s) {
        // routes of this part are added here
    }
}
