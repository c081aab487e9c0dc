package unnamed;

/** A confirmation callback; implementers override onConfirm or call, each runs the other. */
public interface SimpleCallback {
	default void onConfirm() {
		call();
	}

	default void call() {
		onConfirm();
	}
}
