/*
 * Posts a cutting WIP request as JSON to the reports backend and maps the JSON array reply into
 * typed module-wise responses. The base URL is read through Configurations on every call, and the
 * fixed endpoint path is then appended to it.
 */
package services.cutting;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import dtos.cutting.RequestDTOs;
import dtos.cutting.ResponseDTOs;

import java.util.List;
import java.util.concurrent.CompletionStage;

import play.libs.Json;
import play.libs.ws.WSClient;

import util.Configurations;

@Singleton
public class CuttingServiceImpl implements CuttingService {

    private WSClient wsClient;
    private static final String GET_MODULE_WISE_WIP = "/api/v1/cutting/moduleWiseWip";

    @Inject
    CuttingServiceImpl(WSClient wsClient) {
        this.wsClient = wsClient;
    }


    @Override
    public CompletionStage<List<ResponseDTOs.ModuleWiseWipResponse>> getModuleWiseCuttingWip(RequestDTOs.CommonCutWipRequest body) throws Exception {

        return wsClient.url(getServiceURL() + GET_MODULE_WISE_WIP)
                .post(Json.toJson(body))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), new TypeReference<List<ResponseDTOs.ModuleWiseWipResponse>>() {
                }));
    }

    private String getServiceURL() {
        return Configurations.getString("n-reports-backend-service-url");
    }
}
