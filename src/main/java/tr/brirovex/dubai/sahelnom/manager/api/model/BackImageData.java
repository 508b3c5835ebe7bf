package tr.brirovex.dubai.sahelnom.manager.api.model;

/**
 * A row of the backImage table.
 */
public class BackImageData {
}
