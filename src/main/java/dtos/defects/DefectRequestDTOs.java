/*
 * Holds a factory id and from/to date strings as public fields.
 */
package dtos.defects;

public class DefectRequestDTOs {

    public static class DefectInspectionsRequest {
        public String factoryId;
        public String fromDate;
        public String toDate;
    }
}
