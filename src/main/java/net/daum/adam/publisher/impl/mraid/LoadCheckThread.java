package net.daum.adam.publisher.impl.mraid;

/**
 * Started when a page starts loading; if the page has not finished after DELAY_MS (the client's
 * flag is still set), the content counts as delayed. Interrupted when the page finishes or fails.
 */
final class LoadCheckThread extends Thread {

    static final long DELAY_MS = 3000;

    private final MraidView.MraidWebViewClient client;
    private final MraidView view;

    LoadCheckThread(MraidView.MraidWebViewClient client, String name, MraidView view) {
        super(name);
        this.client = client;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(DELAY_MS);
        } catch (InterruptedException e) {
            return;
        }
        MraidViewController controller = view.getViewController();
        if (client.loadCheckThreadFlag.get() && controller != null) {
            controller.getDelayOptions().setDelayed(true);
        }
    }
}
