package media;

/** The worker that sets up audio once AudioManagerHolder has the audio service. */
public class AudioSetupTask extends Thread {
}
