package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in's state, in memory, seeded from /stubserver/seed.json on the class path.
 * <ul>
 * <li>the dealer ({@link #dealer()}), users with passwords and roles ({@link User}), logged-in
 * sessions, SMS codes, registered faces, uploaded files;</li>
 * <li>record tables by name ({@link #table(String)}): rows are maps keyed like the app's beans
 * (UPPER_SNAKE as the backend writes them). Seeded tables: appVersions, basicParams, appRoles,
 * tcCodes, cusLevels, brands, series, models, colours, warehouses, vehicles, salesRegions, areas,
 * notices, noticeReads. Route classes add their own (customers, clues, orders, flows,
 * transfers, moves, messages...) simply by inserting into a new name.</li>
 * </ul>
 * Every request is answered while holding this object's lock, so handlers need no locking of
 * their own; tests reading the store from another thread use the synchronized methods.
 */
public final class Store {

    /** Role codes the app switches on (JudgeUtil, YY_AppUtil.changeInitAppRole, GalnoVexGoToUtil.goMain). */
    public static final String ROLE_SHOWROOM_CONSULTANT = "10061015";
    public static final String ROLE_SHOWROOM_MANAGER = "10061017";
    public static final String ROLE_WAREHOUSE_KEEPER = "10061028";
    public static final String ROLE_DEPOT_REGION = "10061030";

    /** Yes/no dictionary codes used all over the app. */
    public static final String YES = "10041001";
    public static final String NO = "10041002";

    /** A login account and the employee behind it. Field names are the backend's keys. */
    public static final class User {
        public String USER_ID = "";
        public String USER_CODE = "";
        public String PASSWORD = "";
        public String EMPLOYEE_ID = "";
        public String EMPLOYEE_NO = "";
        public String EMPLOYEE_NAME = "";
        public String PHONE = "";
        public String GENDER = "";
        public String EMAIL = "";
        public String DEALER_CODE = "";
        public String ORGANIZATION_ID = "";
        public String ORG_NAME = "";
        public String GROUP_CODE = "";
        public String USER_TYPE = "";
        public String IS_FALSE = NO;
        /** 10081001 on the job, 10081002 left. */
        public String IS_ONJOB = "10081001";
        /** YES while the user still has the password given at creation (the app then forces a reset). */
        public String IS_ORIGINAL_PASSWORD = NO;
        /** The password must be changed before working on (the app opens the change page). */
        public boolean PASSWORD_EXPIRED = false;
        public int EMPLOYEE_DUTY_TYPE = 0;
        public int DATA_TYPE = 0;
        /** The avatar: FILE_ID is what the app formats into its image URL. */
        public String FILE_ID = "";
        public String FILE_NAME = "";
        public String FILE_UPLOAD_INFO_ID = "";
        /** The push registration id sent at the last login. */
        public String REG_ID = "";
        /** App role codes, in the order the role choice lists them. */
        public List<String> ROLES = new ArrayList<>();

        public boolean hasRole(String role) {
            return ROLES != null && ROLES.contains(role);
        }

        public boolean isOnJob() {
            return "10081001".equals(IS_ONJOB);
        }

        /** The user as a map of its fields (password left out). */
        @SuppressWarnings("unchecked")
        public Map<String, Object> toMap() {
            Map<String, Object> m = (Map<String, Object>) Json.copy(this);
            m.remove("PASSWORD");
            return m;
        }
    }

    /** A login: the jwt the app carries in its Cookie header, and the session id beside it. */
    public static final class Session {
        public final String token;
        public final String sessionId;
        public final String userCode;
        public final long createdAt;

        Session(String token, String sessionId, String userCode, long createdAt) {
            this.token = token;
            this.sessionId = sessionId;
            this.userCode = userCode;
            this.createdAt = createdAt;
        }
    }

    /** An uploaded file. */
    public static final class StoredFile {
        public final String id;
        public final String name;
        public final String contentType;
        public final byte[] bytes;
        public final long createdAt;

        StoredFile(String id, String name, String contentType, byte[] bytes, long createdAt) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
            this.createdAt = createdAt;
        }
    }

    private static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** How long an SMS code stays good. */
    public static final long SMS_CODE_MILLIS = 5 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids;
    private final Map<String, Object> dealer;
    private final List<User> users;
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    private final Map<String, String> lastSmsCodes = new LinkedHashMap<>();
    private final Map<String, String> faces = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private volatile int port;

    private Store(JsonObject seed) {
        this.dealer = Json.toMap(seed.get("dealer"));
        List<User> seededUsers = Json.GSON.fromJson(Json.array(seed.get("users")), new TypeToken<List<User>>() {
        }.getType());
        this.users = seededUsers == null ? new ArrayList<User>() : new ArrayList<>(seededUsers);
        for (User u : users) {
            if (u.ROLES == null) {
                u.ROLES = new ArrayList<>();
            }
            if (u.DEALER_CODE == null || u.DEALER_CODE.isEmpty()) {
                u.DEALER_CODE = Json.str(dealer.get("DEALER_CODE"));
            }
        }
        JsonObject t = Json.object(seed.get("tables"));
        for (Map.Entry<String, JsonElement> e : t.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement row : Json.array(e.getValue())) {
                rows.add(Json.toMap(row));
            }
            tables.put(e.getKey(), rows);
        }
        this.ids = new AtomicLong(Math.max(100000L, largestSeedNumber(seed)) + 1);
    }

    /** A store seeded from the class-path resource /stubserver/seed.json. */
    public static Store fromClasspath() {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/stubserver/seed.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return fromSeed(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /stubserver/seed.json", e);
        }
    }

    /** A store seeded from seed JSON text (same layout as seed.json). */
    public static Store fromSeed(String seedJson) {
        return new Store(Json.object(Json.parse(seedJson)));
    }

    void setPort(int port) {
        this.port = port;
    }

    /** The port the server listens on. */
    public int port() {
        return port;
    }

    // ------------------------------------------------------------------ dealer and users

    /** The dealer (DEALER_CODE, DEALER_NAME, ADDRESS, HOT_LINE, ...); the live map. */
    public synchronized Map<String, Object> dealer() {
        return dealer;
    }

    public synchronized String dealerCode() {
        return Json.str(dealer.get("DEALER_CODE"));
    }

    /** All users; the live list. */
    public synchronized List<User> users() {
        return users;
    }

    /** The user with this account (login name), or null. */
    public synchronized User userByCode(String userCode) {
        for (User u : users) {
            if (u.USER_CODE.equals(userCode)) {
                return u;
            }
        }
        return null;
    }

    /** The user with this mobile number, or null. */
    public synchronized User userByPhone(String phone) {
        String p = phone == null ? "" : phone.trim();
        if (p.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (p.equals(u.PHONE)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByEmployeeNo(String employeeNo) {
        for (User u : users) {
            if (u.EMPLOYEE_NO.equals(employeeNo)) {
                return u;
            }
        }
        return null;
    }

    /** The user with this USER_ID or EMPLOYEE_ID, or null. */
    public synchronized User userById(String id) {
        for (User u : users) {
            if (u.USER_ID.equals(id) || u.EMPLOYEE_ID.equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** Users holding any of these roles, on the job, of this dealer, in seed order. */
    public synchronized List<User> usersWithRole(String... roles) {
        List<User> out = new ArrayList<>();
        for (User u : users) {
            if (!u.isOnJob() || !u.DEALER_CODE.equals(dealerCode())) {
                continue;
            }
            for (String r : roles) {
                if (u.hasRole(r)) {
                    out.add(u);
                    break;
                }
            }
        }
        return out;
    }

    /** The sales consultants (showroom and online consultant roles). */
    public synchronized List<User> consultants() {
        return usersWithRole(ROLE_SHOWROOM_CONSULTANT, "10061001", "10061012", "10061024", "10061025", "10061026");
    }

    /** Whether the password is the user's. */
    public synchronized boolean checkPassword(User u, String password) {
        return u != null && password != null && u.PASSWORD.equals(password);
    }

    /** Sets a new password; it is no longer the original one. */
    public synchronized void setPassword(User u, String password) {
        u.PASSWORD = password;
        u.IS_ORIGINAL_PASSWORD = NO;
        u.PASSWORD_EXPIRED = false;
    }

    // ------------------------------------------------------------------ sessions

    /** Logs a user in: a new random jwt and session id. */
    public synchronized Session login(User u) {
        Session s = new Session(randomToken(32), randomToken(16).toUpperCase(), u.USER_CODE, now());
        sessions.put(s.token, s);
        return s;
    }

    /** The session of a jwt, or null when it was never issued or was ended. */
    public synchronized Session session(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return sessions.get(token);
    }

    /** Ends a session. */
    public synchronized void logout(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** Ends every session of a user (e.g. after a password change). */
    public synchronized void logoutAll(String userCode) {
        sessions.values().removeIf(s -> s.userCode.equals(userCode));
    }

    // ------------------------------------------------------------------ SMS codes

    /** Makes a six-digit code for a phone, good for {@link #SMS_CODE_MILLIS}; it is printed on stdout. */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new SmsCode(code, now() + SMS_CODE_MILLIS));
        lastSmsCodes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks a code; a matching code is used up. */
    public synchronized boolean checkSmsCode(String phone, String code) {
        SmsCode c = smsCodes.get(phone);
        if (c == null || code == null || c.expiresAt < now() || !c.code.equals(code.trim())) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** The last code sent to a phone (what the user would read on the phone), or "". */
    public synchronized String lastSmsCode(String phone) {
        String c = lastSmsCodes.get(phone);
        return c == null ? "" : c;
    }

    // ------------------------------------------------------------------ faces

    /** Registers a face picture for a user; a face login with the same picture logs that user in. */
    public synchronized void registerFace(String userCode, byte[] picture) {
        faces.put(userCode, sha256(picture));
    }

    /** The user whose registered face picture equals this one, or null. */
    public synchronized User userByFace(byte[] picture) {
        if (picture == null || picture.length == 0) {
            return null;
        }
        String h = sha256(picture);
        for (Map.Entry<String, String> e : faces.entrySet()) {
            if (e.getValue().equals(h)) {
                return userByCode(e.getKey());
            }
        }
        return null;
    }

    public synchronized boolean hasFace(String userCode) {
        return faces.containsKey(userCode);
    }

    // ------------------------------------------------------------------ files

    /** Stores an upload; StubServer serves it at "stubfiles/{id}" ({@link #fileUrl}). */
    public synchronized StoredFile saveFile(String name, String contentType, byte[] bytes) {
        StoredFile f = new StoredFile(nextId(), name == null ? "" : name,
                contentType == null ? "application/octet-stream" : contentType, bytes, now());
        files.put(f.id, f);
        return f;
    }

    public synchronized StoredFile file(String id) {
        // the app may hand back the file name the upload answered ("{id}.jpg")
        String key = id != null && !files.containsKey(id) && id.lastIndexOf('.') > 0 ? id.substring(0, id.lastIndexOf('.')) : id;
        return files.get(key);
    }

    /** The URL of a stored file, on the base URL of the request. */
    public String fileUrl(Req req, String fileId) {
        return req.baseUrl() + StubServer.FILES_PATH + "/" + fileId;
    }

    // ------------------------------------------------------------------ record tables

    /** The rows of a table, created empty on first use; the live list. */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Adds a row; when it has no value under idKey it gets a new id there. Returns the row. */
    public synchronized Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
        if (idKey != null && Json.str(row.get(idKey)).isEmpty()) {
            row.put(idKey, nextId());
        }
        table(table).add(row);
        return row;
    }

    /** The first row whose key holds this value (compared as text), or null. */
    public synchronized Map<String, Object> find(String table, String key, Object value) {
        String v = Json.str(value);
        for (Map<String, Object> row : table(table)) {
            if (Json.str(row.get(key)).equals(v)) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose key holds this value (compared as text). */
    public synchronized List<Map<String, Object>> where(String table, String key, Object value) {
        String v = Json.str(value);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (Json.str(row.get(key)).equals(v)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Puts the changes into the first row whose key holds this value; returns it, or null. */
    public synchronized Map<String, Object> update(String table, String key, Object value, Map<String, ?> changes) {
        Map<String, Object> row = find(table, key, value);
        if (row != null && changes != null) {
            row.putAll(changes);
        }
        return row;
    }

    /** Removes the rows whose key holds this value; returns how many. */
    public synchronized int remove(String table, String key, Object value) {
        String v = Json.str(value);
        int before = table(table).size();
        table(table).removeIf(row -> Objects.equals(Json.str(row.get(key)), v));
        return before - table(table).size();
    }

    /** A new id, unique in this store (numeric text, above every number in the seed). */
    public String nextId() {
        return String.valueOf(ids.getAndIncrement());
    }

    // ------------------------------------------------------------------ time

    public long now() {
        return System.currentTimeMillis();
    }

    /** "yyyy-MM-dd HH:mm:ss" of a time in millis. */
    public static String dateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** "yyyy-MM-dd" of a time in millis. */
    public static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    // ------------------------------------------------------------------ helpers

    private String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String sha256(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long largestSeedNumber(JsonElement e) {
        long max = 0;
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (en.getKey().endsWith("ID") || en.getKey().endsWith("Id") || en.getKey().equals("id")) {
                    JsonElement v = en.getValue();
                    if (v.isJsonPrimitive()) {
                        long n = Json.num(Json.str(v));
                        if (n < 1000000000L) {
                            max = Math.max(max, n);
                        }
                    }
                }
                max = Math.max(max, largestSeedNumber(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (JsonElement item : a) {
                max = Math.max(max, largestSeedNumber(item));
            }
        }
        return max;
    }
}
