/*
 * Stand-in for the web services the app calls (weather, forecast, daily forecast, time zone,
 * horoscope), answering on this machine: port 80 and, with its own certificate (stub.p12), 443.
 * The JVM that runs the app points the services' host names here through -Djdk.net.hosts.file=hosts
 * and trusts the certificate through javax.net.ssl.trustStore. Every reply is computed from
 * places.tsv / horoscope.tsv and the clock.
 */
package webstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WebServiceStub {
    static final File DIR = new File(System.getProperty("webstub.dir", "stubs/server"));
    static final List<String[]> places = new ArrayList<>();
    static final Map<String, List<String>> readings = new HashMap<>();

    /** Serves until the process ends; exits at once when the ports are taken (already running). */
    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(new File(DIR, "places.tsv").toPath())) {
            if (!line.startsWith("#")) {
                places.add(line.split("\t"));
            }
        }
        for (String line : Files.readAllLines(new File(DIR, "horoscope.tsv").toPath())) {
            if (!line.startsWith("#")) {
                String[] f = line.split("\t");
                readings.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f[1]);
            }
        }
        HttpServer http;
        HttpsServer https;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            System.out.println("web-service stand-in: ports taken, one is running already");
            return;
        }
        char[] password = "stubstub".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(DIR, "stub.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext("/", WebServiceStub::handle);
        https.createContext("/", WebServiceStub::handle);
        http.start();
        https.start();
        System.out.println("web-service stand-in on 127.0.0.1:80 and :443");
    }

    static void handle(HttpExchange exchange) {
        int status = 200;
        JsonObject reply;
        try {
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            long now = System.currentTimeMillis() / 1000;
            if (path.startsWith("/api/horoscope/")) {
                String[] parts = path.split("/");
                List<String> list = parts.length == 5 ? readings.get(parts[3]) : null;
                int offset = parts.length < 5 ? 9 : "yesterday".equals(parts[4]) ? -1 : "tomorrow".equals(parts[4]) ? 1 : "today".equals(parts[4]) ? 0 : 9;
                if (list == null || offset == 9) {
                    status = 404;
                    reply = new JsonObject();
                    reply.addProperty("error", "unknown sign or day");
                } else {
                    LocalDate day = LocalDate.now().plusDays(offset);
                    reply = new JsonObject();
                    reply.addProperty("date", day.toString());
                    reply.addProperty("sunsign", parts[3]);
                    reply.addProperty("horoscope", list.get((int) Math.floorMod(day.toEpochDay(), (long) list.size())));
                }
            } else {
                String[] place = place(q);
                if (place == null) {
                    // Any path, the time zone one included, answers a missing or unmatched place
                    // with this OpenWeatherMap-style cod and message body, while the Google Time
                    // Zone API reports such requests through its status field instead.
                    status = q.containsKey("q") ? 404 : 400;
                    reply = new JsonObject();
                    reply.addProperty("cod", String.valueOf(status));
                    reply.addProperty("message", status == 404 ? "city not found" : "Nothing to geocode");
                } else if (path.equals("/maps/api/timezone/json")) {
                    reply = new JsonObject();
                    reply.addProperty("status", "OK");
                    reply.addProperty("timeZoneId", place[3]);
                    // The timestamp and key parameters are ignored here. rawOffset is the zone's
                    // standard offset at the current time, and no dstOffset or timeZoneName is
                    // sent. The Google Time Zone API instead evaluates the given timestamp and
                    // returns both fields.
                    reply.addProperty("rawOffset", ZoneId.of(place[3]).getRules().getStandardOffset(Instant.ofEpochSecond(now)).getTotalSeconds());
                } else if (path.equals("/data/2.5/weather")) {
                    // Values are computed from the place row and the clock, and the units, lang
                    // and appid parameters are ignored. Temperatures therefore stay in the row's
                    // unit, unlike OpenWeatherMap, which returns Kelvin by default, converts on
                    // units= and rejects a missing or invalid key with 401.
                    reply = reading(place, now, true);
                    reply.add("coord", coord(place));
                    reply.addProperty("name", place[0]);
                    reply.addProperty("cod", 200);
                } else if (path.equals("/data/2.5/forecast")) {
                    JsonArray list = new JsonArray();
                    long first = (now / 10800 + 1) * 10800;
                    // The list always has 40 entries, starting at the next multiple of 10800
                    // seconds. A cnt parameter is ignored here, while OpenWeatherMap's 3-hour
                    // forecast shortens the list to cnt entries.
                    for (int i = 0; i < 40; i++) {
                        list.add(reading(place, first + i * 10800L, false));
                    }
                    reply = forecast(place, list);
                } else if (path.equals("/data/2.5/forecast/daily")) {
                    int cnt = Math.max(1, Math.min(16, Integer.parseInt(q.getOrDefault("cnt", "7"))));
                    JsonArray list = new JsonArray();
                    LocalDate today = LocalDate.now(ZoneId.of(place[3]));
                    for (int i = 0; i < cnt; i++) {
                        list.add(day(place, today.plusDays(i)));
                    }
                    reply = forecast(place, list);
                } else {
                    status = 404;
                    reply = new JsonObject();
                    reply.addProperty("cod", "404");
                    reply.addProperty("message", "Internal error");
                }
            }
        } catch (Exception e) {
            status = 400;
            reply = new JsonObject();
            reply.addProperty("cod", "400");
            reply.addProperty("message", String.valueOf(e.getMessage()));
        }
        try {
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception ignored) {
            exchange.close();
        }
    }

    static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        if (q.containsKey("location")) {
            String[] latLon = q.get("location").split(",");
            q.put("lat", latLon[0]);
            q.put("lon", latLon[1]);
        }
        return q;
    }

    /** The place named by q=, else the one nearest lat/lon; null when neither matches. */
    static String[] place(Map<String, String> q) {
        if (q.containsKey("q")) {
            String name = q.get("q").split(",")[0].trim();
            for (String[] p : places) {
                if (p[0].equalsIgnoreCase(name)) {
                    return p;
                }
            }
            return null;
        }
        if (!q.containsKey("lat") || !q.containsKey("lon")) {
            return null;
        }
        double lat = Math.toRadians(Double.parseDouble(q.get("lat")));
        double lon = Math.toRadians(Double.parseDouble(q.get("lon")));
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] p : places) {
            double pLat = Math.toRadians(Double.parseDouble(p[1]));
            double pLon = Math.toRadians(Double.parseDouble(p[2]));
            double angle = Math.acos(Math.max(-1, Math.min(1, Math.sin(lat) * Math.sin(pLat)
                    + Math.cos(lat) * Math.cos(pLat) * Math.cos(lon - pLon))));
            if (angle < best) {
                best = angle;
                nearest = p;
            }
        }
        return nearest;
    }

    static JsonObject coord(String[] place) {
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", Double.parseDouble(place[1]));
        coord.addProperty("lon", Double.parseDouble(place[2]));
        return coord;
    }

    /** Sunrise and sunset (epoch seconds) of a day at the place, from the sun's declination. */
    static long[] sun(String[] place, LocalDate day) {
        double lat = Math.toRadians(Double.parseDouble(place[1]));
        double decl = Math.toRadians(-23.44 * Math.cos(2 * Math.PI / 365 * (day.getDayOfYear() + 10)));
        double cosH = Math.max(-1, Math.min(1, -Math.tan(lat) * Math.tan(decl)));
        double halfDay = Math.toDegrees(Math.acos(cosH)) / 15 * 3600;
        double noon = day.atStartOfDay(ZoneOffset.UTC).toEpochSecond() + (12 - Double.parseDouble(place[2]) / 15) * 3600;
        return new long[]{Math.round(noon - halfDay), Math.round(noon + halfDay)};
    }

    /** The day's mean at the place: the place's mean moved by up to 2 K from day to day. */
    static double dayMean(String[] place, LocalDate day) {
        return Double.parseDouble(place[4]) + 2 * Math.sin(day.toEpochDay() * 1.3 + place[0].length());
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** The reading at time t (epoch seconds): temperature follows the local hour, warmest at 15:00. */
    static JsonObject reading(String[] place, long t, boolean current) {
        ZonedDateTime local = Instant.ofEpochSecond(t).atZone(ZoneId.of(place[3]));
        double swing = Double.parseDouble(place[5]);
        double mean = dayMean(place, local.toLocalDate());
        double hour = local.getHour() + local.getMinute() / 60.0;
        long[] sun = sun(place, local.toLocalDate());
        boolean daytime = t >= sun[0] && t < sun[1];
        JsonObject main = new JsonObject();
        main.addProperty("temp", round(mean + swing * Math.sin(2 * Math.PI * (hour - 9) / 24)));
        main.addProperty("temp_min", round(mean - swing));
        main.addProperty("temp_max", round(mean + swing));
        main.addProperty("pressure", Double.parseDouble(place[7]) + round(Math.sin(t / 86400.0)));
        main.addProperty("humidity", Integer.parseInt(place[6]));
        JsonObject reply = new JsonObject();
        reply.addProperty("dt", t);
        reply.add("main", main);
        reply.add("weather", weather(place, daytime));
        reply.add("wind", wind(place));
        JsonObject sys = new JsonObject();
        // Only forecast entries get clouds. The current reply has no clouds, visibility or
        // sys.country, all of which OpenWeatherMap's current-weather reply carries.
        if (current) {
            sys.addProperty("sunrise", sun[0]);
            sys.addProperty("sunset", sun[1]);
        } else {
            sys.addProperty("pod", daytime ? "d" : "n");
            JsonObject clouds = new JsonObject();
            // Cloud cover is fixed by the row's condition, 0 for Clear and 75 otherwise, rather
            // than the percentage OpenWeatherMap reports.
            clouds.addProperty("all", place[11].equals("Clear") ? 0 : 75);
            reply.add("clouds", clouds);
        }
        reply.add("sys", sys);
        return reply;
    }

    static JsonObject day(String[] place, LocalDate date) {
        double mean = dayMean(place, date);
        double swing = Double.parseDouble(place[5]);
        JsonObject temp = new JsonObject();
        temp.addProperty("day", round(mean + swing * 0.7));
        temp.addProperty("min", round(mean - swing));
        temp.addProperty("max", round(mean + swing));
        temp.addProperty("night", round(mean - swing * 0.7));
        JsonObject day = new JsonObject();
        day.addProperty("dt", date.atTime(12, 0).atZone(ZoneId.of(place[3])).toEpochSecond());
        day.add("temp", temp);
        day.addProperty("pressure", Double.parseDouble(place[7]));
        day.addProperty("humidity", Integer.parseInt(place[6]));
        day.add("weather", weather(place, true));
        day.addProperty("speed", Double.parseDouble(place[8]));
        day.addProperty("deg", Integer.parseInt(place[9]));
        return day;
    }

    static JsonArray weather(String[] place, boolean daytime) {
        JsonObject w = new JsonObject();
        w.addProperty("id", Integer.parseInt(place[10]));
        w.addProperty("main", place[11]);
        w.addProperty("description", place[12]);
        w.addProperty("icon", place[13] + (daytime ? "d" : "n"));
        JsonArray list = new JsonArray();
        list.add(w);
        return list;
    }

    static JsonObject wind(String[] place) {
        JsonObject wind = new JsonObject();
        wind.addProperty("speed", Double.parseDouble(place[8]));
        wind.addProperty("deg", Integer.parseInt(place[9]));
        return wind;
    }

    static JsonObject forecast(String[] place, JsonArray list) {
        JsonObject city = new JsonObject();
        city.addProperty("name", place[0]);
        city.add("coord", coord(place));
        JsonObject reply = new JsonObject();
        reply.addProperty("cod", "200");
        reply.addProperty("cnt", list.size());
        reply.add("list", list);
        reply.add("city", city);
        return reply;
    }
}
