package tweetserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_model.VD_VideoModel;

/**
 * Stand-in for the tweet-video endpoint, whose address the app keeps hidden: a small HTTP server
 * on 127.0.0.1. A POST with the form field "url" = a tweet link (.../status/ID) is answered in the
 * VD_VideoModel shape, {"state", "videos": [{bitrate, duration, size, source, text, thumb, type,
 * url}]}, with one entry per media file in the folder ID/ of the folder it is given (state "ok"),
 * or no entry (state "error"); GET /media/ID/NAME serves those files. Point the app at it with the
 * "twitter_endpoint" preference of "AppLangPref" (http://127.0.0.1:port/).
 */
public final class TweetServer {
    private static final Pattern STATUS = Pattern.compile("/status(?:es)?/(\\d+)");
    public final HttpServer server;
    public final File folder;

    private TweetServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the folder on the given port (0 picks a free one). */
    public static TweetServer start(File folder, int port) throws IOException {
        return new TweetServer(folder, port);
    }

    /** The address to store in "twitter_endpoint". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/media/")) {
            File file = new File(folder, path.substring("/media/".length()));
            boolean found = file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath());
            send(exchange, found ? 200 : 404, found ? URLConnection.guessContentTypeFromName(file.getName()) : "text/plain",
                    found ? Files.readAllBytes(file.toPath()) : new byte[0]);
            return;
        }
        String link = "";
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8.name()).equals("url")) {
                link = URLDecoder.decode(kv[1], StandardCharsets.UTF_8.name());
            }
        }
        send(exchange, 200, "application/json", new Gson().toJson(answer(link)).getBytes(StandardCharsets.UTF_8));
    }

    /** The videos of the tweet the link names: the media files of its folder, by name. */
    public VD_VideoModel answer(String link) {
        List<VD_VideoModel.VideoItem> videos = new ArrayList<>();
        Matcher m = STATUS.matcher(link);
        File[] files = m.find() ? new File(folder, m.group(1)).listFiles(File::isFile) : null;
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                VD_VideoModel.VideoItem item = new VD_VideoModel.VideoItem();
                item.setSize(file.length() / (1024.0 * 1024.0));
                item.setSource("twitter");
                item.setText(link);
                item.setThumb("");
                item.setType(URLConnection.guessContentTypeFromName(file.getName()));
                item.setUrl(baseUrl() + "media/" + m.group(1) + "/" + file.getName());
                videos.add(item);
            }
        }
        VD_VideoModel model = new VD_VideoModel();
        model.setState(videos.isEmpty() ? "error" : "ok");
        model.setVideos(videos);
        return model;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** java tweetserver.TweetServer [folder] [port] */
    public static void main(String[] args) throws IOException {
        TweetServer s = start(new File(args.length > 0 ? args[0] : "stubs/tweetserver"), args.length > 1 ? Integer.parseInt(args[1]) : 8081);
        System.out.println("serving " + s.folder + " at " + s.baseUrl());
    }
}
