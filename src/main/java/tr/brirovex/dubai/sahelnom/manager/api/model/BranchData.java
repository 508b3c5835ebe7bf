/*
 * Branch id and name. With no setters and no constructor, values arrive only by reflection, such
 * as Gson's.
 */
package tr.brirovex.dubai.sahelnom.manager.api.model;

public class BranchData {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
