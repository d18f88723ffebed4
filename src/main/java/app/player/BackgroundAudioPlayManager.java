package app.player;

public class BackgroundAudioPlayManager  {
}
