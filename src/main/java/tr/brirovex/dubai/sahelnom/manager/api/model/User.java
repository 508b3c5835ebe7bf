package tr.brirovex.dubai.sahelnom.manager.api.model;

/**
 * The logged-in user: the four fields of the login answer's part3, then its part2.
 */
public class User {
    private String id;
    private String userId;
    private String name;
    private String branch;
    private String message;

    public User(String id, String userId, String name, String branch, String message) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.branch = branch;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }
}
