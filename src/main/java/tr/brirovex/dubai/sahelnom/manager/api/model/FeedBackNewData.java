/*
 * One collapsible group of the feedback form. Only visible can change after construction, which
 * lets the list toggle a group open or closed.
 */
package tr.brirovex.dubai.sahelnom.manager.api.model;

/**
 * One feedback group: its id, name, whether it is expanded ("1") and its items.
 */
public class FeedBackNewData {
    private String id;
    private String name;
    /**
     * A String flag rather than a boolean: "1" means expanded, and callers compare it as text.
     */
    private String visible;
    /**
     * Holds the group's items as one string.
     */
    private String myData;

    public FeedBackNewData(String id, String name, String visible, String myData) {
        this.id = id;
        this.name = name;
        this.visible = visible;
        this.myData = myData;
    }

    public String getName() {
        return name;
    }

    public String getVisible() {
        return visible;
    }

    /**
     * Flipping this changes only the model. The list must be refreshed to show it.
     */
    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getMyData() {
        return myData;
    }
}
