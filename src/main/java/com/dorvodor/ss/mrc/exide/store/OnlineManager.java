/*
 * Sends GET, POST and MERGE requests to the OData service at MyUtils.getDefaultOnlineQryURL() plus
 * a resource path. Reads go through doOnlineGetRequest, which wraps the reply in an IReceiveEvent;
 * writes go through write, which reports to a UIListener. Both run on the shared thread pool,
 * where send percent-encodes the URL, makes one blocking HttpURLConnection exchange and buffers
 * the whole body into a Reply. Results and errors are then posted to the main-thread Handler.
 */
package com.dorvodor.ss.mrc.exide.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorvodor.mutils.common.UIListener;
import com.dorvodor.ss.mrc.exide.common.MyUtils;
import com.dorvodor.ss.mrc.exide.registration.Configuration;
import com.sap.smp.client.httpc.events.IReceiveEvent;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Online requests to the OData service at MyUtils.getDefaultOnlineQryURL(). Each request runs on a
 * worker thread; its reply is read there and every callback is then delivered on the main thread,
 * because callers open dialogs and touch views in them.
 */
public class OnlineManager {
    private static final String TAG = "OnlineManager";
    /**
     * A cached pool makes a new thread whenever none is idle, so concurrent requests never wait
     * behind each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper; every listener call in this class is posted through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ResponseListener {
        void onResponse(IReceiveEvent event) throws IOException;
    }

    public interface ErrorListener {
        void onError(Exception e);
    }

    public static void doOnlineGetRequest(String resourcePath, Context context, ResponseListener responseListener, ErrorListener errorListener) {
        executor.execute(() -> {
            try {
                // Any status, including 4xx and 5xx, reaches responseListener; only an IOException
                // from send goes to errorListener.
                final Reply reply = send("GET", MyUtils.getDefaultOnlineQryURL() + resourcePath, null);
                IReceiveEvent event = new IReceiveEvent() {
                    @Override
                    public int getResponseStatusCode() {
                        return reply.code;
                    }

                    @Override
                    public Reader getReader() {
                        // A fresh reader on each call, so the buffered body can be read more than
                        // once.
                        return new StringReader(reply.body);
                    }
                };
                mainHandler.post(() -> {
                    try {
                        // An IOException thrown while the listener reads the event is passed to
                        // errorListener in the same main-thread task.
                        responseListener.onResponse(event);
                    } catch (IOException e) {
                        errorListener.onError(e);
                    }
                });
            } catch (IOException e) {
                mainHandler.post(() -> errorListener.onError(e));
            }
        });
    }

    /**
     * Posts json unchanged to the entity set; the outcome reaches listener through write.
     */
    public static void createEntity(String json, String entitySet, UIListener listener, Context context) {
        write("POST", entitySet, json, listener);
    }

    public static void doOnlinePostData(String json, String requestCode, String dateTime, String entitySet, UIListener listener, Context context) {
        write("POST", entitySet, json, listener);
    }

    public static void doOnlinePostDataDirectResponse(String json, String requestCode, String dateTime, String entitySet, UIListener listener, Context context) {
        write("POST", entitySet, json, listener);
    }

    public static void createAppAccessEntity(String json, String requestCode, String accessDate, String entitySet, UIListener listener, Context context) {
        write("POST", entitySet, json, listener);
    }

    public static void getSessionIDForUniqueId(String json, String requestCode, String date, String entitySet, UIListener listener, Context context) {
        write("POST", entitySet, json, listener);
    }

    /**
     * Updates the entity at resourcePath (e.g. Alerts(AlertGUID='..',Application='PD')) with the
     * properties in json, keeping the ones it does not name.
     */
    public static void updateEntity(String json, String resourcePath, UIListener listener, Context context) {
        // Sent as MERGE, which send turns into a POST with an override header.
        write("MERGE", resourcePath, json, listener);
    }

