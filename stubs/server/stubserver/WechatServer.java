/*
 * Stand-in for WeChat's sign-in server (https://api.weixin.qq.com), which can't be reached here: the
 * OAuth paths that ServicesWechat calls after WeChat hands it a code. A plain local server, not a copy
 * of WeChat's.
 *
 * State is in memory: WeChat users (one openid and unionid each), one-time codes, access and refresh
 * tokens.
 *  - /sns/oauth2/access_token?appid&secret&code&grant_type=authorization_code: a code that this server
 *    gave (authorize) gives an openid, access token and refresh token, once;
 *  - /sns/auth?access_token&openid: errcode 0 only for an access token issued for that openid;
 *  - /sns/oauth2/refresh_token?appid&grant_type=refresh_token&refresh_token: a new access token;
 *  - /sns/userinfo?access_token&openid: the user's profile, with the same unionid each time;
 *  - /headimg/<openid>.png: the user's avatar, a plain coloured disc.
 * What the WeChat app does (the user agrees, WeChat gets a code for the app) is the test hook authorize.
 *
 * The app's URLs name api.weixin.qq.com on port 443: tests map that host to 127.0.0.1 (stubs/server/hosts)
 * and start this server on 127.0.0.1:443 with StubServer's certificate, which names the host too.
 * Start by hand after `mvn test-compile`: java -cp target/test-classes stubserver.WechatServer [port]
 * (default 443).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WechatServer {
    public static final String HOST = "api.weixin.qq.com";

    static class WechatUser {
        String openid = randomId();
        String unionid = randomId();
        String nickname;
        int index;
    }

    private final HttpsServer http;
    private final Map<String, WechatUser> users = new HashMap<>();
    private final Map<String, WechatUser> codes = new HashMap<>();
    private final Map<String, WechatUser> accessTokens = new HashMap<>();
    private final Map<String, WechatUser> refreshTokens = new HashMap<>();

    public static void main(String[] args) throws Exception {
        WechatServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
        System.out.println("WeChat sign-in stand-in on https://127.0.0.1:" + server.http.getAddress().getPort() + "/");
    }

    private WechatServer(HttpsServer http) {
        this.http = http;
    }

    /** Starts the server on 127.0.0.1:port; the app's URLs need 443. */
    public static WechatServer start(int port) throws Exception {
        HttpsServer http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(StubServer.sslContext()));
        WechatServer server = new WechatServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Test hook, what the WeChat app does when the user with this nickname agrees to sign in to the
     * app: a new one-time code for the app to exchange. The same nickname is the same WeChat user.
     */
    public synchronized String authorize(String nickname) {
        WechatUser user = users.get(nickname);
        if (user == null) {
            user = new WechatUser();
            user.nickname = nickname;
            user.index = users.size();
            users.put(nickname, user);
        }
        String code = randomId();
        codes.put(code, user);
        return code;
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = StubServer.params(ex);
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/headimg/")) {
            WechatUser user = byOpenid(path.substring("/headimg/".length()).replace(".png", ""));
            StubServer.send(ex, user == null ? 404 : 200, "image/png", user == null ? new byte[0] : avatar(user));
            return;
        }
        String body;
        synchronized (this) {
            body = api(path, p);
        }
        StubServer.send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private String api(String path, Map<String, String> p) {
        switch (path) {
            case "/sns/oauth2/access_token": {
                WechatUser user = codes.remove(p.getOrDefault("code", ""));
                if (user == null || !"authorization_code".equals(p.get("grant_type"))) return err(40029, "invalid code");
                return tokens(user, newToken(refreshTokens, user));
            }
            case "/sns/oauth2/refresh_token": {
                WechatUser user = refreshTokens.get(p.getOrDefault("refresh_token", ""));
                if (user == null) return err(40030, "invalid refresh_token");
                return tokens(user, p.get("refresh_token"));
            }
            case "/sns/auth":
                return signedIn(p) == null ? err(40001, "invalid credential, access_token is invalid or not latest")
                        : err(0, "ok");
            case "/sns/userinfo": {
                WechatUser user = signedIn(p);
                if (user == null) return err(40001, "invalid credential, access_token is invalid or not latest");
                return "{\"openid\":" + StubServer.q(user.openid) + ",\"nickname\":" + StubServer.q(user.nickname)
                        + ",\"sex\":" + (user.index % 2 + 1) + ",\"province\":\"Guangdong\",\"city\":\"Shenzhen\","
                        + "\"country\":\"CN\",\"headimgurl\":" + StubServer.q("https://" + HOST + "/headimg/" + user.openid + ".png")
                        + ",\"privilege\":[],\"unionid\":" + StubServer.q(user.unionid) + "}";
            }
            default:
                return err(40066, "invalid url");
        }
    }

    /** The user whose access token and openid these are, or null. */
    private WechatUser signedIn(Map<String, String> p) {
        WechatUser user = accessTokens.get(p.getOrDefault("access_token", ""));
        return user != null && user.openid.equals(p.get("openid")) ? user : null;
    }

    private WechatUser byOpenid(String openid) {
        for (WechatUser u : users.values()) if (u.openid.equals(openid)) return u;
        return null;
    }

    private String tokens(WechatUser user, String refreshToken) {
        return "{\"access_token\":" + StubServer.q(newToken(accessTokens, user)) + ",\"expires_in\":7200,"
                + "\"refresh_token\":" + StubServer.q(refreshToken) + ",\"openid\":" + StubServer.q(user.openid)
                + ",\"scope\":\"snsapi_userinfo\",\"unionid\":" + StubServer.q(user.unionid) + "}";
    }

    private static String newToken(Map<String, WechatUser> tokens, WechatUser user) {
        String token = randomId();
        tokens.put(token, user);
        return token;
    }

    private static String randomId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String err(int code, String msg) {
        return "{\"errcode\":" + code + ",\"errmsg\":" + StubServer.q(msg) + "}";
    }

    private static byte[] avatar(WechatUser user) throws IOException {
        return StubServer.disc(Color.getHSBColor((user.index * 0.23f + 0.3f) % 1f, 0.6f, 0.85f));
    }
}
