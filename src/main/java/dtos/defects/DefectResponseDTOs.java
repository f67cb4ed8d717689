/*
 * Pairs a line name with its integer total of inspections.
 */
package dtos.defects;

public class DefectResponseDTOs {

    public static class DefectInspectionsResponse {
        public String line;
        public int totalInspections;
    }
}
