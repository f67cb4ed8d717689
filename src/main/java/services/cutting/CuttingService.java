/*
 * Defines the contract for fetching module-wise cutting WIP asynchronously. Guice injects
 * CuttingServiceImpl unless another binding overrides the @ImplementedBy default.
 */
package services.cutting;

import com.google.inject.ImplementedBy;

import dtos.cutting.RequestDTOs;
import dtos.cutting.ResponseDTOs;

import java.util.List;
import java.util.concurrent.CompletionStage;

@ImplementedBy(CuttingServiceImpl.class)
public interface CuttingService {

    CompletionStage<List<ResponseDTOs.ModuleWiseWipResponse>> getModuleWiseCuttingWip(RequestDTOs.CommonCutWipRequest body) throws Exception;

}