    private static void write(String method, String resourcePath, String json, UIListener listener) {
        executor.execute(() -> {
            Exception error;
            // Stays 0 when send throws before a status is known, so listeners can tell a transport
            // failure from an HTTP error.
            int code = 0;
            try {
                Reply reply = send(method, MyUtils.getDefaultOnlineQryURL() + resourcePath, json);
                code = reply.code;
                // Anything outside 200–299 becomes an Exception carrying the text from
                // errorMessage.
                if (code >= 200 && code < 300) {
                    deliverSuccess(listener, code, reply.body);
                    // Returning here skips the error post below, so each request produces exactly
                    // one callback.
                    return;
                }
                error = new Exception(errorMessage(reply));
            } catch (IOException e) {
                error = e;
            }
            final int errorCode = code;
            final Exception e = error;
            mainHandler.post(() -> listener.onRequestError(errorCode, e));
        });
    }

    private static void deliverSuccess(UIListener listener, int code, String body) {
        mainHandler.post(() -> {
            try {
                // An exception from the success callback is only logged, never turned into
                // onRequestError, so one request never gets both callbacks.
                listener.onRequestSuccess(code, body);
            } catch (Exception e) {
                Log.e(TAG, "onRequestSuccess", e);
            }
        });
    }

    /**
     * The OData error text of a failed reply, or its HTTP reason when the body holds none.
     */
    private static String errorMessage(Reply reply) {
        try {
            // Expects the OData JSON error shape {"error":{"message":{"value":...}}}; a missing
            // key or a non-JSON body throws and falls to the catch.
            return new JSONObject(reply.body).getJSONObject("error").getJSONObject("message").getString("value");
        } catch (Exception e) {
            // send always sets body, so an empty body means no detail and the HTTP reason phrase
            // is used instead.
            return reply.body.isEmpty() ? reply.message : reply.body;
        }
    }

    private static final class Reply {
        int code;
        String message;
        String body;
    }

    private static Reply send(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(encode(url)).openConnection();
        // The same value serves as connect and read timeout in milliseconds; a timeout surfaces as
        // an IOException on the caller's error path.
        connection.setConnectTimeout(Configuration.connectionTimeOut);
        connection.setReadTimeout(Configuration.connectionTimeOut);
        connection.setRequestProperty("Accept", "application/json");
        // HttpURLConnection rejects method names outside its fixed set, so MERGE is tunnelled as a
        // POST with the X-HTTP-Method header.
        if ("MERGE".equals(method)) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("X-HTTP-Method", "MERGE");
        } else {
            connection.setRequestMethod(method);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        Reply reply = new Reply();
        reply.code = connection.getResponseCode();
        reply.message = connection.getResponseMessage();
        // getInputStream throws for status 400 and above, so error replies are read from
        // getErrorStream, which may be null when there is no body.
        InputStream in = reply.code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            in.close();
        }
        // Decoded as UTF-8 whatever charset the reply declares; an absent body gives an empty
        // string.
        reply.body = bytes.toString("UTF-8");
        connection.disconnect();
        return reply;
    }

    /**
     * Percent-encodes the characters of an OData query that may not stand in a request line.
     */
    static String encode(String url) {
        StringBuilder sb = new StringBuilder();
        for (char c : url.toCharArray()) {
            // '%' is not in the list, so escapes already in the path pass through unchanged; c >
            // 126 also catches DEL and every non-ASCII char.
            if (c == ' ' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '#' || c == '{' || c == '}' || c == '|' || c == '\\' || c == '^' || c == '`' || c > 126) {
                // Each such char becomes its UTF-8 bytes, e.g. space → %20, ' → %27, é (U+00E9) →
                // %C3%A9.
                for (byte b : String.valueOf(c).getBytes(StandardCharsets.UTF_8)) {
                    // b & 0xff turns the signed byte into 0–255, e.g. -61 into 195, printed as C3.
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
