/*
 * Stand-in for the publisher's APIs, which can't be reached here: the subscriptions API
 * (GET wallconfig), Usuario (POST ObtenerDatosClub, AsociarCredencial) and Paywall
 * (POST //Paywall/GetFlow). HTTPS on 127.0.0.1:443; stubs/hosts points the code's host names here
 * and build/android.sh makes the certificate. Walls and accounts come from stubs/api-data.json;
 * links made while it runs last until it stops.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {
    private final HttpsServer server;
    private final JsonObject data;
    private final boolean planFamiliar;

    /**
     * With planFamiliar, wallconfig serves the family-plan wall in place of the metered one, as
     * while the publisher runs that campaign; without it, every wall but the family-plan one.
     */
    public static ApiServer start(boolean planFamiliar) throws Exception {
        return new ApiServer(planFamiliar);
    }

    private ApiServer(boolean planFamiliar) throws Exception {
        this.planFamiliar = planFamiliar;
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(System.getProperty("stubs.data"))),
                StandardCharsets.UTF_8)).getAsJsonObject();
        char[] password = System.getProperty("stubs.password").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stubs.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The raw target: a path that starts with "//" would otherwise be read as a host name.
        String path = exchange.getRequestURI().toString();
        String token = exchange.getRequestHeaders().getFirst("x-token");
        JsonObject cuenta = token == null ? null : data.getAsJsonObject("cuentas").getAsJsonObject(token);
        JsonObject answer;
        if (path.equals("/wallconfig") && exchange.getRequestMethod().equals("GET")) {
            answer = wallconfig();
        } else if (!exchange.getRequestMethod().equals("POST")) {
            answer = null;
        } else if (cuenta == null) {
            reply(exchange, 401, null);
            return;
        } else if (path.equals("/Usuario/ObtenerDatosClub")) {
            answer = obtenerDatosClub(cuenta);
        } else if (path.equals("/Usuario/AsociarCredencial")) {
            answer = asociarCredencial(token, new JsonParser().parse(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject());
        } else if (path.equals("//Paywall/GetFlow")) {
            answer = getFlow(token);
        } else {
            answer = null;
        }
        reply(exchange, answer == null ? 404 : 200, answer);
    }

    private JsonObject wallconfig() {
        JsonArray walls = new JsonArray();
        for (JsonElement wall : data.getAsJsonArray("walls")) {
            String name = wall.getAsJsonObject().get("name").getAsString();
            if (!name.equals(planFamiliar ? "metered" : "planFamiliar")) {
                walls.add(wall);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("walls", walls);
        return answer;
    }

    /** Code "1" for one card, "2" and no list for none, "0" with the list for several. */
    private JsonObject obtenerDatosClub(JsonObject cuenta) {
        JsonArray tarjetas = new JsonArray();
        for (JsonElement tarjeta : cuenta.getAsJsonArray("tarjetas")) {
            JsonObject item = new JsonObject();
            item.add("nroTarjeta", tarjeta.getAsJsonObject().get("nroTarjeta"));
            item.add("CrmId", tarjeta.getAsJsonObject().get("CrmId"));
            tarjetas.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", tarjetas.size() == 1 ? "1" : tarjetas.size() == 0 ? "2" : "0");
        if (tarjetas.size() > 0) {
            answer.add("response", tarjetas);
        }
        return answer;
    }

    /**
     * Estado 1 and 2 name the card by crmId; estado 0 by its holder's document and its full number,
     * the club's prefix and the credential's digits.
     */
    private JsonObject asociarCredencial(String token, JsonObject pedido) {
        JsonObject encontrada = null;
        for (JsonObject[] titularYTarjeta : tarjetas()) {
            JsonObject cuenta = titularYTarjeta[0];
            JsonObject tarjeta = titularYTarjeta[1];
            boolean coincide = pedido.get("estado").getAsInt() == 0
                    ? cuenta.get("tipoDoc").getAsString().equals(pedido.get("tipo_doc").getAsString())
                    && cuenta.get("nroDoc").getAsString().equals(pedido.get("nro_doc").getAsString())
                    && ("639130" + tarjeta.get("nroTarjeta").getAsString().replace(" ", ""))
                    .equals(pedido.get("nro_tarjeta").getAsString())
                    : tarjeta.get("CrmId").getAsString().equals(pedido.get("crmId").getAsString());
            if (coincide) {
                encontrada = tarjeta;
            }
        }
        JsonObject answer = new JsonObject();
        if (encontrada == null) {
            answer.addProperty("code", "-2");
            answer.addProperty("message", "No se encontro la tarjeta");
        } else if (encontrada.get("vinculadaA").isJsonNull()) {
            encontrada.addProperty("vinculadaA", token);
            answer.addProperty("code", "1");
            answer.addProperty("message", "OK");
        } else {
            String vinculadaA = encontrada.get("vinculadaA").getAsString();
            answer.addProperty("code", vinculadaA.equals(token) ? "-1" : "-3");
            answer.addProperty("message", vinculadaA.equals(token) ? "Ya existe la relacion" : "Asociada a otra cuenta");
            answer.add("response", data.getAsJsonObject("cuentas").getAsJsonObject(vinculadaA).get("email"));
        }
        return answer;
    }

    /** 25 with a linked black card, 13 with only other linked cards, 0 with none. */
    private JsonObject getFlow(String token) {
        int code = 0;
        for (JsonObject[] titularYTarjeta : tarjetas()) {
            JsonObject tarjeta = titularYTarjeta[1];
            if (!tarjeta.get("vinculadaA").isJsonNull() && tarjeta.get("vinculadaA").getAsString().equals(token)) {
                code = tarjeta.get("black").getAsBoolean() ? 25 : Math.max(code, 13);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        return answer;
    }

    /** Every club card with the account that holds it, as {cuenta, tarjeta}. */
    private List<JsonObject[]> tarjetas() {
        List<JsonObject[]> tarjetas = new ArrayList<>();
        for (Map.Entry<String, JsonElement> titular : data.getAsJsonObject("cuentas").entrySet()) {
            JsonObject cuenta = titular.getValue().getAsJsonObject();
            for (JsonElement tarjeta : cuenta.getAsJsonArray("tarjetas")) {
                tarjetas.add(new JsonObject[]{cuenta, tarjeta.getAsJsonObject()});
            }
        }
        return tarjetas;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
