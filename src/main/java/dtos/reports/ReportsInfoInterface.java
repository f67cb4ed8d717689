/*
 * An interface with no methods that only nests two holders: a factory id with its report list, and
 * each report's id and display name.
 */
package dtos.reports;

import java.util.List;

public interface ReportsInfoInterface {

    class FactoryReportsListDTO {
        public String factoryId;
        public List<ReportInfoDTO> reports;
    }

    class ReportInfoDTO {
        public String reportId;
        public String displayName;
    }
}
