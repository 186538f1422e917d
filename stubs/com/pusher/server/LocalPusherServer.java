// Stand-in for Pusher's service: a small local server that the real Pusher client connects to.
// The JVM settings in pom.xml point ws.pusherapp.com at 127.0.0.1 and make the client trust its key.
package com.pusher.server;

import com.google.gson.Gson;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Speaks the part of Pusher's protocol that the client uses: connection_established, subscribe,
 * unsubscribe, and events that trigger sends to a channel's subscribers. Each connection's
 * attachment is the set of channels it subscribed to.
 */
public class LocalPusherServer extends WebSocketServer {

    private final Gson mGson = new Gson();
    private final AtomicInteger mSocketCount = new AtomicInteger();
    private final CountDownLatch mStarted = new CountDownLatch(1);
    private final Timer mWriteTimer = new Timer(true);
    private volatile Exception mStartError;

    public LocalPusherServer() throws Exception {
        super(new InetSocketAddress("127.0.0.1", 443));
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(sslContext));
        setReuseAddr(true);
    }

    /**
     * Starts listening and returns once the port is bound, or throws why it could not be.
     */
    public void startAndWait() throws Exception {
        start();
        if (!mStarted.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("Pusher stand-in did not start");
        }
        if (mStartError != null) {
            throw mStartError;
        }
    }

    public void stopServer() throws InterruptedException {
        mWriteTimer.cancel();
        stop(1000);
    }

    public void trigger(String channel, String event, String data) {
        String frame = frame(event, channel, data);
        for (WebSocket conn : getConnections()) {
            if (conn.<Set<String>>getAttachment().contains(channel)) {
                conn.send(frame);
            }
        }
    }

    /** Closes every connection, as a server going away would. */
    public void dropConnections() {
        for (WebSocket conn : getConnections()) {
            conn.close();
        }
    }

    private String frame(String event, String channel, String data) {
        Map<String, String> frame = new LinkedHashMap<>();
        frame.put("event", event);
        frame.put("channel", channel);
        frame.put("data", data);
        return mGson.toJson(frame);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(ConcurrentHashMap.newKeySet());
        String socketId = "{\"socket_id\":\"1." + mSocketCount.incrementAndGet() + "\"}";
        conn.send(frame("pusher:connection_established", null, socketId));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Map<?, ?> frame = mGson.fromJson(message, Map.class);
        Object data = frame.get("data");
        String channel = data instanceof Map ? (String) ((Map<?, ?>) data).get("channel") : null;
        Set<String> channels = conn.getAttachment();
        // Any channel is subscribed without an auth check, unlike Pusher, which needs a signature
        // for private and presence channels.
        if ("pusher:subscribe".equals(frame.get("event"))) {
            channels.add(channel);
            conn.send(frame("pusher_internal:subscription_succeeded", channel, "{}"));
        } else if ("pusher:unsubscribe".equals(frame.get("event"))) {
            channels.remove(channel);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            mStartError = ex;
            mStarted.countDown();
        }
    }

    @Override
    public void onStart() {
        // The library can leave a frame queued from another thread without write interest
        // until the next event: ask again for any connection that still has frames waiting.
        mWriteTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                for (WebSocket conn : getConnections()) {
                    if (!((WebSocketImpl) conn).outQueue.isEmpty()) {
                        onWriteDemand(conn);
                    }
                }
            }
        }, 100, 100);
        mStarted.countDown();
    }
}
