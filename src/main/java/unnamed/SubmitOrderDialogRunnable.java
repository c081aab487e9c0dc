package unnamed;

/** Runs the cart's submit on a worker thread. */
final class SubmitOrderDialogRunnable implements Runnable {
	final SubmitOrderClickListener listener;

	SubmitOrderDialogRunnable(SubmitOrderClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		// Starts a separate thread, so running this on the UI thread does not block it.
		new Thread(new SubmitOrderTask(this)).start();
	}
}
