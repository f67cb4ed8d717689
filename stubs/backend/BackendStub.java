/*
 * Runs a Play router in which the report-config routes share one in-memory map, keyed by factory
 * id and then report id and guarded by synchronized methods, while the two quantity routes read
 * JSON parsed once at start and return per-key sums sorted by key. A factory's configs appear in
 * the listing routes only after addDynamicReportConfig has stored them; an unknown factory gets an
 * empty list.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import play.libs.Json;
import play.mvc.Http;
import play.mvc.Result;
import play.routing.RoutingDsl;
import play.server.Server;

import static play.mvc.Results.badRequest;
import static play.mvc.Results.ok;

/**
 * Stand-in for the two backends, on port 9100 until stopped: the reports service (top-ares) keeps
 * report configs in memory; the reports backend (n-reports-backend-service-url) sums the records
 * of stubs/backend-data.json.
 */
public class BackendStub {
    private static final String REPORTS = "/blz/nsp_topares/v1";
    private final Map<String, Map<String, String>> configs = new LinkedHashMap<>();
    private final JsonNode data;

    private BackendStub(JsonNode data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        start(9100);
    }

    public static Server start(int port) throws IOException {
        BackendStub stub = new BackendStub(Json.parse(Files.readString(Path.of("stubs/backend-data.json"))));
        return Server.forRouter(port, components -> RoutingDsl.fromComponents(components)
                .POST(REPORTS + "/factory/addDynamicReportConfig").routingTo(stub::addConfig)
                .GET(REPORTS + "/getReports/:factoryId").routingTo((Http.Request request, String factoryId) ->
                        reply(factoryId, "reports", stub.reports(factoryId).keySet()))
                .POST(REPORTS + "/factory/reports").routingTo(request -> {
                    String factoryId = text(request, "factoryId");
                    ArrayNode reports = Json.newArray();
                    stub.reports(factoryId).forEach((id, name) -> reports.addObject().put("reportId", id).put("displayName", name));
                    return reply(factoryId, "reports", reports);
                })
                .POST(REPORTS + "/factory/getReportsDisplayNames").routingTo(request -> {
                    String factoryId = text(request, "factoryId");
                    return reply(factoryId, "displayNames", stub.reports(factoryId));
                })
                .POST("/api/v1/cutting/moduleWiseWip").routingTo(request ->
                        stub.sum(request, "cutting", "module", "cutQty", "loadedQty", "wip"))
                .POST("/api/v1/defects/totalInspections").routingTo(request ->
                        stub.sum(request, "inspections", "line", "inspections", "", "totalInspections"))
                .build());
    }

    private static String text(Http.Request request, String field) {
        return request.body().asJson().path(field).asText("");
    }

    private static Result reply(String factoryId, String field, Object value) {
        return ok(Json.toJson(Map.of("factoryId", factoryId, field, value)));
    }

    private synchronized Map<String, String> reports(String factoryId) {
        return new LinkedHashMap<>(configs.getOrDefault(factoryId, Map.of()));
    }

    private synchronized Result addConfig(Http.Request request) {
        for (String field : new String[] {"factoryId", "reportId"}) {
            if (text(request, field).isEmpty()) {
                return badRequest(Json.newObject().put("success", false).put("message", field + " is empty"));
            }
        }
        configs.computeIfAbsent(text(request, "factoryId"), id -> new LinkedHashMap<>())
                .put(text(request, "reportId"), text(request, "displayName"));
        return ok(Json.newObject().put("success", true).put("message", "report config saved"));
    }

    /**
     * Sums per key the quantity, less another field if named, of records dated fromDate..toDate.
     */
    private Result sum(Http.Request request, String records, String key, String quantity, String less, String total) {
        String factoryId = text(request, "factoryId");
        if (factoryId.isEmpty()) {
            return badRequest(Json.newObject().put("message", "factoryId is empty"));
        }
        String from = text(request, "fromDate");
        String to = text(request, "toDate");
        Map<String, Integer> sums = new TreeMap<>();
        for (JsonNode record : data.path(records)) {
            String date = record.path("date").asText();
            if (factoryId.equals(record.path("factoryId").asText()) && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                sums.merge(record.path(key).asText(), record.path(quantity).asInt() - record.path(less).asInt(), Integer::sum);
            }
        }
        ArrayNode reply = Json.newArray();
        sums.forEach((name, value) -> reply.addObject().put(key, name).put(total, value));
        return ok(reply);
    }
}
