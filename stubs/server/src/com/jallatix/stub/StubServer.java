/*
 * Stand-in for the app's servers (mobile APIs, calendar API, member and join APIs, web login, store page,
 * IP-country lookup, PAYCO sign-in). One small HTTP (80) and HTTPS (443) server on a loopback address (stub.ip,
 * 127.0.0.1 by default); the test JVM maps every host the app names to it (src/test/resources-filtered/hosts)
 * and trusts its certificate (build/gen-certs.sh).
 * Requests are routed by Host header and path, answered from the data it ships (stubs/server/data, dates relative
 * to the day it starts) and what the app sends it.
 */
package com.jallatix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {

    /** One service of the stand-in: answers the requests it knows, returns false for the others. */
    interface Service {
        boolean handle(Request request) throws Exception;

        void reset(StubServer server) throws Exception;
    }

    private static StubServer sInstance;

    private final HttpServer mHttp;
    private final HttpsServer mHttps;
    private final List<Service> mServices = new ArrayList<>();
    private final List<String> mLog = new CopyOnWriteArrayList<>();
    private final List<String> mFailing = new CopyOnWriteArrayList<>();
    private final List<String> mDropping = new CopyOnWriteArrayList<>();
    private final Map<String, String> mAnswers = new ConcurrentHashMap<>();

    final AppBaseService appBase = new AppBaseService();
    final CalendarService calendar = new CalendarService();
    final MemberService member = new MemberService();
    final PaycoService payco = new PaycoService();
    final SocialService social = new SocialService();
    final WhoisService whois = new WhoisService();
    final JobCateService jobCate = new JobCateService();

    /** Starts the server once for this JVM (certificate from the test.certs.dir system property). */
    public static synchronized StubServer start() throws Exception {
        if (sInstance == null) {
            sInstance = new StubServer(System.getProperty("test.certs.dir", "target/certs") + "/server.p12");
        }
        sInstance.reset();
        return sInstance;
    }

    private StubServer(String keyStorePath) throws Exception {
        mServices.add(appBase);
        mServices.add(calendar);
        mServices.add(member);
        mServices.add(payco);
        mServices.add(social);
        mServices.add(whois);
        mServices.add(jobCate);

        char[] pass = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        // Robolectric puts Conscrypt first among the providers: the server engine must be Conscrypt's too
        SSLContext ssl = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ssl.init(kmf.getKeyManagers(), null, null);

        InetAddress local = InetAddress.getByName(System.getProperty("stub.ip", "127.0.0.1"));
        mHttps = HttpsServer.create(new InetSocketAddress(local, 443), 0);
        mHttps.setHttpsConfigurator(new HttpsConfigurator(ssl));
        mHttps.createContext("/", this::dispatch);
        mHttps.start();
        mHttp = HttpServer.create(new InetSocketAddress(local, 80), 0);
        mHttp.createContext("/", this::dispatch);
        mHttp.start();
    }

    /** Back to the shipped data: no members' changes, no scraps, a fresh log. */
    public synchronized void reset() throws Exception {
        mLog.clear();
        mFailing.clear();
        mDropping.clear();
        mAnswers.clear();
        for (Service service : mServices) {
            service.reset(this);
        }
    }

    /** "METHOD host/path?query [body]" of every request since the last reset. */
    public List<String> requests() {
        return new ArrayList<>(mLog);
    }

    /** The requests whose line contains the given text. */
    public List<String> requests(String contains) {
        List<String> found = new ArrayList<>();
        for (String line : mLog) {
            if (line.contains(contains)) {
                found.add(line);
            }
        }
        return found;
    }

    /** Answers 503 to the requests whose path contains the text, until the next reset (a server down). */
    public void fail(String pathPart) {
        mFailing.add(pathPart.toLowerCase());
    }

    /** Closes the connection without an answer to the requests whose path contains the text (no network). */
    public void drop(String pathPart) {
        mDropping.add(pathPart.toLowerCase());
    }

    /** Answers the next request whose path contains the text with this JSON instead of the service's (a reply the app can't read). */
    public void answerOnce(String pathPart, String json) {
        mAnswers.put(pathPart.toLowerCase(), json);
    }

    /** Adds a member (User_Id, User_Pw, Mem_Nm, Email, Mobile_No; Partner_Cd + Social_User_Id link a social account); answers its Mem_No. */
    public synchronized String addMember(Map<String, String> fields) throws Exception {
        return member.addMember(fields);
    }

    /** The member with this Mem_No as JSON text (with its Socials and what it joined with), or null. */
    public synchronized String memberJson(String memNo) throws Exception {
        JSONObject found = member.member("Mem_No", memNo);
        return found == null ? null : found.toString();
    }

    /** The last verification code sent to this phone number (as the user reads the SMS), or null. */
    public synchronized String smsCode(String phone) {
        List<String> sent = member.sms.get(phone.replaceAll("[^0-9]", ""));
        return sent == null || sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    /** Adds a PAYCO account (id = e-mail, password, name, mobile "+8210…", genderCode, birthday yyyyMMdd); answers its idNo. */
    public synchronized String paycoAccount(Map<String, String> fields) {
        return payco.addAccount(fields);
    }

    /** The next PAYCO token answer carries this state instead of the one asked for. */
    public synchronized void paycoTokenState(String state) {
        payco.tokenState = state;
    }

    /** Adds an account of a sign-in service (naver, kakao, google, facebook, twitter, apple): id, login, password, email, name, gender. */
    public synchronized void socialAccount(String provider, Map<String, String> fields) {
        Map<String, String> account = new java.util.HashMap<>(fields);
        account.put("provider", provider);
        social.accounts.add(account);
    }

    /** The whois table answers this country for addresses starting with the prefix. */
    public synchronized void ipCountry(String prefix, String countryCode) {
        whois.countries.put(prefix, countryCode);
    }

    /** The social id a sign-in stand-in gave this access token to (PAYCO's idNo for 1083), or null. */
    String socialTokenOwner(String partnerCd, String accessToken) {
        String[][] providers = {{"1008", "naver"}, {"1007", "kakao"}, {"1009", "google"}, {"468", "facebook"}, {"275", "twitter"}, {"1191", "apple"}};
        if (partnerCd.equals("1083")) {
            return payco.tokenOwner(accessToken);
        }
        for (String[] provider : providers) {
            if (provider[0].equals(partnerCd)) {
                return social.tokenOwner(provider[1], accessToken);
            }
        }
        return null;
    }

    /** Changes one of the app-base settings (settings.json), e.g. ForceUpdateYN. */
    public void setting(String key, String value) {
        appBase.setSetting(key, value);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        mLog.add(request.toString());
        try {
            for (String dropping : mDropping) {
                if (request.path.contains(dropping)) {
                    exchange.close();
                    return;
                }
            }
            for (String answering : mAnswers.keySet()) {
                if (request.path.contains(answering)) {
                    request.json(mAnswers.remove(answering));
                    return;
                }
            }
            for (String failing : mFailing) {
                if (request.path.contains(failing)) {
                    request.send(503, "text/plain", "서비스 점검 중입니다. 잠시 후 다시 이용해 주세요.");
                    return;
                }
            }
            synchronized (this) {
                for (Service service : mServices) {
                    if (service.handle(request)) {
                        return;
                    }
                }
            }
            request.send(404, "text/plain", "not found: " + request.host + request.path);
        } catch (Exception e) {
            e.printStackTrace();
            request.send(500, "text/plain", String.valueOf(e));
        }
    }

    /** Reads a JSON data file shipped with the stand-in. */
    static String data(String name) throws IOException {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubdata/" + name)) {
            if (in == null) {
                throw new IOException("no stub data " + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** One request: host, lower-cased path, query and form/JSON body. */
    static final class Request {
        final HttpExchange exchange;
        final String method;
        final String host;
        final String path;
        final Map<String, String> query;
        final String body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String hostHeader = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
            host = hostHeader.replaceAll(":\\d+$", "").toLowerCase();
            path = exchange.getRequestURI().getPath().toLowerCase();
            query = parse(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(out);
            body = out.toString(StandardCharsets.UTF_8);
        }

        boolean is(String host, String path) {
            return this.host.equals(host) && this.path.equals(path.toLowerCase());
        }

        String query(String name) {
            String value = query.get(name);
            return value == null ? "" : value;
        }

        JSONObject json() throws JSONException {
            return new JSONObject(body.isEmpty() ? "{}" : body);
        }

        Map<String, String> form() {
            return parse(body);
        }

        void send(int status, String contentType, String text) throws IOException {
            send(status, contentType, text, StandardCharsets.UTF_8);
        }

        void send(int status, String contentType, String text, Charset charset) throws IOException {
            byte[] bytes = text.getBytes(charset);
            exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=" + charset.name());
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        }

        void json(Object json) throws IOException {
            send(200, "application/json", json.toString());
        }

        @Override
        public String toString() {
            String raw = exchange.getRequestURI().getRawQuery();
            return method + " " + host + exchange.getRequestURI().getPath() + (raw == null ? "" : "?" + raw)
                    + (body.isEmpty() ? "" : " " + body);
        }

        private static Map<String, String> parse(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return map;
            }
            for (String pair : raw.split("&")) {
                int idx = pair.indexOf('=');
                String key = idx < 0 ? pair : pair.substring(0, idx);
                String value = idx < 0 ? "" : pair.substring(idx + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return map;
        }
    }

    /** {"ResultSet": result} */
    static JSONObject resultSet(Object result) throws JSONException {
        return new JSONObject().put("ResultSet", result);
    }
}
