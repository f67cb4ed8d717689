/*
 * Defines the contract for fetching total defect inspection results asynchronously. Guice binds it
 * to DefectServiceImpl by default through @ImplementedBy, so callers inject only the interface.
 */
package services.defects;

import com.google.inject.ImplementedBy;

import dtos.defects.DefectRequestDTOs;
import dtos.defects.DefectResponseDTOs;

import java.util.List;
import java.util.concurrent.CompletionStage;

@ImplementedBy(DefectServiceImpl.class)
public interface DefectService {
    CompletionStage<List<DefectResponseDTOs.DefectInspectionsResponse>> getTotalDefectInspections(DefectRequestDTOs.DefectInspectionsRequest body) throws Exception;
}
