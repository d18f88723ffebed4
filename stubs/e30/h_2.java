// Stand-in for an R8-renamed ad-renderer SDK lambda: run after a phase has disappeared, it ends
// the phase's hiding.
package e30;

public final class h_2 implements Runnable {
    public final i_2 displayer;
    public final l_2 phase;

    public h_2(i_2 displayer, l_2 phase) {
        this.displayer = displayer;
        this.phase = phase;
    }

    @Override
    public void run() {
        phase.b(false);
    }
}
