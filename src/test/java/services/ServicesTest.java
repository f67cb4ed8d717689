/*
 * Runs each service against a BackendStub server on port 9100 and one Play application, both
 * shared by all tests and stopped after the last one. BackendStub keeps report configs in memory
 * for its whole run, so each reports test uses its own factory id (A1 to A4). That way configs
 * added by one test cannot show up in another test's reads. The cutting and defect tests depend on
 * the records for factory F1 in the data file BackendStub reads.
 */
package services;

import com.typesafe.config.ConfigException;
import com.typesafe.config.ConfigFactory;

import dtos.APIPojos.FactoryConfigRequestDTO;
import dtos.cutting.RequestDTOs.CommonCutWipRequest;
import dtos.defects.DefectRequestDTOs.DefectInspectionsRequest;
import dtos.reports.AdminToolReportsConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import backend.BackendStub;
import play.Application;
import play.inject.guice.GuiceApplicationBuilder;
import play.libs.Json;
import play.server.Server;

import services.cutting.CuttingService;
import services.defects.DefectService;
import services.impl.ReportsRestServiceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ServicesTest {
    private static Server backend;
    private static Application app;
    private static ReportsRestService reports;
    private static CuttingService cutting;
    private static DefectService defects;

    @BeforeClass
    public static void start() throws Exception {
        backend = BackendStub.start(9100);
        app = new GuiceApplicationBuilder().build();
        reports = app.injector().instanceOf(ReportsRestService.class);
        cutting = app.injector().instanceOf(CuttingService.class);
        defects = app.injector().instanceOf(DefectService.class);
    }

    @AfterClass
    public static void stop() {
        play.api.Play.stop(app.asScala());
        backend.stop();
    }

    /**
     * Blocks until the stage completes. A failed stage surfaces as ExecutionException, which
     * aReplyThatIsNotAnArrayFailsTheStage relies on.
     */
    private static <T> T get(CompletionStage<T> stage) throws Exception {
        return stage.toCompletableFuture().get();
    }

    /**
     * Fills every field that any request type here reads, so one helper serves all the DTOs.
     * displayName is derived from reportId: for example, reportId output gives output report,
     * which the display-name tests expect.
     */
    private static <T> T body(String factoryId, String reportId, Class<T> type) {
        return Json.fromJson(Json.newObject().put("factoryId", factoryId).put("reportId", reportId)
                .put("displayName", reportId + " report").put("fromDate", "2026-01-01").put("toDate", "2026-01-10"), type);
    }

    /**
     * Returns only the success flag of the add reply, and the tests that just need the config to
     * exist ignore it.
     */
    private static boolean add(String factoryId, String reportId) throws Exception {
        return get(reports.addReportsConfigFromAdminTool(body(factoryId, reportId, AdminToolReportsConfig.ReportConfig.class))).success;
    }

    @Test
    public void getReportsForFactoryListsTheReportIdsInTheOrderAdded() throws Exception {
        add("A1", "output");
        add("A1", "defects");
        // Order matters here: BackendStub keeps a factory's reports in insertion order, so output
        // comes before defects.
        assertEquals(List.of("output", "defects"), get(reports.getReportsForFactory("A1")).reports);
    }

    @Test
    public void getReportsListsIdsWithDisplayNames() throws Exception {
        add("A2", "output");
        assertEquals("output report", get(reports.getReports(body("A2", "", FactoryConfigRequestDTO.class))).reports.get(0).displayName);
    }

    @Test
    public void addReportsConfigFromAdminToolSucceedsAndRejectsAnEmptyReportId() throws Exception {
        assertTrue(add("A3", "output"));
        // BackendStub turns away an empty reportId with success false and stores nothing.
        assertFalse(add("A3", ""));
    }

    @Test
    public void getReportsDisplayNamesMapsIdsToNames() throws Exception {
        add("A4", "output");
        assertEquals(Map.of("output", "output report"), get(reports.getReportsDisplayNames(body("A4", "", FactoryConfigRequestDTO.class))).displayNames);
    }

    @Test
    public void getModuleWiseCuttingWipSumsCutLessLoadedInTheDates() throws Exception {
        // BackendStub sums cutQty less loadedQty per module over F1's records in the date range,
        // and the test expects 130 for module M1.
        assertEquals("[{\"module\":\"M1\",\"wip\":130}]",
                Json.stringify(Json.toJson(get(cutting.getModuleWiseCuttingWip(body("F1", "", CommonCutWipRequest.class))))));
    }

    @Test
    public void getTotalDefectInspectionsSumsPerLineInTheDates() throws Exception {
        // Here only the inspections field is summed per line; the empty less field reads as 0, so
        // nothing is subtracted.
        assertEquals("[{\"line\":\"L1\",\"totalInspections\":200}]",
                Json.stringify(Json.toJson(get(defects.getTotalDefectInspections(body("F1", "", DefectInspectionsRequest.class))))));
    }

    @Test
    public void aReplyThatIsNotAnArrayFailsTheStage() {
        // An empty factoryId makes BackendStub answer 400 with a JSON object instead of an array,
        // and each service is expected to fail its stage.
        assertThrows(ExecutionException.class, () -> get(cutting.getModuleWiseCuttingWip(body("", "", CommonCutWipRequest.class))));
        assertThrows(ExecutionException.class, () -> get(defects.getTotalDefectInspections(body("", "", DefectInspectionsRequest.class))));
    }

    @Test
    public void aConfigurationWithoutTopAresFailsToCreateTheReportsService() {
        // An empty configuration lacks the key the constructor reads, so construction itself
        // throws.
        assertThrows(ConfigException.Missing.class, () -> new ReportsRestServiceImpl(null, ConfigFactory.empty()));
    }
}
