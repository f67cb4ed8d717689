/*
 * Declares the asynchronous reports operations that callers depend on. Guice binds the interface
 * to ReportsRestServiceImpl by default through @ImplementedBy, so injecting ReportsRestService
 * needs no explicit module binding.
 */
package services;

import com.google.inject.ImplementedBy;

import dtos.APIPojos.FactoryConfigRequestDTO;
import dtos.APIPojos.ReportDisplayNameConfigDTO;
import dtos.reports.AdminToolReportsConfig;
import dtos.reports.ReportConfigDTO;
import dtos.reports.ReportsInfoInterface;

import java.util.concurrent.CompletionStage;

import services.impl.ReportsRestServiceImpl;

@ImplementedBy(ReportsRestServiceImpl.class)
public interface ReportsRestService {
    /**
     * Each method returns a stage that completes only once the remote reply has been mapped to the
     * named DTO.
     */
    CompletionStage<ReportConfigDTO> getReportsForFactory(String factoryId);

    CompletionStage<ReportsInfoInterface.FactoryReportsListDTO> getReports(FactoryConfigRequestDTO factoryConfigRequest);

    CompletionStage<AdminToolReportsConfig.Response> addReportsConfigFromAdminTool(AdminToolReportsConfig.ReportConfig reportConfig);

    CompletionStage<ReportDisplayNameConfigDTO> getReportsDisplayNames(FactoryConfigRequestDTO factoryConfigRequest);
}
