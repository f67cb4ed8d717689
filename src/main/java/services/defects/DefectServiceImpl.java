/*
 * Sends a defect inspections request as a JSON POST to the reports backend and turns the JSON
 * array reply into typed inspection responses. It follows the same pattern as the cutting service:
 * the same configured base URL key with a different endpoint path.
 */
package services.defects;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import dtos.defects.DefectRequestDTOs;
import dtos.defects.DefectResponseDTOs;

import java.util.List;
import java.util.concurrent.CompletionStage;

import play.libs.Json;
import play.libs.ws.WSClient;

import util.Configurations;

@Singleton
public class DefectServiceImpl  implements DefectService{
    private final WSClient wsClient;
    private static final String GET_DEFECT_INSPECTIONS = "/api/v1/defects/totalInspections";

    @Inject
    DefectServiceImpl(WSClient wsClient) {
        this.wsClient = wsClient;
    }


    @Override
    public CompletionStage<List<DefectResponseDTOs.DefectInspectionsResponse>> getTotalDefectInspections(DefectRequestDTOs.DefectInspectionsRequest body) {
        // The stage completes only after the reply is converted. A reply body that is not a JSON
        // array of matching objects fails the stage with a Jackson error; it does not yield an
        // empty list.
        return wsClient.url(getServiceURL() + GET_DEFECT_INSPECTIONS)
                .post(Json.toJson(body))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), new TypeReference<List<DefectResponseDTOs.DefectInspectionsResponse>>() {
                }));
    }

    private String getServiceURL() {
        return Configurations.getString("n-reports-backend-service-url");
    }

}
