/*
 * Stand-in for the app's back end, which no registry serves: the OData V2 service of the
 * retailer app (SAP Gateway behind SMP), the CPI destination that registers batteries with an
 * OTP, and the SMS gateway. It serves HTTPS on 127.0.0.1 (port 0 = a free one) with the key in
 * target/backend.p12 (made by build/aapt.sh; system properties backend.keystore and
 * backend.keystorePassword, default "changeit", override it). Writes change its data for the rest
 * of the run; the data file itself is never written.
 *
 * URLs (service names are start() arguments, defaults mrcretailer / cpibattery / cpisms):
 *   https://host:port/mrcretailer/<query>  OData V2 JSON: GET sets, Set(key), Set(key)/$value,
 *       $metadata, the function import AlertHistory; POST creates (deep insert); PUT, MERGE,
 *       PATCH or POST + "X-HTTP-Method: MERGE" update (all merge). Queries are evaluated by
 *       backend.ODataQuery. Replies: {"d":{"results":[..]}}, {"d":{..}}, errors
 *       {"error":{"message":{"value":..}}} with a 4xx status. A GET with "X-CSRF-Token: Fetch"
 *       (e.g. UserProfiles('PD')) answers with an X-CSRF-Token header and a session cookie
 *       (BACKEND_SESSION, reused when the request sends it back; the JDK server writes header
 *       names as "Set-cookie", "X-csrf-token"). No auth header is required.
 *   https://host:port/cpibattery/<endpoint> POST GetSessionKey, BatteryRegistration[New],
 *       BatteryRegistrationResendOTP[New], BatteryRegistrationVerifyOTP[New];
 *   https://host:port/cpisms/sendSMS        POST, recorded (see sentSms()).
 *   The CPI and SMS POSTs need the X-CSRF-Token of a session (else 403). Each SMS is also
 *   printed on standard output, so that a person can read the OTP the app sent.
 *
 * Data file: a JSON object of entity sets, {"Set": {"key": [key properties], "guid": [Edm.Guid
 * properties, written 36-char lower case, guid'..' in paths], "rows": [..]}}. A navigation property
 * holds nested rows as an array (to-many) or an object (to-one). Dates are "/Date(ms)/" or ISO
 * "yyyy-MM-ddTHH:mm:ss" (UTC; turned into "/Date(ms)/" on load, as are ISO dates in request bodies).
 * "__media" holds a row's media as base64 ("__mediaType" its type); other "__" keys are internal.
 * Plain-string GUIDs (Alerts.PartnerID, SchemePoints.SubdlrGUID, TargetItems.PartnerGUID) are 32
 * upper-case hex; GUID values compare ignoring case and dashes.
 *
 * DashboardSet(Division='EX').DashboardPayload is a JSON text with the keys distChnlList and
 * distChnlListYtd ([{types, typeName}]), phMtd and phYtd ([{vtweg, msnet, mnet, mqty, msqty,
 * percMval, percYval}]), giftamtfornxtslb, pntstoachnxtslb, prvslabtrgpnts, pntsfornxtslb,
 * prvslabtrgsls, current_tier, next_tier, pointsSrf {erndpnts}, retailerPointsData {totalIp,
 * batForIpPoints} and pointsYearWise ([{schemeName, tqTotalIp, totalSip, pointGt, totalIp, fqTotalIp,
 * fqTotalSip, brandName, total_amt_eraned, amt_for_nxt_tier, amt_to_achiv_nxt_tier, initial_pnts,
 * initial_amnt, current_tier, next_tier, claims, pntsfornextslab, pointsTransactionBeanList}]).
 *
 * Business rules:
 * - Create: empty keys are filled (Edm.Guid: 36 lower; names with "guid": 32 upper; else the next
 *   number); nested rows get the parent's key values where theirs are empty; a duplicate key is 400.
 * - Every update of an Alerts row appends a copy with ChangedAt to the history that the function
 *   import AlertHistory?AlertGUID=''&Application='PD'&PartnerID='..'&... returns (filtered by its
 *   non-empty parameters).
 * - TDS: 5 % when the partner has a CPDocuments row of DocumentTypeID ZEX_PAN, else 20 %.
 * - SalesRegistrations POST {CpGuid, DealerCode, SerialNumber, TestRun, ...}: the partner and the
 *   battery (set Batteries) must exist, the battery must be billed to DealerCode (BilledToDealer)
 *   and not yet sales-registered, else 400. TestRun "Y" only checks. Otherwise the registration is
 *   stored; SriPoints = the battery's SriPoints (TestRun "F": 0); points raise the partner's SRF
 *   balance (below) and add a claim (Flag "X") to PointsTransactionLists; the reply carries
 *   SriPoints, TotalSriPoints (the partner's SRF claims so far), PendingPoints (the balance) and
 *   RedeemedPoints.
 * - SRF balance: the partner's "SRI Balance" row of PointsTransactionLists (GrandTotal, ClaimDate =
 *   now) and the "Balance available to redeem." row of SRFPointsReports (BalancePoints, TotalPoints,
 *   TotalRedeemedPoint, TDSPerc, TDSAmt, PayoutAmt = balance less TDS).
 * - GiftRedemptionHeaders POST: header fields with the items under the navigation property
 *   GiftRedemptionItems (array or {"results": [..]}). A new request: TotalRedmPoint must reach the
 *   gift's ReqPointsForGiftFrom; gift value = the items' RedmValue; TestRun "X" answers TDSPerc,
 *   TDSAmt, TotalRedmValue (value less TDS), Difference and RedmId "" without storing; otherwise it
 *   is stored with a new RedmId and listed in GetGiftRequestLists / GetGiftRequestHeaders (Status
 *   "02", vouchers pending). UpdateFlag "U" with Flag "VA"/"CA": voucher activation of the items'
 *   VoucherNo in GetGiftRequestHeaders(RedmHdrGuid)/GetGiftRequestDetails; with TestRun "X" it only
 *   checks, without TestRun it sets VoucherStatus "03".
 * - PGPayments POST {CPGUID, RedeemPoints, PGTxnAmount, TDSPerc, TDSAmt, UpiId}: RedeemPoints must
 *   not exceed the SRF balance; stored with a new TrackID, PaymentStatusID "000100", PGTxnStatusID
 *   "P", PGPaymentDate now; lowers the balance and adds an SRFPointsReports row (Status "10") and a
 *   PointsTransactionLists redemption (SchemeType "000007"). TransactionEnquirys(TrackId='..') is
 *   404 for an unknown payment; else it completes it (PaymentStatusID "000200", report Status "11").
 * - AppAccess POST (lower-case keys): stored; reply {"status": "<JSON array text of the record>"}.
 * - CPI: GetSessionKey {SerialNumber, Division} gives a sessionToken for a known battery of that
 *   division not yet warranty-registered (else a Description and no token). BatteryRegistration
 *   {SerialNumber "A~B", mobileNumber, sessionToken, ...} checks the session and serials, makes an
 *   OTP, sends it as an SMS to mobileNumber and answers Response "6" with sessionToken and
 *   resendOTPToken; ResendOTP {sessionToken} makes a new OTP; VerifyOTP {otp, resendOTPToken,
 *   sessionToken} registers the batteries and answers RegistrationInfo [{PaperlessWarranty,
 *   MultiplePaperlessSerialNo, MultipleNonPaperlessSerialNo}] (split by Batteries.IsPaperless), or
 *   a failure Description.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ODataServer {
    private static final String BALANCE = "Balance available to redeem.";
    private static final String SESSION_COOKIE = "BACKEND_SESSION";
    private static final Pattern ISO_DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}(:\\d{2}(\\.\\d+)?)?");

    private final HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String appId;
    private final String cpiId;
    private final String smsId;
    private final Map<String, EntitySet> sets = new LinkedHashMap<>();
    private final List<JsonObject> sms = new CopyOnWriteArrayList<>();
    /** Session cookie value to its CSRF token. */
    private final Map<String, String> sessions = new HashMap<>();
    /** CPI sessionToken to the registration in progress. */
    private final Map<String, JsonObject> registrations = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private static final class EntitySet {
        final List<String> key = new ArrayList<>();
        final Set<String> guid = new HashSet<>();
        final List<JsonObject> rows = Collections.synchronizedList(new ArrayList<>());
    }

    /** An error reply: status and message. */
    private static final class Fault extends RuntimeException {
        final int status;

        Fault(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private ODataServer(int port, File dataFile, String appId, String cpiId, String smsId) throws IOException {
        this.appId = appId;
        this.cpiId = cpiId;
        this.smsId = smsId;
        load(dataFile);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static ODataServer start(int port, File dataFile) throws IOException {
        return start(port, dataFile, "mrcretailer", "cpibattery", "cpisms");
    }

    public static ODataServer start(int port, File dataFile, String appId, String cpiDestinationId,
                                    String smsPath) throws IOException {
        ODataServer s = new ODataServer(port, dataFile, appId, cpiDestinationId, smsPath);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The live rows of an entity set (empty for an unknown set). */
    public List<JsonObject> rows(String entitySet) {
        EntitySet set = sets.get(entitySet);
        return set == null ? Collections.emptyList() : set.rows;
    }

    /** Every SMS sent so far: mobileno, templateid, otp, text, sentAt. */
    public List<JsonObject> sentSms() {
        return sms;
    }

    /** Arguments: [port (default 8443)] [data file] [APP_ID CPI_Destination_ID CPI_App_Send_Sms]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        File data = new File(args.length > 1 ? args[1] : "stubs/backend/demo-data.json");
        ODataServer s = args.length > 4 ? start(port, data, args[2], args[3], args[4]) : start(port, data);
        System.out.println("Back end on https://127.0.0.1:" + s.getPort() + "/" + s.appId + "/ (CPI /"
                + s.cpiId + "/, SMS /" + s.smsId + "/sendSMS)");
    }

    // ---- set-up ----

    private void load(File file) throws IOException {
        JsonObject root;
        try (InputStream in = new FileInputStream(file)) {
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            JsonObject def = e.getValue().getAsJsonObject();
            EntitySet set = new EntitySet();
            if (def.has("key")) {
                def.getAsJsonArray("key").forEach(k -> set.key.add(k.getAsString()));
            }
            if (def.has("guid")) {
                def.getAsJsonArray("guid").forEach(k -> set.guid.add(k.getAsString()));
            }
            if (def.has("rows")) {
                def.getAsJsonArray("rows").forEach(r -> set.rows.add(normalize(r.getAsJsonObject())));
            }
            sets.put(e.getKey(), set);
        }
        sets.putIfAbsent("AlertHistory", new EntitySet());
        sets.putIfAbsent("AppAccess", new EntitySet());
    }

    private static SSLContext sslContext() throws IOException {
        String path = System.getProperty("backend.keystore", "target/backend.p12");
        char[] password = System.getProperty("backend.keystorePassword", "changeit").toCharArray();
        try (InputStream in = new FileInputStream(path)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot use the keystore " + path + ": " + e, e);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method");
            if (override != null && method.equals("POST")) {
                method = override.toUpperCase();
            }
            String path = decode(ex.getRequestURI().getRawPath()).replaceFirst("^/+", "");
            String rawQuery = ex.getRequestURI().getRawQuery();
            String query = rawQuery == null ? "" : decode(rawQuery);
            byte[] body = readAll(ex.getRequestBody());
            int slash = path.indexOf('/');
            String service = slash < 0 ? path : path.substring(0, slash);
            String rest = slash < 0 ? "" : path.substring(slash + 1);
            synchronized (this) {
                if (service.equals(appId)) {
                    reply = odata(ex, method, rest + (query.isEmpty() ? "" : "?" + query), body);
                } else if (service.equals(cpiId)) {
                    reply = cpi(ex, method, rest, body);
                } else if (service.equals(smsId)) {
                    reply = sms(ex, method, rest, body);
                } else {
                    throw new Fault(404, "No service '" + service + "' here");
                }
            }
        } catch (Fault f) {
            reply = error(f.status, f.getMessage());
        } catch (IllegalArgumentException | IllegalStateException | JsonParseException e) {
            reply = error(400, e.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, e.toString());
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        if (reply.status == 204) {
            ex.sendResponseHeaders(204, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Percent-decoding (UTF-8), '+' as a space. */
    private static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && s.substring(i + 1, i + 3).matches("[0-9a-fA-F]{2}")) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+') {
                out.write(' ');
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json;charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(int status, String message) {
        JsonObject msg = new JsonObject();
        msg.addProperty("lang", "en");
        msg.addProperty("value", message);
        JsonObject err = new JsonObject();
        err.addProperty("code", "BACKEND/" + status);
        err.add("message", msg);
        JsonObject root = new JsonObject();
        root.add("error", err);
        return json(status, root);
    }

    private static JsonObject d(JsonElement content) {
        JsonObject root = new JsonObject();
        root.add("d", content);
        return root;
    }

    private static JsonObject parseBody(byte[] body) {
        if (body.length == 0) {
            return new JsonObject();
        }
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- OData ----

    private Reply odata(HttpExchange ex, String method, String text, byte[] body) {
        if (method.equals("GET")) {
            if (text.startsWith("UserPartners") && !knownUser(ex)) {
                throw new Fault(401, "Unauthorized");
            }
            Reply reply = text.equals("$metadata") ? metadata() : get(ex, text);
            if ("fetch".equalsIgnoreCase(ex.getRequestHeaders().getFirst("X-CSRF-Token"))) {
                String id = sessionOf(ex);
                if (id == null) {
                    id = token();
                    sessions.put(id, token());
                    reply.headers.put("Set-Cookie", SESSION_COOKIE + "=" + id + "; Path=/");
                }
                reply.headers.put("X-CSRF-Token", sessions.get(id));
            }
            return reply;
        }
        ODataQuery q = ODataQuery.parse(text);
        JsonObject in = parseBody(body);
        // The OData writes handled here never check an X-CSRF-Token; only the CPI and SMS paths
        // call requireToken. SAP Gateway, by default, answers a modifying request that lacks a
        // valid token with 403. There is also no $batch handling, so a POST can only create one
        // row or run one of the business rules below.
        if (method.equals("POST")) {
            if (q.key != null) {
                throw new Fault(405, "Cannot POST to an entity: " + text);
            }
            switch (q.entitySet) {
                case "AppAccess":
                    return appAccess(in);
                case "SalesRegistrations":
                    return salesRegistration(ex, in);
                case "GiftRedemptionHeaders":
                    return giftRedemption(ex, in);
                case "PGPayments":
                    return pgPayment(ex, in);
                default:
                    // The 201 reply carries the created row in the body but sets no Location
                    // header, whereas an OData V2 service sends the new entity's URI there.
                    return json(201, d(v2(ex, q.entitySet, create(q.entitySet, in))));
            }
        }
        // PUT takes the same path as MERGE and PATCH. Properties missing from the body keep their
        // stored values, and every property that is sent, key properties included, overwrites the
        // row. OData V2 instead defines PUT as a full replace that resets the properties the body
        // omits.
        if (method.equals("PUT") || method.equals("MERGE") || method.equals("PATCH")) {
            update(q, in);
            return new Reply(204, "", new byte[0]);
        }
        throw new Fault(405, "Method " + method + " is not allowed");
    }

    private Reply get(HttpExchange ex, String text) {
        ODataQuery q = ODataQuery.parse(text);
        if (q.entitySet.equals("AlertHistory") && q.key == null) {
            return results(ex, "AlertHistory", alertHistory(q.parameters));
        }
        if (q.entitySet.equals("TransactionEnquirys")) {
            return transactionEnquiry(ex, q);
        }
        EntitySet set = set(q.entitySet);
        List<JsonObject> rows = q.select(snapshot(set), set.key);
        if (q.key == null) {
            return results(ex, q.entitySet, rows);
        }
        if (rows.isEmpty()) {
            throw new Fault(404, "Resource not found for segment '" + text + "'");
        }
        JsonObject row = rows.get(0);
        if (q.mediaValue) {
            if (!row.has("__media")) {
                throw new Fault(404, "No media for '" + text + "'");
            }
            String type = row.has("__mediaType") ? row.get("__mediaType").getAsString() : "image/png";
            return new Reply(200, type, Base64.getDecoder().decode(row.get("__media").getAsString()));
        }
        return json(200, d(v2(ex, q.entitySet, row)));
    }

    private Reply results(HttpExchange ex, String setName, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(v2(ex, setName, row));
        }
        JsonObject content = new JsonObject();
        content.add("results", list);
        return json(200, d(content));
    }

    /**
     * Types are inferred from the stored rows, and the first type seen for a name is kept. Key and
     * ordinary properties become Edm.String, a value starting "/Date(" becomes Edm.DateTime, and
     * names in the guid list become Edm.Guid. A real V2 $metadata declares each property's actual
     * Edm type, NavigationProperty and Association elements for nested rows, and a FunctionImport
     * for AlertHistory; none of these appear here. A set without keys, such as the AlertHistory
     * and AppAccess sets added in load, gets an empty Key element, which CSDL does not allow for
     * an entity type.
     */
    private Reply metadata() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<edmx:Edmx Version=\"1.0\" xmlns:edmx=\"http://schemas.microsoft.com/ado/2007/06/edmx\""
                + " xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\">"
                + "<edmx:DataServices m:DataServiceVersion=\"2.0\">"
                + "<Schema Namespace=\"backend\" xmlns=\"http://schemas.microsoft.com/ado/2008/09/edm\">\n");
        StringBuilder container = new StringBuilder();
        for (Map.Entry<String, EntitySet> e : sets.entrySet()) {
            EntitySet set = e.getValue();
            x.append("<EntityType Name=\"").append(e.getKey()).append("Type\"><Key>");
            for (String k : set.key) {
                x.append("<PropertyRef Name=\"").append(k).append("\"/>");
            }
            x.append("</Key>");
            Map<String, String> types = new LinkedHashMap<>();
            set.key.forEach(k -> types.put(k, "Edm.String"));
            for (JsonObject row : snapshot(set)) {
                for (Map.Entry<String, JsonElement> p : row.entrySet()) {
                    if (!p.getKey().startsWith("__") && !ODataQuery.isNavigation(p.getValue())) {
                        boolean date = ODataQuery.text(p.getValue()).startsWith("/Date(");
                        types.merge(p.getKey(), date ? "Edm.DateTime" : "Edm.String", (a, b) -> a);
                    }
                }
            }
            set.guid.forEach(g -> types.put(g, "Edm.Guid"));
            for (Map.Entry<String, String> p : types.entrySet()) {
                x.append("<Property Name=\"").append(p.getKey()).append("\" Type=\"").append(p.getValue()).append("\"/>");
            }
            x.append("</EntityType>\n");
            container.append("<EntitySet Name=\"").append(e.getKey()).append("\" EntityType=\"backend.")
                    .append(e.getKey()).append("Type\"/>");
        }
        x.append("<EntityContainer Name=\"BackendContainer\" m:IsDefaultEntityContainer=\"true\">")
                .append(container).append("</EntityContainer></Schema></edmx:DataServices></edmx:Edmx>\n");
        return new Reply(200, "application/xml;charset=utf-8", x.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** OData V2 JSON form of a row: __metadata, nested rows as {"results": [..]}, no internal keys. */
    private JsonObject v2(HttpExchange ex, String setName, JsonObject row) {
        JsonObject out = wrap(row);
        EntitySet set = sets.get(setName);
        String host = ex.getRequestHeaders().getFirst("Host");
        String uri = "https://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/" + appId + "/"
                + (set != null && !set.key.isEmpty() ? ODataQuery.keyPath(setName, row, set.key, set.guid) : setName);
        JsonObject meta = new JsonObject();
        meta.addProperty("uri", uri);
        meta.addProperty("type", "backend." + setName + "Type");
        JsonObject result = new JsonObject();
        result.add("__metadata", meta);
        out.entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
        return result;
    }

    private static JsonObject wrap(JsonObject row) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            JsonElement v = e.getValue();
            if (e.getKey().startsWith("__")) {
                continue;
            }
            if (v.isJsonArray()) {
                JsonArray nested = new JsonArray();
                v.getAsJsonArray().forEach(n -> nested.add(n.isJsonObject() ? wrap(n.getAsJsonObject()) : n));
                JsonObject results = new JsonObject();
                results.add("results", nested);
                out.add(e.getKey(), results);
            } else if (v.isJsonObject()) {
                out.add(e.getKey(), wrap(v.getAsJsonObject()));
            } else {
                out.add(e.getKey(), v.deepCopy());
            }
        }
        return out;
    }

    /** A request row in the stored form: nested rows as arrays, ISO dates as "/Date(ms)/". */
    private static JsonObject normalize(JsonObject in) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            JsonElement v = e.getValue();
            if (e.getKey().equals("__metadata")) {
                continue;
            }
            if (v.isJsonObject() && v.getAsJsonObject().has("results")) {
                v = v.getAsJsonObject().get("results");
            } else if (v.isJsonObject() && v.getAsJsonObject().has("__deferred")) {
                continue;
            }
            if (v.isJsonArray()) {
                JsonArray nested = new JsonArray();
                v.getAsJsonArray().forEach(n -> nested.add(n.isJsonObject() ? normalize(n.getAsJsonObject()) : n));
                out.add(e.getKey(), nested);
            } else if (v.isJsonObject()) {
                out.add(e.getKey(), normalize(v.getAsJsonObject()));
            } else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && ISO_DATE.matcher(v.getAsString()).matches()) {
                out.addProperty(e.getKey(), date(ODataQuery.dateMillis(v.getAsString())));
            } else {
                out.add(e.getKey(), v);
            }
        }
        return out;
    }

    private EntitySet set(String name) {
        EntitySet set = sets.get(name);
        if (set == null) {
            throw new Fault(404, "Resource not found for segment '" + name + "'");
        }
        return set;
    }

    private static List<JsonObject> snapshot(EntitySet set) {
        synchronized (set.rows) {
            return new ArrayList<>(set.rows);
        }
    }

    /** The first row of the set matching the query text (e.g. "Set(K='1')" or "Set?$filter=.."), or null. */
    private JsonObject first(String setName, String text) {
        EntitySet set = set(setName);
        ODataQuery q = ODataQuery.parse(text);
        for (JsonObject row : snapshot(set)) {
            if (q.matches(row, set.key)) {
                return row;
            }
        }
        return null;
    }

    private JsonObject create(String setName, JsonObject body) {
        EntitySet set = set(setName);
        JsonObject row = normalize(body);
        for (String k : set.key) {
            if (ODataQuery.text(row.get(k)).isEmpty()) {
                row.addProperty(k, set.guid.contains(k) ? UUID.randomUUID().toString()
                        : k.toLowerCase().contains("guid") ? ODataQuery.guid32(UUID.randomUUID().toString())
                        : nextNumber(setName, k, 1));
            }
        }
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement n : e.getValue().getAsJsonArray()) {
                    for (String k : set.key) {
                        JsonObject nested = n.getAsJsonObject();
                        if (nested.has(k) && ODataQuery.text(nested.get(k)).isEmpty()) {
                            nested.add(k, row.get(k));
                        }
                    }
                }
            }
        }
        if (!set.key.isEmpty()) {
            String path = ODataQuery.keyPath(setName, row, set.key, set.guid);
            if (first(setName, path) != null) {
                throw new Fault(400, "An entity with the key " + path + " already exists");
            }
        }
        set.rows.add(row);
        return row;
    }

    private void update(ODataQuery q, JsonObject body) {
        EntitySet set = set(q.entitySet);
        if (q.key == null) {
            throw new Fault(400, "An update needs a key: " + q.entitySet);
        }
        JsonObject row = null;
        for (JsonObject r : snapshot(set)) {
            if (q.matches(r, set.key)) {
                row = r;
                break;
            }
        }
        if (row == null) {
            throw new Fault(404, "Resource not found: " + ODataQuery.keyPath(q.entitySet, new JsonObject(), set.key, set.guid));
        }
        for (Map.Entry<String, JsonElement> e : normalize(body).entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
        if (q.entitySet.equals("Alerts")) {
            JsonObject history = row.deepCopy();
            history.addProperty("ChangedAt", date(System.currentTimeMillis()));
            sets.get("AlertHistory").rows.add(history);
        }
    }

    /** The AlertHistory function import: history rows matching the non-empty parameters. */
    private List<JsonObject> alertHistory(Map<String, String> parameters) {
        StringBuilder filter = new StringBuilder();
        for (Map.Entry<String, String> p : parameters.entrySet()) {
            if (!p.getValue().isEmpty()) {
                filter.append(filter.length() > 0 ? " and " : "").append(p.getKey()).append(" eq '")
                        .append(p.getValue().replace("'", "''")).append("'");
            }
        }
        ODataQuery q = ODataQuery.parse("AlertHistory" + (filter.length() > 0 ? "?$filter=" + filter : ""));
        return q.select(snapshot(sets.get("AlertHistory")), Collections.emptyList());
    }

    // ---- business rules ----

    private Reply appAccess(JsonObject body) {
        JsonObject row = body.deepCopy();
        sets.get("AppAccess").rows.add(row);
        JsonArray record = new JsonArray();
        record.add(row);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", record.toString());
        return json(200, reply);
    }

    private Reply salesRegistration(HttpExchange ex, JsonObject body) {
        JsonObject partner = partner(str(body, "CpGuid"));
        String serial = str(body, "SerialNumber");
        JsonObject battery = battery(serial);
        String dealer = str(body, "DealerCode");
        if (!sameNumber(str(battery, "BilledToDealer"), dealer)) {
            throw new Fault(400, "Serial number " + serial + " is not billed to dealer " + dealer);
        }
        if (first("SalesRegistrations", "SalesRegistrations?$filter=SerialNumber eq '" + serial + "'") != null) {
            throw new Fault(400, "Serial number " + serial + " is already registered");
        }
        String testRun = str(body, "TestRun");
        if (testRun.equals("Y")) {
            JsonObject reply = normalize(body);
            reply.addProperty("Message", "Serial number " + serial + " is billed to dealer " + dealer);
            return json(201, d(v2(ex, "SalesRegistrations", reply)));
        }
        double points = testRun.equals("F") ? 0 : num(str(battery, "SriPoints"));
        JsonObject row = create("SalesRegistrations", body);
        row.addProperty("SriPoints", fmt(points));
        String partnerGuid = str(partner, "CPGUID");
        if (points > 0) {
            JsonObject claim = new JsonObject();
            claim.addProperty("ClaimHdrGuid", UUID.randomUUID().toString());
            claim.addProperty("SubGuid", partnerGuid);
            claim.addProperty("Flag", "X");
            claim.addProperty("BrandName", str(battery, "BrandName"));
            claim.addProperty("SchemeType", "000001");
            claim.addProperty("SchemeNam", "SRF");
            claim.addProperty("SipPoints", fmt(points));
            claim.addProperty("IpPoints", "0");
            claim.addProperty("RedeemValue", "0");
            claim.addProperty("RedeemedSlab", "0");
            claim.addProperty("TotalBatBilled", "1");
            claim.addProperty("ClaimDate", date(System.currentTimeMillis()));
            claim.addProperty("RedeemDate", "");
            JsonObject detail = new JsonObject();
            detail.addProperty("SerialNo", serial);
            detail.addProperty("Segment", str(battery, "Segment"));
            detail.addProperty("BrandName", str(battery, "BrandName"));
            detail.addProperty("SipPoints", fmt(points));
            detail.addProperty("TrackId", "");
            detail.addProperty("UpiId", "");
            JsonArray details = new JsonArray();
            details.add(detail);
            claim.add("TransDetails", details);
            set("PointsTransactionLists").rows.add(claim);
            addSrfPoints(partner, points);
            claim.addProperty("GrandTotal", fmt(srfBalance(partnerGuid)));
        }
        double claimed = 0;
        for (JsonObject t : snapshot(set("PointsTransactionLists"))) {
            if (sameGuid(str(t, "SubGuid"), partnerGuid) && str(t, "Flag").equals("X")
                    && !str(t, "BrandName").equalsIgnoreCase("SRI Balance") && !str(t, "SchemeType").equals("000007")) {
                claimed += num(str(t, "SipPoints"));
            }
        }
        JsonObject reply = row.deepCopy();
        reply.addProperty("TotalSriPoints", fmt(claimed));
        reply.addProperty("PendingPoints", fmt(srfBalance(partnerGuid)));
        reply.addProperty("RedeemedPoints", fmt(claimed - srfBalance(partnerGuid)));
        return json(201, d(v2(ex, "SalesRegistrations", reply)));
    }

    private Reply giftRedemption(HttpExchange ex, JsonObject body) {
        JsonObject header = normalize(body);
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(header.entrySet())) {
            if (e.getValue().isJsonArray()) {
                items = e.getValue().getAsJsonArray();
                header.remove(e.getKey());
            }
        }
        String flag = str(header, "Flag");
        boolean testRun = str(header, "TestRun").equals("X");
        if (str(header, "UpdateFlag").equals("U") && (flag.equals("VA") || flag.equals("CA"))) {
            return activateVouchers(ex, header, items, testRun);
        }
        JsonObject partner = partner(str(header, "PartnerGuid"));
        JsonObject gift = str(header, "GiftMstGuid").isEmpty() ? null
                : first("GetGiftLists", "GetGiftLists?$filter=GiftMstGuid eq guid'" + str(header, "GiftMstGuid") + "'");
        if (gift != null && num(str(header, "TotalRedmPoint")) < num(str(gift, "ReqPointsForGiftFrom"))) {
            throw new Fault(400, "Not enough points for the selected gift (" + str(gift, "ReqPointsForGiftFrom") + " needed)");
        }
        double value = 0;
        for (JsonElement item : items) {
            value += num(str(item.getAsJsonObject(), "RedmValue"));
        }
        if (value == 0) {
            value = gift != null ? num(str(gift, "GiftValue")) : num(str(header, "TotalRedmValue"));
        }
        double perc = tdsPercent(partner);
        double tds = round2(value * perc / 100);
        header.addProperty("TDSPerc", fmt(perc));
        header.addProperty("TDSAmt", fmt(tds));
        header.addProperty("TotalRedmValue", fmt(value - tds));
        header.addProperty("Difference", "0");
        if (testRun) {
            header.addProperty("RedmId", "");
            return json(201, d(v2(ex, "GiftRedemptionHeaders", header)));
        }
        header.addProperty("RedmId", nextNumber("GetGiftRequestLists", "RedmId", 5000000001L));
        for (JsonElement item : items) {
            if (str(item.getAsJsonObject(), "RedmItmGuid").isEmpty()) {
                item.getAsJsonObject().addProperty("RedmItmGuid", UUID.randomUUID().toString());
            }
        }
        header.add("GiftRedemptionItems", items);
        JsonObject row = create("GiftRedemptionHeaders", header);
        String hdrGuid = str(row, "RedmHdrGuid");
        String description = gift != null ? str(gift, "GiftShortDescription") : "";
        JsonObject listRow = new JsonObject();
        for (String p : new String[]{"RedmHdrGuid", "RedmId", "PartnerGuid", "PartnerId", "Division", "RedmDate",
                "FiscalYearFrom", "FiscalYearTo", "Quarter", "GiftMstGuid", "TotalRedmValue", "TDSPerc", "TDSAmt"}) {
            listRow.addProperty(p, str(row, p));
        }
        listRow.addProperty("PartnerName", str(partner, "Name"));
        listRow.addProperty("Status", "02");
        listRow.addProperty("StatusDescription", "Voucher upload pending");
        listRow.addProperty("GiftShortDescription", description);
        listRow.addProperty("RedeemedSlab", gift != null ? str(gift, "ReqPointsForGiftFrom") : str(row, "TotalRedmPoint"));
        listRow.addProperty("DealerRemarks", "");
        set("GetGiftRequestLists").rows.add(listRow);
        JsonObject details = listRow.deepCopy();
        details.addProperty("SchemeName", "Retailer Gift Scheme " + str(row, "FiscalYearFrom") + "-" + str(row, "FiscalYearTo"));
        details.addProperty("VoucherType", "01");
        details.addProperty("RequestTypeDesc", "Gift Voucher");
        details.addProperty("VoucherQty", String.valueOf(items.size()));
        details.addProperty("DispatchMode", "Email");
        details.addProperty("CourierCompanyName", "");
        details.addProperty("CourierConsignmentNo", "");
        details.addProperty("VendorId", "3");
        JsonArray vouchers = new JsonArray();
        for (JsonElement item : items) {
            JsonObject it = item.getAsJsonObject();
            JsonObject v = new JsonObject();
            v.addProperty("RedmItmGuid", str(it, "RedmItmGuid"));
            v.addProperty("RedmHdrGuid", hdrGuid);
            v.addProperty("ItemNo", str(it, "ItemNo"));
            v.addProperty("RedmPoint", str(it, "RedmPoint"));
            v.addProperty("RedmValue", str(it, "RedmValue"));
            v.addProperty("VoucherValue", str(it, "RedmValue"));
            for (String p : new String[]{"VoucherNo", "VoucherAccessCode", "VoucherStatus", "VoucherShortDesc",
                    "TermsAndCond", "DeliveryDate", "ValidTo", "CourierCompanyName", "CourierConsignmentNo"}) {
                v.addProperty(p, "");
            }
            v.addProperty("StatusDescription", "Voucher upload pending");
            v.addProperty("DispatchMode", "Email");
            v.addProperty("VoucherQty", "1");
            vouchers.add(v);
        }
        details.add("GetGiftRequestDetails", vouchers);
        set("GetGiftRequestHeaders").rows.add(details);
        return json(201, d(v2(ex, "GiftRedemptionHeaders", row)));
    }

    private Reply activateVouchers(HttpExchange ex, JsonObject header, JsonArray items, boolean testRun) {
        String hdrGuid = str(header, "RedmHdrGuid");
        JsonObject request = first("GetGiftRequestHeaders", "GetGiftRequestHeaders(RedmHdrGuid='" + hdrGuid + "')");
        if (request == null) {
            throw new Fault(400, "Redemption request " + hdrGuid + " not found");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement item : items) {
            String voucher = str(item.getAsJsonObject(), "VoucherNo");
            JsonObject match = null;
            for (JsonElement v : request.getAsJsonArray("GetGiftRequestDetails")) {
                if (!voucher.isEmpty() && str(v.getAsJsonObject(), "VoucherNo").equals(voucher)) {
                    match = v.getAsJsonObject();
                }
            }
            if (match == null) {
                throw new Fault(400, "Voucher " + voucher + " not found in request " + str(request, "RedmId"));
            }
            if (str(match, "VoucherStatus").equals("03")) {
                throw new Fault(400, "Voucher " + voucher + " is already activated");
            }
            chosen.add(match);
        }
        if (!testRun) {
            for (JsonObject v : chosen) {
                v.addProperty("VoucherStatus", "03");
                v.addProperty("StatusDescription", "Activated");
            }
        }
        return json(201, d(v2(ex, "GiftRedemptionHeaders", header)));
    }

    private Reply pgPayment(HttpExchange ex, JsonObject body) {
        JsonObject row = normalize(body);
        String cpGuid = str(row, "CPGUID").isEmpty() ? str(row, "CpGuid") : str(row, "CPGUID");
        JsonObject partner = cpGuid.isEmpty() ? null : partner(cpGuid);
        double points = num(str(row, "RedeemPoints"));
        if (partner != null && points > srfBalance(str(partner, "CPGUID"))) {
            throw new Fault(400, "Not enough points to redeem: balance " + fmt(srfBalance(str(partner, "CPGUID"))));
        }
        double perc = partner != null ? tdsPercent(partner) : 0;
        if (str(row, "PGTxnAmount").isEmpty()) {
            row.addProperty("PGTxnAmount", fmt(points - round2(points * perc / 100)));
        }
        String now = date(System.currentTimeMillis());
        String trackId = "TRK" + nextNumber("PGPayments", "TrackID", 100001).replaceAll("\\D", "");
        row.addProperty("TrackID", trackId);
        row.addProperty("PaymentStatusID", "000100");
        row.addProperty("PGTxnStatusID", "P");
        row.addProperty("PGTxnMessage", "Transaction Initiated");
        row.addProperty("PGPaymentDate", now);
        row = create("PGPayments", row);
        if (partner != null && points > 0) {
            String partnerGuid = str(partner, "CPGUID");
            addSrfPoints(partner, -points);
            JsonObject report = new JsonObject();
            report.addProperty("RedmHdrGuid", UUID.randomUUID().toString());
            report.addProperty("RedmId", nextNumber("SRFPointsReports", "RedmId", 9000000001L));
            report.addProperty("SubdealerGuid", partnerGuid);
            report.addProperty("Division", "EX");
            report.addProperty("FiscalYearFrom", String.valueOf(fiscalYear()));
            report.addProperty("FiscalYearTo", String.valueOf(fiscalYear() + 1));
            report.addProperty("Status", "10");
            report.addProperty("RedeemedValue", fmt(points));
            report.addProperty("PgTxnMsg", "Transaction Initiated");
            report.addProperty("UpiId", str(row, "UpiId"));
            report.addProperty("TrackId", trackId);
            report.addProperty("TDSPerc", fmt(perc));
            report.addProperty("TDSAmt", fmt(round2(points * perc / 100)));
            report.addProperty("PayoutAmt", str(row, "PGTxnAmount"));
            for (String p : new String[]{"BalancePoints", "PGTxnErrorCode", "RetryTime", "TotalPayoutAmt", "TotalPoints",
                    "TotalRedeemedPoint"}) {
                report.addProperty(p, "");
            }
            report.addProperty("Remarks", "Redeemed to UPI");
            report.addProperty("RedmDate", now);
            List<JsonObject> reports = set("SRFPointsReports").rows;
            JsonObject balance = srfBalanceRow(partnerGuid);
            reports.add(balance == null ? reports.size() : reports.indexOf(balance), report);
            JsonObject redemption = new JsonObject();
            redemption.addProperty("ClaimHdrGuid", UUID.randomUUID().toString());
            redemption.addProperty("SubGuid", partnerGuid);
            redemption.addProperty("Flag", "X");
            redemption.addProperty("BrandName", "UPI Redemption");
            redemption.addProperty("SchemeType", "000007");
            redemption.addProperty("SchemeNam", "SRF");
            redemption.addProperty("SipPoints", "0");
            redemption.addProperty("IpPoints", "0");
            redemption.addProperty("RedeemValue", fmt(points));
            redemption.addProperty("RedeemedSlab", fmt(points));
            redemption.addProperty("GrandTotal", fmt(srfBalance(partnerGuid)));
            redemption.addProperty("TotalBatBilled", "0");
            redemption.addProperty("ClaimDate", now);
            redemption.addProperty("RedeemDate", now);
            JsonObject detail = new JsonObject();
            detail.addProperty("TrackId", trackId);
            detail.addProperty("UpiId", str(row, "UpiId"));
            detail.addProperty("SerialNo", "");
            detail.addProperty("Segment", "");
            detail.addProperty("BrandName", "");
            JsonArray details = new JsonArray();
            details.add(detail);
            redemption.add("TransDetails", details);
            set("PointsTransactionLists").rows.add(redemption);
        }
        return json(201, d(v2(ex, "PGPayments", row)));
    }

    private Reply transactionEnquiry(HttpExchange ex, ODataQuery q) {
        String trackId = q.key == null || q.key.isEmpty() ? "" : q.key.values().iterator().next().text;
        JsonObject payment = first("PGPayments", "PGPayments?$filter=TrackID eq '" + trackId.replace("'", "''") + "'");
        if (payment == null) {
            throw new Fault(404, "Transaction with Track ID " + trackId + " not found");
        }
        if (str(payment, "PaymentStatusID").equals("000100")) {
            payment.addProperty("PaymentStatusID", "000200");
            payment.addProperty("PGTxnStatusID", "S");
            payment.addProperty("PGTxnMessage", "Transaction Successful");
            for (JsonObject report : snapshot(set("SRFPointsReports"))) {
                if (str(report, "TrackId").equals(trackId)) {
                    report.addProperty("Status", "11");
                    report.addProperty("PgTxnMsg", "Transaction Successful");
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("TrackId", trackId);
        for (String p : new String[]{"PaymentStatusID", "PGTxnStatusID", "PGTxnMessage", "PGTxnAmount"}) {
            reply.addProperty(p, str(payment, p));
        }
        return json(200, d(reply));
    }

    private JsonObject partner(String guid) {
        for (JsonObject row : snapshot(set("ChannelPartners"))) {
            if (sameGuid(str(row, "CPGUID"), guid)) {
                return row;
            }
        }
        throw new Fault(400, "Partner " + guid + " not found");
    }

    private JsonObject battery(String serial) {
        JsonObject battery = first("Batteries", "Batteries?$filter=SerialNumber eq '" + serial.replace("'", "''") + "'");
        if (battery == null) {
            throw new Fault(400, "Serial number " + serial + " is not valid");
        }
        return battery;
    }

    private double tdsPercent(JsonObject partner) {
        String text = "CPDocuments?$filter=CPGUID eq guid'" + str(partner, "CPGUID") + "' and DocumentTypeID eq 'ZEX_PAN'";
        return first("CPDocuments", text) != null ? 5 : 20;
    }

    private JsonObject srfBalanceRow(String partnerGuid) {
        for (JsonObject row : snapshot(set("SRFPointsReports"))) {
            if (sameGuid(str(row, "SubdealerGuid"), partnerGuid) && str(row, "Remarks").equals(BALANCE)) {
                return row;
            }
        }
        return null;
    }

    private double srfBalance(String partnerGuid) {
        JsonObject row = srfBalanceRow(partnerGuid);
        return row == null ? 0 : num(str(row, "BalancePoints"));
    }

    /** Adds (or with a negative delta, redeems) SRF points of the partner. */
    private void addSrfPoints(JsonObject partner, double delta) {
        String partnerGuid = str(partner, "CPGUID");
        String now = date(System.currentTimeMillis());
        for (JsonObject row : snapshot(set("PointsTransactionLists"))) {
            if (sameGuid(str(row, "SubGuid"), partnerGuid) && str(row, "BrandName").equalsIgnoreCase("SRI Balance")) {
                row.addProperty("GrandTotal", fmt(num(str(row, "GrandTotal")) + delta));
                row.addProperty("ClaimDate", now);
            }
        }
        JsonObject row = srfBalanceRow(partnerGuid);
        if (row != null) {
            double balance = num(str(row, "BalancePoints")) + delta;
            double perc = tdsPercent(partner);
            double tds = round2(balance * perc / 100);
            row.addProperty("BalancePoints", fmt(balance));
            String total = delta > 0 ? "TotalPoints" : "TotalRedeemedPoint";
            row.addProperty(total, fmt(num(str(row, total)) + Math.abs(delta)));
            row.addProperty("TDSPerc", fmt(perc));
            row.addProperty("TDSAmt", fmt(tds));
            row.addProperty("PayoutAmt", fmt(balance - tds));
            row.addProperty("RedmDate", now);
        }
    }

    // ---- CPI battery registration and SMS ----

    /** The session cookie of the request if it names a live session, else null. */
    /** False when the request names a Basic-auth user that is no LoginID of UserPartners. */
    private boolean knownUser(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return true;
        }
        String user = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2)[0];
        for (JsonObject row : set("UserPartners").rows) {
            if (str(row, "LoginID").equals(user)) {
                return true;
            }
        }
        return false;
    }

    private String sessionOf(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String part : header.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(SESSION_COOKIE) && sessions.containsKey(kv[1])) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    private void requireToken(HttpExchange ex, String method) {
        if (!method.equals("POST")) {
            throw new Fault(405, "Method " + method + " is not allowed");
        }
        String token = ex.getRequestHeaders().getFirst("X-CSRF-Token");
        // Any token of any live session is accepted, whatever session cookie the request sends, or
        // none at all. SAP Gateway validates the token against the request's own session.
        if (token == null || !sessions.containsValue(token)) {
            throw new Fault(403, "CSRF token validation failed");
        }
    }

    private Reply cpi(HttpExchange ex, String method, String endpoint, byte[] body) {
        requireToken(ex, method);
        JsonObject in = parseBody(body);
        switch (endpoint) {
            case "GetSessionKey":
                return json(200, sessionKey(in));
            case "BatteryRegistration":
            case "BatteryRegistrationNew":
                return json(200, registerBatteries(in));
            case "BatteryRegistrationResendOTP":
            case "BatteryRegistrationResendOTPNew":
                return json(200, resendOtp(in));
            case "BatteryRegistrationVerifyOTP":
            case "BatteryRegistrationVerifyOTPNew":
                return json(200, verifyOtp(in));
            default:
                throw new Fault(404, "No endpoint '" + endpoint + "'");
        }
    }

    private static JsonObject cpiReply(String description, String response, String sessionToken) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Description", description);
        reply.addProperty("Response", response);
        reply.addProperty("sessionToken", sessionToken);
        return reply;
    }

    private JsonObject sessionKey(JsonObject in) {
        String serial = str(in, "SerialNumber");
        JsonObject battery = first("Batteries", "Batteries?$filter=SerialNumber eq '" + serial.replace("'", "''") + "'");
        if (battery == null || !str(battery, "Division").equalsIgnoreCase(str(in, "Division"))) {
            JsonObject reply = cpiReply("Serial number " + serial + " is not a valid battery", "0", "");
            reply.addProperty("Application", "");
            return reply;
        }
        if (str(battery, "WarrantyRegistered").equals("Y")) {
            JsonObject reply = cpiReply("Battery " + serial + " is already registered", "0", "");
            reply.addProperty("Application", "");
            return reply;
        }
        String token = token();
        JsonObject state = new JsonObject();
        state.addProperty("serial", serial);
        registrations.put(token, state);
        JsonObject reply = cpiReply("Serial number validated", "1", token);
        reply.addProperty("Application", str(battery, "Application"));
        JsonObject barcode = new JsonObject();
        barcode.addProperty("SerialNumber", serial);
        barcode.addProperty("IsOEMFitment", str(battery, "IsOEMFitment"));
        JsonArray barcodes = new JsonArray();
        barcodes.add(barcode);
        reply.add("BarcodeInfo", barcodes);
        return reply;
    }

    private JsonObject registerBatteries(JsonObject in) {
        String token = str(in, "sessionToken");
        JsonObject state = registrations.get(token);
        if (state == null) {
            return otpReply("Session expired, please validate the serial number again", "0", "", "");
        }
        JsonArray serials = new JsonArray();
        for (String serial : str(in, "SerialNumber").split("~")) {
            JsonObject battery = first("Batteries", "Batteries?$filter=SerialNumber eq '" + serial.replace("'", "''") + "'");
            if (battery == null) {
                return otpReply("Serial number " + serial + " is not a valid battery", "0", token, "");
            }
            if (str(battery, "WarrantyRegistered").equals("Y")) {
                return otpReply("Battery " + serial + " is already registered", "0", token, "");
            }
            serials.add(serial);
        }
        String mobile = str(in, "mobileNumber");
        if (!mobile.matches("\\d{10}")) {
            return otpReply("Please enter a valid 10 digit mobile number", "0", token, "");
        }
        state.add("serials", serials);
        state.addProperty("mobile", mobile);
        state.addProperty("consumer", (str(in, "FirstName") + " " + str(in, "LastName")).trim());
        state.addProperty("purchaseDate", str(in, "purchaseDate"));
        return sendOtp(token, state);
    }

    private JsonObject resendOtp(JsonObject in) {
        String token = str(in, "sessionToken");
        JsonObject state = registrations.get(token);
        if (state == null || !state.has("serials")) {
            return otpReply("Session expired, please register again", "0", token, "");
        }
        return sendOtp(token, state);
    }

    private JsonObject sendOtp(String token, JsonObject state) {
        String otp = String.format("%06d", random.nextInt(1000000));
        String resendToken = token();
        state.addProperty("otp", otp);
        state.addProperty("resendToken", resendToken);
        String mobile = state.get("mobile").getAsString();
        recordSms(mobile, "BATTERY_REG_OTP", otp, otp + " is the OTP for your battery warranty registration.");
        return otpReply("OTP has been sent to your mobile number ******" + mobile.substring(6), "6", token, resendToken);
    }

    private static JsonObject otpReply(String description, String response, String token, String resendToken) {
        JsonObject reply = cpiReply(description, response, token);
        reply.addProperty("resendOTPToken", resendToken);
        return reply;
    }

    private JsonObject verifyOtp(JsonObject in) {
        String token = str(in, "sessionToken");
        JsonObject state = registrations.get(token);
        JsonObject reply;
        if (state == null || !state.has("otp") || !str(state, "resendToken").equals(str(in, "resendOTPToken"))) {
            reply = cpiReply("Session expired, please register again", "0", token);
        } else if (!str(state, "otp").equals(str(in, "otp"))) {
            reply = cpiReply("Invalid OTP, please enter the correct OTP", "0", token);
        } else {
            registrations.remove(token);
            List<String> paperless = new ArrayList<>();
            List<String> nonPaperless = new ArrayList<>();
            String now = date(System.currentTimeMillis());
            for (JsonElement s : state.getAsJsonArray("serials")) {
                JsonObject battery = battery(s.getAsString());
                battery.addProperty("WarrantyRegistered", "Y");
                battery.addProperty("ConsumerName", str(state, "consumer"));
                battery.addProperty("ConsumerMobileNo", str(state, "mobile"));
                battery.addProperty("RegistrationDate", now);
                (str(battery, "IsPaperless").equals("Y") ? paperless : nonPaperless).add(s.getAsString());
            }
            JsonObject info = new JsonObject();
            info.addProperty("SerialNumber", String.join("~", paperless.isEmpty() ? nonPaperless : paperless));
            info.addProperty("PaperlessWarranty", paperless.isEmpty() ? "N" : "Y");
            info.addProperty("MultiplePaperlessSerialNo", String.join(",", paperless));
            info.addProperty("MultipleNonPaperlessSerialNo", String.join(",", nonPaperless));
            info.addProperty("MobileNumber", str(state, "mobile"));
            info.addProperty("RegistrationDate", now);
            JsonArray registered = new JsonArray();
            registered.add(info);
            reply = cpiReply("Battery registered successfully", "1", token);
            reply.add("RegistrationInfo", registered);
        }
        if (!reply.has("RegistrationInfo")) {
            reply.add("RegistrationInfo", new JsonArray());
        }
        reply.add("PendingRegistrationInfo", new JsonArray());
        return reply;
    }

    private Reply sms(HttpExchange ex, String method, String endpoint, byte[] body) {
        requireToken(ex, method);
        if (!endpoint.equals("sendSMS")) {
            throw new Fault(404, "No endpoint '" + endpoint + "'");
        }
        JsonObject in = parseBody(body);
        String mobile = str(in, "mobileno");
        if (mobile.isEmpty()) {
            throw new Fault(400, "mobileno is required");
        }
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            text.append(i > 1 ? " | " : "").append(str(in, "param" + i));
        }
        recordSms(mobile, str(in, "templateid"), str(in, "param2"), text.toString());
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "Message sent to " + mobile);
        return json(200, reply);
    }

    private void recordSms(String mobile, String template, String otp, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("mobileno", mobile);
        m.addProperty("templateid", template);
        m.addProperty("otp", otp);
        m.addProperty("text", text);
        m.addProperty("sentAt", date(System.currentTimeMillis()));
        sms.add(m);
        System.out.println("Back end: SMS to " + mobile + ": " + text);
    }

    // ---- small helpers ----

    private String token() {
        return new BigInteger(130, random).toString(32);
    }

    private static String str(JsonObject o, String name) {
        return ODataQuery.text(o.get(name));
    }

    private static double num(String s) {
        try {
            return s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** "80" for whole numbers, else two decimals. */
    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    private static String date(long millis) {
        return "/Date(" + millis + ")/";
    }

    private static boolean sameGuid(String a, String b) {
        return ODataQuery.isGuid(a) && ODataQuery.isGuid(b) && ODataQuery.guid32(a).equals(ODataQuery.guid32(b));
    }

    private static boolean sameNumber(String a, String b) {
        return !a.isEmpty() && a.replaceFirst("^0+", "").equals(b.replaceFirst("^0+", ""));
    }

    /** One more than the largest number in the property, or start. */
    private String nextNumber(String setName, String property, long start) {
        long max = start - 1;
        for (JsonObject row : snapshot(set(setName))) {
            String digits = str(row, property).replaceAll("\\D", "");
            if (!digits.isEmpty() && digits.length() < 19) {
                max = Math.max(max, Long.parseLong(digits));
            }
        }
        return String.valueOf(max + 1);
    }

    /** Start year of the current fiscal year (April to March). */
    private static int fiscalYear() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        return c.get(Calendar.MONTH) >= Calendar.APRIL ? c.get(Calendar.YEAR) : c.get(Calendar.YEAR) - 1;
    }
}
