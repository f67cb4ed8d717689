/*
 * Holds a factory id and a from/to date pair as public strings.
 */
package dtos.cutting;

public class RequestDTOs {

    public static class CommonCutWipRequest {
        public String factoryId;
        public String fromDate;
        public String toDate;
    }
}
