/*
 * Starts the application once through ApplicationImpl, sends HTTP requests to its health
 * endpoints, and stops it last. The system properties must be set before start, because Config
 * reads them only once. The stop test is ordered last, so all request tests run while the server
 * is still up.
 */
package io.quarkus.runner;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import java.net.ConnectException;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Starts the application through its real start class on port 8081 and calls its endpoints. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationImplTest {
    private static final int PORT = 8081;
    /**
     * A single client is shared by all requests.
     */
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    /**
     * Started once in start and shared by every test; only the last test stops it.
     */
    private static ApplicationImpl application;

    @BeforeAll
    static void start() {
        // Config reads these when it first loads, which is during start.
        System.setProperty("quarkus.http.port", String.valueOf(PORT));
        // Turns on the CORS handler that corsFilterAnswersOrigin checks.
        System.setProperty("quarkus.http.cors", "true");
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    private static HttpResponse<String> get(String path, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + PORT + path));
        // The headers arguments alternate name and value, and HttpRequest.Builder.headers rejects
        // an empty array, so it is called only when headers are passed.
        if (headers.length > 0) {
            request.headers(headers);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Each path must answer 200 with a JSON status of UP; the expected text includes the space
     * after the colon.
     */
    @ParameterizedTest
    @ValueSource(strings = {"/q/health", "/q/health/live", "/q/health/ready", "/q/health/group",
            "/q/health/well", "/q/health/started"})
    void healthEndpointAnswersUp(String path) throws Exception {
        HttpResponse<String> response = get(path);
        assertEquals(200, response.statusCode());
        // The body is passed as the failure message so that a failing run shows it.
        assertTrue(response.body().contains("\"status\": \"UP\""), response.body());
    }

    @Test
    void unknownHealthPathIsNotFound() throws Exception {
        // A path under /q/health that names no group must answer 404.
        assertEquals(404, get("/q/health/nope").statusCode());
    }

    @Test
    void corsFilterAnswersOrigin() throws Exception {
        // The handler must echo the Origin header back in access-control-allow-origin; a missing
        // header shows as null.
        HttpResponse<String> response = get("/q/health", "Origin", "http://example.org");
        assertEquals("http://example.org",
                response.headers().firstValue("access-control-allow-origin").orElse(null));
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void stopLogsNoErrorAndClosesThePort() {
        List<String> errors = new CopyOnWriteArrayList<>();
        // The handler is added to the root logger before stop, so it catches records logged during
        // shutdown.
        Logger.getLogger("").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Compares int values, so SEVERE and any higher custom level are both collected.
                if (record.getLevel().intValue() >= Level.SEVERE.intValue()) {
                    errors.add(record.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        application.stop();
        assertEquals(List.of(), errors);
        // A refused connection after stop shows that the listening socket is closed.
        assertThrows(ConnectException.class, () -> new Socket("localhost", PORT).close());
    }
}
