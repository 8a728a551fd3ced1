package de.lantario.yogavpn.shuhang;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Calls to the backend, over HTTPS. Each returns the response body, or "" when the backend answers
 * with an error status; a request that cannot be made throws.
 */
final class HttpClient {
    private HttpClient() {
    }

    static String fetch(String url) throws IOException {
        return get(url);
    }

    static String get(String url) throws IOException {
        return request(url, null);
    }

    /**
     * Posts body as a form, for example "user_id=1&ping_time=20".
     */
    static String post(String url, String body) throws IOException {
        return request(url, body);
    }

    private static String request(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both limits are 10 s. A slower server raises SocketTimeoutException, which is passed on
        // to the caller.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getResponseCode sends the request. Any status other than 200, including other 2xx
            // codes, gives "".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on every path, also when an exception is thrown.
            connection.disconnect();
        }
    }
}
