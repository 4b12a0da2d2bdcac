package stubserver;

/** Routes of the main pages (home, to-do, monitor) and of "mine" (profile, password, feedback, face, version). */
public final class MainMineRoutes {

    private MainMineRoutes() {
    }

    public static void register(Router r, Store s) {
        // routes of this part are added here
    }
}
