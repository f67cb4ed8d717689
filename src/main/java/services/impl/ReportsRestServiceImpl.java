/*
 * Calls the remote reports service over HTTP for four operations and converts each JSON reply into
 * its DTO. All endpoint URLs are built once at construction from the "top-ares" config value plus
 * a fixed service path, so a changed value only takes effect in a new instance. The factory lookup
 * is a GET with the id in the path, and the other three POST the request object as JSON. One
 * shared ObjectMapper does every conversion.
 */
package services.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.typesafe.config.Config;

import dtos.APIPojos.FactoryConfigRequestDTO;
import dtos.APIPojos.ReportDisplayNameConfigDTO;
import dtos.reports.AdminToolReportsConfig;
import dtos.reports.ReportConfigDTO;
import dtos.reports.ReportsInfoInterface;

import java.util.concurrent.CompletionStage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.libs.Json;
import play.libs.ws.WSClient;

import services.ReportsRestService;

@Singleton
public class ReportsRestServiceImpl implements ReportsRestService {
    private final WSClient ws;
    /**
     * This mapper is shared by all four methods. Once configured, ObjectMapper can be used safely
     * from many threads, which suits this singleton.
     */
    private final ObjectMapper om;
    private final String getReportsForFactoryEndPoint;
    private final String getReportsInfoEndPoint;
    private final String addReportsConfigFromAdminToolEndPoint;
    private final String getReportDisplayNamesConfigEndPoint;
    private static final String REPORTS_SERVICE_BASE = "/blz/nsp_topares";
    private static final Logger logger = LoggerFactory.getLogger(ReportsRestServiceImpl.class);

    @Inject
    public ReportsRestServiceImpl(WSClient ws, Config config) {
        this.ws = ws;
        om = new ObjectMapper();
        // If "top-ares" is missing, config.getString throws and construction fails. With a base B,
        // the factory lookup URL is B/blz/nsp_topares/v1/getReports/ followed by the id.
        String URLBase = config.getString("top-ares") + REPORTS_SERVICE_BASE;
        this.getReportsForFactoryEndPoint = URLBase + "/v1/getReports/";
        this.getReportsInfoEndPoint = URLBase + "/v1/factory/reports";
        this.addReportsConfigFromAdminToolEndPoint = URLBase + "/v1/factory/addDynamicReportConfig";
        this.getReportDisplayNamesConfigEndPoint = URLBase + "/v1/factory/getReportsDisplayNames";
    }

    @Override
    public CompletionStage<ReportConfigDTO> getReportsForFactory(String factoryId) {
        logger.info("....client called getReports for factory id:" + factoryId);

        // The factory id is appended as is after the trailing slash, so id F1 requests
        // .../v1/getReports/F1.
        return ws.url(getReportsForFactoryEndPoint + factoryId).get()
                .thenApply(response ->
                        om.convertValue(response.asJson(), ReportConfigDTO.class));
    }

    @Override
    public CompletionStage<ReportsInfoInterface.FactoryReportsListDTO> getReports(FactoryConfigRequestDTO factoryConfigRequest) {
        return ws.url(getReportsInfoEndPoint).post(Json.toJson(factoryConfigRequest))
                .thenApply(response ->
                        om.convertValue(response.asJson(), ReportsInfoInterface.FactoryReportsListDTO.class));
    }

    @Override
    public CompletionStage<AdminToolReportsConfig.Response> addReportsConfigFromAdminTool(AdminToolReportsConfig.ReportConfig reportConfig) {
        // No status code is checked before conversion, so an error reply that cannot be parsed or
        // mapped to Response fails the returned stage.
        return ws.url(addReportsConfigFromAdminToolEndPoint).post(Json.toJson(reportConfig))
                .thenApply(response ->
                        om.convertValue(response.asJson(), AdminToolReportsConfig.Response.class));
    }

    @Override
    public CompletionStage<ReportDisplayNameConfigDTO> getReportsDisplayNames(FactoryConfigRequestDTO factoryConfigRequest) {
        return ws.url(getReportDisplayNamesConfigEndPoint).post(Json.toJson(factoryConfigRequest))
                .thenApply(response ->
                        om.convertValue(response.asJson(), ReportDisplayNameConfigDTO.class));
    }
}
