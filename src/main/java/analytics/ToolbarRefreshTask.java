package analytics;

import com.drasavik.main.business.download.service.ToolbarService;

/** Merged main-thread runnable (target, kind): kind 2 redraws the toolbar notification of ToolbarService (hourly). */
public final class ToolbarRefreshTask implements Runnable {
    public final Object target;
    public final int kind;

    public ToolbarRefreshTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((ToolbarService) target).showToolbarNotification();
                return;
            default:
                return;
        }
    }
}
