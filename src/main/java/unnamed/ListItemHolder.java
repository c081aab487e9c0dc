package unnamed;

/** Hands a finished row removal to RemoveItemTask. */
final class ListItemHolder {
	/**
	 * Final, so each holder stays tied to one removal task.
	 */
	final RemoveRowTask task;

	ListItemHolder(RemoveRowTask task) {
		this.task = task;
	}
}
