/*
 * Builds one JSON object from the five arguments and turns it into each request type, so every
 * call gets the same factory id and dates. The calls run one at a time in the order written,
 * because print waits on each reply, and the config add comes before the reads of the same
 * factory. The application is built before the try, so the finally block stops it however the
 * calls end.
 */
package example;

import com.fasterxml.jackson.databind.JsonNode;

import dtos.APIPojos.FactoryConfigRequestDTO;
import dtos.cutting.RequestDTOs;
import dtos.defects.DefectRequestDTOs;
import dtos.reports.AdminToolReportsConfig;

import java.util.concurrent.CompletionStage;

import play.Application;
import play.inject.guice.GuiceApplicationBuilder;
import play.libs.Json;

import services.ReportsRestService;
import services.cutting.CuttingService;
import services.defects.DefectService;

/**
 * Does a Play application's part: takes the three services from its injector and runs each job.
 * Arguments: factory id, from date, to date, report id, display name.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        Application app = new GuiceApplicationBuilder().build();
        try {
            // Fewer than five arguments throw here, before any service is called, and the finally
            // block still stops the application.
            JsonNode body = Json.newObject().put("factoryId", args[0]).put("fromDate", args[1]).put("toDate", args[2])
                    .put("reportId", args[3]).put("displayName", args[4]);
            ReportsRestService reports = app.injector().instanceOf(ReportsRestService.class);
            FactoryConfigRequestDTO factory = Json.fromJson(body, FactoryConfigRequestDTO.class);
            print("added report config", reports.addReportsConfigFromAdminTool(Json.fromJson(body, AdminToolReportsConfig.ReportConfig.class)));
            // This call takes the factory id string directly rather than a request object.
            print("report config", reports.getReportsForFactory(args[0]));
            print("reports list", reports.getReports(factory));
            print("display names", reports.getReportsDisplayNames(factory));
            print("module-wise cutting WIP", app.injector().instanceOf(CuttingService.class)
                    .getModuleWiseCuttingWip(Json.fromJson(body, RequestDTOs.CommonCutWipRequest.class)));
            print("total defect inspections", app.injector().instanceOf(DefectService.class)
                    .getTotalDefectInspections(Json.fromJson(body, DefectRequestDTOs.DefectInspectionsRequest.class)));
        } finally {
            play.api.Play.stop(app.asScala());
        }
    }

    private static void print(String label, CompletionStage<?> reply) throws Exception {
        // get blocks until the reply is done, and Json.toJson renders the result. A failed stage
        // throws ExecutionException out of main, which skips the later calls.
        System.out.println(label + ": " + Json.toJson(reply.toCompletableFuture().get()));
    }
}
