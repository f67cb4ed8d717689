/*
 * Holds a module name with an integer wip count as public fields.
 */
package dtos.cutting;

public class ResponseDTOs {

    public static class ModuleWiseWipResponse {
        public String module;
        public int wip;
    }
}
