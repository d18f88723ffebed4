/*
 * Small working replacement for the app's email verification server
 * (POST /api/v2/captcha/email and /api/v2/captcha/email/verify, form fields email, code,
 * package_name, timestamp). It issues a random six-digit code for a well-formed address, keeps the
 * last one per address in its outbox (where a real server would mail it), and checks a code
 * against it. A malformed address is refused with HTTP 400 and an error code.
 */
package servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class EmailCodeServer {
    public static final int ERROR_INVALID_EMAIL = 400101;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** Last code sent to each address. */
    public static final Map<String, String> outbox = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static String start() throws IOException {
        AppServer.handle("/api/v2/captcha/email", EmailCodeServer::serve);
        return AppServer.start();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Map<String, String> form = AppServer.readForm(exchange);
        String email = form.getOrDefault("email", "");
        if (exchange.getRequestURI().getPath().endsWith("/verify")) {
            String code = outbox.get(email);
            boolean status = code != null && code.equals(form.get("code"));
            if (status) {
                outbox.remove(email);
            }
            AppServer.reply(exchange, 200, "{\"data\":{\"status\":" + status + "}}");
        } else if (!EMAIL.matcher(email).matches()) {
            AppServer.reply(exchange, 400, "{\"error_code\":" + ERROR_INVALID_EMAIL + ",\"error\":\"invalid email\",\"message\":\"invalid email\"}");
        } else {
            String code = String.format("%06d", random.nextInt(1000000));
            outbox.put(email, code);
            System.out.println("EmailCodeServer: code for " + email + " is " + code);
            AppServer.reply(exchange, 200, "{\"data\":{\"status\":true}}");
        }
    }
}
