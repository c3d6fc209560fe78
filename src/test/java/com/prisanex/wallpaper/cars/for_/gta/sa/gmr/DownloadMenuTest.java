/*
 * Checks the download menu item end to end against a local HTTP server set as the JVM's HTTP
 * proxy. A body with a "url" key must open an ACTION_VIEW intent for that link. A body without the
 * key, or one that isn't JSON at all, must start nothing.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities.CategoryActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class DownloadMenuTest extends AppTest {

    /**
     * The body the server sends; it is set before each menu tap and read on the server's thread.
     */
    private String answer;

    @Test
    public void downloadOpensTheLinkTheServerNames() throws Exception {
        // The code's URL names a host that doesn't exist here: a proxy on this machine answers it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // HttpURLConnection honours these system properties, so the request reaches the local
        // server whatever host it names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            final CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
            answer = "{\"url\": \"market://details?id=x\"}";
            menu(activity).performIdentifierAction(R.id.download_wp, 0);
            // Waits for the background fetch and its posted callback to start an activity.
            idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=x", intent.getDataString());

            for (String bad : new String[] {"{\"link\": \"market://details?id=x\"}", "not json"}) {
                answer = bad;
                ShadowLog.clear();
                menu(activity).performIdentifierAction(R.id.download_wp, 0);
                // For a bad body the only sign is the task's log line. Waiting for the pool to go
                // idle and then idling the main looper makes sure onPostExecute has run before the
                // assert that nothing started.
                idleUntil(() -> !ShadowLog.getLogsForTag("JsonParserAsyncTask").isEmpty()
                        && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
                shadowOf(Looper.getMainLooper()).idle();
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
        } finally {
            // Cleared so later tests in the same JVM don't send HTTP through a stopped server.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }
}
