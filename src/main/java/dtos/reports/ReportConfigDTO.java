/*
 * Holds a factory id with a list of report strings.
 */
package dtos.reports;

import java.util.List;

public class ReportConfigDTO {
    public String factoryId;
    public List<String> reports;
}
