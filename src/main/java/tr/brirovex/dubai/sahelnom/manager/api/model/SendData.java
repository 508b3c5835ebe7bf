package tr.brirovex.dubai.sahelnom.manager.api.model;

/**
 * One feedback item: its id and the grade given to it.
 */
public class SendData {
    private String id;
    private String data;

    public SendData(String id, String data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
