package com.velralio.hotelapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the hotel API server, run from the project root: answers
 * /hotel/getHotelVrVedioInfo?req={"HotelId":"…"} from stubs/hotels.json, with the video and
 * poster names there turned into URLs of this server, and serves the files of stubs/media under
 * /media/. Start: mvn -q compile exec:java -Dexec.args=PORT
 */
public class HotelApiServer {
    public static HttpServer start(int port) throws IOException {
        final JSONObject hotels = JSON.parseObject(new String(
                Files.readAllBytes(new File("stubs/hotels.json").toPath()), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/hotel/getHotelVrVedioInfo", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                String request = URLDecoder.decode(query.substring(query.indexOf("req=") + 4), "UTF-8");
                JSONArray videos = hotels.getJSONArray(JSON.parseObject(request).getString("HotelId"));
                JSONObject answer = new JSONObject(true);
                answer.put("IsError", videos == null);
                if (videos == null) {
                    answer.put("ErrorMessage", "unknown hotel");
                } else {
                    String media = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/";
                    JSONArray list = new JSONArray();
                    for (int i = 0; i < videos.size(); i++) {
                        JSONObject video = (JSONObject) videos.getJSONObject(i).clone();
                        video.put("VedioMp4", media + video.getString("VedioMp4"));
                        video.put("PosterImg", media + video.getString("PosterImg"));
                        list.add(video);
                    }
                    answer.put("VrList", list);
                }
                send(exchange, 200, answer.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/media/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File("stubs/media",
                        new File(exchange.getRequestURI().getPath()).getName());
                if (file.isFile()) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(body);
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Hotel API server on http://localhost:" + server.getAddress().getPort() + "/");
    }
}
