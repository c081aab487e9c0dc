package unnamed;

/** How a list shows its rows; passed on to its adapter. */
public class ListConfig {
}
