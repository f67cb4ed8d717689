/*
 * Holds one report's factory id, report id and display name, and a reply made of a success flag
 * and a message.
 */
package dtos.reports;

public class AdminToolReportsConfig {

    public static class ReportConfig {
        public String factoryId;
        public String reportId;
        public String displayName;
    }

    public static class Response {
        public boolean success;
        public String message;
    }
}
