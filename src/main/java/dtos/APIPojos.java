/*
 * Plain public-field holders: a factory id alone, and a factory id with a string-to-string name
 * map.
 */
package dtos;

import java.util.Map;

public class APIPojos {

    public static class FactoryConfigRequestDTO {
        public String factoryId;
    }

    public static class ReportDisplayNameConfigDTO {
        public String factoryId;
        public Map<String, String> displayNames;
    }
}
